package app.wallpapers.list;

import com.alrenor.majesty.wallpapers.model.Category;

import d7.b0_2;
import d7.b_2;
import d7.d_2;

import java.util.ArrayList;
import java.util.List;

import adapters.CategoryGridAdapter;

/**
 * Shows the first page of categories. A failed call or a null body switches the view flipper to
 * child 2; otherwise it switches to child 1 with the results.
 */
public final class CategoryLoadCallback implements d_2<List<Category>> {

    public final CategoryFragment fragment;

    public CategoryLoadCallback(CategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void a(b_2<List<Category>> call, b0_2<List<Category>> response) {
        if (!response.a() || response.b == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        // Rebuilt from this response alone, so a retry replaces the list instead of appending to
        // it.
        fragment.categories = new ArrayList<>();
        fragment.categories.addAll(response.b);
        if (fragment.adapter == null) {

            // The adapter gets its own copy, so later appends to categories reach it only when
            // copied again.
            ArrayList<Category> items = new ArrayList<>();
            items.addAll(fragment.categories);

            fragment.viewFlipper.setDisplayedChild(1);
            fragment.adapter = new CategoryGridAdapter(items, fragment.requireContext());
            fragment.recyclerView.setAdapter(fragment.adapter);

        } else {
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(fragment.categories);
            fragment.viewFlipper.setDisplayedChild(1);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void b(b_2<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
