/*
 * Fills the list fragment's recycler view and state layout fields from the inflated view, failing
 * if either id is absent. unbind clears both references, and the fragment triggers it from
 * onDestroyView.
 */
package com.galnera.module.balance.reward.incoming;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class RewardIncomingListFragment$$ViewBinder<T extends RewardIncomingListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's view fields are null, so nothing may touch them until the next
        // bind.
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }
}
