/*
 * Keeps every page fragment once it is created, and tolerates failures when the pager finishes an
 * update.
 */
package com.galnera.pro.module.main.optional;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.galnera.base.BaseFragment;

import java.util.List;

public class SafeFragmentPagerAdapter<T extends BaseFragment> extends FragmentListPagerAdapter<T> {

    public SafeFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, List<T> fragments) {
        super(fragmentManager, fragments);
    }

    public SafeFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior, List<T> fragments) {
        super(fragmentManager, behavior, fragments);
    }

    /**
     * Any exception from the base finishUpdate, where FragmentPagerAdapter commits its pending
     * fragment transaction, is printed and swallowed instead of propagating.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the base method is not called, fragments are never detached when they leave the
     * offscreen range.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept instead of being destroyed
    }
}
