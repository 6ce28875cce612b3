/*
 * Runs AboutUsActivity under Robolectric and checks the version text, the intents that its rate
 * and contact buttons start, and that the home menu item finishes the activity.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alrenor.majesty.wallpapers.activity.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTest {
    @Test
    public void showsVersionRatesAndContacts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
        about.rateUsButton.performClick();
        // The expected id is the app's package name.
        assertEquals("market://details?id=com.alrenor.majesty.wallpapers", started(about).getDataString());
        about.contactUsButton.performClick();
        Intent mail = started(about);
        // The contact intent is checked by its action, its empty mailto data, its single recipient
        // address and its subject line.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"contact@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Wallpapers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // android.R.id.home is the action bar's up button, and clicking it is expected to finish
        // the activity.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
