/*
 * Shows wallpaper categories from the remote API in a two-column grid, loaded page by page.
 * onCreateView inflates the layout and builds the grid manager, and onViewCreated attaches a
 * CategoryScrollListener and requests the current page with a CategoryLoadCallback. The listener
 * and both callbacks read and write this fragment's public fields directly: page, loading and
 * lastPage drive paging, categories holds everything loaded so far, and viewFlipper shows child 0
 * while waiting, 1 once data arrives and 2 on failure.
 */
package app.wallpapers.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.model.Category;

import java.io.Serializable;
import java.util.List;

import adapters.CategoryGridAdapter;
import api.ApiClientHolder;

public class CategoryFragment extends Fragment implements Serializable {


    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;
    public Button refreshButton;
    public List<Category> categories;
    public CategoryGridAdapter adapter;
    public GridLayoutManager layoutManager;
    public View rootView;


    public ProgressBar progressBar;
    public boolean loading = false;
    public boolean lastPage = false;
    public int page = initialPage;
    public static final int initialPage = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreateView having run first, as the fragment lifecycle guarantees, so
        // layoutManager is already set here.
        recyclerView.addOnScrollListener(new CategoryScrollListener(this, layoutManager));

        viewFlipper.setDisplayedChild(0);

        ApiClientHolder.getApi().getCategories(page).enqueue(new CategoryLoadCallback(this));

        // Retry loading the current page
        refreshButton.setOnClickListener(v -> {
            // Returns to the waiting child before the retry's callback switches to 1 or 2.
            viewFlipper.setDisplayedChild(0);
            ApiClientHolder.getApi().getCategories(page).enqueue(new CategoryLoadCallback(this));

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        progressBar = rootView.findViewById(R.id.progress);
        recyclerView = rootView.findViewById(R.id.main_rv);
        viewFlipper = rootView.findViewById(R.id.view_flipper_main);
        refreshButton = rootView.findViewById(R.id.btn_refresh);

        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }
}
