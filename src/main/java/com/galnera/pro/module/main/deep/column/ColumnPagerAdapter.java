/*
 * Supplies the two pages of the column screen: a column list whose content depends on a column
 * type, and a subscribed-column list. Both fragments and their tab titles are built once in the
 * constructor and kept in parallel lists, so position n maps to fragments[n] and titles[n].
 * setColumnType later rewrites the first title and pushes the new type into the existing list
 * fragment instead of rebuilding the pages.
 */
package com.galnera.pro.module.main.deep.column;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ColumnPagerAdapter extends FragmentPagerAdapter {

    public static final int TAB_ALL = 0;
    public static final int TAB_AUDIO = 1;
    public static final int TAB_SUBSCRIBE = 2;

    private int columnType = TAB_ALL;

    private ColumnListFragment allColumnFragment;
    private ColumnSubscribeListFragment subscribeFragment;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @SuppressLint("WrongConstant")
    public ColumnPagerAdapter(FragmentManager fm, int type) {
        super(fm, 1);
        this.columnType = type;
        initPages();
    }

    private void initPages() {
        allColumnFragment = ColumnListFragment.newInstance(columnType);
        subscribeFragment = ColumnSubscribeListFragment.newInstance();

        fragments.add(allColumnFragment);
        fragments.add(subscribeFragment);

        titles.add(App.getInstance().getString(columnType == TAB_ALL ? R.string.pro_all_column : R.string.pro_audio_column));
        titles.add(App.getInstance().getString(R.string.pro_subscribe_column));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
        // Index TAB_ALL (0) is the first page's title; any type other than TAB_ALL yields the
        // audio-column title.
        titles.set(TAB_ALL, App.getInstance().getString(columnType == TAB_ALL ? R.string.pro_all_column : R.string.pro_audio_column));
        allColumnFragment.setType(columnType);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Exceptions from the base commit are printed and swallowed, so a failed fragment
        // transaction does not crash the pager.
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
