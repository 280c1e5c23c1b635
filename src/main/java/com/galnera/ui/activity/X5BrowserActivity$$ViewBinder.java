/*
 * Binds views and click handlers for X5BrowserActivity. Bind looks up each view by id in source,
 * casts it into the matching target field, and attaches debounced click listeners that all route
 * to target.onClick. Unbind clears the same fields after use.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.base.DnProgressBar;
import com.tencent.smtt.sdk.WebView;

public class X5BrowserActivity$$ViewBinder<T extends X5BrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field or method it was needed for, so each id here must exist in the layout.
        target.mTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
        target.mTvLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'"), R.id.tv_left, "field 'mTvLeft'");
        target.mProgressBar = (DnProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'"), R.id.pb, "field 'mProgressBar'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
        // This view is looked up once and used twice: it is cast into the field, and it is also
        // given the click listener.
        View view_1 = (View) finder.findRequiredView(source, R.id.img_browser_back, "field 'mIvBrowserBack' and method 'onClick'");
        target.mIvBrowserBack = (ImageView) finder.castView(view_1, R.id.img_browser_back, "field 'mIvBrowserBack'");
        // DebouncingOnClickListener drops a click that comes before it has re-enabled itself after
        // a previous click, which stops double taps from running onClick twice.
        view_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view_2 = (View) finder.findRequiredView(source, R.id.img_browser_next, "field 'mBrowserNext' and method 'onClick'");
        target.mBrowserNext = (ImageView) finder.castView(view_2, R.id.img_browser_next, "field 'mBrowserNext'");
        view_2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mBottomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_root, "field 'mBottomLayout'"), R.id.ll_bottom_root, "field 'mBottomLayout'");
        // layout_back and layout_share get a click listener only; no field is written for them, so
        // unbind has nothing to clear for these two.
        View view_3 = (View) finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view_3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view_4 = (View) finder.findRequiredView(source, R.id.layout_share, "method 'onClick'");
        view_4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views and keep their
        // reference to target.
        target.mTitleView = null;
        target.mTvLeft = null;
        target.mProgressBar = null;
        target.mWebView = null;
        target.mIvBrowserBack = null;
        target.mBrowserNext = null;
        target.mBottomLayout = null;
    }
}
