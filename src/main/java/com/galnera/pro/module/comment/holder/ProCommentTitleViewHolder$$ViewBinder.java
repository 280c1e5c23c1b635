/*
 * Binds and releases the two TextView fields of ProCommentTitleViewHolder by id, casting each view
 * it finds to the field's type.
 */
package com.galnera.pro.module.comment.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProCommentTitleViewHolder$$ViewBinder<T extends ProCommentTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, naming the given field, when the id is absent from the layout.
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mAllCommentTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_comment, "field 'mAllCommentTv'"), R.id.tv_all_comment, "field 'mAllCommentTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the holder's references to the views.
        target.mTitleTv = null;
        target.mAllCommentTv = null;
    }
}
