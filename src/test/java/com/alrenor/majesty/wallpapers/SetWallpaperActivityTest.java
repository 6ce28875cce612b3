/*
 * Checks the single wallpaper screen: loading its image, switching scale, setting it as the system
 * wallpaper, downloading it with the permission answers, the favourite toggle kept in the
 * database, the report mail and the back button. open() passes an id, the image url and the
 * category title, then waits for the image load to end. Here flipper child 2 means the image is
 * shown and child 1 means it failed, with a refresh button.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SetWallpaperActivityTest extends AppTest {
    static final String IMAGE = "http://localhost:8089/images/1/sea.png";

    static SetWallpaperActivity open(String image) {
        Intent intent = new Intent().putExtra("id", 1L).putExtra("image", image).putExtra("thumb", image)
                .putExtra("titleCategory", "Seascape");
        SetWallpaperActivity screen = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
        // Child 0 shows while the image loads; any other child means the load has either succeeded
        // or failed.
        await(() -> screen.flipper.getDisplayedChild() != 0);
        return screen;
    }

    static void click(SetWallpaperActivity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String snackbar(SetWallpaperActivity screen) {
        // The snackbar view only exists once shown, and setting the wallpaper runs off the main
        // thread, so its text is awaited.
        await(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    static int icon(SetWallpaperActivity screen) {
        // Reads which drawable resource the favourite button shows, telling the plain heart from
        // the selected one.
        return shadowOf(((ImageButton) screen.findViewById(R.id.btn_favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutIdFinishes() {
        // Without an id extra the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(SetWallpaperActivity.class).setup().get().isFinishing());
    }

    @Test
    public void loadsImageElseOffersRefresh() {
        assertEquals(2, open(IMAGE).flipper.getDisplayedChild());
        SetWallpaperActivity missing = open("http://localhost:8089/images/1/none.png");
        assertEquals(1, missing.flipper.getDisplayedChild());
        click(missing, R.id.btn_refresh);
        // Refresh goes back to the loading child at once, then fails again on the same missing
        // image.
        assertEquals(0, missing.flipper.getDisplayedChild());
        await(() -> missing.flipper.getDisplayedChild() == 1);
    }

    @Test
    public void fullscreenTogglesScale() {
        SetWallpaperActivity screen = open(IMAGE);
        click(screen, R.id.btn_fullscreen);
        assertEquals(ImageView.ScaleType.FIT_CENTER, screen.fullImageView.getScaleType());
        click(screen, R.id.btn_fullscreen);
        assertEquals(ImageView.ScaleType.CENTER_CROP, screen.fullImageView.getScaleType());
    }

    @Test
    public void setsWallpaper() {
        SetWallpaperActivity screen = open(IMAGE);
        click(screen, R.id.btn_make_it);
        // The progress dialog shows as soon as setting starts and is gone by the time the snackbar
        // appears.
        assertTrue(screen.progressDialog.isShowing());
        assertEquals(screen.getString(R.string.wallpaper_set_successfully), snackbar(screen));
        assertFalse(screen.progressDialog.isShowing());
        // The shadow wallpaper manager keeps the bitmap it was given, proving the image reached
        // the system wallpaper slot.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void failedDownloadShowsError() {
        SetWallpaperActivity screen = open("http://localhost:8089/images/1/none.png");
        click(screen, R.id.btn_make_it);
        assertEquals(screen.getString(R.string.error_setting_wallpaper), snackbar(screen));
    }

    @Test
    public void downloadsAndHandlesPermissionAnswer() {
        SetWallpaperActivity screen = open(IMAGE);
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        click(screen, R.id.btn_download);
        // The click alone enqueues one download, so no permission has to be asked for here.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // A granted answer for request code 1 enqueues a second download of the same image.
        screen.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(IMAGE), shadowOf(shadowOf(downloads).getRequest(1)).getUri());
        // The second request saves into Pictures under a file name made only of digits.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(1)).getDestination().getPath().matches(".*/Pictures/\\d+"));

        // A denied answer opens a dialog whose negative button leads to this app's details page in
        // settings.
        screen.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.need_permission), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent settings = started(screen);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.alrenor.majesty.wallpapers", settings.getDataString());
    }

    @Test
    public void favouriteTogglesInDatabase() {
        SetWallpaperActivity screen = open(IMAGE);
        assertEquals(R.drawable.ic_favorite_white, icon(screen));
        click(screen, R.id.btn_favorite);
        assertEquals(1, screen.favoritesManager.getFavoriteCount(IMAGE));
        assertEquals(R.drawable.ic_favorite_selected, icon(screen));
        assertEquals(screen.getString(R.string.fav_has_added),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A second screen for the same image also shows the selected heart, so the state comes
        // from the database, not from the first screen.
        assertEquals(R.drawable.ic_favorite_selected, icon(open(IMAGE)));
        click(screen, R.id.btn_favorite);
        // A second click removes the favourite, taking the count for this image back to 0.
        assertEquals(0, screen.favoritesManager.getFavoriteCount(IMAGE));
        assertEquals(R.drawable.ic_favorite_white, icon(screen));
    }

    @Test
    public void reportMailsChosenReason() {
        SetWallpaperActivity screen = open(IMAGE);
        click(screen, R.id.btn_report);
        // The description is built from the image's last path segment and the category title.
        String description = "Report this image id (/sea.png) Category : Seascape";
        assertEquals(description, ((TextView) screen.reportDialog.findViewById(R.id.desc)).getText().toString());
        android.view.View report = screen.reportDialog.findViewById(R.id.btn_report);
        assertFalse(report.isEnabled());
        ((RadioButton) screen.reportDialog.findViewById(R.id.radio3)).setChecked(true);
        assertTrue(report.isEnabled());
        report.performClick();
        assertFalse(screen.reportDialog.isShowing());
        Uri mail = started(screen).getData();
        assertTrue(mail.toString().startsWith("mailto:contact@example.com?"));
        assertTrue(Uri.decode(mail.toString()).endsWith("body=" + description + " 'Not of Public Interest'"));

        click(screen, R.id.btn_report);
        // Cancel closes the dialog without sending anything.
        screen.reportDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(screen.reportDialog.isShowing());
    }

    @Test
    public void backFinishes() {
        SetWallpaperActivity screen = open(IMAGE);
        click(screen, R.id.btn_back);
        assertTrue(screen.isFinishing());
    }
}
