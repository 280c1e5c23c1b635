/*
 * Finds the title bar, recycler view and multi-state layout in the source by id, casts each one to
 * its field type and stores it on the activity; unbind clears all three fields. Each lookup must
 * succeed, because findRequiredView fails with an error naming the quoted field when the id is
 * absent from the layout.
 */
package com.galnera.module.balance.reward.incoming.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class RewardIncomingDetailActivity$$ViewBinder<T extends RewardIncomingDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views, so none of them may be
        // used after this call.
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }
}
