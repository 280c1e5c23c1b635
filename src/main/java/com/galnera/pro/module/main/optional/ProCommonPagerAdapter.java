/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter, using the list
 * order as the page order. Fragments that implement IPageTitle supply their own titles, and all
 * others fall back to the default title.
 */
package com.galnera.pro.module.main.optional;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;

import java.util.List;

public class ProCommonPagerAdapter<T extends BaseFragment> extends FragmentStatePagerAdapter {

    /**
     * The list is kept as passed in, not copied.
     */
    private final List<T> mFragmentList;

    public ProCommonPagerAdapter(FragmentManager fm, List<T> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    public ProCommonPagerAdapter(FragmentManager fm, int behavior, List<T> fragmentList) {
        super(fm, behavior);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so each fragment object backs one position. A position
        // past the end of the list throws.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages.
        return ObjectUtils.isEmpty(mFragmentList) ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ObjectUtils.isEmpty(mFragmentList)) {
            return super.getPageTitle(position);
        }
        T fragment = mFragmentList.get(position);
        // Fragments without IPageTitle get PagerAdapter's default title, which is null.
        if (!(fragment instanceof IPageTitle)) {
            return super.getPageTitle(position);
        }
        IPageTitle pageTitle = (IPageTitle) fragment;
        return pageTitle.getPageTitle();
    }
}
