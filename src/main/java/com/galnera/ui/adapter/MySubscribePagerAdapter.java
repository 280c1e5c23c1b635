/*
 * Backs a three-page subscription pager with the timeline, column and user pages in that order,
 * each fragment made once in the constructor and returned by position from getItem. No page titles
 * are supplied here.
 */
package com.galnera.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.component.mysubscribe.MySubscribeTimelineFragment;
import com.galnera.ui.fragments.MySubscribeColumnFragment;
import com.galnera.ui.fragments.MySubscribeUserFragment;

import java.util.ArrayList;

public class MySubscribePagerAdapter extends FragmentPagerAdapter {


    private ArrayList<Fragment> fragments;
    private Context mContext;
    private FragmentManager fm;

    public MySubscribePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        this.fm = fm;
        fragments = new ArrayList<>();
        fragments.add(MySubscribeTimelineFragment.newInstance());
        fragments.add(MySubscribeColumnFragment.newInstance());
        fragments.add(MySubscribeUserFragment.newInstance());
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Both branches return the list size, which is 3 after construction.
        return fragments.size() == 0 ? 0 : fragments.size();

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A failure while committing pending fragment transactions is printed and swallowed, so it
        // does not propagate out of the pager update.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
