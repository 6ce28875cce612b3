/*
 * Checks that the splash screen fetches the app config, stores it, then starts the main screen
 * with the extras it was given and finishes. When the server cannot be reached it still starts the
 * main screen, with nothing stored.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrenor.majesty.wallpapers.activity.MainActivity;
import com.alrenor.majesty.wallpapers.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import repository.ConfigRepository;

public class SplashActivityTest extends AppTest {
    SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("rate", "x.y")).setup().get();
    }

    @Test
    public void storesConfigAndStartsMainWithExtras() {
        SplashActivity splash = start();
        Intent main = started(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("x.y", main.getStringExtra("rate"));
        // The server's config carries version 2, stored as the first config row.
        assertEquals(2, ConfigRepository.instance.daoSession.getAppConfigDao().loadAll().get(0).getVersion());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverDownStillStartsMain() {
        serverUp(false);
        SplashActivity splash = start();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        // The failed fetch leaves the config table empty, yet the main screen still opens.
        assertTrue(ConfigRepository.instance.daoSession.getAppConfigDao().loadAll().isEmpty());
    }
}
