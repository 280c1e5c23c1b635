/*
 * Connects DynamicCommentListFragment's six view fields to views in its layout by resource id, and
 * clears them again. bind must run before the fragment touches any of these fields, and unbind
 * resets each one to null.
 */
package com.galnera.module.choicev2.corporate.dynamic.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class DynamicCommentListFragment$$ViewBinder<T extends com.galnera.module.choicev2.corporate.dynamic.comment.DynamicCommentListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field when the id is absent from the
        // layout, so a layout edit that drops one of these ids breaks binding at once.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mBackIv = finder.castView((View) finder.findRequiredView(source, R.id.footer_back, "field 'mBackIv'"), R.id.footer_back, "field 'mBackIv'");
        target.mCommentTv = finder.castView((View) finder.findRequiredView(source, R.id.text_comment, "field 'mCommentTv'"), R.id.text_comment, "field 'mCommentTv'");
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        // After this, any fragment code that runs late, such as an event or network callback, sees
        // null views, which is why the fragment null-checks mRecyclerView and mRefreshLayout.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mMultiStateLayout = null;
        target.mBackIv = null;
        target.mCommentTv = null;
        target.mTitleBar = null;
    }
}
