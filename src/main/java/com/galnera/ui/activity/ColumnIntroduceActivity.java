/*
 * Shows a paid column's introduction page: a web view loads the column's URL, and two bottom
 * buttons let the user read or listen, subscribe, or buy. onCreate reads the id, a referral code
 * and an optional preloaded PayColumn from the Intent. It then sets up the state layout, web view
 * and click handlers and fetches the column with loadColumn, which refreshes the shared column and
 * columnUrl fields, the title and the button labels. updateButtons derives both labels from
 * column, and the left click handler branches on the label text it set. Subscription results and
 * login and purchase events from the event bus update column in place, and analytics records go
 * out through HaUploader and EventTracker.
 */
package com.galnera.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.DefaultLogBuilder;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.router.handler.ColumnRouteHandler;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.push.Callback;
import com.galnera.module.push.PushChannelGuideManager;
import com.galnera.module.push.PushChannelsKt;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.Config;
import com.galnera.utils.DebugLog;
import com.galnera.utils.LogUtilsKt;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UrlUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;

import app.route.EventMessage;
import app.tracking2.EventTracker;
import app.ui.drawable.DrawableFactory;
import netparams.HeaderParams;

import subscriber.ClickConsumer;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import subscriber.HttpSubscriber;

import com.trello.rxlifecycle.android.ActivityEvent;

/***
 * 专栏介绍页面
 */
public class ColumnIntroduceActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.rel_left)
    ViewGroup mLeftAll;

    @Bind(R.id.rel_right)
    ViewGroup mRightAll;

    @Bind(R.id.tv_bottom_left)
    TextView mLeftTv;

    @Bind(R.id.rel_right_tips)
    TextView mRightTipsTv;

    @Bind(R.id.rel_right_bg)
    View mRightAllBg;

    @Bind(R.id.column_introduce_webview)
    DnWebView webview;

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;

    @Bind(R.id.not_vip_no_purchase)
    View mNotVipNoPurchaseAllLl;

    /**
     * Current column data; null until it comes from the Intent or loadColumn, then mutated in
     * place by subscription results and purchase events.
     */
    private PayColumn column;
    /**
     * Id taken from the Intent; used for fetching and for analytics even while column is still
     * null.
     */
    private String columnId;
    private String title = "";
    /**
     * URL the web view loads; after a fetch it also carries the referral code appended by
     * UrlUtils.appendTgCode.
     */
    private String columnUrl = "";
    private boolean needRefresh;
    private HXProgressDialog progressDialog;

    /**
     * Dark-mode flag recorded at creation and compared with UserCache.isDarkMode in onResume to
     * detect a change made while the page was away.
     */
    private boolean nightMode;
    /**
     * Referral code from the Intent passed to UrlUtils.appendTgCode; it is null when the page is
     * opened through createIntent.
     */
    private String argCode;

    /**
     * Same as createIntentWithCode with a null referral code.
     */
    public static Intent createIntent(Context context, String id, int type, PayColumn dto) {
        return createIntentWithCode(context, id, type, null, dto);
    }

    /**
     * Packs the extras that onCreate reads back under the same keys; dto is read back as a
     * serializable extra and may be null, in which case the web view loads only after loadColumn
     * returns.
     */
    public static Intent createIntentWithCode(Context context, String id, int type, String code, PayColumn dto) {
        Intent intent = new Intent(context, ColumnIntroduceActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_type", type);
        intent.putExtra("com.galnera.arg_data", dto);
        intent.putExtra("com.galnera.arg_code", code);
        return intent;
    }

    /**
     * Sets both bottom labels from is_allow_read, isAudioColumn and isSubscribed, and leaves them
     * unchanged for a null column. For example, an audio column the user may not read shows the
     * try-listen label on the left and buy-now on the right. The left click handler compares
     * against these exact strings, so a new label here needs a matching case there.
     */
    private void updateButtons(PayColumn column) {
        if (column == null) return;
        if (column.is_allow_read) {
            if (column.isAudioColumn()) {
                // 有声专栏
                mLeftTv.setText(R.string.pro_column_introduce_listen_string);
            } else {
                mLeftTv.setText(R.string.column_introduce_haspay_string);
            }
        } else {
            if (column.isAudioColumn()) {
                // 有声专栏
                mLeftTv.setText(R.string.pro_column_introduce_try_listen_string);
            } else {
                mLeftTv.setText(R.string.column_introduce_free_string);
            }
        }
        // The right button offers subscribe or unsubscribe only when reading is allowed; otherwise
        // it becomes a buy button, matching the branch in its click handler.
        if (column.is_allow_read) {
            if (column.isSubscribed()) {
                mRightTipsTv.setText(R.string.pro_subscribed);
            } else {
                mRightTipsTv.setText(R.string.pro_subscribe);
            }
        } else {
            mRightTipsTv.setText(R.string.pro_buy_now);
        }
    }

    /**
     * Offers the push-channel guide after a subscription; when PushChannelsKt reports push
     * unavailable or isOreoOrLater is false, it only dismisses the current ProCommonDialog.
     */
    private void showPushDialog(long subscribeTime) {
        if (!PushChannelsKt.isPushAvailable() || !PushChannelsKt.isOreoOrLater()) {
            ProCommonDialog.dismissDialog(this);
            return;
        }

        PushChannelGuideManager.INSTANCE
                .showColumnPushGuideDialogIfNeed(
                        this, subscribeTime,
                        new Callback() {
                            @Override
                            public void callback(@NonNull Callback.FlowStatus status) {
                                // A NOT_OPEN status leaves the notice dialog showing; any other
                                // status dismisses it.
                                if (status == Callback.FlowStatus.NOT_OPEN) {
                                    return;
                                }
                                ProCommonDialog.dismissDialog(ColumnIntroduceActivity.this);
                            }
                        }
                );
    }

    /**
     * 绑定各种事件
     */
    private void bindClicks() {
        ViewClickUtils.debouncedClicks(mLeftAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                // Acts only when the label is one of the four that updateButtons sets; other text
                // makes the tap do nothing.
                if (getString(R.string.column_introduce_free_string).equals(mLeftTv.getText().toString())
                        || getString(R.string.column_introduce_haspay_string).equals(mLeftTv.getText().toString())
                        || getString(R.string.pro_column_introduce_try_listen_string).equals(mLeftTv.getText().toString())
                        || getString(R.string.pro_column_introduce_listen_string).equals(mLeftTv.getText().toString())) {

                    // Trial labels (free read or try listen) log a trial click and paid labels log
                    // an enter click; the two sets don't overlap, so each accepted tap logs
                    // exactly one of them.
                    if (mLeftTv.getText().toString().equals(getString(R.string.pro_column_introduce_try_listen_string))
                            || mLeftTv.getText().toString().equals(getString(R.string.column_introduce_free_string))) {
                        logTrialClick();
                    }
                    if (getString(R.string.column_introduce_haspay_string).equals(mLeftTv.getText().toString())
                            || getString(R.string.pro_column_introduce_listen_string).equals(mLeftTv.getText().toString())) {
                        logEnterClick();
                    }
                    // Every accepted label opens the article list; only the logging differs
                    // between trial and paid labels.
                    ProColumnArticleListActivity.start(ColumnIntroduceActivity.this, column.column_id, column.short_name);
                    /**
                     * 已经购买才算进入阅读
                     */
                    if (getString(R.string.column_introduce_haspay_string).equals(mLeftTv.getText().toString())) {
                        try {
                            // Builds a page-view record with refer 10 and the column as both
                            // referrer and object; any exception here is printed and swallowed
                            // after navigation has already started.
                            GalreNia log = GalreNiaFactory.createPageViewLog(HaUtils.getActivityPageName(ColumnIntroduceActivity.this),
                                    HaUtils.getActivityPrePage(ColumnIntroduceActivity.this), Param.createClickParams(mLeftTv.getText().toString()));
                            log.refer = 10;
                            log.referId = HaUtils.parseInt(columnId);
                            log.objectType = ObjectType.COLUMN;
                            log.objectId = HaUtils.parseInt(columnId);
                            HaUploader.addLog(log);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        ViewClickUtils.debouncedClicks(mRightAll).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                // Stops when checkLogin returns false, so neither the action nor the
                // purchase-click log runs.
                if (!LoginUtils.checkLogin(ColumnIntroduceActivity.this)) {
                    return;
                }
                // Mirrors updateButtons: a readable column toggles to the opposite of
                // isSubscribed, and any other column opens the purchase page with object type 15,
                // the same type onMessageEvent checks for in purchase-success events.
                if (column.is_allow_read) {
                    // 订阅
                    subscribeColumn(column.column_id, !column.isSubscribed());
                } else {
                    ColumnRouteHandler.openPurchasePage(ColumnIntroduceActivity.this, "",
                                    column.goods_id, 15, column.column_id);
                }
                logPurchaseClick();
            }
        });
        // The left title-bar button closes the page, and the right one is hidden.
        mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mTitleBar.hideRight();
    }

    /**
     * Makes the error and network-error views act as retries: with a connection a tap shows
     * LOADING and calls loadColumn, otherwise the layout stays on NETWORK_ERROR. The click
     * listener is attached whenever the layout creates one of those two state views.
     */
    private void setupStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View childView, int state) {
                if (state == MultiStateLayout.State.ERROR
                        || state == MultiStateLayout.State.NETWORK_ERROR) {
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkUtils.isConnected()) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                loadColumn();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Enables JavaScript and multiple windows, pins text zoom at 100 percent, installs the logging
     * clients, and exposes WebJsInterface to page scripts under the name android.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setTextZoom(100);
        webview.setWebViewClient(new ColumnWebViewClient());
        webview.setWebChromeClient(new ColumnChromeClient());
        webview.addJavascriptInterface(new WebJsInterface(this, webview), "android");
        // The flag comes from Config.isDebugWebView, and this static setting applies to every
        // WebView in the process.
        WebView.setWebContentsDebuggingEnabled(Config.isDebugWebView());
        ViewUtils2.setBackgroundResAll(R.color.pro_standard_white_ffffff_dark, webview);
        // Loads at once only when the Intent carried a column, using its URL without the referral
        // code; loadColumn loads again with the code once data arrives.
        if (column != null) {
            webview.loadUrl(columnUrl, HeaderParams.getHeadersForUrl(columnUrl));
            DebugLog.logInfo("ColumnIntroduceActivity", "打开URL：" + columnUrl);
        }
    }

    /**
     * 关闭专栏通知
     */
    private void cancelNotify(String columnId) {
        // Asks the server to turn notices off for the column; success needs no UI change, and
        // errors go to the base subscriber's handling.
        ProDataApi.newInstance().switchColumnNotice(columnId, false).subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>(true) {
            @Override
            public void onSuccess(Response<HttpResponse<Object>> objectResponse) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fetches on an IO thread and handles the result on the main thread; the subscription ends
     * when the activity is destroyed, so callbacks don't reach a finished page's views.
     */
    private void loadColumn() {
        ProDataApi.newInstance()
                .getPayColumn(columnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<PayColumn>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<PayColumn>> listResponse) {
                        // A missing response, body or data is shown as a network error, the same
                        // as onError.
                        if (listResponse != null && listResponse.body() != null && listResponse.body().data != null) {
                            column = listResponse.body().data;
                            columnUrl = column.column_url;
                            mTitleBar.setTitleText(column.short_name);
                            // The raw URL is stored first and the referral code appended before
                            // loading, so columnUrl holds the URL that is loaded here.
                            columnUrl = UrlUtils.appendTgCode(columnUrl, argCode);
                            webview.loadUrl(columnUrl, HeaderParams.getHeadersForUrl(columnUrl));
                            updateButtons(column);
                            // CONTENT is shown only after the URL, title and buttons are updated.
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }

    /**
     * Asks the server to subscribe when subscribe is true and to unsubscribe otherwise. On success
     * it updates the local buy status and buttons, may show the notice dialog, and broadcasts the
     * change.
     */
    private void subscribeColumn(String columnId, final boolean subscribe) {
        ChoiceDataRepo
                .newInstance()
                .getVipColumnSubscribe(columnId, subscribe)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<CommonEntity>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<CommonEntity>> response) {
                        // Skips all updates when no column is loaded or the activity is no longer
                        // alive, since the dialog below needs a live activity window.
                        if (column == null) return;
                        if (!ActivityUtils.isActivityAlive(ColumnIntroduceActivity.this)) return;
                        if (response != null
                                && response.body() != null
                                && response.body().success) {
                            // Status becomes 2 after subscribing and 1 after unsubscribing; the
                            // same value goes out in the broadcast below.
                            if (subscribe) {
                                column.user_buy_status.status_int = 2;
                            } else {
                                column.user_buy_status.status_int = 1;
                            }
                            updateButtons(column);
                            // The notice dialog appears only when isSubscribed is true after the
                            // update; otherwise the method just refreshes and broadcasts.
                            if (column.isSubscribed()) {
                                // Held in a one-element array so the anonymous listener can read
                                // the subscription time, which is captured once when the dialog is
                                // built.
                                final long[] subscribeTime = {System.currentTimeMillis()};
                                new ProCommonDialog.Builder(ColumnIntroduceActivity.this)
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .setTitleRes(R.string.pro_notice_success)
                                        .setMessageRes(R.string.pro_notice_dialog_desc)
                                        .setPositiveButton(
                                                R.string.pro_please_notice_me,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        logNotifyClick(true);
                                                        EventTracker.track("miaotou_column_introduction", "请通知我按钮点击次数");
                                                        showPushDialog(subscribeTime[0]);
                                                    }
                                                }
                                        )
                                        .setNegativeButton(
                                                R.string.pro_not_notice_me,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Dismisses the dialog first, then asks the server
                                                        // to turn off notices for this column.
                                                        ProCommonDialog.dismissCurrentDialog();
                                                        cancelNotify(column.column_id);
                                                        logNotifyClick(false);
                                                        EventTracker.track("miaotou_column_introduction", "无需通知按钮点击次数");
                                                    }
                                                }
                                        )
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                // Both cancelling and dismissing the dialog show the
                                                // notice-settings tip.
                                                ToastHelper.showShortText(getString(R.string.pro_notice_setting_tips));
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                ToastHelper.showShortText(getString(R.string.pro_notice_setting_tips));
                                            }
                                        })
                                        .create()
                                        .showDialog();
                            }
                            // Broadcasts the column id and new status so other screens holding
                            // this column can update; it is sent for both subscribe and
                            // unsubscribe.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_id", column.column_id);
                            bundle.putInt("com.galnera.arg_status", column.user_buy_status.status_int);
                            EventMessage msg = new EventMessage("com.galnera.actions_column_subscribe_change", bundle);
                            EventBus.getDefault().post(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 埋点：订阅/购买按钮点击
     */
    private void logPurchaseClick() {
        // Any exception while building or queueing the log, including one from a null column, is
        // printed and swallowed so the click action is unaffected.
        try {
            GalreNia log = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "开通会员")
                    .addCustomParam("column_id", column.column_id)
                    .addCustomParam("column_type", column.isAudioColumn() ? "有声专栏" : "普通专栏")
                    .build();
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入阅读/进入收听
     */
    private void logEnterClick() {
        // The simple event is tracked before the detailed log; only building and uploading the log
        // are inside the try.
        EventTracker.track("miaotou_column_introduction", column.isAudioColumn() ? "进入收听" : "进入阅读");
        try {
            GalreNia log = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", column.isAudioColumn() ? "进入收听" : "进入阅读")
                    .addCustomParam("column_id", column.column_id)
                    .addCustomParam("column_type", column.isAudioColumn() ? "有声专栏" : "普通专栏")
                    .build();
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无需/请通知我
     */
    private void logNotifyClick(boolean subscribe) {
        try {
            // subscribe true means the user chose to be notified; false means no notices.
            String content = subscribe ? "请通知我" : "无需通知";
            GalreNia log = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "订阅")
                    .addCustomParam("column_id", column.column_id)
                    .addCustomParam("column_type", column.isAudioColumn() ? "有声专栏" : "普通专栏")
                    .addCustomParam("content", content)
                    .build();
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点：页面曝光
     */
    private void logPageView() {
        // Registers a stay-time callback instead of logging at once; each onReset sends a pageView
        // record with action type 20 and columnId.
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                DefaultLogBuilder defaultLogBuilder = LogBuilderFactory.create()
                        .from(ColumnIntroduceActivity.this)
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("column_id", columnId);
                // The extra is added only when the Intent exists and the value is non-empty, so
                // visit_source is left out rather than sent blank.
                if (getIntent() != null && ObjectUtils.isNotEmpty(getIntent().getStringExtra("com.galnera.arg_visit_source"))) {
                    defaultLogBuilder.addCustomParam("visit_source",
                            getIntent().getStringExtra("com.galnera.arg_visit_source"));
                }
                HaUploader.addLog(defaultLogBuilder.build());
            }
        });
    }

    private void logSubscribeClick() {
        try {
            String content = column.user_buy_status.status_int != 2
                    ? "已过期点击开通"
                    : "取消订阅";
            GalreNia log = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "订阅")
                    .addCustomParam("column_id", column.column_id)
                    .addCustomParam("column_type", column.isAudioColumn() ? "有声专栏" : "普通专栏")
                    .addCustomParam("content", content)
                    .build();
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 试听/试读
     */
    private void logTrialClick() {
        EventTracker.track("miaotou_column_introduction", column.isAudioColumn() ? "试听" : "试读");
        try {
            GalreNia log = LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", column.isAudioColumn() ? "试听" : "试读")
                    .addCustomParam("column_id", column.column_id)
                    .addCustomParam("column_type", column.isAudioColumn() ? "有声专栏" : "普通专栏")
                    .build();
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps default WebViewClient behaviour and adds a log line when a page finishes and on each
     * error callback.
     */
    private static class ColumnWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns the default result, which leaves the navigation to load inside this WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtilsKt.logObject("onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtilsKt.logObject("onReceivedError 3 parameter");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtilsKt.logObject("onReceivedError 4 parameter");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtilsKt.logObject("onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load, so a page with a certificate error is not
            // shown.
            super.onReceivedSslError(view, handler, error);
            LogUtilsKt.logObject("onReceivedSslError");
        }
    }

    /**
     * Defers entirely to WebChromeClient defaults; the page title it receives is not applied to
     * the title bar, which keeps the column's short name.
     */
    private static class ColumnChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String argTitle) {
            super.onReceivedTitle(view, argTitle);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_column_introduce;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // statusBarHelper can be null, in which case only the base setup runs.
        if (statusBarHelper == null) return;
        // Theme-coloured status bar, with dark status-bar icons only outside dark mode.
        statusBarHelper.statusBarColor(ColorUtils.getThemeColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .init();
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Rebuilds the status bar so its colours follow the new mode.
        initStatusBar();
    }

    @Override
    public void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);
        // Login or logout reloads the column so the buttons match the current user's access.
        if ("com.galnera.action.loginsuccess".equals(msg.getAction())
                || "com.galnera.action.logoutsuccess".equals(msg.getAction())) {
            loadColumn();
        }

        if ("com.galnera.action.finsh_column_introduce".equals(msg.getAction())) {
            finish();
        }

        // A purchase finished elsewhere: only type 15 events for this same column unlock it
        // locally, setting is_allow_read and status 2 without a reload. Events for other types or
        // columns are ignored.
        if ("action_Purchase_successful".equals(msg.getAction())) {
            BaseBundle bundle0 = msg.getBundle();
            if (bundle0.getInt("com.galnera.arg_object_type") != 15) {
                return;
            }
            String columnId = bundle0.getString("com.galnera.arg_object_id");
            if (column != null
                    && ObjectUtils.isNotEmpty(column.column_id)
                    && column.column_id.equals(columnId)) {
                column.is_allow_read = true;
                column.user_buy_status.status_int = 2;
                updateButtons(column);
            }
        }
    }

    /**
     * Reports how long the page was viewed, tagged with the column as its object; failures are
     * printed and ignored.
     */
    @Override
    public void onPageViewEnd(long milliseconds) {
        super.onPageViewEnd(milliseconds);
        try {
            GalreNia log = GalreNiaFactory.createClickLog(getPageName(),
                    getPreviousPageName(), Param.createPageViewingTimeParams(milliseconds, columnId));
            log.objectType = ObjectType.COLUMN;
            log.objectId = HaUtils.parseInt(columnId);
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used straight after super.onCreate, so they must already be bound by
        // then.
        columnId = getIntent().getStringExtra("com.galnera.arg_id");
        argCode = getIntent().getStringExtra("com.galnera.arg_code");
        column = (PayColumn) getIntent().getSerializableExtra("com.galnera.arg_data");
        // Generic title first; it is replaced by the short name from the Intent column below and
        // again by loadColumn.
        mTitleBar.setTitleText(R.string.column_introduce_nav_string);
        nightMode = UserCache.isDarkMode;
        // setupWebView reads column and columnUrl, so they are set from the Intent before it runs.
        if (column != null) {
            columnUrl = column.column_url;
            mTitleBar.setTitleText(column.short_name);
        }
        setupStateLayout();
        setupWebView();
        bindClicks();
        // LOADING is shown before the fetch; without a connection the page goes straight to
        // NETWORK_ERROR, whose view retries through the listener from setupStateLayout.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        if (NetworkUtils.isConnected()) {
            loadColumn();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // Builds the bottom area's rounded background through DrawableFactory, using the theme's
        // white-or-dark colour resource.
        Drawable drawable = DrawableFactory.roundRectDrawableRes(
                this,
                ConvertUtils.dp2px(24.0F), ConvertUtils.dp2px(4.0F), 0.0F, 0.0F,
                R.color.pro_standard_white_ffffff_dark
        );
        mNotVipNoPurchaseAllLl.setBackground(drawable);
        logPageView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads at most once per set flag, since the flag is cleared first.
        if (needRefresh) {
            needRefresh = false;
            loadColumn();
        }
        // Records the new mode so the button refresh happens once per change.
        if (nightMode != UserCache.isDarkMode) {
            nightMode = UserCache.isDarkMode;
            updateButtons(column);
        }
    }

    @Override
    public String getPageName() {
        // Page name used by analytics, including the viewing-time log in onPageViewEnd.
        return "column_introduction";
    }

    private void onStateChanged(int state) {
    }
}
