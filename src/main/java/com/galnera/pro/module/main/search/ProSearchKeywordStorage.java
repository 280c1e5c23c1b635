/*
 * Asks a fragment of the foreground search screen to store the search keyword. storage() does
 * nothing unless the top activity is a ProSearchActivity holding at least one fragment that
 * implements ISearchKeywordStorage; the first such fragment in the fragment manager's list is
 * used. Instances keep no state, so newInstance can be called for each use.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class ProSearchKeywordStorage {
    private ProSearchKeywordStorage() {
    }

    public static ProSearchKeywordStorage newInstance() {
        return new ProSearchKeywordStorage();
    }

    public void storage() {
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof ProSearchActivity)) {
            return;
        }
        List<Fragment> fragments = ((ProSearchActivity) activity).getSupportFragmentManager().getFragments();
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        ISearchKeywordStorage storage = getSearchKeywordStorage(fragments);
        if (storage == null) {
            return;
        }
        storage.storageSearchKeyword();
    }

    private ISearchKeywordStorage getSearchKeywordStorage(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ISearchKeywordStorage) {
                return (ISearchKeywordStorage) fragment;
            }
        }
        return null;
    }

}
