/*
 * Checks the main screen: its three tabs, the drawer and its about item, the search action, the
 * exit prompt, the launch extras that send the user to a store page, an app page or a category
 * list, and the rating prompt kept in the "apprater" preferences. Each test builds a fresh
 * activity through launch(). The rating tests rely on three stored values: launch_count, which
 * each launch increases, date_firstlaunch, and dontshowagain, which stops both counting and the
 * prompt. onlyBrowser() makes app intents unresolvable so the web fallbacks can be seen.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RatingBar;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.alrenor.majesty.wallpapers.activity.AboutUsActivity;
import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.activity.MainActivity;
import com.alrenor.majesty.wallpapers.activity.SearchActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.wallpapers.list.CategoryFragment;
import app.wallpapers.list.TopWallpFragment;

public class MainActivityTest extends AppTest {
    static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static Fragment page(MainActivity main, int position) {
        // Finds a pager page by the tag its fragment is given, "f" followed by the page position.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static SharedPreferences rater() {
        // Mode 0 is a private preferences file shared with the activity's rating logic, so tests
        // can seed and read it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** Lets only a web browser handle views, so store and app intents fail over to their web page. */
    static void onlyBrowser(String url) {
        // With activity checking on, starting an intent that no activity resolves throws, so only
        // intents matching the browser registered below can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void tabsShowPopularFirstAndSwitchPages() {
        MainActivity main = launch(new Intent());
        assertEquals("Popular", main.tabLayout.getTabAt(0).getText());
        assertEquals("Categories", main.tabLayout.getTabAt(1).getText());
        assertEquals("Favorites", main.tabLayout.getTabAt(2).getText());
        // The first tab's page fetches from the server; child 1 of its flipper means the list is
        // shown.
        await(() -> page(main, 0) instanceof TopWallpFragment
                && ((TopWallpFragment) page(main, 0)).viewFlipper.getDisplayedChild() == 1);
        main.tabLayout.getTabAt(1).select();
        await(() -> page(main, 1) instanceof CategoryFragment && main.viewPager.getCurrentItem() == 1);
    }

    /** Runs the drawer's slide to its end, as drawing frames would. */
    static void settle(MainActivity main) {
        // Fifty 20 ms steps give the drawer a full second of clock; computeScroll moves the drawer
        // one step each time, since no frames are drawn here.
        for (int i = 0; i < 50; i++) {
            main.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void homeTogglesDrawerAndItsItemOpensAbout() {
        MainActivity main = launch(new Intent());
        shadowOf(main).clickMenuItem(android.R.id.home);
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        shadowOf(main).clickMenuItem(android.R.id.home);
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));

        // Opening without animation puts the drawer straight into the open state, so the item
        // click below has to close it.
        main.drawerLayout.openDrawer(Gravity.START, false);
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        settle(main);
        // Picking the about item both starts the about screen and closes the drawer.
        assertEquals(AboutUsActivity.class.getName(), started(main).getComponent().getClassName());
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void searchActionOpensSearch() {
        MainActivity main = launch(new Intent());
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = launch(new Intent());
        int[] backs = {0};
        // The dispatcher asks the most recently added enabled callback first, so this counter
        // records each back press that gets past the exit prompt instead of letting it finish the
        // activity.
        main.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        main.onBackPressed();
        // The negative button keeps the app running: the counter stays 0 and the dialog is closed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backs[0]);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        main.onBackPressed();
        // The positive button passes the back press on, which reaches the counter once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backs[0]);
    }

    @Test
    public void rateExtraOpensStoreAppElseWebPage() {
        // The rateApp extra opens the store page for this app's own package.
        MainActivity main = launch(new Intent().putExtra("rateApp", "yes"));
        assertEquals("market://details?id=" + main.getPackageName(), started(main).getDataString());
        Intent store = started(launch(new Intent().putExtra("rate", "a.b")));
        assertEquals("market://details?id=a.b", store.getDataString());
        // The store intent is tied to the store app's package, so with checking on and no such app
        // it fails and the app falls back to the web address checked below.
        assertEquals("com.android.vending", store.getPackage());
        String web = "https://play.google.com/store/apps/details?id=a.b";
        onlyBrowser(web);
        assertEquals(web, started(launch(new Intent().putExtra("rate", "a.b"))).getDataString());
    }

    @Test
    public void instaExtraOpensInstagramElseWeb() {
        // The app intent carries the insta link and is tied to the social app's package; instaWeb
        // is the page opened when that app is missing.
        Intent insta = new Intent().putExtra("insta", "instagram://user").putExtra("instaWeb", "https://example.com/u");
        Intent app = started(launch(insta));
        assertEquals("instagram://user", app.getDataString());
        assertEquals("com.instagram.android", app.getPackage());
        onlyBrowser("https://example.com/u");
        assertEquals("https://example.com/u", started(launch(insta)).getDataString());
    }

    @Test
    public void urlExtraOpensList() {
        // A url extra opens the list screen at once, passing the title and url on unchanged.
        Intent list = started(launch(new Intent().putExtra("title", "Forest").putExtra("url", "categories/2/wallpapers")));
        assertEquals(ListWallpActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Forest", list.getStringExtra("title"));
        assertEquals("categories/2/wallpapers", list.getStringExtra("url"));
    }

    @Test
    public void ratingPromptShowsFromThirdLaunchAfterAnHour() {
        // The first two launches count to 2 and show no prompt.
        assertFalse(launch(new Intent()).ratingDialog.isShowing());
        assertFalse(launch(new Intent()).ratingDialog.isShowing());
        assertEquals(2, rater().getLong("launch_count", 0));
        // The third launch makes the count 3, but the first launch is still under an hour old, so
        // no prompt yet.
        assertFalse(launch(new Intent()).ratingDialog.isShowing());
        // Backdating the first launch by 3,600,001 ms, just over an hour, lets the fourth launch
        // pass both checks.
        rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3_600_001).commit();
        MainActivity main = launch(new Intent());
        assertTrue(main.ratingDialog.isShowing());
        android.view.View send = main.ratingDialog.findViewById(R.id.btnSend);
        assertFalse(send.isEnabled());
        // Send starts disabled and dimmed to 0.2 alpha until a star rating is given.
        assertEquals(0.2f, send.getAlpha(), 0.001);
        ((RatingBar) main.ratingDialog.findViewById(R.id.ratingBar)).setRating(3);
        assertTrue(send.isEnabled());
        assertEquals(1f, send.getAlpha(), 0.001);
    }

    static MainActivity prompted() {
        // A count of 2 becomes 3 on this launch, and a first launch at 1 ms after the epoch is
        // long past the hour, so the prompt shows.
        rater().edit().putLong("launch_count", 2).putLong("date_firstlaunch", 1).commit();
        return launch(new Intent());
    }

    @Test
    public void fiveStarsOpensStoreAndStopsPrompt() {
        MainActivity main = prompted();
        ((RatingBar) main.ratingDialog.findViewById(R.id.ratingBar)).setRating(5);
        // Five stars skip the send button and open the store page for the app, then stop the
        // prompt for good.
        assertEquals("market://details?id=com.alrenor.majesty.wallpapers", started(main).getDataString());
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertFalse(main.ratingDialog.isShowing());
    }

    @Test
    public void closeDismissesPrompt() {
        MainActivity main = prompted();
        main.ratingDialog.findViewById(R.id.btnClose).performClick();
        assertFalse(main.ratingDialog.isShowing());
        // Close only hides the dialog; dontshowagain stays unset, so the prompt can come back.
        assertFalse(rater().getBoolean("dontshowagain", false));
    }

    @Test
    public void sendMailsRatingAndStopsPrompt() {
        MainActivity main = prompted();
        ((RatingBar) main.ratingDialog.findViewById(R.id.ratingBar)).setRating(4);
        main.ratingDialog.findViewById(R.id.btnSend).performClick();
        Uri mail = started(main).getData();
        assertTrue(mail.toString().startsWith("mailto:contact@example.com?"));
        // The rating goes into the mail body as a float, so 4 stars read "4.0".
        assertTrue(Uri.decode(mail.toString()).endsWith("body=Rating: 4.0"));
        assertTrue(rater().getBoolean("dontshowagain", false));
        assertFalse(main.ratingDialog.isShowing());
    }

    @Test
    public void dontShowAgainSkipsCountingAndPrompt() {
        rater().edit().putBoolean("dontshowagain", true).putLong("launch_count", 5).putLong("date_firstlaunch", 1).commit();
        assertFalse(launch(new Intent()).ratingDialog.isShowing());
        // With dontshowagain set, the launch neither shows the prompt nor adds to the count, which
        // stays 5.
        assertEquals(5, rater().getLong("launch_count", 0));
    }
}
