/*
 * Supplies a two-page pager where page 0 is the newest moment list and page 1 is the hottest list.
 * Titles are read from string resources in the same order, so index i of both lists matches. Both
 * pages are built once in the constructor, and destroyItem does nothing, so pages are kept. The
 * adapter remembers the page-0 fragment once the pager makes it the primary item.
 */
package com.galnera.module.moment.container;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.module.moment.MomentListFragment;
import com.galnera.module.moment.hottest.MomentHottestListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时容器适配器
 */
public class MomentContainerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until the pager reports position 0 as its primary item in setPrimaryItem, so callers of
     * getMomentListFragment must handle null before then.
     */
    private MomentListFragment mMomentListFragment;
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public MomentContainerPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentList.add(MomentListFragment.newInstance());
        mFragmentList.add(MomentHottestListFragment.newInstance());
        mTitleList.add(App.getInstance().getString(R.string.moment_newest));
        mTitleList.add(App.getInstance().getString(R.string.moment_hot));
    }

    public MomentListFragment getMomentListFragment() {
        return mMomentListFragment;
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

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不销毁页面
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only position 0 holds a MomentListFragment, since it is added first in the constructor,
        // so the cast is limited to that position.
        if (position == 0) {
            mMomentListFragment = (MomentListFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Exceptions from the base class committing its pending fragment transaction are printed
        // and swallowed, so a failed page update does not reach the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
