/*
 * Shows a web page as the header of a RecyclerView whose NothingAdapter has no items; the WebView
 * is built in code, while the other views come from the generated binder. showUrlByWebView loads
 * the URL with its headers when online, otherwise it shows the MultiStateLayout network-error
 * state. WebViewClient callbacks switch to the error state, and a finished page resizes the
 * WebView to wrap its content and reveals it 600 ms later. Error views retry the last URL on
 * click. bindGoodsInfo can insert a goods header above the WebView, and onDestroyView stops
 * countdowns in that header before tearing the WebView down.
 */
package com.galnera.module.choicev2.member;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.jsinterface.HXChoiceJSInterface;
import netparams.HeaderParams;
import com.galnera.module.choicev2.pay.entity.ProGoodsInfo;
import com.galnera.module.choicev2.pay.ui.ProSkuViewHolder;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.widget.HorizontalEventWebView;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.webview.BaseWebView;

/**
 * Description: 黑卡版本 WebView 的 Fragment
 */
public class BlackCardMemberFragment extends BaseMemberCenterFragment {

    /**
     * These three fields are filled by the generated ViewBinder and set to null again on unbind.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    ProgressBar mProgressBar;

    /**
     * Built in setupWebView and set to null in onDestroyView; every other method checks it for
     * null first.
     */
    private BaseWebView mWebView;
    /**
     * The last URL requested, reused by the retry click on error views.
     */
    private String mUrl;
    /**
     * Set after the first onPageFinished; from then on showUrlByWebView ignores calls, so a loaded
     * page is not reloaded.
     */
    private boolean mJustDoIt;

    public static BlackCardMemberFragment newInstance() {
        BlackCardMemberFragment fragment = new BlackCardMemberFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_black_vip;
    }

    @Override
    public boolean useParentAnalyticsConfig() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupMultiStateLayout();
        // setupWebView must run before the WebView is added as a header, because mWebView is
        // created there.
        setupWebView();
        // Null data means the adapter has no rows, so only its headers are shown.
        NothingAdapter adapter = new NothingAdapter(null);
        adapter.addHeaderView(mWebView);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new ScrollEnableLinearLayoutManager(getContext()));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        // The WebView stays hidden until onPageFinished plus a delay, then starts at full screen
        // height before switching to wrap content.
        mWebView = new HorizontalEventWebView(getContext());
        // 页面加载完成前先隐藏
        mWebView.setVisibility(View.INVISIBLE);
        // 初始高度为屏幕高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight());
        mWebView.setLayoutParams(params);
        ViewHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pro_standard_black_222429_dark), mWebView);
        // Defaults are applied first, so the explicit settings below override them.
        Utils.setDefaultWebSettings(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        //设置WebView是否允许加载本地文件
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        //设置WebView是否支持HTML中的viewport属性进行页面大小控制
        settings.setUseWideViewPort(false);
        //设置WebView是否开启缩放功能
        settings.setBuiltInZoomControls(false);
        //缩放操作时是否支持双击缩放页面
        settings.setSupportZoom(false);
        //设置WebView的字体大小百分比
        settings.setTextZoom(100);
        // 是否显示webView的放大缩小按钮
        settings.setDisplayZoomControls(false);
        // Mixed content uses compatibility mode on API 21+; older versions keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // When offline, cached content is used even if stale, and the network is only a fallback.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.setNestedScrollingEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress callbacks can arrive after unbind has cleared the bar.
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // This overload also fires for subresources, so only a main page failure shows
                // the error layer (state 3).
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                setMultiStateLayout(MultiStateLayout.State.ERROR);
                // Switches from the initial screen height to wrap content.
                setWebViewParams();

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled instead of proceeding over the certificate error, and the
                // error layer is shown.
                if (handler != null) {
                    handler.cancel();
                }
                setMultiStateLayout(MultiStateLayout.State.ERROR);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // Same main-frame filter as onReceivedError, so a failing image or script does not
                // replace the page.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                setMultiStateLayout(MultiStateLayout.State.ERROR);
                setWebViewParams();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Marks the page as loaded before resizing and revealing it.
                mJustDoIt = true;
                setWebViewParams();
                setWebViewVisibility();
            }
        });
        HXChoiceJSInterface hxcjsi = new HXChoiceJSInterface(getActivity(), mWebView, 7009);
        // The page's JavaScript reaches this object as "android".
        mWebView.addJavascriptInterface(hxcjsi, "android");
    }


    private void setWebViewVisibility() {
        if (mWebView == null) {
            return;
        }
        // Reveal is delayed 600 ms after the resize.
        mWebView.postDelayed(() -> ViewHelper.setVisibility(View.VISIBLE, mWebView), 600);
    }

    private void setupMultiStateLayout() {
        // Only ERROR and NETWORK_ERROR views get a retry click; EMPTY has none, because there is
        // no URL to retry.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected()) {
                                // A retry reloads mUrl, hides the WebView until the next
                                // onPageFinished and hides the state layer; offline it just shows
                                // the network-error state again.
                                mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
                                mWebView.setVisibility(View.INVISIBLE);
                                mMultiStateLayout.setVisibility(View.GONE);
                            } else {
                                setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Runs while the adapter and its headers still exist, before the WebView is removed.
        unsubscribe();
        if (mWebView != null) {
            // The WebView is detached from its header parent, blanked, stopped and stripped of its
            // clients before destroy; it is nulled last so later calls return early.
            ViewGroup parent = ((ViewGroup) mWebView.getParent());
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showUrlByWebView(String url) {
        if (mWebView == null) {
            return;
        }
        // Once a page has finished loading, new URLs are ignored.
        if(mJustDoIt){
            return;
        }
        // An empty or null URL shows the EMPTY state and leaves mUrl unchanged.
        if (TextUtils.isEmpty(url)) {
            setMultiStateLayout(MultiStateLayout.State.EMPTY);
            return;
        }
        mUrl = url;
        if (NetworkUtils.isConnected()) {
            mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
        } else {
            setMultiStateLayout(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void unsubscribe() {
        if (mRecyclerView == null) {
            return;
        }
        // Only the NothingAdapter holds the headers this method searches.
        if (!(mRecyclerView.getAdapter() instanceof NothingAdapter)) {
            return;
        }
        NothingAdapter adapter = (NothingAdapter) mRecyclerView.getAdapter();
        LinearLayout layout = adapter.getHeaderLayout();
        // The first header is the goods header when bindGoodsInfo added one at index 0, otherwise
        // the WebView; findChild looks for a RecyclerView inside it.
        View child = layout.getChildAt(0);
        child = ViewHelper.findChild(child, RecyclerView.class);
        if (!(child instanceof RecyclerView)) {
            return;
        }
        RecyclerView webViewRecyclerView = (RecyclerView) child;
        for (int i = 0, size = webViewRecyclerView.getChildCount(); i < size; i++) {
            View proView = webViewRecyclerView.getChildAt(i);
            if (proView == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = webViewRecyclerView.getChildViewHolder(proView);
            // A row of any other holder type ends the method, so later rows are not visited.
            if (!(holder instanceof ProSkuViewHolder)) {
                return;
            }
            ProSkuViewHolder proSkuViewHolder = (ProSkuViewHolder) holder;
            proSkuViewHolder.stopCountDown();
        }
    }

    /**
     * Each call inflates a new goods header and inserts it at index 0, above the WebView, then
     * lets the binder attach to it and fill it from proGoodsInfo.
     */
    public void bindGoodsInfo(ProMemberViewBinder binder, ProGoodsInfo proGoodsInfo) {
        if (mRecyclerView == null) {
            return;
        }
        if (!(mRecyclerView.getAdapter() instanceof NothingAdapter)) {
            return;
        }
        NothingAdapter adapter = (NothingAdapter) mRecyclerView.getAdapter();
        // Inflated with no parent, because the adapter's header layout becomes its parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pro_member_header, null);
        adapter.addHeaderView(view, 0);
        binder.attachView(view);
        binder.setData(proGoodsInfo);
    }

    private void setWebViewParams() {
        if (mWebView == null) {
            return;
        }
        // 设置 WebView 的高根据页面实际高度展示
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWebView.setLayoutParams(params);
    }

    /**
     * Sets the state and makes the layer visible; the retry click hides it again with GONE.
     */
    private void setMultiStateLayout(int stateCode) {
        if (mMultiStateLayout == null) {
            return;
        }
        mMultiStateLayout.setState(stateCode);
        mMultiStateLayout.setVisibility(View.VISIBLE);
    }
}
