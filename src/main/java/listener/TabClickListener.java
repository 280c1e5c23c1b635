package listener;

import com.google.android.material.tabs.TabLayout;

/**
 * Reports each tap on a tab, whether it selects the tab or taps the selected one again.
 */
public abstract class TabClickListener implements TabLayout.OnTabSelectedListener {

    public abstract void onTabClick(TabLayout.Tab tab);

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabClick(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabClick(tab);
    }
}
