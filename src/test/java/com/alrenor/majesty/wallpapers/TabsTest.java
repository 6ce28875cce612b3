/*
 * Drives the main screen's three tabs under Robolectric against the test wallpaper server: the
 * popular grid, the category grid and the favourites list. The popular() and categories() helpers
 * open the screen, select a tab and wait until the first load has settled, storing the activity in
 * main so that started(main) can read the intent a click launched. The tests read each fragment's
 * flipper child, adapter, page counter and loading and lastPage flags. Judged by the assertions,
 * child 1 is the list, 2 a failed load and 3 an empty result.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.activity.MainActivity;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;
import com.alrenor.majesty.wallpapers.model.Wallp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.wallpapers.list.CategoryFragment;
import app.wallpapers.list.CategoryMoreLoadCallback;
import app.wallpapers.list.FavoriteFragment;
import app.wallpapers.list.TopWallpFragment;
import app.wallpapers.list.TopWallpLoadCallback;
import retrofit2.Response;

public class TabsTest extends AppTest {
    /**
     * Set by the helpers or by favouritesShowOnResume; tests read it through started and
     * getString.
     */
    MainActivity main;

    /**
     * Waits until the flipper leaves child 0 instead of waiting for the list, so tests that take
     * the server down get the fragment back in its failure state.
     */
    TopWallpFragment popular() {
        main = MainActivityTest.launch(new Intent());
        await(() -> MainActivityTest.page(main, 0) != null);
        TopWallpFragment popular = (TopWallpFragment) MainActivityTest.page(main, 0);
        await(() -> popular.viewFlipper.getDisplayedChild() != 0);
        return popular;
    }

    CategoryFragment categories() {
        main = MainActivityTest.launch(new Intent());
        // Page 1 is selected here, since the category fragment is only awaited after it is
        // selected.
        main.viewPager.setCurrentItem(1, false);
        await(() -> MainActivityTest.page(main, 1) != null);
        CategoryFragment categories = (CategoryFragment) MainActivityTest.page(main, 1);
        await(() -> categories.viewFlipper.getDisplayedChild() != 0);
        return categories;
    }

    /**
     * A sorted set ignores adapter order and folds duplicates, so tests that compare ids also
     * check getItemCount to catch repeats.
     */
    static TreeSet<Long> ids(List<Wallp> wallpapers) {
        TreeSet<Long> ids = new TreeSet<>();
        wallpapers.forEach(w -> ids.add(w.getId()));
        return ids;
    }

    @Test
    public void popularPagesUntilLast() {
        TopWallpFragment popular = popular();
        assertEquals(1, popular.viewFlipper.getDisplayedChild());
        assertEquals(3, popular.layoutManager.getSpanCount());
        assertEquals(new TreeSet<>(List.of(1L, 3L, 5L, 7L, 10L, 11L)), ids(popular.adapter.items));
        // Running view setup again on the existing view must still end on the list, child 1.
        popular.onViewCreated(popular.getView(), null);
        await(() -> popular.viewFlipper.getDisplayedChild() == 1);
        scrollDown(popular.recyclerView);
        // Waiting for loading to clear as well as for ten items lets page and lastPage be read
        // once the second request has finished.
        await(() -> popular.adapter.getItemCount() == 10 && !popular.loading);
        assertEquals(new TreeSet<>(List.of(1L, 3L, 5L, 7L, 10L, 11L, 12L, 14L, 15L, 16L)), ids(popular.adapter.items));
        assertTrue(popular.lastPage);
        // Once lastPage is set, scrolling sends no request, so page stays 1 and loading stays
        // false.
        scrollDown(popular.recyclerView);
        assertEquals(1, popular.page);
        assertFalse(popular.loading);
    }

    @Test
    public void popularFailureAndEmptyPage() {
        serverUp(false);
        TopWallpFragment popular = popular();
        assertEquals(2, popular.viewFlipper.getDisplayedChild());
        // Feeding the callback an empty success directly, with no call, moves the flipper from the
        // failure child to the empty child.
        new TopWallpLoadCallback(popular).onResponse(null, Response.success(new ArrayList<>()));
        assertEquals(3, popular.viewFlipper.getDisplayedChild());
        assertEquals(main.getString(R.string.title_Favorite), popular.emptyText.getText().toString());
    }

    @Test
    public void popularCellOpensWallpaper() {
        TopWallpFragment popular = popular();
        Wallp first = popular.adapter.items.get(0);
        popular.recyclerView.getChildAt(0).performClick();
        Intent intent = started(main);
        assertEquals(SetWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getId(), intent.getSerializableExtra("id"));
        assertEquals(first.getImage(), intent.getStringExtra("image"));
        assertEquals(first.getThumb(), intent.getStringExtra("thumb"));
        // The popular tab passes "top Category" as the category title.
        assertEquals("top Category", intent.getStringExtra("titleCategory"));
    }

    @Test
    public void categoriesPageInTwoColumns() {
        CategoryFragment categories = categories();
        assertEquals(1, categories.viewFlipper.getDisplayedChild());
        assertEquals(2, categories.layoutManager.getSpanCount());
        assertEquals(6, categories.adapter.getItemCount());
        scrollDown(categories.recyclerView);
        await(() -> categories.adapter.getItemCount() == 8 && !categories.loading);
        assertEquals("Dunes", categories.adapter.items.get(7).getTitle());
        // An empty further page marks the list as finished.
        new CategoryMoreLoadCallback(categories).onResponse(null, Response.success(new ArrayList<>()));
        assertTrue(categories.lastPage);
    }

    @Test
    public void categoriesRetryReloadsWithoutDuplicates() {
        serverUp(false);
        CategoryFragment categories = categories();
        assertEquals(2, categories.viewFlipper.getDisplayedChild());
        serverUp(true);
        // Two refreshes in a row must still leave six items, so a reload replaces the adapter's
        // contents instead of appending to them.
        categories.refreshButton.performClick();
        await(() -> categories.viewFlipper.getDisplayedChild() == 1);
        categories.refreshButton.performClick();
        await(() -> categories.viewFlipper.getDisplayedChild() == 1);
        assertEquals(6, categories.adapter.getItemCount());
    }

    @Test
    public void categoryOpensItsList() {
        CategoryFragment categories = categories();
        // Child 1 is the second category, whose server id is 2 because the server numbers rows
        // from one.
        categories.recyclerView.getChildAt(1).performClick();
        Intent intent = started(main);
        assertEquals(ListWallpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Forest", intent.getStringExtra("title"));
        assertEquals("categories/2/wallpapers", intent.getStringExtra("url"));
    }

    @Test
    public void favouritesShowOnResume() {
        // The controller is kept so that pause and resume can be driven by hand.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.viewPager.setCurrentItem(2, false);
        await(() -> MainActivityTest.page(main, 2) != null);
        FavoriteFragment favorites = (FavoriteFragment) MainActivityTest.page(main, 2);
        assertEquals(3, favorites.viewFlipper.getDisplayedChild());
        assertEquals(main.getString(R.string.title_Favorite), favorites.emptyText.getText().toString());
        SetWallpaperActivityTest.open(SetWallpaperActivityTest.IMAGE).findViewById(R.id.btn_favorite).performClick();
        // The first resume after favouriting from the wallpaper screen switches the empty view to
        // the list. The second must not add the same wallpaper twice.
        controller.pause().resume();
        assertEquals(1, favorites.viewFlipper.getDisplayedChild());
        controller.pause().resume();
        assertEquals(1, favorites.adapter.getItemCount());
    }

    @Test
    public void failedLoadMoreRollsPageBack() {
        TopWallpFragment popular = popular();
        serverUp(false);
        scrollDown(popular.recyclerView);
        // loading is already true straight after the scroll, before the failed response arrives.
        assertTrue(popular.loading);
        await(() -> !popular.loading);
        assertEquals(0, popular.page);

        serverUp(true);
        CategoryFragment categories = categories();
        scrollDown(categories.recyclerView);
        await(() -> categories.adapter.getItemCount() == 8 && !categories.loading);
        // Clearing lastPage forces a request for page 2, past the end. The server answers 404
        // there, so page goes to 2 and then back to 1.
        categories.lastPage = false;
        scrollDown(categories.recyclerView);
        assertEquals(2, categories.page);
        await(() -> !categories.loading);
        assertEquals(1, categories.page);
    }
}
