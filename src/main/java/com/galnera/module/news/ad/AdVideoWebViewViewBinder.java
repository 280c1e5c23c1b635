/*
 * Shows an ad's target page inside an embedded WebView, with back and forward buttons and a load
 * progress bar. onViewCreated binds the views, picks a context and wires the throttled button
 * clicks once. onDataBinding then stores the entity, reconfigures the WebView and loads its URL,
 * so views must be created before data is bound. Navigation clicks and each finished page refresh
 * the button icons from the WebView's history state. An optional multi-state layout, set from
 * outside, is used only to show a network error when the device is offline.
 */
package com.galnera.module.news.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.jsinterface.HXBrowserJSInterface;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 内嵌 html
 */
public class AdVideoWebViewViewBinder extends ViewBinder<NewsAdVideoEntity> {

    private static final String LOCAL_HTML_SUFFIX = "file:///android_asset";

    /**
     * Filled by the generated binder during ButterKnife.bind, and null until onViewCreated runs.
     */
    @Bind(R.id.webView)                 WebView mWebView;
    @Bind(R.id.img_browser_back)        ImageView mBack;
    @Bind(R.id.img_browser_next)        ImageView mNext;
    @Bind(R.id.progressBar)     ProgressBar   mProgressBar;
    @Bind(R.id.video_root_view)     VideoItemParentLayout mRootView;

    private Context mContext;
    private NewsAdVideoEntity mItem;

    /**
     * Optional; when it is null, the offline case in loadUrl shows nothing.
     */
    private MultiStateLayout mMultiStateLayout;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // Prefers the Activity behind the view's context; any exception from that lookup falls
        // back to the view's own context.
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }
        initListener();
    }

    @Override
    protected void onDataBinding(View itemView, NewsAdVideoEntity newsAdVideoEntity) {
        mItem = newsAdVideoEntity;
        setupViews();
        loadUrl();
    }

    private void initListener() {
        // throttleFirst passes the first tap and drops any further taps within the next 1000 ms,
        // so a double tap moves only one page.
        RxView.clicks(mBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        back();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        /* no - op */
                    }
                });
        RxView.clicks(mNext)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        next();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        /* no - op */
                    }
                });
    }

    private void next() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
        // Icons are refreshed even when there was no history to move to.
        handleUi();
    }

    private void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        handleUi();
    }

    private void handleUi() {
        // Each button shows its normal icon when that direction has history, and the unclickable
        // variant otherwise.
        if (mWebView.canGoBack()) {
            mBack.setImageResource(R.drawable.ic_browser_left);
        } else {
            mBack.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_browser_left_unclickabel));
        }
        if (mWebView.canGoForward()) {
            mNext.setImageResource(R.drawable.ic_browser_right);
        } else {
            mNext.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_browser_right_unclickabel));
        }
    }

    private void loadUrl() {
        // An empty or null target URL leaves the WebView as it is.
        if (TextUtils.isEmpty(mItem.getTargetUrl())) {
            return;
        }
        if (NetworkUtils.isConnected()) {
            mWebView.loadUrl(mItem.getTargetUrl());
        } else {
            // When offline with no layout attached, nothing is loaded and no error is shown.
            if (mMultiStateLayout!=null) {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        }
    }

    private void setupViews() {
        // Runs on every data bind, so the clients and settings are reapplied each time a new
        // entity is shown.
        Utils.setDefaultWebSettings(mWebView);
        mWebView.setWebViewClient(new InnerWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar reappears on any progress update, for example when a new page starts,
                // and hides once progress reaches 100.
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes the JS interface object to page scripts under the name "android".
        mWebView.addJavascriptInterface(new HXBrowserJSInterface(mWebView.getContext(), mWebView), "android");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSavePassword(true);
        // Round-tripping through toString and valueOf yields the same MEDIUM constant.
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.valueOf(WebSettings.PluginState.ON_DEMAND.toString()));
        // The initial scale is forced to 1 only on API 18 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mWebView.setInitialScale(1);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // 缩放
        settings.setBuiltInZoomControls(true);
    }

    /**
     * Must be called before a data bind for the offline state to be shown.
     */
    public void setMultiStateLayout(MultiStateLayout multiStateLayout) {
        mMultiStateLayout = multiStateLayout;
    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Updates the back and forward icons after each page load, since links followed inside
            // the page also change the history.
            super.onPageFinished(view, url);
            handleUi();
        }
    }
}
