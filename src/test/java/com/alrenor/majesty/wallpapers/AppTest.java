package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiClientHolder;
import database.FavoritesManager;
import repository.CategoryRepository;
import repository.ConfigRepository;
import server.WallpaperServer;

/** What the screen tests share: the stand-in server, fresh app singletons, waiting on the main Looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static boolean serverStarted;

    @Before
    public void startServer() throws Exception {
        if (!serverStarted) {
            try {
                WallpaperServer.start(WallpaperServer.PORT);
            } catch (java.net.BindException alreadyRunning) {
                // started by an earlier sandbox of this JVM
            }
            serverStarted = true;
        }
        ConfigRepository.instance = null;
        CategoryRepository.instance = null;
        FavoritesManager.instance = null;
        // A load that an earlier test's end cut off would keep its url pending in the old Picasso for good.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        serverUp(true);
    }

    /** Points the app at the stand-in server, or at a port where nothing listens. */
    public static void serverUp(boolean up) {
        ApiClientHolder.baseUrl = up ? "http://localhost:" + WallpaperServer.PORT + "/" : "http://localhost:1/";
        ApiClientHolder.api = null;
    }

    /**
     * Runs the main Looper, 10 ms of its clock at a time, until the condition holds (requests run on
     * other threads), failing after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Scrolls a list up a little, then down to its end, so each call is a scroll down. */
    public static void scrollDown(RecyclerView list) {
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
    }

    /** The next activity the given one started, once there is one. */
    public static Intent started(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
