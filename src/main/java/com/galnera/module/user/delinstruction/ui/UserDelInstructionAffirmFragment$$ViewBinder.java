/*
 * Connects the affirm fragment's web view, title bar, and cancel and affirm text views to their
 * layout views by id, casting each to its field type. `unbind` clears all four fields again. The
 * fragment can only use these views between those two calls.
 */
package com.galnera.module.user.delinstruction.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.webview.BaseWebView;

public class UserDelInstructionAffirmFragment$$ViewBinder<T extends com.galnera.module.user.delinstruction.ui.UserDelInstructionAffirmFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required. A missing id fails with a message naming the field, for example
        // "field 'mWebView'".
        target.mWebView = (BaseWebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancel'"), R.id.tv_cancel, "field 'mCancel'");
        target.mAffirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_affirm, "field 'mAffirm'"), R.id.tv_affirm, "field 'mAffirm'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field means the fragment keeps no reference to a destroyed view
        // hierarchy.
        target.mWebView = null;
        target.mTitleBar = null;
        target.mCancel = null;
        target.mAffirm = null;
    }
}
