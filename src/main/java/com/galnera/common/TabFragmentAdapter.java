/*
 * Feeds a pager from a fixed list of fragments and a parallel list of titles, and keeps every
 * created page alive instead of destroying it.
 */
package com.galnera.common;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.galnera.base.BaseFragment;

import java.util.List;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<? extends BaseFragment> fragments;
    private List<String> titles;

    public TabFragmentAdapter(androidx.fragment.app.FragmentManager fm, List<? extends BaseFragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are stored; titles without a matching fragment are unused.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // position comes from the pager and must be below getCount.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁页面，保留 Fragment
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {

        try {
            // Exceptions from committing the pending fragment transaction are printed and
            // swallowed, so the pager keeps running.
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
        // A title list shorter than the fragment list yields null titles for the extra pages
        // instead of throwing.
        return position < titles.size() ? titles.get(position) : null;
    }

}
