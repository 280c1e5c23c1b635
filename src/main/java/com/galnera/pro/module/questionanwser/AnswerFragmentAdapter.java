/*
 * Backs a ViewPager2 with one answer fragment per answer id, held in an id list that callers fill
 * through SimplifiedList. Fragments are created lazily and cached by position, so later lookups by
 * position or by id return the same instance. Each new fragment receives the aggregation id, the
 * issue ids and flags telling whether a previous or next answer exists. Inserting one id at an
 * index shifts the cached keys so they stay aligned with the ids; clear drops ids and cache
 * together.
 */
package com.galnera.pro.module.questionanwser;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.galnera.pro.util.SimplifiedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnswerFragmentAdapter extends FragmentStateAdapter implements SimplifiedList<String> {
    private String mIssueViewIds;
    private String mContentAggregationId;
    private List<String> mAnswerIds = new ArrayList<>();
    /**
     * Keyed by adapter position; the keys must line up with indexes in mAnswerIds, because
     * getFragment(String) turns an id into its index and then reads this cache.
     */
    private SparseArray<AnswerFragment> mFragments = new SparseArray<>();

    public AnswerFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public AnswerFragmentAdapter(@NonNull FragmentActivity fragmentActivity, String mContentAggregationId, String mIssueViewIds) {
        super(fragmentActivity);
        this.mContentAggregationId = mContentAggregationId;
        this.mIssueViewIds = mIssueViewIds;
    }

    public AnswerFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public AnswerFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        // Delegates with null aggregation and issue ids, and those nulls are then passed to every
        // fragment it creates.
        this(fragmentActivity, null, null);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A cached position returns its existing instance, so its neighbor flags stay as they were
        // when it was created.
        if (mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        // The position must be below the id count, or this list lookup throws.
        String answerId = mAnswerIds.get(position);
        // Example: with 3 ids, position 0 gets (false, true) and position 2 gets (true, false); a
        // single id gets (false, false).
        boolean haveFrontArticle = position > 0;
        boolean haveNextArticle = position < getItemCount() - 1;
        AnswerFragment answerFragment = AnswerFragment.newInstance(mContentAggregationId, answerId, mIssueViewIds, haveFrontArticle, haveNextArticle);
        mFragments.append(position, answerFragment);
        return answerFragment;
    }

    public SparseArray<AnswerFragment> getFragments() {
        return mFragments;
    }

    public AnswerFragment getFragment(int position) {
        return mFragments.get(position);
    }

    public AnswerFragment getFragment(String answerId) {
        // Returns null for an unknown id, and also for a known id whose fragment has not been
        // created yet.
        int index = mAnswerIds.indexOf(answerId);
        if (index < 0) {
            return null;
        }
        return mFragments.get(index);
    }

    @Override
    public int getItemCount() {
        return mAnswerIds.size();
    }


    @Override
    public void clear() {
        // Both are cleared together so that cached fragments are not reused for new ids at the
        // same positions.
        mAnswerIds.clear();
        mFragments.clear();
    }

    @Override
    public boolean add(String s) {
        // Appending leaves existing positions unchanged, so the cache needs no shifting here.
        return mAnswerIds.add(s);
    }

    @Override
    public void add(int index, String element) {
        mAnswerIds.add(index, element);
        // Example: cached keys {0,1,2} with an insert at 1 become {0,2,3}, leaving position 1
        // uncached so a new fragment is built for the new id.
        SparseArray<AnswerFragment> shifted = new SparseArray<>();
        for (int i = 0; i < mFragments.size(); i++) {
            int key = mFragments.keyAt(i);
            shifted.put(key >= index ? key + 1 : key, mFragments.valueAt(i));
        }
        mFragments = shifted;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends String> c) {
        return mAnswerIds.addAll(c);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends String> c) {
        return mAnswerIds.addAll(index, c);
    }
}
