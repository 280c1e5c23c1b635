/*
 * Links the activity's four view fields to their views once its layout is set. It looks each id up
 * in the source and casts the result to the field's type. unbind clears the same four fields, so
 * the activity no longer holds the views.
 */
package com.galnera.module.event.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class VipFissionActivity$$ViewBinder<T extends com.galnera.module.event.vip.VipFissionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name is used to say
        // which binding failed.
        view = (View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.web_pb, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.web_pb, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mProgressBar = null;
        target.mTitleBar = null;
        target.mMultiStateLayout = null;
    }
}
