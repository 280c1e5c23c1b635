/*
 * Supplies a ViewPager2 with one ProDynamicFragment per title, where the titles list sets the page
 * count. Fragments are built lazily in createFragment and cached by position, and the same cache
 * answers lookups by position or by title. None of the add or clear methods notifies the pager of
 * the change.
 */
package com.galnera.pro.module.dynamic;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.pro.util.ItemCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 「投研 - 列表」展示页的适配器
 */
public class ProDynamicPagerAdapter extends FragmentStateAdapter implements ItemCollection<String> {

    /**
     * titles alone drives getItemCount. add and addAll change only titles; clear also drops the
     * cached fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Keyed by page position and filled only in createFragment, so getFragment and
     * getFragmentByTitle return null for pages not yet created.
     */
    private SparseArray<ProDynamicFragment> fragments = new SparseArray<>();

    public ProDynamicPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public ProDynamicPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ProDynamicPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public void add(int index, String item) {
        // Later titles shift up by one, but cached fragments keep their keys, so a fragment made
        // at or after index stays filed under its earlier position.
        titles.add(index, item);
    }

    @Override
    public boolean add(String item) {
        return titles.add(item);
    }

    @Nullable
    public ProDynamicFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Nullable
    public ProDynamicFragment getFragmentByTitle(String title) {
        // indexOf finds the first match, so with duplicate titles the earliest page's fragment is
        // returned.
        int index = titles.indexOf(title);
        if (index < 0) {
            return null;
        }
        return fragments.get(index);
    }

    @Nullable
    public SparseArray<ProDynamicFragment> getFragments() {
        // Returns the live cache itself, so changes made through it affect later lookups and
        // createFragment.
        return fragments;
    }

    @Override
    public boolean addAll(Collection<? extends String> items) {
        return titles.addAll(items);
    }

    @Override
    public boolean addAll(int index, Collection<? extends String> items) {
        return titles.addAll(index, items);
    }

    /**
     * The titles and the cached fragments are both cleared.
     */
    @Override
    public void clear() {
        titles.clear();
        fragments.clear();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A cached fragment is returned again instead of building a new one for the same position.
        if (fragments.get(position) != null) {
            return fragments.get(position);
        }
        // The second argument is false only for the first page and the third is false only for the
        // last; with three titles, position 0 passes false and true, and position 2 passes true
        // and false.
        ProDynamicFragment fragment = ProDynamicFragment.newInstance(titles.get(position), position > 0, position < getItemCount() - 1);
        fragments.append(position, fragment);
        return fragment;
    }
    
}
