/*
 * Builds a three-page message-box pager whose fragments and titles are created once in the
 * constructor and held in two parallel lists indexed by page position. getItem, getCount and
 * getPageTitle read those lists, and destroyItem does nothing. finishUpdate logs any exception
 * thrown during the pager's update commit instead of propagating it.
 */
package com.galnera.module.messagebox.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.module.messagebox.ui.MessagePersonFragment;
import com.galnera.module.messagebox.ui.MessageSystemFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public MessageBoxPagerAdapter(FragmentManager fm) {
        // The second argument 1 is the androidx behavior flag that resumes only the currently
        // visible fragment.
        super(fm, 1);
        Bundle mArgument = new Bundle();
        // Only the second page receives this argument bundle; the third page is a plain instance
        // of the same fragment class.
        mArgument.putInt("com.galnera.arg_id", 8);
        mFragmentList.add(MessagePersonFragment.newInstance());
        mFragmentList.add(MessageSystemFragment.newInstanceWithArguments(mArgument));
        mFragmentList.add(MessageSystemFragment.newInstance());

        // Titles must be added in the same order as the fragments, because both lists share the
        // page index.
        mTitleList.add(App.getInstance().getString(R.string.my_message_pinglun));
        mTitleList.add(App.getInstance().getString(R.string.my_message_vip));
        mTitleList.add(App.getInstance().getString(R.string.my_message_xitong));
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用 super，页面移出时不销毁 Fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }


    @Override
    public void finishUpdate(ViewGroup container) {
        // An exception from committing the pending fragment transaction is printed and swallowed,
        // so the pager continues without crashing.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
