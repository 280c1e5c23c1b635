/*
 * Serves three tab pages for a FragmentPagerAdapter: timelines, anthologies and extras. Each page
 * has a matching title string resource at the same index. Titles are resolved through the
 * application context.
 */
package com.galnera.module.contentpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.module.contentpage.anthology.AnthologyListFragment;
import com.galnera.module.contentpage.timeline.TimelineListFragment;
import com.galnera.module.extra.ExtraListFragment;

/**
 * Tabs of ContentPageActivity, in the order of its INDEX_ constants: timelines, anthologies,
 * extras.
 */
public class ContentPagePagerAdapter extends FragmentPagerAdapter {

    /**
     * The fragments are created once per adapter, and getItem returns the same instance for a
     * position each time.
     */
    private final Fragment[] fragments = {TimelineListFragment.newInstance(), AnthologyListFragment.newInstance(), ExtraListFragment.newInstance()};
    /**
     * Titles follow the same index order as fragments, so both arrays must change together.
     */
    private final int[] titles = {R.string.content_page_timeline, R.string.anthology, R.string.content_page_extra};

    public ContentPagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read through the App instance instead of a host context. Positions outside
        // 0 to 2 overflow the array.
        return App.getInstance().getString(titles[position]);
    }
}
