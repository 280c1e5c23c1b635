/*
 * Fills ProtocolActivity's web view, multi-state layout and title bar fields. bind finds each
 * required view by id in the source, casts it to the field's type and assigns it, so a missing
 * view fails with a message naming the field. unbind sets the same three fields back to null.
 */
package com.galnera.module.messagebox;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mMultiStateLayout = null;
        target.mTitleBar = null;
    }
}
