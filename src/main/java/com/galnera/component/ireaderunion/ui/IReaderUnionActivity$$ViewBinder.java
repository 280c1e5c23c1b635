/*
 * Binds the five views the reader plan activity needs into its package-visible fields by resource
 * id, and clears them again on unbind. Each lookup is required, so a layout that lacks any of
 * these ids fails at bind time with a message that names the field.
 */
package com.galnera.component.ireaderunion.ui;

import android.view.View;

import com.galnera.R;

public class IReaderUnionActivity$$ViewBinder<T extends com.galnera.component.ireaderunion.ui.IReaderUnionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the target field in the error raised when the view is absent or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.web_pb, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.web_pb, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.browserBottom, "field 'mBrowserBottom'");
        target.mBrowserBottom = finder.castView(view, R.id.browserBottom, "field 'mBrowserBottom'");
    }

    @Override public void unbind(T target) {
        // Nulling every reference lets the views be released once the activity is done with them.
        target.mWebView = null;
        target.mProgressBar = null;
        target.mTitleBar = null;
        target.mMultiStateLayout = null;
        target.mBrowserBottom = null;
    }
}
