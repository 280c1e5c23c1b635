/*
 * Wires ProCommentTitleViewBinder's title and all-comments views from tv_title and tv_all_comment,
 * casting both to TextView. unbind clears both fields so the views are no longer referenced.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProCommentTitleViewBinder$$ViewBinder<T extends ProCommentTitleViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mAllCommentTv = finder.castView(finder.findRequiredView(source, R.id.tv_all_comment, "field 'mAllCommentTv'"), R.id.tv_all_comment, "field 'mAllCommentTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mAllCommentTv = null;
    }
}
