/*
 * Checks the category search screen, which compares the stored config version with the one saved
 * in the "nature_version" preferences. When the two differ it fetches the categories, replaces the
 * stored rows and saves the new version; when they match it asks the server nothing. Typing then
 * filters the stored rows by title. Each test starts from open(), which seeds version 2, one old
 * category row and a saved version.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrenor.majesty.wallpapers.activity.SearchActivity;
import com.alrenor.majesty.wallpapers.model.AppConfig;
import com.alrenor.majesty.wallpapers.model.Category;
import com.alrenor.majesty.wallpapers.model.CategoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import repository.CategoryRepository;
import repository.ConfigRepository;

public class SearchActivityTest extends AppTest {
    static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("nature_version", 0);
    }

    /** The search screen with config version 2 stored, the saved version given and one old category row. */
    static SearchActivity open(int savedVersion) {
        Context app = RuntimeEnvironment.getApplication();
        ConfigRepository.instance = new ConfigRepository(app);
        // Config row 1 holds version 2, the version the screen compares against the saved one.
        ConfigRepository.instance.daoSession.getAppConfigDao().insertOrReplace(new AppConfig(1L, 2));
        CategoryRepository.instance = new CategoryRepository(app);
        // Row 99 is a marker: if it survives, the stored categories were not replaced.
        categories().insertOrReplace(new Category(99L, "Old", null, null, true));
        saved().edit().putInt("nature_version", savedVersion).commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(() -> search.viewFlipper.getDisplayedChild() != 0);
        return search;
    }

    static CategoryDao categories() {
        return CategoryRepository.instance.daoSession.getCategoryDao();
    }

    @Test
    public void newVersionReplacesStoredCategories() {
        SearchActivity search = open(1);
        assertEquals(1, search.viewFlipper.getDisplayedChild());
        // Eight rows means the server's categories replaced everything, marker included, and the
        // saved version now matches 2.
        assertEquals(8, categories().count());
        assertEquals("Seascape", categories().load(1L).getTitle());
        assertEquals(2, saved().getInt("nature_version", 0));
    }

    @Test
    public void sameVersionAsksNothing() {
        SearchActivity search = open(2);
        assertEquals(1, search.viewFlipper.getDisplayedChild());
        // With both versions at 2 nothing is fetched, so only the marker row is left.
        assertEquals(1, categories().count());
    }

    @Test
    public void typingFiltersByTitle() {
        SearchActivity search = open(1);
        // Matching ignores case, so "sEa" finds two titles, with Seascape listed first.
        search.searchInput.setText("sEa");
        assertEquals(1, search.viewFlipper.getDisplayedChild());
        assertEquals(2, search.categoryAdapter.getItemCount());
        assertEquals("Seascape", search.categoryAdapter.items.get(0).getTitle());
        search.searchInput.setText("snow");
        // No title contains "snow", so the flipper moves to child 3, the empty state.
        assertEquals(3, search.viewFlipper.getDisplayedChild());
    }

    @Test
    public void refreshAfterFailedFetch() {
        serverUp(false);
        SearchActivity search = open(1);
        // A failed fetch shows child 2, whose refresh button retries it.
        assertEquals(2, search.viewFlipper.getDisplayedChild());
        serverUp(true);
        search.refreshButton.performClick();
        await(() -> search.viewFlipper.getDisplayedChild() == 1);
        assertEquals(8, categories().count());
    }

    @Test
    public void upFinishes() {
        SearchActivity search = open(2);
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }
}
