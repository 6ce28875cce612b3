/*
 * Handles the answer to the first or a retried category request. A failed call, or a response that
 * is unsuccessful or has no body, flips the fragment to child 2. Otherwise the body replaces
 * fragment.categories and is shown through the grid adapter, which is built on first use and
 * refilled afterwards.
 */
package app.wallpapers.list;

import com.alrenor.majesty.wallpapers.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import adapters.CategoryGridAdapter;

public final class CategoryLoadCallback implements Callback<List<Category>> {

    public final CategoryFragment fragment;

    public CategoryLoadCallback(CategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        fragment.categories = new ArrayList<>();
        fragment.categories.addAll(response.body());
        if (fragment.adapter == null) {

            // The adapter gets a separate list, so later appends to fragment.categories reach it
            // only when CategoryMoreLoadCallback hands over a new list.
            ArrayList<Category> items = new ArrayList<>();
            items.addAll(fragment.categories);

            fragment.viewFlipper.setDisplayedChild(1);
            fragment.adapter = new CategoryGridAdapter(items, fragment.requireContext());
            fragment.recyclerView.setAdapter(fragment.adapter);

        } else {
            // Refills the existing adapter's list in place, so the RecyclerView keeps the same
            // adapter.
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(fragment.categories);
            fragment.viewFlipper.setDisplayedChild(1);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
