/*
 * Serves a list of fragments, supplied by the caller, as pager pages, with one page per list
 * entry. Each tab title comes from the fragment itself when that fragment implements IPageTitle.
 * destroyItem does nothing, so this adapter never removes a page once it is added. Exceptions
 * raised while the base class finishes its pending fragment transaction are printed, not
 * propagated.
 */
package com.galnera.pro.module.main.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.base.BaseFragment;
import com.galnera.pro.module.main.optional.IPageTitle;

import java.util.List;

public class ProSearchAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, not copied. getItem, getCount and getPageTitle all index into it, so it
     * must be non-null and positions must stay below its size.
     */
    private List<? extends BaseFragment> mFragmentList;


    public ProSearchAdapter(FragmentManager fm, int behavior, List<? extends BaseFragment> fragmentList) {
        super(fm, behavior);
        this.mFragmentList = fragmentList;
    }

    public ProSearchAdapter(FragmentManager fm, List<? extends BaseFragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = mFragmentList.get(position);
        // A fragment that does not implement IPageTitle gets a null title.
        if (!(fragment instanceof IPageTitle)) {
            return null;
        }
        return ((IPageTitle) fragment).getPageTitle();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
