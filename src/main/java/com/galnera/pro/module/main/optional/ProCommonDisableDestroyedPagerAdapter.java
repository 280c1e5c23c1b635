/*
 * Extends ProCommonPagerAdapter so that pages are never removed once added. Exceptions from
 * finishUpdate are printed instead of thrown.
 */
package com.galnera.pro.module.main.optional;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.galnera.base.BaseFragment;

import java.util.List;

public class ProCommonDisableDestroyedPagerAdapter<T extends BaseFragment> extends ProCommonPagerAdapter<T> {

    public ProCommonDisableDestroyedPagerAdapter(FragmentManager fm, List<T> fragmentList) {
        super(fm, fragmentList);
    }

    public ProCommonDisableDestroyedPagerAdapter(FragmentManager fm, int behavior, List<T> fragmentList) {
        super(fm, behavior, fragmentList);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception while committing the pending fragment transaction is caught and printed,
        // so it does not reach the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not calling super means a fragment is neither removed nor has its state saved here. Every
     * page stays in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept instead of being destroyed
    }

}
