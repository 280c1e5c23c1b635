/*
 * Binds three views from the dialog layout onto fields of the target fragment, and clears them
 * again. bind looks up each view by id with findRequiredView, whose description string names the
 * field in its failure message. It then casts the view to the field's declared type.
 */
package com.galnera.module.user.agreement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class UserAgreementDialogFragment$$ViewBinder<T extends UserAgreementDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
        target.mHintTv = (QMUISpanTouchFixTextView) finder.castView(view, R.id.tv_hint, "field 'mHintTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_agree, "field 'mAgreeTv'");
        target.mAgreeTv = (TextView) finder.castView(view, R.id.tv_agree, "field 'mAgreeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_agree, "field 'mNoAgreeTv'");
        target.mNoAgreeTv = (TextView) finder.castView(view, R.id.tv_no_agree, "field 'mNoAgreeTv'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the same three fields bind filled, so the fragment stops holding references
        // to the views.
        target.mHintTv = null;
        target.mAgreeTv = null;
        target.mNoAgreeTv = null;
    }
}
