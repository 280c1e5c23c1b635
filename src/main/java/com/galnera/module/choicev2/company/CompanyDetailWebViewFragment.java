/*
 * Shows a company detail page in a WebView that sits as the only header of an otherwise empty
 * RecyclerView, and switches to a MultiStateLayout view when there is no network or a load fails.
 * onViewCreated reads the Company and page type from the arguments, wires the state-view click
 * handling, builds the WebView and hands it to the adapter. loadUrl stores the url and loadWebPage
 * starts the request; the WebViewClient callbacks then set pageLoadFailed, pageLoaded and the
 * layout height, and either reveal the WebView after a delay or show the error state. Links tapped
 * inside the page open through WebPageRouter instead of in place, and finance report links also
 * produce tracking events. For the page type equal to TYPE_INTERACTIVE, load progress drives the
 * ProgressBar and list drags call a JavaScript function in the page.
 */
package com.galnera.module.choicev2.company;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.company.jsbridge.CompanyJsBridge;
import com.galnera.module.choicev2.company.jsbridge.WebAssetInterceptor;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.base.DnWebView;
import app.router.WebPageRouter;
import app.tracking2.EventTracker;
import netparams.HeaderParams;

import java.util.List;

public class CompanyDetailWebViewFragment extends BaseFragment {

    /**
     * 页面类型，传给 newInstance
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * Only this value turns on the progress bar updates and the onTouchScrollOut call, where
     * pageType is compared with the literal 1.
     */
    public static final int TYPE_INTERACTIVE = 1;

    /**
     * Built in initWebView rather than from the layout, and set to null in onDestroyView after
     * destroy; loadWebPage, setPageState, adjustWebViewHeight and scheduleWebViewShow check it for
     * null before use.
     */
    private DnWebView webView;

    /**
     * Last non-empty url given to loadUrl; loadWebPage, dark-mode reloads and retries from the
     * error view all reuse it.
     */
    private String url;
    /**
     * Taken from the company in readArguments and sent as company_id with report-table tracking.
     */
    private String companyId;
    private Company company;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * 状态切换工具
     */
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    @Bind(R.id.pb)
    ProgressBar mProgressBar;

    /**
     * Read from the arguments; getInt gives 0, the value of TYPE_NORMAL, when the key is absent.
     */
    private int pageType;

    /**
     * Set true by the first onPageFinished; loadWebPage does not reset it, so after one finished
     * load drags keep reaching the page during later reloads.
     */
    private boolean pageLoaded;

    /**
     * Set when the current main load reports an error. Reset each time loadWebPage starts a load.
     */
    private boolean pageLoadFailed;

    @Override
    public boolean isSubPage() {
        return true;
    }

    /**
     * Returns null before onViewCreated has run and after onDestroyView.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Without network this shows state 4 and keeps the old url. If ObjectUtils.isEmpty accepts the argument,
     * the loading state is shown and the stored url is left unchanged.
     */
    public void loadUrl(String url) {
        if (NetworkUtils.isConnected()) {
            if (ObjectUtils.isEmpty(url)) {
                showLoading();
            } else {
                // The url is stored before loadWebPage runs, so its delayed retry and later
                // reloads pick up this value.
                this.url = url;
                loadWebPage();
            }
        } else {
            setPageState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * Reloads the stored url when dark mode changes. Skipped when ActivityUtils.isActivityAlive rejects the context.
     */
    @Override
    public void onDarkModeChanged(boolean darkMode) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        loadWebPage();
    }

    @Override
    public void onDestroyView() {
        // Detaches the WebView from its parent, blanks it, drops both clients and destroys it;
        // clearing the field afterwards makes the helpers' null checks skip the released view.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            // Replacing the content with a blank page before stopLoading ends whatever the old
            // page was doing before the view is destroyed.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run before initWebView so pageType is set before any client callback.
        // initWebView must run before adapter.addHeaderView, which would otherwise receive null.
        readArguments();
        // Registered before any state is shown, so each state view the layout creates later gets
        // its click handler.
        bindStateListener();
        initWebView();

        // Null data leaves the adapter with no rows; the WebView added as header is the list's
        // only content, so the RecyclerView scrolls the page as one long view.
        WebViewAdapter adapter = new WebViewAdapter(null);
        adapter.addHeaderView(webView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sendTouchScrollOut();
                }
            }
        });
    }

    @MainThread
    private void sendTouchScrollOut() {
        // Drags before the first finished load are ignored, so no script runs against a page that
        // has not finished loading.
        if (!pageLoaded) {
            return;
        }
        // 1 is the value of TYPE_INTERACTIVE; pages of any other type get no scroll-out call.
        if (pageType == 1) {
            //dispatch onTouchScrollOut event to web
            webView.loadUrl("javascript:onTouchScrollOut()");
        }
    }

    /**
     * Stores the company as a Serializable and the type under the same keys readArguments reads
     * back.
     */
    public static CompanyDetailWebViewFragment newInstance(@NonNull Company company, int type) {
        CompanyDetailWebViewFragment fragment = new CompanyDetailWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", company);
        bundle.putInt("com.galnera.arg_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments pageType stays 0 and company and companyId stay null; with arguments but
     * no company, pageType is still read and only companyId stays null.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        pageType = getArguments().getInt("com.galnera.arg_type");
        company = (Company) getArguments().getSerializable("com.galnera.arg_data");
        if (company == null) {
            return;
        }
        companyId = company.companyId;
    }

    /**
     * Target of the delayed retry in setPageState, which keeps calling back through here every 16
     * ms until mMultiStateLayout is bound.
     */
    private void showState(int state) {
        setPageState(state);
    }

    /**
     * The view starts INVISIBLE with the fixed height ScreenUtils.getScreenHeight(). It stays that way until
     * loadWebPage makes it visible, and the height becomes WRAP_CONTENT once a load finishes or
     * fails.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = new DnWebView(getContext());
        webView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.pro_standard_black_121212_dark));

        webView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight());
        webView.setLayoutParams(lp);

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the bridge added at the end of this method and for the
        // javascript: url in sendTouchScrollOut.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);  // 设置文字不随系统字体大小改变
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The cache mode is chosen once, when the WebView is built: offline it serves cached
        // copies even when stale and uses the network only when nothing is cached, and later
        // connectivity changes do not switch it.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Lets the WebView take part in nested scrolling with the RecyclerView that holds it.
        webView.setNestedScrollingEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            // The height is relaxed first, and the view is shown 600 ms later unless the load
            // failed. pageLoaded is set last so scroll-out events start only after this.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                adjustWebViewHeight();
                if (!pageLoadFailed) {
                    scheduleWebViewShow();
                }
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Unlike onReceivedHttpError, this does not check isForMainFrame, so an error on
                // any request marks the load failed and shows the error state, which also hides
                // the WebView through setPageState.
                pageLoadFailed = true;
                setPageState(MultiStateLayout.State.ERROR);
                adjustWebViewHeight();
            }

            // An HTTP error status on the main frame shows state 3.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP errors on sub-resources are ignored; only the main document's status
                // changes the page state.
                if (request != null && request.isForMainFrame()) {
                    pageLoadFailed = true;
                    setPageState(MultiStateLayout.State.ERROR);
                    adjustWebViewHeight();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling refuses the certificate, so the load does not go on; unlike the
                    // other error callbacks this one leaves the height unchanged.
                    handler.cancel();
                }
                pageLoadFailed = true;
                setPageState(MultiStateLayout.State.ERROR);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Each request's Uri is first offered to WebAssetInterceptor; a non-null response
                // is served in place of the network, and null falls back to the default handling.
                if (request != null && request.getUrl() != null) {
                    WebResourceResponse cacheRresponse = WebAssetInterceptor.resolveLocalScript(getActivity(), request.getUrl());
                    if (cacheRresponse != null) {
                        return cacheRresponse;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            // Returning true keeps the WebView from loading the link itself. Links accepted by
            // ObjectUtils.isNotEmpty open through WebPageRouter and are checked for report tracking.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ObjectUtils.isNotEmpty(url)) {
                    WebPageRouter.openUrl(getActivity(), url);
                    handleReportUri(Uri.parse(url));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Older-platform form of the error callback; it only calls super, so errors reported
            // this way neither set pageLoadFailed nor change the state.
            @Override     //6.0以前，收到通知error回调
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Pages of TYPE_NORMAL leave the progress bar untouched.
                if (pageType != 1) {
                    return;
                }
                // The bar field is cleared on unbind while the WebView can still report progress,
                // hence the check.
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        // The bridge gets the activity, the WebView and a callback that shows the EMPTY state; the
        // page reaches it as the JavaScript object named android.
        CompanyJsBridge jsBridge = new CompanyJsBridge(getActivity(), webView, () -> showLoading());
        webView.addJavascriptInterface(jsBridge, "android");
    }

    private void showWebView() {
        ViewUtils2.setVisibilityAll(View.VISIBLE, webView);
    }

    private void showLoading() {
        // The loading placeholder is the layout's EMPTY state, which also hides the WebView
        // through setPageState.
        setPageState(MultiStateLayout.State.EMPTY);
    }


    private void loadWebPage() {
        // When called before initWebView, retries every 16 ms on the main handler until the
        // WebView exists.
        if (webView == null) {
            // 等待
            App.getMainHandler().postDelayed(() -> loadWebPage(), 16);
        } else {
            webView.setVisibility(View.VISIBLE);
            // Cleared before the new request so an error from the previous load cannot stop
            // onPageFinished from scheduling the show.
            pageLoadFailed = false;
            // The main-page request carries the headers from HeaderParams.
            webView.loadUrl(url, HeaderParams.getHeaders());
        }
    }

    /**
     * 需要在执行到 onPageFinished 后才能确认内容的总高度
     */
    private void adjustWebViewHeight() {
        if (webView == null) {
            return;
        }
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void scheduleWebViewShow() {
        if (webView == null) {
            return;
        }
        webView.postDelayed(() -> showWebView(), 600);
    }

    /**
     * Maps the type2 query value to a tracking title: R7, R8 and R9 each have one, and a missing
     * or other value gives null. For example, a link with type2=R8 yields the debt table title.
     */
    @Nullable
    private String getTableTitle(@NonNull Uri uri) {
        String type2 = uri.getQueryParameter("type2");
        if (TextUtils.isEmpty(type2)) {
            return null;
        }
        String title = null;
        if ("R7".equals(type2)) { // cash flow
            title = "现金流量表详情，点击次数";
        } else if ("R8".equals(type2)) { // debt
            title = "资产负债表详情，点击次数";
        } else if ("R9".equals(type2)) { // profit
            title = "利润表详情，点击次数";
        }
        return title;
    }

    /**
     * Same type2 mapping as getTableTitle but to event names: type2=R9 gives profit_table_click,
     * and an unknown value gives null.
     */
    @Nullable
    private String getTableEventName(@NonNull Uri uri) {
        String type2 = uri.getQueryParameter("type2");
        if (TextUtils.isEmpty(type2)) {
            return null;
        }
        String eventName = null;
        if ("R7".equals(type2)) { // cash flow
            eventName = "cash_flow_table_click";
        } else if ("R8".equals(type2)) { // debt
            eventName = "debt_table_click";
        } else if ("R9".equals(type2)) { // profit
            eventName = "profit_table_click";
        }
        return eventName;
    }

    /**
     * Only links with path /finance/reportData are tracked. A known type2 first records a
     * share_details event with the title, then uploads a log with the matching event name and the
     * company id, symbol and name; an unknown type2 stops before both, since the title is checked
     * first.
     */
    private void handleReportUri(@NonNull Uri uri) {
        if (!"/finance/reportData".equals(uri.getPath())) {
            return;
        }
        String title = getTableTitle(uri);
        if (ObjectUtils.isEmpty(title)) {
            return;
        }
        EventTracker.onEvent("share_details", title);

        String eventName = getTableEventName(uri);
        if (ObjectUtils.isEmpty(eventName)) {
            return;
        }
        HaUploader.addLog(LogBuilderFactory.create()
                .from(getContext())
                .setActionType(1)
                .setEventName(eventName)
                .addCustomParam("company_id", companyId)
                .addCustomParam("company_code", company.symbol)
                .addCustomParam("company_name", company.name)
                .build());
    }

    private void bindStateListener() {
        // The layout calls this each time it creates a state view, so every newly created view
        // gets its click behaviour.
        mMultiStateLayout.setOnStateViewCreatedListener((view, createdViewStateState) -> {
            setupStateView(view, createdViewStateState);
        });
    }

    private void setupStateView(View stateView, int state) {
        switch (state) {
            case MultiStateLayout.State.ERROR: // error
            case MultiStateLayout.State.NETWORK_ERROR: // no network
                // Tapping the error or no-network view retries through loadPage.
                stateView.setOnClickListener(this::loadPage);
                break;
            default:
                // Other state views get an empty listener, which makes them clickable so taps are
                // consumed there instead of passing to views behind.
                stateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }
    }

    /**
     * Reloads the stored url, then, when connected, hides the WebView and the state layout.
     */
    private void loadPage(View view) {
        loadUrl(url);
        if (NetworkUtils.isConnected()) {
            ViewUtils2.setVisibilityAll(View.INVISIBLE, webView);
            ViewUtils2.setVisibilityAll(View.GONE, mMultiStateLayout);
        }
    }

    private void setPageState(int state) {
        // Before the layout is bound, the state is requested again every 16 ms through showState.
        if (mMultiStateLayout == null) {
            App.getMainHandler().postDelayed(() -> showState(state), 16);
        } else {
            if (webView != null) {
                // Entering any state hides the WebView, so a later load has to make it visible
                // again, as loadWebPage does.
                webView.setVisibility(View.GONE);
            }
            mMultiStateLayout.setState(state);
            ViewUtils2.setVisibilityAll(View.VISIBLE, mMultiStateLayout);
        }
    }

    /**
     * Item type for an adapter that is built with null data and given no rows.
     */
    static class WebViewItem {

    }

    static class WebViewHolder extends BaseViewHolder {

        public WebViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds no data items. The WebView handed over through addHeaderView is the only content.
     */
    static class WebViewAdapter extends BaseQuickAdapter<WebViewItem, WebViewHolder> {

        WebViewAdapter(@Nullable List<WebViewItem> data) {
            // convert has nothing to fill, since the only visible content is the header WebView.
            super(R.layout.layout_nothing, data);
        }

        @Override
        protected void convert(@NonNull WebViewHolder helper, WebViewItem item) {

        }
    }
}
