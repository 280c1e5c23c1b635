/*
 * Feeds a pager with two fixed order pages, the choice-order page at position 0 and the
 * other-order page at position 1, each created once in the constructor. Page titles come from the
 * list passed in and are read by the same position, so it needs at least two entries.
 */
package com.galnera.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.ui.fragments.ChoiceOrderFragment;
import com.galnera.ui.fragments.OtherOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderPagerAdapter extends FragmentPagerAdapter {


    private ArrayList<Fragment> fragments;
    private Context mContext;
    private FragmentManager fm;
    private List<String> mTitleList = new ArrayList<>();

    public MyOrderPagerAdapter(Context context, FragmentManager fm, List<String> titles) {
        super(fm);
        this.mContext = context;
        this.fm = fm;
        fragments = new ArrayList<>();
        fragments.add(ChoiceOrderFragment.newInstance());
        fragments.add(OtherOrderFragment.newInstance());
        mTitleList.addAll(titles);
    }

    public void replace(int newPosition) {
        getItem(newPosition);

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public int getCount() {
        // Both branches return the list size, which is 2 after construction.
        return fragments.size() == 0 ? 0 : fragments.size();

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A failure while committing pending fragment transactions is printed and not rethrown.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
