package app.wallpapers.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;

import api.ApiClientHolder;

import listeners.PagedScrollListener;

/**
 * Requests the next page of wallpapers for the list screen.
 */
public final class WallpaperPagingListener extends PagedScrollListener {
    public final ListWallpActivity activity;

    /**
     * Instantiates a new WallpaperPagingListener.
     *
     * @param activity ListWallpActivity
     * @param layoutManager GridLayoutManager
     */
    public WallpaperPagingListener(ListWallpActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Set before the request goes out; WallpaperLoadMoreCallback clears it and undoes the page
        // increment on failure.
        activity.isLoading = true;
        activity.currentPage++;
        activity.refreshButton.setVisibility(View.VISIBLE);
        ApiClientHolder.getApi()
                       .getWallpapers(activity.url, activity.currentPage)
                       .enqueue(new WallpaperLoadMoreCallback(activity));
    }

    @Override
    public final boolean isLastPage() {
        // Returns lastPage as is; the load-more callback sets it from the last item's
        // getIsLast(), or to true for an empty page.
        return activity.lastPage;
    }

    @Override
    public final boolean isLoading() {
        return activity.isLoading;
    }
}
