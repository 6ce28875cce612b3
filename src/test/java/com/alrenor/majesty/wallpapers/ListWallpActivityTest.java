/*
 * Drives the wallpaper list screen for one category against the local WallpaperServer and checks
 * its first page, paging on scroll, recovery after a failed load, opening a wallpaper and the up
 * action. Each test goes through open(), which builds the activity with a title and a url extra
 * and then waits for the first load to settle before asserting. On the flipper, child 1 is the
 * filled grid and child 2 the error state with a refresh button.
 */
package com.alrenor.majesty.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alrenor.majesty.wallpapers.activity.ListWallpActivity;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;
import com.alrenor.majesty.wallpapers.model.Wallp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.wallpapers.listeners.WallpaperLoadMoreCallback;
import retrofit2.Response;

public class ListWallpActivityTest extends AppTest {
    static ListWallpActivity open() {
        Intent intent = new Intent().putExtra("title", "Seascape").putExtra("url", "categories/1/wallpapers");
        ListWallpActivity list = Robolectric.buildActivity(ListWallpActivity.class, intent).setup().get();
        // Child 0 shows while the first request is in flight, so leaving it means the load has
        // either filled the grid or failed.
        await(() -> list.viewFlipper.getDisplayedChild() != 0);
        return list;
    }

    @Test
    public void showsTitleAndFirstPage() {
        ListWallpActivity list = open();
        assertEquals("Seascape", ((TextView) list.findViewById(R.id.actionBarTitle)).getText().toString());
        assertEquals(1, list.viewFlipper.getDisplayedChild());
        assertEquals(3, list.gridLayoutManager.getSpanCount());
        // The first page from the server holds 6 wallpapers, laid out three to a row.
        assertEquals(6, list.adapter.getItemCount());
    }

    @Test
    public void scrollPagesRollsBackOnFailureAndStopsAtLast() {
        ListWallpActivity list = open();
        serverUp(false);
        scrollDown(list.recyclerView);
        // The scroll raises currentPage as soon as the request starts, before the call to the dead
        // port fails.
        assertEquals(1, list.currentPage);
        await(() -> !list.isLoading);
        // Once loading ends in failure the page number rolls back to 0, so the next scroll asks
        // for the same page again.
        assertEquals(0, list.currentPage);
        serverUp(true);
        scrollDown(list.recyclerView);
        // The second page adds 3 items to the first 6, giving 9; being shorter than a full page,
        // it is the last one.
        await(() -> list.adapter.getItemCount() == 9 && !list.isLoading);
        scrollDown(list.recyclerView);
        // The scroll past the last page leaves currentPage at 1, so no third page is requested.
        assertEquals(1, list.currentPage);
        // Hands the load-more callback an empty page directly; this passes as long as that path
        // throws nothing.
        new WallpaperLoadMoreCallback(list).onResponse(null, Response.success(new ArrayList<>()));
    }

    @Test
    public void refreshAfterFailedLoad() {
        serverUp(false);
        ListWallpActivity list = open();
        assertEquals(2, list.viewFlipper.getDisplayedChild());
        serverUp(true);
        list.refreshButton.performClick();
        await(() -> list.viewFlipper.getDisplayedChild() == 1);
        assertEquals(6, list.adapter.getItemCount());
    }

    @Test
    public void cellOpensWallpaper() {
        ListWallpActivity list = open();
        Wallp first = (Wallp) list.wallpapers.get(0);
        list.recyclerView.getChildAt(0).performClick();
        Intent intent = started(list);
        assertEquals(SetWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getId(), intent.getSerializableExtra("id"));
        assertEquals(first.getImage(), intent.getStringExtra("image"));
        assertEquals("Seascape", intent.getStringExtra("titleCategory"));
    }

    @Test
    public void upFinishes() {
        ListWallpActivity list = open();
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }
}
