/*
 * Supplies a state-saving pager with a fixed set of fragments and gives each one a copy of one
 * shared arguments bundle.
 */
package com.galnera.component.userpage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnera.component.userpage.ui.UserPageArticleFragment;
import com.galnera.component.userpage.ui.UserPageCommentFragment;
import com.galnera.component.userpage.ui.UserPageMomentFragment;

/**
 * The three tabs of a user's page, in order: articles, moments, comments. Each gets the same arguments.
 */
public class UserCenterFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final Bundle mBundle;

    public UserCenterFragmentPagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        mBundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each fragment gets its own Bundle copy, so a fragment that changes its arguments
                // does not touch the shared bundle or its siblings.
                return UserPageArticleFragment.newInstance(new Bundle(mBundle));
            case 1:
                return UserPageMomentFragment.newInstance(new Bundle(mBundle));
            // Any position other than 0 or 1 yields the comments fragment. The pager only asks for
            // positions up to getCount minus one.
            default:
                return UserPageCommentFragment.newInstance(new Bundle(mBundle));
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
