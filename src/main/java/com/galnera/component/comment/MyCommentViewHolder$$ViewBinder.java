/*
 * ButterKnife binder for MyCommentViewHolder. bind looks up each of the seven views by id in
 * source and assigns it to the holder field of the same name, and unbind sets those seven fields
 * back to null. findRequiredView throws an exception naming the field when an id is missing, so
 * the layout must contain all seven ids.
 */
package com.galnera.component.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MyCommentViewHolder$$ViewBinder<T extends MyCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mCommentContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'mCommentContent'"), R.id.tv_comment, "field 'mCommentContent'");
        target.mCommentParent = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_parent, "field 'mCommentParent'"), R.id.tv_comment_parent, "field 'mCommentParent'");
        // mLineView is declared as a plain View, so it needs no castView. Every other field is
        // cast to its declared TextView or ImageView type.
        target.mLineView = (View) finder.findRequiredView(source, R.id.view_line, "field 'mLineView'");
        target.mTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTime'"), R.id.tv_time, "field 'mTime'");
        target.mMoreIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'mMoreIv'"), R.id.iv_more, "field 'mMoreIv'");
        target.mIvPraise = finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
    }


    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mCommentContent = null;
        target.mCommentParent = null;
        target.mLineView = null;
        target.mTime = null;
        target.mMoreIv = null;
        target.mIvPraise = null;
    }
}
