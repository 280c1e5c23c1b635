/*
 * Fills the three option text fields of the more-operations view from a view source, and clears
 * them again on unbind.
 */
package com.galnera.pro.widget.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProMoreOperateView$$ViewBinder<T extends com.galnera.pro.widget.permission.ProMoreOperateView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error when the id is absent, and castView fails when the
        // view is not a TextView; the quoted text names the field in those error messages.
        view = (View) finder.findRequiredView(source, R.id.pro_more_operate_first, "field 'mFirstProMoreOperateTv'");
        target.mFirstProMoreOperateTv = (TextView) finder.castView(view, R.id.pro_more_operate_first, "field 'mFirstProMoreOperateTv'");
        view = (View) finder.findRequiredView(source, R.id.pro_more_operate_second, "field 'mSecondProMoreOperateTv'");
        target.mSecondProMoreOperateTv = (TextView) finder.castView(view, R.id.pro_more_operate_second, "field 'mSecondProMoreOperateTv'");
        view = (View) finder.findRequiredView(source, R.id.pro_more_operate_third, "field 'mThirdProMoreOperateTv'");
        target.mThirdProMoreOperateTv = (TextView) finder.castView(view, R.id.pro_more_operate_third, "field 'mThirdProMoreOperateTv'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be released; the target must not use these fields
        // after unbind.
        target.mFirstProMoreOperateTv = null;
        target.mSecondProMoreOperateTv = null;
        target.mThirdProMoreOperateTv = null;
    }
}
