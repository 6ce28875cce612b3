/*
 * Sets each tab's text for TabLayoutMediator when kind is 6, taking the title at the tab's
 * position from the owner's tabTitles. Any other kind leaves the tabs unchanged.
 */
package tab;

import androidx.annotation.NonNull;

import com.alrenor.majesty.wallpapers.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Configures the main screen's tabs; kind 6 titles each tab from {@link MainActivity#tabTitles}.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object owner;

    public TabConfigurator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (kind == 6) {
            // owner has to be a MainActivity whose tabTitles has an entry for every tab position.
            tab.setText(((MainActivity) owner).tabTitles[position]);
        }
    }
}
