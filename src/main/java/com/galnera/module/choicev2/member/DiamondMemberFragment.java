/*
 * Shows the diamond member page in a WebView that is built in code and added as the header of a
 * RecyclerView, with a MultiStateLayout for empty, error and offline states. The page loads when
 * showUrlByWebView receives a URL. The WebChromeClient drives the progress bar. The WebViewClient
 * switches to the error state on main-frame failures, and when a page finishes it resizes the
 * WebView to wrap its content and shows it after a delay. mJustDoIt blocks further loads after a
 * finished page until a successful user-info event resets it, and onDestroyView tears the WebView
 * down.
 */
package com.galnera.module.choicev2.member;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.jsinterface.HXChoiceJSInterface;
import netparams.HeaderParams;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.webview.BaseWebView;

/**
 * 钻石会员：用 WebView 显示会员页内容
 */
public class DiamondMemberFragment extends BaseMemberCenterFragment {
    private BaseWebView mWebView;
    /**
     * Last non-empty URL passed to showUrlByWebView; the retry handler reloads it.
     */
    private String      mUrl;

    RecyclerView        mRecyclerView;
    MultiStateLayout    mMultiStateLayout;
    ProgressBar         mProgressBar;

    private boolean     mJustDoIt;// 页面加载完成后置为 true，登录成功后重置

    public static DiamondMemberFragment newInstance() {
        Bundle args = new Bundle();
        DiamondMemberFragment fragment = new DiamondMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_diamond_member;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupMultiStateLayout();
        setupWebView();
        // The adapter gets null as its data, and the WebView is added as its header view, so the
        // list holds the page rather than item rows.
        NothingAdapter adapter = new NothingAdapter(null);
        adapter.addHeaderView(mWebView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new ScrollEnableLinearLayoutManager(getContext()));
        BaseUMTracker.track("diamond_card_Introduction_page", "点击钻卡介绍页浏览");
    }

    private void setupWebView() {
        mWebView = new BaseWebView(getContext());
        mWebView.setVisibility(View.INVISIBLE);
        // Until a load finishes or fails, the WebView is one screen tall; setWebViewParams later
        // switches its height to WRAP_CONTENT.
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight()));
        ViewHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pro_standard_black_222429_dark), mWebView);
        Utils.setDefaultWebSettings(mWebView);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setTextZoom(100);
        webSetting.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Connectivity is checked once, at setup: offline pages are served from cache when
        // possible, online ones use normal cache rules.
        if (NetworkUtils.isConnected()) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setNestedScrollingEnabled(true);// 需要向父布局分发处理事件
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bound view can already be null here, because the page can report progress
                // after unbind.
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // main document switches to the error state.
                if (request == null || !request.isForMainFrame()) return;
                setMultiStateLayout(MultiStateLayout.State.ERROR);
                // Drops the one-screen fixed height, so the list is no longer sized around an
                // empty page.
                setWebViewParams();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling stops this load; the error state below lets the user retry.
                    handler.cancel();// 证书错误时不继续加载
                }
                setMultiStateLayout(MultiStateLayout.State.ERROR);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request == null || !request.isForMainFrame()) return;
                setMultiStateLayout(MultiStateLayout.State.ERROR);
                setWebViewParams();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is set on every finished page, so later showUrlByWebView calls do nothing
                // until onEvent clears the flag.
                mJustDoIt = true;
                setWebViewParams();
                setWebViewVisibility();
            }
        });
        // The bridge object is exposed to the page's scripts under the name "android".
        HXChoiceJSInterface jsInterface = new HXChoiceJSInterface(getActivity(), mWebView, 8008);
        mWebView.addJavascriptInterface(jsInterface, "android");
    }

    // 延迟 600ms 显示 WebView
    private void setWebViewVisibility() {
        if (mWebView == null) return;
        // The view stays INVISIBLE from setup or retry until this runnable runs.
        mWebView.postDelayed(() -> {
            ViewHelper.setVisibility(View.VISIBLE, mWebView);
        }, 600L);
    }

    private void setupMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View stateView, int state) {
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        stateView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry is only wired for the two error states, and both are
                                // reached after mUrl has been assigned. Offline taps re-show
                                // NETWORK_ERROR instead of loading.
                                if (NetworkUtils.isConnected()) {
                                    mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
                                    // Hidden again so the new load stays out of view until
                                    // onPageFinished reveals it; the state layout is removed so
                                    // the page area is uncovered.
                                    mWebView.setVisibility(View.INVISIBLE);
                                    mMultiStateLayout.setVisibility(View.GONE);
                                } else {
                                    setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The view is detached from the RecyclerView header before it is destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            // Loading a blank page and then stopping halts any running page work before the
            // clients are removed.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            // With the clients cleared, late callbacks cannot reach this fragment's views.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            // Nulling the field makes showUrlByWebView, setWebViewVisibility and setWebViewParams
            // return early after teardown.
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    void showUrlByWebView(String url) {
        if (mWebView == null) return;
        if (mJustDoIt) return;// 页面已加载完成时不再重复加载
        // An empty URL leaves mUrl unchanged and shows EMPTY, which has no retry handler.
        if (TextUtils.isEmpty(url)) {
            setMultiStateLayout(MultiStateLayout.State.EMPTY);
        } else {
            // mUrl is stored before the connectivity check, so an offline NETWORK_ERROR can be
            // retried with this URL.
            mUrl = url;
            if (NetworkUtils.isConnected()) {
                mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
            } else {
                setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.action_get_user_info_success".equals(event.getAction())) {
            // Only a user-info success event whose bundle carries the boolean flag as true
            // re-enables loading; any other event leaves mJustDoIt as it is.
            if (ObjectUtils.isNotEmpty(event.getBundle()) && event.getBundle().getBoolean("com.galnera.arg_boolean")) {
                mJustDoIt = false;
            }
        }
    }

    private void setWebViewParams() {
        if (mWebView == null) return;
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setMultiStateLayout(int state) {
        if (mMultiStateLayout == null) return;
        // The layout is made VISIBLE after its state is set, because the retry handler sets it to
        // GONE.
        mMultiStateLayout.setState(state);
        mMultiStateLayout.setVisibility(View.VISIBLE);
    }

}
