/*
 * Serves fragments and their titles to a ViewPager, reading both by position from the lists passed
 * in. The lists are held as given, not copied, so titles needs at least as many entries as
 * fragments.
 */
package com.galnera.module.choicev2.corporate;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.base.BaseFragment;

import java.util.List;

public class CorporateValuePagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public CorporateValuePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Pages are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Exceptions from the base finishUpdate are printed and swallowed, so a failing update
        // does not crash the pager.
        try {
            super.finishUpdate(container);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
