/*
 * Checks parts that no screen test reaches: the bottom bar behaviour that hides and shows the bar
 * on vertical scrolls, the provider that turns saved searches into suggestions, the random source,
 * and the legacy coordinator behaviours. Views are built by hand in a themed context and driven
 * through the behaviour callbacks directly, with the main Looper clock advanced so that animations
 * finish.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.alrenor.majesty.wallpapers.helper.BottomNavigationBehavior;
import com.alrenor.majesty.wallpapers.helper.SearchSuggestionProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;

import app.behavior.ExpandableBehaviorAnimatorListener;
import app.behavior.LegacyMotionBehavior;
import app.behavior.LegacyTransformationBehavior;
import app.random.RandomProvider;

/** The parts no screen shows on its own: behaviours, the suggestions provider, the random source. */
public class PartsTest extends AppTest {
    static Context themed() {
        // Wraps the application in AppTheme so that the widgets built here find the theme
        // attributes they read.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void bottomBarSlidesWithVerticalScrolls() {
        CoordinatorLayout parent = new CoordinatorLayout(themed());
        BottomNavigationView bar = new BottomNavigationView(themed());
        parent.addView(bar, new CoordinatorLayout.LayoutParams(-1, 56));
        // Attaching the parent to an activity window and idling the Looper runs layout, giving the
        // bar its 56 px height before it is moved.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationBehavior behavior = new BottomNavigationBehavior();
        // Only vertical nested scrolls are accepted; horizontal ones leave the bar alone.
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_VERTICAL, 0));
        assertFalse(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_HORIZONTAL, 0));
        // A downward scroll of 10 slides the bar down by its full 56 px height; a second of clock
        // lets the animation finish.
        behavior.onNestedPreScroll(parent, bar, bar, 0, 10, new int[2], 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(56f, bar.getTranslationY(), 0.01);
        // An upward scroll brings the bar back to 0.
        behavior.onNestedPreScroll(parent, bar, bar, 0, -10, new int[2], 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, bar.getTranslationY(), 0.01);
        // The behaviour depends on a FrameLayout sibling but not on a plain View.
        assertTrue(behavior.layoutDependsOn(parent, bar, new FrameLayout(themed())));
        assertFalse(behavior.layoutDependsOn(parent, bar, new View(themed())));
    }

    @Test
    public void savedQueriesComeBackAsSuggestions() {
        Context app = RuntimeEnvironment.getApplication();
        // SearchRecentSuggestions writes on a worker thread, which is why the query below is
        // awaited rather than run once.
        new SearchRecentSuggestions(app, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.DATABASE_MODE_QUERIES)
                .saveRecentQuery("seascape", null);
        Uri uri = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/search_suggest_query");
        await(() -> {
            // The selection argument "sea" is matched as a prefix, so the saved "seascape" comes
            // back in the suggest_text_1 column.
            try (Cursor cursor = app.getContentResolver().query(uri, null, null, new String[]{"sea"}, null)) {
                return cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("suggest_text_1")).equals("seascape");
            }
        });
    }

    @Test
    public void smallPieces() {
        // The provider hands out the calling thread's ThreadLocalRandom, the same instance each
        // time on one thread.
        assertSame(ThreadLocalRandom.current(), new RandomProvider().random());

        LegacyTransformationBehavior behavior = new LegacyTransformationBehavior();
        AnimatorSet animation = new AnimatorSet();
        behavior.currentAnimation = animation;
        // When the set ends, the listener clears the behaviour's currentAnimation, which the null
        // check below confirms.
        animation.addListener(new ExpandableBehaviorAnimatorListener(behavior));
        animation.start();
        animation.end();
        assertNull(behavior.currentAnimation);

        CoordinatorLayout parent = new CoordinatorLayout(themed());
        View moving = new View(themed());
        View expanding = new View(themed());
        CoordinatorLayout.LayoutParams motion = new CoordinatorLayout.LayoutParams(10, 10);
        motion.setBehavior(new LegacyMotionBehavior());
        parent.addView(moving, motion);
        CoordinatorLayout.LayoutParams transformation = new CoordinatorLayout.LayoutParams(20, 20);
        transformation.setBehavior(new LegacyTransformationBehavior());
        parent.addView(expanding, transformation);
        // Laying out an exact 100 by 100 parent shows that both legacy behaviours leave their
        // children at their own 10 and 20 px sizes.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        assertEquals(10, moving.getWidth());
        assertEquals(20, expanding.getHeight());
    }
}
