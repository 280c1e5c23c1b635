/*
 * Connects BrowserActivity's view fields to views in its layout and sends clicks from four views
 * to the activity's onClick. bind finds each required view in the source by id, casts it into the
 * matching field, and gives clickable views a DebouncingOnClickListener. unbind clears the fields
 * again. The fields stay null until bind has run, so the activity must not touch them before then.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the id is missing, so a layout
        // without this view fails here at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.pb, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRootRl'");
        target.mRootRl = finder.castView(view, R.id.rl_root, "field 'mRootRl'");
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.img_browser_back, "field 'mIvBrowserBack' and method 'onClick'");
        target.mIvBrowserBack = finder.castView(view, R.id.img_browser_back, "field 'mIvBrowserBack'");
        // DebouncingOnClickListener drops a second click that arrives while the first is still
        // being dispatched, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.img_browser_next, "field 'mBrowserNext' and method 'onClick'");
        target.mBrowserNext = finder.castView(view, R.id.img_browser_next, "field 'mBrowserNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_bottom_root, "field 'mBottomLayout'");
        target.mBottomLayout = finder.castView(view, R.id.ll_bottom_root, "field 'mBottomLayout'");

        // layout_back and layout_share are click targets only, so no field is assigned and the
        // view reference just carries the listener.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.layout_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listeners set in bind are left on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mProgressBar = null;
        target.mRootRl = null;
        target.mWebView = null;
        target.mIvBrowserBack = null;
        target.mBrowserNext = null;
        target.mBottomLayout = null;
    }
}
