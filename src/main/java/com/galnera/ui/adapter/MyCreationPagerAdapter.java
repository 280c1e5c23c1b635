/*
 * Builds a two-page pager for one user's creations: the article-list page and then the moment-list
 * page, both made once in the constructor for the same user id. The pager asks getCount, getItem
 * and getPageTitle by position, so the fragment list and the copied title list are read with the
 * same index.
 */
package com.galnera.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.base.BaseFragment;
import com.galnera.ui.fragments.UserArticleListFragment;
import com.galnera.ui.fragments.UserMomentListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCreationPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Only the constructor fills this list, so its size and order are fixed: article list at 0,
     * moment list at 1.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public MyCreationPagerAdapter(FragmentManager fm, String userId, List<String> titles) {
        super(fm);
        mFragmentList.add(UserArticleListFragment.newInstance(userId));
        mFragmentList.add(UserMomentListFragment.newInstance(userId));
        // Titles match pages by index, so titles.get(0) labels the article list and titles.get(1)
        // the moment list; with fewer than two titles, getPageTitle throws for the missing
        // position.
        mTitleList.addAll(titles);

    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    // Fragments are kept alive; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // An exception raised while the base class commits the pending fragment transaction is
        // printed and dropped instead of reaching the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
