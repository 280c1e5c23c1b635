/*
 * Wires ProCommentOtherViewBinder's button and hint views from the tv_btn and tv_hint ids, casting
 * each to TextView. unbind sets both fields to null so the target releases the views.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProCommentOtherViewBinder$$ViewBinder<T extends ProCommentOtherViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mBtnTv = finder.castView(finder.findRequiredView(source, R.id.tv_btn, "field " + "'mBtnTv'"), R.id.tv_btn, "field 'mBtnTv'");
        target.mHintTv = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field " + "'mHintTv'"), R.id.tv_hint, "field 'mHintTv'");
    }

    @Override
    public void unbind(T target) {
        target.mBtnTv = null;
        target.mHintTv = null;
    }
}
