/*
 * Pager adapter that serves a fixed list of fragments by position. A null list becomes empty, so
 * the pager shows no pages.
 */
package com.galnera.module.live.liveroom.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.annotation.NonNull;

import com.galnera.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public LiveFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so the count and pages follow later changes to it.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Not calling super keeps every fragment attached when it scrolls out of range, so pages keep
     * their state.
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

}
