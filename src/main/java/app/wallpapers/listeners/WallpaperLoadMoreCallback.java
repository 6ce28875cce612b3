package app.wallpapers.listeners;

import android.view.View;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.model.Wallp;

import d7.b0_2;
import d7.b_2;
import d7.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends a further page of wallpapers to the list screen.
 */
public final class WallpaperLoadMoreCallback implements d_2<List<Wallp>> {

    public final ListWallpActivity activity;

    /**
     * Instantiates a new WallpaperLoadMoreCallback.
     *
     * @param activity ListWallpActivity
     */
    public WallpaperLoadMoreCallback(ListWallpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(b_2<List<Wallp>> c, b0_2<List<Wallp>> response) {
        if (response.a() && response.b != null) {
            activity.wallpapers.addAll(response.b);
            // The adapter gets a fresh list holding every page loaded so far, e.g. 20 old plus 20
            // new gives 40 items.
            ArrayList<Wallp> items = new ArrayList<>();
            activity.adapter.items = items;
            items.addAll(activity.wallpapers);
            activity.adapter.notifyDataSetChanged();
            // Only the last item of the new page decides the flag; an empty page ends the paging.
            activity.hasMorePages = (response.b.isEmpty() || response.b.get(response.b.size() - 1).getIsLast());
        } else {
            // Rolls back the page number so the next request asks for the same page again.
            activity.currentPage--;
        }
        activity.refreshButton.setVisibility(View.GONE);
        activity.isLoading = false;
    }

    @Override
    public final void b(b_2<List<Wallp>> c, Throwable t) {
        activity.refreshButton.setVisibility(View.GONE);
        activity.isLoading = false;
        activity.currentPage--;
    }
}
