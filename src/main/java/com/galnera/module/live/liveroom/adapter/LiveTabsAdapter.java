/*
 * Pager adapter that pairs a fixed list of fragments with tab titles by position. The page count
 * comes from the fragment list only, so the tab list needs an entry for every fragment position.
 */
package com.galnera.module.live.liveroom.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.annotation.NonNull;

import com.galnera.base.BaseFragment;
import com.galnera.module.live.liveroom.bean.LiveTab;

import java.util.ArrayList;
import java.util.List;

public class LiveTabsAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<LiveTab> tabs;

    public LiveTabsAdapter(FragmentManager fm, List<BaseFragment> fragments, List<LiveTab> tabs) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        // A null tab list becomes empty, but getPageTitle then throws for any position, because
        // the count still follows the fragments.
        this.tabs = tabs == null ? new ArrayList<>() : tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Not calling super keeps every fragment attached when it leaves the visible range, so tab
     * pages keep their state.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁 Fragment
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Exceptions thrown while committing the pager's fragment transaction are printed and
        // swallowed instead of crashing.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null tab entry yields an empty title rather than an error.
        return tabs.get(position) != null ? tabs.get(position).tabTitle : "";
    }
}
