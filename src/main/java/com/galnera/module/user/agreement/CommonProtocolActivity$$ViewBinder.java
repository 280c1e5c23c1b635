/*
 * Finds the activity's two view fields by id in bind and clears them again in unbind.
 */
package com.galnera.module.user.agreement;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.titlebar.TitleBar;

public class CommonProtocolActivity$$ViewBinder<T extends com.galnera.module.user.agreement.CommonProtocolActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind( final ButterKnife.Finder finder, final T target, Object source ) {
        // The field name passed here is used in the failure message when the required id is not in
        // the layout.
        target.mWebView = (DnWebView) finder.castView(
                (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mTitleBar = (TitleBar) finder.castView(
                (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind( T target ) {
        // Setting the fields to null drops the activity's references to the views after unbind.
        target.mWebView = null;
        target.mTitleBar = null;
    }
}
