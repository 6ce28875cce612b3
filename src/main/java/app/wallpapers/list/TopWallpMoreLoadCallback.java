/*
 * Appends one more page of top wallpapers after TopWallpScrollListener asks for it. On success,
 * only the new page is shuffled before it is added to fragment.wallpapers, so items already shown
 * keep their places. An unsuccessful response or a failure steps page back instead. Both paths
 * hide the spinner and clear loading.
 */
package app.wallpapers.list;

import android.view.View;

import com.alrenor.majesty.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

public final class TopWallpMoreLoadCallback implements Callback<List<Wallp>> {

    public final TopWallpFragment fragment;

    public TopWallpMoreLoadCallback(TopWallpFragment fragment) {this.fragment = fragment;}

    @Override
    public void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // If page 2 fails, page goes back to 1, so the next load asks for page 2 again.
            fragment.page--;
        } else {
            final List<Wallp> items = response.body();
            // Read before the shuffle below, while the server's last item is still last; an empty
            // page has none and ends the paging.
            fragment.lastPage = items.isEmpty() || items.get(items.size() - 1).getIsLast();
            Collections.shuffle(items);
            fragment.wallpapers.addAll(response.body());
            fragment.adapter.notifyDataSetChanged();
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<List<Wallp>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
