/*
 * Appends one more page of categories after CategoryScrollListener asks for it. On success,
 * fragment.categories grows and the adapter gets a fresh copy. An unsuccessful response or a
 * failure steps page back instead. Either way, the spinner hides and loading is cleared, so
 * scrolling can start another load.
 */
package app.wallpapers.list;

import android.view.View;

import com.alrenor.majesty.wallpapers.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMoreLoadCallback implements Callback<List<Category>> {

    public final CategoryFragment fragment;

    public CategoryMoreLoadCallback(CategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // Undoes the increment from onLoadMore. If the request for page 2 fails, page goes
            // back to 1, so the next scroll asks for page 2 again.
            fragment.page--;
        } else {
            fragment.categories.addAll(response.body());
            // Hand the adapter a fresh copy of all loaded categories
            ArrayList<Category> items = new ArrayList<>();
            fragment.adapter.items = items;
            items.addAll(fragment.categories);
            fragment.adapter.notifyDataSetChanged();
            // An empty page has no item to carry the flag, and means there is nothing more.
            fragment.lastPage = response.body().isEmpty() || response.body().get(response.body().size() - 1).getIsLast();
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
