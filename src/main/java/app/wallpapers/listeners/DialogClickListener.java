package app.wallpapers.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.activity.MainActivity;
import com.alrenor.majesty.wallpapers.activity.SearchActivity;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;

import api.ApiClientHolder;

/**
 * Handles the click events on rating and report dialogs
 * <p>
 * Kind 0 dismisses the rating dialog of {@link MainActivity}
 * <p>
 * Kind 1 dismisses the report dialog and opens a mail draft reporting the content
 * <p>
 * Kind 2 sends the rating of {@link MainActivity}'s dialog by mail and keeps it from showing again
 * <p>
 * Kind 3 requests the categories of {@link SearchActivity} again
 * <p>
 * Any other kind dismisses the given dialog
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * Constructor for DialogClickListener
     *
     * @param kind which action to run on click
     * @param owner activity or dialog the action works on
     */
    public DialogClickListener(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The casts follow kind: 0 and 2 need a MainActivity, 1 a SetWallpaperActivity, 3 a
        // SearchActivity, anything else a
        // Dialog, or a ClassCastException is thrown.
        switch (kind) {
            case 0:
                ((MainActivity) owner).ratingDialog.dismiss();
                return;
            case 1:
                SetWallpaperActivity activity = (SetWallpaperActivity) owner;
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
            case 2:
                MainActivity main = (MainActivity) owner;
                main.appRaterEditor.putBoolean("dontshowagain", true);
                main.appRaterEditor.commit();
                main.ratingDialog.dismiss();
                try {
                    Uri mail = Uri.parse(
                            "mailto:" + main.getString(R.string.email)
                            + "?&subject=" + Uri.encode("Rating")
                            + "&body=" + Uri.encode("Rating: " + main.rating));
                    main.startActivity(new Intent(Intent.ACTION_VIEW, mail));
                } catch (ActivityNotFoundException ex) {
                    // No app is available to handle the mail link.
                }
                return;
            case 3:
                SearchActivity search = (SearchActivity) owner;
                search.viewFlipper.setDisplayedChild(0);
                ApiClientHolder.getApi().getCategories().enqueue(new CategoryLoadCallback(search));
                return;
            default:
                ((Dialog) owner).dismiss();
                return;
        }
    }
}
