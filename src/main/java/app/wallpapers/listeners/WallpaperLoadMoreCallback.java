package app.wallpapers.listeners;

import android.view.View;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends a further page of wallpapers to the list screen.
 */
public final class WallpaperLoadMoreCallback implements Callback<List<Wallp>> {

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
    public final void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.wallpapers.addAll(response.body());
            // The adapter gets a fresh list holding every page loaded so far, e.g. 20 old plus 20
            // new gives 40 items.
            ArrayList<Wallp> items = new ArrayList<>();
            activity.adapter.items = items;
            items.addAll(activity.wallpapers);
            activity.adapter.notifyDataSetChanged();
            // Only the last item of the new page decides the flag; an empty page ends the paging.
            activity.lastPage = (response.body().isEmpty() || response.body().get(response.body().size() - 1).getIsLast());
        } else {
            // Rolls back the page number so the next request asks for the same page again.
            activity.currentPage--;
        }
        activity.refreshButton.setVisibility(View.GONE);
        activity.isLoading = false;
    }

    @Override
    public final void onFailure(Call<List<Wallp>> call, Throwable t) {
        activity.refreshButton.setVisibility(View.GONE);
        activity.isLoading = false;
        activity.currentPage--;
    }
}
