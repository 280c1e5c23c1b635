/*
 * Serves a caller-supplied list of fragments as ViewPager pages. getItem returns the list entry at
 * the position and getCount reports the list size. getPageTitle asks the fragment itself for a
 * label when it implements TabTitleProvider, and otherwise falls back to the base adapter. The
 * list is held by reference, so the caller owns it and must call notifyDataSetChanged after
 * changing it.
 */
package com.galnera.pro.module.main.optional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;

import java.util.List;

public class FragmentListPagerAdapter<T extends BaseFragment> extends FragmentPagerAdapter {

    private final List<T> fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fragmentManager, List<T> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior, List<T> fragments) {
        super(fragmentManager, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages instead of failing on size().
        return ObjectUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (ObjectUtils.isEmpty(fragments)) {
            return super.getPageTitle(position);
        }

        T fragment = fragments.get(position);
        // Fragments that do not implement TabTitleProvider get the default title from the base
        // adapter.
        if (!(fragment instanceof TabTitleProvider)) {
            return super.getPageTitle(position);
        }

        return ((TabTitleProvider) fragment).getTabTitle();
    }
}
