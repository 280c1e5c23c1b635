/*
 * Pages tiger group fragments through FragmentListPagerAdapter and titles each page from a
 * parallel list of strings held by position.
 */
package com.galnera.module.choicev2.tigergroup.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.galnera.base.BaseFragment;
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter;

import java.util.List;

/**
 * The tiger group pages, each titled by the entry of the title list at its position.
 */
public class TigerGroupPagerAdapter extends FragmentListPagerAdapter<BaseFragment> {
    private final List<String> mTitleList;

    public TigerGroupPagerAdapter(@NonNull FragmentManager fragmentManager, List<BaseFragment> fragments, List<String> titleList) {
        super(fragmentManager, fragments);
        mTitleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or an out-of-range position gives a null title instead of throwing;
        // for example, with three titles, position 3 gets null.
        return mTitleList != null && position >= 0 && position < mTitleList.size() ? mTitleList.get(position) : null;
    }
}
