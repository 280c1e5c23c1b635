/*
 * Supplies ViewPager2 pages for a list of answer titles and builds one AnswerFragment per page on
 * demand. The title list is also the item collection, so its size is the page count, and callers
 * fill it through the add, addAll and clear methods. Each fragment that is built is stored under
 * its page position. getFragment and getFragmentByTitle look it up there, and createFragment
 * returns the same instance when asked for that position again.
 */
package com.galnera.pro.module.questionanwser;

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

public class AnswerPagerAdapter extends FragmentStateAdapter implements ItemCollection<String> {

    private List<String> titles = new ArrayList<>();
    /**
     * Fragments are cached by position. A title's index in titles is taken as its page position
     * when a fragment is looked up by title.
     */
    private SparseArray<AnswerFragment> fragments = new SparseArray<>();
    private String contentAggregationId;
    private String issueViewIds;

    public AnswerPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public AnswerPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        this(fragmentActivity, null, null);
    }

    /**
     * Only this constructor, and the two-argument activity one that delegates here, stores the
     * aggregation and issue ids. The other constructors leave both null, so their fragments get
     * null ids.
     */
    public AnswerPagerAdapter(@NonNull FragmentActivity fragmentActivity, @Nullable String contentAggregationId, @Nullable String issueViewId) {
        super(fragmentActivity);
        this.contentAggregationId = contentAggregationId;
        this.issueViewIds = issueViewId;
    }

    public AnswerPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public void add(int index, String element) {
        this.titles.add(index, element);
    }

    @Override
    public boolean add(String str) {
        return this.titles.add(str);
    }

    @Nullable
    public AnswerFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Nullable
    public AnswerFragment getFragmentByTitle(String title) {
        int index = titles.indexOf(title);
        if (index < 0) {
            return null;
        }
        return fragments.get(index);
    }

    @Nullable
    public SparseArray<AnswerFragment> getFragments() {
        return fragments;
    }

    @Override
    public boolean addAll(Collection<? extends String> c) {
        return this.titles.addAll(c);
    }

    @Override
    public void clear() {
        this.titles.clear();
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public boolean addAll(int index, Collection<? extends String> c) {
        return this.titles.addAll(index, c);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (fragments.get(position) != null) {
            return fragments.get(position);
        }
        String title = titles.get(position);
        boolean hasPrev = position > 0;
        // These flags tell a page whether it has neighbours. With three titles, position 0 gets
        // false/true, position 1 gets true/true and position 2 gets true/false.
        boolean hasNext = position < (getItemCount() - 1);
        var fragment = AnswerFragment
                .newInstance(this.contentAggregationId, title, issueViewIds, hasPrev, hasNext);
        fragments.append(position, fragment);
        return fragment;
    }
}
