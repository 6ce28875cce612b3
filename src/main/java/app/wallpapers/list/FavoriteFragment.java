/*
 * Lists the wallpapers saved in the local favourites database in a three-column vertical staggered
 * grid. onCreateView inflates the layout, fetches or creates the shared FavoritesManager and
 * prepares an empty list, and onViewCreated sets the layout manager. onResume then loads every
 * stored entry through the DAO. It shows them through a WallpaperGridAdapter, created on the first
 * non-empty load and reused later, or shows an empty-state message.
 */
package app.wallpapers.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alrenor.majesty.wallpapers.R;

import java.io.Serializable;
import java.util.ArrayList;

import adapters.WallpaperGridAdapter;
import database.FavoritesManager;

/**
 * Shows saved favourites, reloaded from the database on every onResume(). View-flipper children
 * are 0 while loading, 1 with items and 3 when empty.
 */
public class FavoriteFragment extends Fragment implements Serializable {


    public View rootView;
    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;
    public WallpaperGridAdapter adapter;
    public TextView emptyText;
    public ArrayList favorites;
    public FavoritesManager database;


    @Override
    public void onResume() {
        super.onResume();
        viewFlipper.setDisplayedChild(0);
        // Cleared before refilling, so entries removed since the last resume disappear and the
        // ones still stored are not added twice.
        favorites.clear();
        favorites.addAll(database.daoSession.getWallpDao().loadAll());

        if (favorites.size() != 0) {

            // Created only when there is something to show, so a first visit with no favourites
            // leaves the adapter null.
            if (adapter == null) {
                adapter = new WallpaperGridAdapter("favCategory", favorites, requireContext());
                recyclerView.setAdapter(adapter);

            } else {

                adapter.items = favorites;
                adapter.notifyDataSetChanged();
            }
            viewFlipper.setDisplayedChild(1);
        } else {
            // The empty child reuses the favourites title string as its message.
            emptyText.setText(R.string.title_Favorite);
            viewFlipper.setDisplayedChild(3);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_favorite_wallpaper, container, false);
        Context context = requireContext();
        // Lazily create the shared favourites store
        if (FavoritesManager.instance == null) {
            FavoritesManager.instance = new FavoritesManager(context);
        }
        database = FavoritesManager.instance;
        recyclerView = rootView.findViewById(R.id.listWallpRv);
        viewFlipper = rootView.findViewById(R.id.viewFtWallp);
        emptyText = rootView.findViewById(R.id.title_page_no_items);

        // Must exist before onResume() runs, since onResume() clears and refills it.
        favorites = new ArrayList();

        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }
}
