package app.wallpapers.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.activity.MainActivity;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;

/**
 * Handles the click events on rating and report dialogs
 * <p>
 * Kind 0 dismisses the rating dialog of {@link MainActivity}
 * <p>
 * Kind 1 dismisses the report dialog and opens a mail draft reporting the content
 * <p>
 * Any other kind dismisses the given dialog
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * Constructor for DialogClickListener
     *
     * @param i which action to run on click
     * @param o activity or dialog the action works on
     */
    public DialogClickListener(int i, Object o) {
        super();
        this.kind = i;
        this.owner = o;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object o = owner;
        // The casts follow kind: 0 needs a MainActivity, 1 a SetWallpaperActivity, anything else a
        // Dialog, or a ClassCastException is thrown.
        switch (i) {
            case 0:
                ((MainActivity) o).ratingDialog.dismiss();
                return;
            case 1:
                SetWallpaperActivity activity = (SetWallpaperActivity) o;
                // The dialog is dismissed before the mail app starts, so it is gone even when no
                // app handles the link.
                activity.reportDialog.dismiss();
                try {
                    // Subject and body are encoded so spaces and symbols in the report survive
                    // inside the mailto URI.
                    Uri data = Uri.parse(
                            "mailto:" + activity.getString(R.string.email)
                            + "?&subject=" + Uri.encode("Report content")
                            + "&body=" + Uri.encode(activity.reportMessage));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(data);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No app is available to handle the mail link.
                }
                return;
            default:
                ((Dialog) o).dismiss();
                return;
        }
    }
}
