/*
 * Looks up six views in the fragment's inflated layout by resource id and stores each in the
 * matching field of the fragment, casting to the field's widget type. unbind clears the same six
 * fields. bind has to run after the layout exists and before the fragment's view setup, because
 * that setup uses these fields directly.
 */
package com.galnera.module.hole.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;

public class ExcellentCommentListFragment$$ViewBinder<T extends ExcellentCommentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView receives the field description so
        // that a missing id fails with the field name in its message.
        View view;
        // mBackIv
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        target.mBackIv = (ImageView) finder.castView(view, R.id.iv_back, "field 'mBackIv'");
        // mShareIv
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
        target.mShareIv = (ImageView) finder.castView(view, R.id.iv_share, "field 'mShareIv'");
        // mTitleTv
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        // mStatusBarHolderView
        view = (View) finder.findRequiredView(source, R.id.view_status_bar_holder, "field 'mStatusBarHolderView'");
        // The status bar placeholder is stored as a plain View, so no cast is needed.
        target.mStatusBarHolderView = view;
        // mRecyclerView
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // mMultiStateLayout
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (DnMultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any later read of these fields sees null. This is why the fragment's
        // scroll and tint helpers check for null before touching them.
        target.mBackIv = null;
        target.mShareIv = null;
        target.mTitleTv = null;
        target.mStatusBarHolderView = null;
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
    }
}
