/*
 * Retrofit callback for the first page of a wallpaper list. A successful, non-empty response
 * switches the flipper to child 1 and appends the items to the activity's wallpapers. It then
 * either creates and attaches the grid adapter or refills the existing one. Error responses and
 * failures show child 2.
 */
package app.wallpapers.listeners;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapters.WallpaperGridAdapter;

import java.util.List;

/**
 * Loads initial wallpapers data
 */
public final class WallpaperLoadCallback implements Callback<List<Wallp>> {

    public final ListWallpActivity activity;

    /**
     * Instantiates a new Wallpaper load callback.
     *
     * @param activity ListWallpActivity
     */
    public WallpaperLoadCallback(ListWallpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A successful but empty list changes nothing, so the flipper stays on its current
            // child.
            if (response.body().size() != 0) {
                activity.viewFlipper.setDisplayedChild(1);
                activity.wallpapers.addAll(response.body());
                // The adapter is created only on the first response; later responses reuse it, so
                // the RecyclerView keeps the same adapter.
                if (activity.adapter == null) {
                    activity.adapter = new WallpaperGridAdapter(activity.title,
                                                                activity.wallpapers,
                                                                activity
                    );
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    // Rebuilds the existing adapter's items from activity.wallpapers, then
                    // notifyDataSetChanged redraws the whole grid.
                    activity.adapter.items.clear();
                    activity.adapter.items.addAll(activity.wallpapers);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // An unsuccessful response or missing body shows child 2, the same as a call failure
            // in onFailure.
            activity.viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public final void onFailure(Call<List<Wallp>> call, Throwable t) {
        activity.viewFlipper.setDisplayedChild(2);
    }
}
