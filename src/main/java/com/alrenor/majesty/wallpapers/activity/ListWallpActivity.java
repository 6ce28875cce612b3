/*
 * Shows one wallpaper list as a paged three-column grid. onCreate reads title and url from the
 * launching intent, builds the grid, shows flipper child 0 and sends an asynchronous request for
 * page currentPage, whose WallpaperLoadCallback is handed this activity. WallpaperPagingListener
 * gets the same layout manager to watch scrolling, and the refresh button gets a
 * DialogCancelListener. Each helper receives this activity, whose public fields hold the paging
 * state and the list of loaded items.
 */
package com.alrenor.majesty.wallpapers.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrenor.majesty.wallpapers.R;

import adapters.WallpaperGridAdapter;
import api.ApiClientHolder;
import handlers.DialogCancelListener;
import app.wallpapers.listeners.WallpaperLoadCallback;
import app.wallpapers.listeners.WallpaperPagingListener;
import app.wallpapers.listeners.WallpaperSpanSizeLookup;

import java.io.Serializable;
import java.util.ArrayList;

public class ListWallpActivity extends AppCompatActivity implements Serializable {
    public static final int startPage = 0;
    /**
     * Starts at startPage, 0, and is the page number sent with the first request.
     */
    public int currentPage = startPage;
    /**
     * Both flags start false, and onCreate does not change them.
     */
    public boolean lastPage = false;
    public boolean isLoading = false;
    public String title = null;
    public String url;
    public GridLayoutManager gridLayoutManager;
    public WallpaperGridAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList wallpapers;
    public ProgressBar progressBar;
    public ViewFlipper viewFlipper;
    public Button refreshButton;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_wallp);

        // Both extras are read only when a title extra is present; otherwise title and url stay
        // null, and the request below is sent with a null url.
        if (this.getIntent().hasExtra("title")) {
            this.title = this.getIntent().getStringExtra("title");
            this.url = this.getIntent().getStringExtra("url");
        }

        // Created before the request is enqueued, so it is never null when the callback can run.
        this.wallpapers = new ArrayList();

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.listWallpRv);
        progressBar = findViewById(R.id.progress);
        viewFlipper = findViewById(R.id.viewFtWallp);
        refreshButton = findViewById(R.id.btn_refresh);

        // Three spans per row; WallpaperSpanSizeLookup, given this activity, decides how many
        // spans each item takes.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new WallpaperSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView titleTextView = findViewById(R.id.actionBarTitle);

        // setText(null) shows an empty title when no title extra was passed.
        titleTextView.setText(this.title);
        // Child 0 is set before the request is sent, so the flipper starts there whatever layout
        // state it had.
        this.viewFlipper.setDisplayedChild(0);

        // enqueue returns at once; the response is handled later by WallpaperLoadCallback, not
        // here.
        ApiClientHolder.getApi().getWallpapers(this.url, this.currentPage).enqueue(new WallpaperLoadCallback(this));

        // The listener gets the same gridLayoutManager that lays out this grid.
        recyclerView.addOnScrollListener(new WallpaperPagingListener(this, this.gridLayoutManager));
        this.refreshButton.setOnClickListener(new DialogCancelListener(3, this));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back; every other item gets the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
