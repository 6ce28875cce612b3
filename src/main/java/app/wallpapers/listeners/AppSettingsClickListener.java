/*
 * Dialog click handler that opens the system settings screen for the activity's own package; the
 * pressed button and the dialog are not read.
 */
package app.wallpapers.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;

/**
 * Opens this app's details page in the system settings
 */
public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final SetWallpaperActivity activity;

    public AppSettingsClickListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package: URI from the running app's package name, which tells the
        // details-settings action which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
