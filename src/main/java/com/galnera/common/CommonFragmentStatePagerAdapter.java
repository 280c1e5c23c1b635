/*
 * Serves fragments from the caller's list by position. The list is held by reference rather than
 * copied, so its current size and contents are what getCount and getItem return.
 */
package com.galnera.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages of the given fragments, each titled by the title at the same position. */
public class CommonFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public CommonFragmentStatePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragment list. For example, with three fragments
        // and two titles, position 2 returns a null title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
