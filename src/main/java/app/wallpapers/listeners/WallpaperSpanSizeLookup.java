package app.wallpapers.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;

import java.util.Objects;

/**
 * Holds only the activity, so the adapter is read when getSpanSize runs, not at construction.
 */
public final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ListWallpActivity activity;

    public WallpaperSpanSizeLookup(ListWallpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // Fails when the adapter has not been created yet.
        Objects.requireNonNull(activity.adapter);
        return 1;
    }
}
