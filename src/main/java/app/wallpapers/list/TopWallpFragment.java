/*
 * Shows top wallpapers from the remote API in a three-column grid with paging. onCreateView only
 * inflates the layout and looks up the views. onViewCreated builds the grid manager, attaches a
 * TopWallpScrollListener and requests page zero with a TopWallpLoadCallback. Those classes update
 * page, loading, lastPage, wallpapers and adapter on this fragment directly, and switch
 * viewFlipper between child 0 while waiting, 1 with items, 2 on error and 3 when empty.
 */
package app.wallpapers.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrenor.majesty.wallpapers.R;

import java.io.Serializable;
import java.util.ArrayList;

import adapters.WallpaperGridAdapter;
import api.ApiClientHolder;

public class TopWallpFragment extends Fragment implements Serializable {

    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;
    public TextView emptyText;
    public WallpaperGridAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Replaced by TopWallpLoadCallback with the list the adapter holds; TopWallpMoreLoadCallback
     * then appends to that list.
     */
    public ArrayList wallpapers = new ArrayList();
    public View rootView;


    public ProgressBar progressBar;
    public int page = 0;
    public boolean loading = false;
    public boolean lastPage = false;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new TopWallpScrollListener(this, layoutManager));

        viewFlipper.setDisplayedChild(0);
        ApiClientHolder.getApi().getTopWallpapers(page).enqueue(new TopWallpLoadCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_top_wallp, container, false);
        recyclerView = rootView.findViewById(R.id.listWallpRv);
        viewFlipper = rootView.findViewById(R.id.viewFtWallp);
        emptyText = rootView.findViewById(R.id.title_page_no_items);
        progressBar = rootView.findViewById(R.id.progress);

        return rootView;
    }
}
