/*
 * Hosts the home screen: a ViewPager2 with three tabs, a navigation drawer and a toolbar with
 * search. onCreate builds these, then acts on at most one launch extra (rate or rateApp, insta,
 * url), which may open the store, the com.instagram.android package or a ListWallpActivity.
 * Finally it counts launches in the apprater preferences to decide whether to show a bottom rating
 * dialog, whose close, send and rating-bar listeners receive this activity. The back press asks
 * for confirmation before the activity closes.
 */
package com.alrenor.majesty.wallpapers.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrenor.majesty.wallpapers.R;

import adapter.TabPagerAdapter;
import app.wallpapers.listeners.DialogClickListener;
import app.wallpapers.listeners.RatingChangeListener;
import tab.TabConfigurator;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Given to TabPagerAdapter in the order popular, categories, favorites.
     */
    public String[] tabTitles;
    public SharedPreferences appRaterPrefs;
    /**
     * A single editor for the launch-counting block; its puts are written only when commit runs at
     * the end of that block.
     */
    public SharedPreferences.Editor appRaterEditor;
    public Dialog ratingDialog;
    public float rating = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        tabTitles = new String[]{
                getString(R.string.popular),
                getString(R.string.categories),
                getString(R.string.favorites)
        };

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        // Created on every launch, but it gets content and is shown only when the rating
        // conditions below hold.
        ratingDialog = new Dialog(this);
        drawerLayout = findViewById(R.id.drawer);
        // The two string resources are the accessibility descriptions for opening and closing the
        // drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_drawer, R.string.close_drawer);
        // The private file apprater holds dontshowagain, launch_count and date_firstlaunch.
        appRaterPrefs = getSharedPreferences("apprater", MODE_PRIVATE);
        appRaterEditor = appRaterPrefs.edit();
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        viewPager.setAdapter(new TabPagerAdapter(this, tabTitles));

        // attach the tabs to the pager
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(6, this)).attach();

        // Registered so that the toggle's icon follows the drawer as it slides.
        drawerLayout.addDrawerListener(drawerToggle);

        // sync the drawer toggle indicator with the drawer state
        drawerToggle.syncState();

        // Shows the home slot, which the toggle uses as the drawer button; its clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("rate") || getIntent().getExtras().containsKey("rateApp")) {
                try {
                    // Tries the store app first; if no activity handles it, the web store URL with
                    // the same id opens instead. Without a rate id, rateApp opens this app's page.
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + getIntent().getExtras().getString("rate", getPackageName()))
                            ).setPackage("com.android.vending"));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.store_url)
                                            + getIntent().getExtras().getString("rate", getPackageName()))));
                }
            } else if (this.getIntent().getExtras().containsKey("insta")) {
                // The insta value is opened as a URI in the com.instagram.android package; if that
                // package has no handler, instaWeb is opened by any app instead, so instaWeb must
                // be present whenever insta is.
                Intent instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getIntent().getExtras().get("insta").toString()));
                instaIntent.setPackage("com.instagram.android");

                try {
                    startActivity(instaIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.getIntent().getExtras().get("instaWeb").toString())));
                }
            } else if (getIntent().getExtras().containsKey("url")) {
                // title must accompany url because its value is dereferenced; ListWallpActivity
                // reads both only when a title is present.
                Intent intent = new Intent(this, ListWallpActivity.class);
                intent.putExtra("title", getIntent().getExtras().get("title").toString());
                intent.putExtra("url", getIntent().getExtras().get("url").toString());

                startActivity(intent);
            }
        }

        // Once dontshowagain is true, launches are no longer counted and the dialog never appears.
        if (!appRaterPrefs.getBoolean("dontshowagain", false)) {

            // Counts this launch: the first launch stores 1 and the third stores 3.
            long launch_count = appRaterPrefs.getLong("launch_count", 0) + 1;
            appRaterEditor.putLong("launch_count", launch_count);

            // A stored 0 means no first launch has been recorded yet, so it is replaced with the
            // current time and saved.
            Long date_firstLaunch = appRaterPrefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                appRaterEditor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Both must hold: at least 3 launches and at least one hour (3,600,000 ms) since the
            // first launch. Example: a third launch at first+30 min shows nothing, a fourth at
            // first+61 min shows the dialog, and every later launch shows it again while
            // dontshowagain stays false.
            if (launch_count >= 3) {
                if (System.currentTimeMillis() >= date_firstLaunch + (1 * 3600 * 1000)) {
                    ratingDialog.setContentView(R.layout.alert_dialog_rate_app);
                    ImageButton closeButton = ratingDialog.findViewById(R.id.btnClose);
                    AppCompatButton sendRatingButton = ratingDialog.findViewById(R.id.btnSend);
                    RatingBar ratingBar = ratingDialog.findViewById(R.id.ratingBar);

                    // Close and send both go through DialogClickListener with this activity, told
                    // apart by the int passed in.
                    closeButton.setOnClickListener(new DialogClickListener(0, this));

                    // The send button starts disabled at 20% opacity; RatingChangeListener
                    // receives the button so that a rating change can act on it.
                    sendRatingButton.setAlpha(0.2f);
                    sendRatingButton.setEnabled(false);
                    sendRatingButton.setOnClickListener(new DialogClickListener(2, this));

                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, sendRatingButton));

                    // Not cancelable, so back presses and outside taps do not dismiss the dialog.
                    ratingDialog.setCancelable(false);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // Copies the window's current attributes before changing the width, so the
                    // other attributes are kept when they are set back.
                    params.copyFrom(ratingDialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    ratingDialog.getWindow().setAttributes(params);
                    // A transparent window, so only the layout's own background shows.
                    ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Anchors the full-width dialog to the bottom of the screen.
                    ratingDialog.getWindow().setGravity(Gravity.BOTTOM);
                    ratingDialog.show();
                }
            }
            // commit writes synchronously whether or not the dialog was shown, saving the new
            // count and the first-launch time.
            appRaterEditor.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home opens or closes the drawer through the toggle; the toggle's result is ignored and
        // true is returned so the item counts as handled.
        if (item != null && item.getItemId() == android.R.id.home) {
            drawerToggle.onOptionsItemSelected(item);
            return true;
        }

        // Every item other than search gets the default handling; search opens SearchActivity.
        if (item.getItemId() != R.id.action_search) {
            return super.onOptionsItemSelected(item);
        }

        startActivity(new Intent(this, SearchActivity.class));
        return true;
    }

    /**
     * The drawer's item opens the about screen; the drawer closes.
     */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        startActivity(new Intent(this, AboutUsActivity.class));
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back shows a confirmation dialog instead of leaving at once; the No button only
        // dismisses it.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.really_exit))
                .setMessage(getString(R.string.really_exit_desc))
                .setNegativeButton(getString(R.string.no), null)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // MainActivity.super reaches the inherited onBackPressed, because calling
                        // onBackPressed() here would open the dialog again.
                        MainActivity.super.onBackPressed();
                    }
                }).create().show();
    }

}
