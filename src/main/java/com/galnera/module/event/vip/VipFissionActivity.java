/*
 * Shows a member-gift campaign page inside a WebView. Launch extras carry an event id plus lx and
 * code values, and onCreate reads them and sets up the multi-state layout, web view and title bar.
 * It then fetches the campaign detail, which supplies the page URL and the share data. Each
 * successful fetch stores the result, copies lx and code into it, passes it to the JavaScript
 * bridge and reloads the page. Retries, a login event and a gift claim made from the bridge all
 * refresh through fetchData.
 */
package com.galnera.module.event.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.event.vip.bean.VipFission;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnProgressBar;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipFissionActivity extends BaseActivity {

    private static final String EXTRA_EVENT_ID = "extra_event_id";
    private static final String EXTRA_EVENT_LX = "extra_event_lx";
    private static final String EXTRA_EVENT_CODE = "extra_event_code";

    DnWebView mWebView;
    DnProgressBar mProgressBar;
    TitleBar mTitleBar;
    DnMultiStateLayout mMultiStateLayout;
    private String mEventId;
    private String mTitle;
    private String mLx;
    private String mCode;
    /**
     * Set by the first successful response, so trackPv runs once per activity instance and not on
     * each later refetch.
     */
    private boolean mFetchedFirstResponse;
    private VipFission mData;
    /**
     * Created in initWebView and shared with the page; it receives each new VipFission through
     * setData.
     */
    private VipFissionJsInterface mJsInterface;

    public static void launchActivity(Context context, String id) {
        launchActivity(context, id, null, null, 0);
    }

    public static void launchActivity(Context context, String id, String lx, String code) {
        launchActivity(context, id, lx, code, 0);
    }

    public static void launchActivity(Context context, String id, String lx, String code, int flags) {
        Intent intent = new Intent(context, VipFissionActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, id);
        intent.putExtra(EXTRA_EVENT_LX, lx);
        intent.putExtra(EXTRA_EVENT_CODE, code);
        // Zero, which the shorter overloads pass, and negative values leave the intent's flags
        // untouched. A caller starting this from a non-Activity context has to pass
        // FLAG_ACTIVITY_NEW_TASK here.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        setupViews();

        // With no connection no request is made; the retry click that initMultiStateLayout
        // attaches to the network error view handles it later.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void parseArguments() {
        if (getIntent() != null) {
            mEventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
            mLx = getIntent().getStringExtra(EXTRA_EVENT_LX);
            mCode = getIntent().getStringExtra(EXTRA_EVENT_CODE);
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        initWebView();
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    private void initMultiStateLayout() {
        // Only the error and network-error views get a retry click, attached when the state view
        // is created. The retry checks connectivity again, so an offline tap just shows the
        // network error once more.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR
                    || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    /**
     * Public because the JavaScript bridge calls it after a gift is claimed, and onEvent calls it
     * after a user-info update.
     */
    public void fetchData() {
        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription ends at DESTROY, so no callback touches views after onDestroy has released
        // the WebView.
        new VipFissionModel()
                .fetchEventDetailById(mEventId, mLx, mCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<VipFission>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<VipFission>> response) {
                        // A null response, body or data is ignored, so the layout keeps whatever
                        // state it already had.
                        if (null == response || null == response.body() || (null == response.body().data)) {
                            return;
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        mData = response.body().data;
                        // lx and code are set to the launch values because the bridge's gift claim
                        // sends vipFission.lx and vipFission.code.
                        mData.lx = mLx;
                        mData.code = mCode;
                        if (mJsInterface != null) {
                            mJsInterface.setData(mData);
                        }
                        // Every successful fetch reloads the page from h5Url, including refetches
                        // after a gift claim.
                        mWebView.loadUrl(mData.h5Url);
                        if (!mFetchedFirstResponse) {
                            mFetchedFirstResponse = true;
                            trackPv();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error replaces the page only while no data has arrived yet; a failed
                        // refetch keeps the current content.
                        if (mData == null && mMultiStateLayout != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    }
                });
    }

    /**
     * Sends one page-view event chosen by giftInfo.statusInt. Status 1 picks one of two event ids
     * by isReceive, status 2 uses a third, and any other status, or null data or giftInfo, sends
     * nothing. For example, statusInt 1 with isReceive false sends
     * black_card_fission_receive_gift_bag.
     */
    private void trackPv() {
        // 点击页面浏览量统计
        if (mData == null || mData.giftInfo == null) return;
        int status = mData.giftInfo.statusInt;
        if (status == 1) {
            if (mData.isReceive) {
                UMEvent.eventMap(this, "black_card_fission_success_ereceive_gift_bag", "点击页面浏览量");
            } else {
                UMEvent.eventMap(this, "black_card_fission_receive_gift_bag", "点击页面浏览量");
            }
        } else if (status == 2) {
            UMEvent.eventMap(this, "black_card_fission_end_activity", "点击页面浏览量");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_event_vip_fission;
    }

    private void initWebView() {
        mWebView.setKeepCookie(true);
        Utils.setDefaultWebSettings(mWebView);
        initJavaScriptInterface(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // isEmpty also covers a null mTitle, which equals could not be called on; the
                // title bar changes only when the page title differs.
                if (TextUtils.isEmpty(mTitle) || !mTitle.equals(title)) {
                    mTitle = title;
                    if (null != mTitleBar) {
                        mTitleBar.setTitleText(mTitle);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null == mProgressBar) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open goes to Router instead of loading in this
                // WebView. Returning true, even for an empty url, keeps the WebView from loading
                // it.
                if (!TextUtils.isEmpty(url)) {
                    Router.start(VipFissionActivity.this, url, "");
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is first removed from its parent, so it is out of the view tree before
        // destroy. Clearing both clients stops further title and progress callbacks into this
        // activity.
        if (null != mWebView) {
            final ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (null != parent) {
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
        super.onDestroy();
    }

    private void initJavaScriptInterface(BaseActivity context, WebView webView) {
        mJsInterface = new VipFissionJsInterface(context, webView);
        // The bridge is exposed to page JavaScript as a global named android, so the page calls
        // its @JavascriptInterface methods as android.onClickShare() and so on.
        mWebView.addJavascriptInterface(mJsInterface, "android");
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Refetches only for a user-info success event whose bundle flag is true; an absent flag
        // reads as false, and other events go only to the base class.
        if (("com.galnera.action_get_user_info_success".equals(event.getAction()))) {
            Bundle bundle = event.getBundle();
            if (bundle.getBoolean("com.galnera.arg_boolean")) {
                fetchData();
            }
        }
    }

}
