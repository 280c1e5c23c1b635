/*
 * Copies views from an inflated layout into the binder's five view fields, and clears them again.
 * bind looks up each view by id, fails if it is absent, and casts it to the field's type. unbind
 * nulls the same fields so the target stops holding those views.
 */
package com.galnera.module.news.ad;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.video.player.VideoItemParentLayout;

public class AdVideoWebViewViewBinder$$ViewBinder<T extends AdVideoWebViewViewBinder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast carries the field name, so a missing or wrongly typed view reports
     * which field it was meant for.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.img_browser_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.img_browser_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.img_browser_next, "field 'mNext'");
        target.mNext = finder.castView(view, R.id.img_browser_next, "field 'mNext'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.video_root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.video_root_view, "field 'mRootView'");
    }

    /**
     * Must cover every field that bind set, or stale views stay referenced after unbinding.
     */
    @Override public void unbind(T target) {
        target.mWebView = null;
        target.mBack = null;
        target.mNext = null;
        target.mProgressBar = null;
        target.mRootView = null;
    }
}
