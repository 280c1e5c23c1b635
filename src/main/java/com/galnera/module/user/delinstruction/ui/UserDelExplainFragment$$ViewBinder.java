/*
 * Connects UserDelExplainFragment to its layout. bind looks up each of the four view ids in source
 * through the finder, which requires the view to be present, casts it to the field's type and
 * stores it on the target. unbind sets the same four fields back to null, so the fragment keeps no
 * references to views that have been torn down.
 */
package com.galnera.module.user.delinstruction.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.webview.BaseWebView;

public class UserDelExplainFragment$$ViewBinder<T extends UserDelExplainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes to the finder together with the id, for the finder to report
        // which field could not be found or cast.
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (BaseWebView) finder.castView(view, R.id.webView, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.fl_cancel, "field 'mCancel'");
        target.mCancel = (ViewGroup) finder.castView(view, R.id.fl_cancel, "field 'mCancel'");
        view = (View) finder.findRequiredView(source, R.id.fl_next, "field 'mNext'");
        target.mNext = (ViewGroup) finder.castView(view, R.id.fl_next, "field 'mNext'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mTitleBar = null;
        target.mCancel = null;
        target.mNext = null;
    }
}
