package app.wallpapers.list;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.WallpaperGridAdapter;

/**
 * Shows the first page of top wallpapers in random order. Failure shows child 2, an empty page
 * child 3, anything else child 1.
 */
public final class TopWallpLoadCallback implements Callback<List<Wallp>> {

    public final TopWallpFragment fragment;

    public TopWallpLoadCallback(TopWallpFragment fragment) {this.fragment = fragment;}

    @Override
    public void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        fragment.wallpapers = new ArrayList<>();
        fragment.wallpapers.addAll(response.body());
        final List<Wallp> items = response.body();
        // An empty page has no item that carries the last-page flag
        if (!items.isEmpty()) {
            // Read from the body, which the shuffle below leaves in server order; only the copy
            // in fragment.wallpapers is reordered.
            fragment.lastPage = items.get(items.size() - 1).getIsLast();
        }

        Collections.shuffle(fragment.wallpapers);

        if (fragment.wallpapers.size() != 0) {

            // The adapter holds fragment.wallpapers itself, whether created or reused here, so
            // TopWallpMoreLoadCallback appending to that list is what makes new pages show.
            ArrayList<Wallp> myList = fragment.wallpapers;

            fragment.viewFlipper.setDisplayedChild(1);
            if (fragment.adapter == null) {
                fragment.adapter = new WallpaperGridAdapter("top Category", myList, fragment.requireContext());
                fragment.recyclerView.setAdapter(fragment.adapter);

            } else {
                fragment.adapter.items = myList;
                fragment.adapter.notifyDataSetChanged();
            }

        } else {
            // Same text resource as the favourites empty state.
            fragment.emptyText.setText(R.string.title_Favorite);
            fragment.viewFlipper.setDisplayedChild(3);
        }
    }

    @Override
    public void onFailure(Call<List<Wallp>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
