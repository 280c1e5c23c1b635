/*
 * Binds the dialog's five views by id into the fragment's package-visible fields and clears them
 * again on unbind. Every lookup uses findRequiredView, so a layout that lacks one of these ids
 * fails at bind time with a message naming the field, instead of leaving the field null.
 */
package com.galnera.module.choicev2.event.ui;

import butterknife.ButterKnife;

import com.galnera.R;

public class EventHintDialogFragment$$ViewBinder<T extends EventHintDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_hint_title, "field 'mTvTitle'"), R.id.tv_hint_title, "field 'mTvTitle'");
        target.mTvHintContent = finder.castView(finder.findRequiredView(source, R.id.tv_hint_content, "field 'mTvHintContent'"), R.id.tv_hint_content, "field 'mTvHintContent'");
        target.mTvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'"), R.id.tv_cancel, "field 'mTvCancel'");
        target.mOk = finder.castView(finder.findRequiredView(source, R.id.tv_ok, "field 'mOk'"), R.id.tv_ok, "field 'mOk'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views that are being destroyed.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvHintContent = null;
        target.mTvCancel = null;
        target.mOk = null;
    }
}
