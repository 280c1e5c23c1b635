/*
 * Binds a CommentLayout to its inflated content: tv_lookallmessage becomes lookMoreComment and
 * ctv_comment becomes the comment view, with no click handling. unbind clears both fields. The
 * comment view must be a CustomTextView for the cast to succeed.
 */
package com.galnera.module.moment.binder.widget;

import butterknife.ButterKnife;

import com.galnera.R;

public class CommentLayout$$ViewBinder<T extends CommentLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lookMoreComment = finder.castView(finder.findRequiredView(source, R.id.tv_lookallmessage, "field 'lookMoreComment'"), R.id.tv_lookallmessage, "field 'lookMoreComment'");
        target.comment = finder.castView(finder.findRequiredView(source, R.id.ctv_comment, "field 'comment'"), R.id.ctv_comment, "field 'comment'");
    }

    @Override
    public void unbind(T target) {
        target.lookMoreComment = null;
        target.comment = null;
    }
}
