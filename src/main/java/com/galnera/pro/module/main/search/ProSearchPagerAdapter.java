/*
 * Pager adapter over a fixed list of BaseFragment pages, one page per list entry. Tab titles come
 * only from pages that implement TabTitleProvider. Pages are never detached, and errors while
 * finishing a page update are printed rather than thrown.
 */
package com.galnera.pro.module.main.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.base.BaseFragment;
import com.galnera.pro.module.main.optional.TabTitleProvider;

import java.util.List;

public class ProSearchPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference and read on every getItem, getCount and getPageTitle call, so changes to
     * the caller's list show up here.
     */
    private List<? extends BaseFragment> fragments;

    @SuppressWarnings("unused")
    public ProSearchPagerAdapter(@NonNull FragmentManager fm, int behavior, List<? extends BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }
    public ProSearchPagerAdapter(@NonNull FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Because the base call is skipped, fragments stay attached with their views after they scroll
     * away. Every page therefore keeps its state and memory for as long as the pager lives.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept; nothing is destroyed here.
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // An exception from the base method is printed and swallowed, so a pending fragment update
        // can be left unfinished without the caller knowing.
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        BaseFragment fragment = fragments.get(position);
        // A page that does not implement TabTitleProvider gets a null title.
        if(!(fragment instanceof TabTitleProvider)){
            return null;
        }
        return ((TabTitleProvider) fragment).getTabTitle();
    }
}
