package listener;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection listener for pages that only act on a newly selected tab.
 */
public interface TabSelectedListener extends TabLayout.OnTabSelectedListener {

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
