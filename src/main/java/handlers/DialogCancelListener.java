package handlers;

import android.view.View;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;

import api.ApiClientHolder;
import app.wallpapers.listeners.WallpaperLoadCallback;

/**
 * Handles the refresh and cancel buttons
 * <p>
 * Kind 3 loads the current page of a {@link ListWallpActivity} again
 * <p>
 * Kind 4 dismisses the report dialog of a {@link SetWallpaperActivity}
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogCancelListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ListWallpActivity activity = (ListWallpActivity) owner;
                activity.viewFlipper.setDisplayedChild(0);
                ApiClientHolder.getApi().getWallpapers(activity.url, activity.currentPage)
                        .enqueue(new WallpaperLoadCallback(activity));
                return;
            case 4:
                ((SetWallpaperActivity) owner).reportDialog.dismiss();
                return;
        }
    }
}
