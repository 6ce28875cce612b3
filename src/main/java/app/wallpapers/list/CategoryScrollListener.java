/*
 * Connects the grid's scroll events to category paging through PagedScrollListener. It reports the
 * fragment's loading and lastPage flags and requests the next page when asked to load more.
 */
package app.wallpapers.list;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiClientHolder;
import listeners.PagedScrollListener;

public final class CategoryScrollListener extends PagedScrollListener {

    public final CategoryFragment fragment;

    public CategoryScrollListener(CategoryFragment fragment, GridLayoutManager gridLayoutManager) {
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
        // Set before the request, so isLoading reports true until CategoryMoreLoadCallback clears
        // it on success or failure.
        fragment.loading = true;
        fragment.page++;
        fragment.progressBar.setVisibility(View.VISIBLE);
        ApiClientHolder.getApi().getCategories(fragment.page).enqueue(new CategoryMoreLoadCallback(fragment));
    }
}
