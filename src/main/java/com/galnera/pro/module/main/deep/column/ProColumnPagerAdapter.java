/*
 * Supplies a two-page pager: page 0 is a column list fragment for the current column type, and
 * page 1 is the subscribed-columns fragment. Titles are kept in a list that runs parallel to the
 * fragments. setCurrentColumnType changes the first title and passes the new type to the
 * already-created list fragment, so no page is rebuilt. Only ALL_COLUMN gets the all-columns
 * title; every other type gets the audio-column title.
 */
package com.galnera.pro.module.main.deep.column;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏加载页
 */
@Deprecated
public class ProColumnPagerAdapter extends FragmentStatePagerAdapter {

    // 全部专栏
    public static final int ALL_COLUMN = 0;
    // 普通专栏
    public static final int NORMAL_COLUMN = 1;
    // 有声专栏
    public static final int AUDIO_COLUMN = 2;
    /**
     * Starts at ALL_COLUMN, but the constructor always overwrites it before init reads it.
     */
    private int currentColumnType = ALL_COLUMN;

    /**
     * Index i here matches index i in mTitleList; getItem, getCount and getPageTitle all depend on
     * that.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ColumnListFragment columnListFragment;
    private ColumnSubscribeListFragment columnSubscribeListFragment;

    public ProColumnPagerAdapter(FragmentManager fm, int currentColumnType) {
        // Only the visible fragment is moved to the resumed state; the others stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.currentColumnType = currentColumnType;
        // Must run after currentColumnType is assigned, because init uses it to pick the list type
        // and the first title.
        init();
    }

    private void init() {
        columnListFragment = ColumnListFragment.newInstance(currentColumnType);
        columnSubscribeListFragment = ColumnSubscribeListFragment.newInstance();
        mFragmentList.add(columnListFragment);
        mFragmentList.add(columnSubscribeListFragment);
        mTitleList.add(App.getInstance().getString(currentColumnType == ALL_COLUMN ? R.string.pro_all_column : R.string.pro_audio_column));
        mTitleList.add(App.getInstance().getString(R.string.pro_subscribe_column));

    }

    public void setCurrentColumnType(int currentColumnType) {
        this.currentColumnType = currentColumnType;
        // Only index 0 is replaced, because the subscribe page's title does not depend on the
        // type.
        mTitleList.set(0, App.getInstance().getString(currentColumnType == ALL_COLUMN ? R.string.pro_all_column : R.string.pro_audio_column));
        columnListFragment.setType(currentColumnType);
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
    public void finishUpdate(ViewGroup container) {
        // Any exception from the base finishUpdate is printed and dropped instead of being passed
        // to the caller.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentColumnType() {
        return currentColumnType;
    }
}
