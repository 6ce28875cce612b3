package app.wallpapers.list;

import android.view.View;

import com.alrenor.majesty.wallpapers.model.Category;

import d7.b0_2;
import d7.b_2;
import d7.d_2;

import java.util.ArrayList;
import java.util.List;

public final class CategoryMoreLoadCallback implements d_2<List<Category>> {

    public final CategoryFragment fragment;

    public CategoryMoreLoadCallback(CategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void a(b_2<List<Category>> call, b0_2<List<Category>> response) {
        if (!response.a() || response.b == null) {
            // Undo the increment from onLoadMore so the next scroll asks for this page again.
            fragment.page--;
        } else {
            // Assumes the first load already created adapter; categories holds every page loaded
            // so far.
            fragment.categories.addAll(response.b);
            // Hand the adapter a fresh copy of all loaded categories
            ArrayList<Category> items = new ArrayList<>();
            fragment.adapter.items = items;
            items.addAll(fragment.categories);
            fragment.adapter.notifyDataSetChanged();
            // An empty page has no item to carry the flag, and means there is nothing more.
            fragment.lastPage = response.b.isEmpty() || response.b.get(response.b.size() - 1).getIsLast();
        }

        fragment.progressBar.setVisibility(View.GONE);
        // Cleared on both outcomes; while true the listener reports a load in progress.
        fragment.loading = false;
    }

    @Override
    public void b(b_2<List<Category>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
