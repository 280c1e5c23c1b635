/*
 * Serves a fixed list of fragments and a matching list of page titles to a ViewPager. The page
 * count comes from the fragment list alone, so the titles list must have at least as many entries.
 */
package com.galnera.module.choicev2.company;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.annotation.NonNull;

import com.galnera.base.BaseFragment;

import java.util.List;

public class CompanyPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles;

    CompanyPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The base class is not called here, so this adapter never detaches fragments that move out of
     * range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Exceptions thrown while the base class commits its pending fragment transaction are
        // printed and swallowed instead of propagating.
        try{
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
