/*
 * Scrolls the search tab back to the top. It takes the top activity and, only if that is a
 * ProSearchActivity with at least one fragment in its support FragmentManager, looks for a
 * ProSearchTab and calls scrollToTop on it. Each missing piece ends the call silently.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class ProSearchFragmentRefresher {
    private ProSearchFragmentRefresher() {
    }

    public static ProSearchFragmentRefresher create() {
        return new ProSearchFragmentRefresher();
    }

    public void refreshFragment() {
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof ProSearchActivity)) {
            return;
        }

        List<Fragment> fragmentList = ((ProSearchActivity) activity).getSupportFragmentManager().getFragments();
        if (ObjectUtils.isEmpty(fragmentList)) {
            return;
        }

        ProSearchTab searchFragment = findSearchFragment(fragmentList);
        if (searchFragment == null) {
            return;
        }

        searchFragment.scrollToTop();
    }

    /**
     * Returns the first ProSearchTab in the manager's list order, or null; child fragments are not
     * searched.
     */
    private ProSearchTab findSearchFragment(List<Fragment> fragmentList) {
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof ProSearchTab) {
                return (ProSearchTab) fragment;
            }
        }
        return null;
    }
}
