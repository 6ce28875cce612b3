/*
 * Sets up the search screen: a two-column category grid, a text field and a refresh button.
 * onCreate creates the shared ConfigRepository and CategoryRepository instances if needed, reads
 * the stored AppConfig and the locally saved nature_version, and compares them to choose between
 * showing flipper child 1 at once and fetching categories through CategoryLoadCallback. Typing is
 * handed to SearchTextWatcher, which is given this activity. The categories and filteredCategories
 * lists start empty.
 */
package com.alrenor.majesty.wallpapers.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.model.AppConfig;
import com.alrenor.majesty.wallpapers.model.Category;

import adapters.CategoryGridAdapter;
import api.ApiClientHolder;
import app.wallpapers.listeners.CategoryLoadCallback;
import app.wallpapers.listeners.DialogClickListener;
import app.wallpapers.listeners.SearchTextWatcher;
import repository.CategoryRepository;
import repository.ConfigRepository;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    /**
     * The value read when no nature_version has been saved.
     */
    public static final int defaultValue = 0;
    public AppConfig appConfig;
    public CategoryGridAdapter categoryAdapter;
    public CategoryRepository categoryRepository;
    public EditText searchInput;
    public Button refreshButton;
    public RecyclerView recyclerView;
    public SharedPreferences naturePrefs;
    public int storedVersion;
    public SharedPreferences.Editor naturePrefsEditor;
    public TextView emptyTitle;
    public Toolbar toolbar;
    public ViewFlipper viewFlipper;
    public String pendingQuery;
    public List<Category> categories = new ArrayList();
    public List<Category> filteredCategories = new ArrayList();
    public ConfigRepository configRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // Creates the shared instance on first use with this activity; later calls reuse the
        // stored instance.
        if (ConfigRepository.instance == null) {
            ConfigRepository.instance = new ConfigRepository(this);

        }
        this.configRepository = ConfigRepository.instance;
        if (CategoryRepository.instance == null) {
            CategoryRepository.instance = new CategoryRepository(this);
        }
        this.categoryRepository = CategoryRepository.instance;

        toolbar = findViewById(R.id.toolbar);
        searchInput = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.main_rv);
        viewFlipper = findViewById(R.id.view_flipper_main);
        refreshButton = findViewById(R.id.btn_refresh);
        emptyTitle = findViewById(R.id.title_page_no_items);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The button's clicks go to DialogClickListener with this activity.
        refreshButton.setOnClickListener(new DialogClickListener(3, this));

        // load the stored app config
        // Yields null when no config row is stored; the cursor is closed either way.
        this.appConfig = this.configRepository.daoSession.getAppConfigDao().queryBuilder().build().unique();

        naturePrefs = getSharedPreferences("nature_version", MODE_PRIVATE);
        naturePrefsEditor = naturePrefs.edit();
        // Reads 0 when the key has never been written.
        this.storedVersion = naturePrefs.getInt("nature_version", defaultValue);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Fetches only when a config exists and its version differs from the stored one. Example:
        // config version 5 with stored 5 shows child 1 without a request, stored 4 enqueues
        // getCategories, and with no config row no request is sent.
        if (this.appConfig == null || this.appConfig.getVersion() == this.storedVersion) {
            viewFlipper.setDisplayedChild(1);
        } else {
            // The request is asynchronous; CategoryLoadCallback receives this activity and handles
            // the reply.
            ApiClientHolder.getApi().getCategories().enqueue(new CategoryLoadCallback(this));
        }

        // Registered after the grid and flipper are set up and after any fetch has been queued.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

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
