/*
 * Supplies the pages of a ViewPager2 from a fixed position-to-fragment switch. The number of pages
 * comes from the titles array given at construction. Position 0 builds TopWallpFragment, 1 builds
 * CategoryFragment, and any other position builds FavoriteFragment, so a titles array of length 3
 * yields one page of each.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.wallpapers.list.CategoryFragment;
import app.wallpapers.list.FavoriteFragment;
import app.wallpapers.list.TopWallpFragment;

/**
 * The main screen's pages: popular wallpapers, categories and favourites, one per tab title.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final String[] titles;

    public TabPagerAdapter(FragmentActivity activity, String[] titles) {
        super(activity);
        this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TopWallpFragment();
            case 1:
                return new CategoryFragment();
            default:
                return new FavoriteFragment();
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
