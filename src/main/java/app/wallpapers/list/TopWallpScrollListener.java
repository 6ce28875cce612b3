/*
 * Connects grid scrolling to top-wallpaper paging through PagedScrollListener. It exposes the
 * fragment's loading and lastPage flags and fetches the next page when asked to load more.
 */
package app.wallpapers.list;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiClientHolder;
import listeners.PagedScrollListener;

public final class TopWallpScrollListener extends PagedScrollListener {

    public final TopWallpFragment fragment;

    public TopWallpScrollListener(TopWallpFragment fragment, GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public boolean isLastPage() {
        return fragment.lastPage;
    }

    @Override
    public void onLoadMore() {
        // Raised before the request and cleared by TopWallpMoreLoadCallback on every outcome, so
        // isLoading stays true while the request is in flight.
        fragment.loading = true;
        fragment.page++;
        fragment.progressBar.setVisibility(View.VISIBLE);
        ApiClientHolder.getApi().getTopWallpapers(fragment.page).enqueue(new TopWallpMoreLoadCallback(fragment));
    }
}
