/*
 * Shows a grid of recharge packages, lets the user pick one and a payment channel, places an order
 * and hands the returned parameters to PayHelper. onCreate reads the optional amount extras and
 * sets up the title bar and adapter. It then fetches the package list and balance, with
 * MultiStateLayout showing loading, error or no-network states. Package selection and payment
 * outcomes arrive as Event objects in onEvent rather than through callbacks. A successful payment
 * refreshes the balance, and when the activity was launched with goodsNeedMoney it finishes with
 * RESULT_OK once the balance covers goodsPrice. tv_pay is disabled while an order is in flight and
 * is re-enabled by payError or by the failure paths.
 */
package com.galnera.component.playpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.ConfirmPayEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.pay.entity.PayOrdersEntity;
import com.galnera.ui.adapter.pay.PayAdapter;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.payconstants.PayConstants;
import com.galnera.widget.LoadingDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 余额充值
 */
public class RechargeActivity extends BaseActivity {

    private final static int SDK_PAY_FLAG = 1;
    ImageView iv_wechat_pay;
    ImageView iv_alipay;
    RelativeLayout loading;
    TextView tv_pay;
    LinearLayout reLoadView;
    NestedScrollView nestedscrollview;
    TextView tv_paynum;
    TextView showBalance;
    /**
     * Chosen payment option, used only when none of the CommonUtils channel checks match. true
     * means the layout_wechatpay row and false the layout_zhifubaopay row. initWechatPay
     * overwrites this default at startup.
     */
    boolean selectWX = true;
    private double balance = -1;
    /**
     * Package picked in the grid. It stays null until onEvent receives the adapter's selection,
     * and tapping tv_pay does nothing while it is null.
     */
    private ConfirmPayEntity.PurchaseDataList selectXiubi = null;
    private PayAdapter adapter;
    /**
     * Loading dialog shown while ordering. It is null until the first pay tap, which is why the
     * dismiss in payError is wrapped in a try.
     */
    private Dialog mWeiboDialog;
    /**
     * -1 means no amount extras were supplied, since launchActivity passes none. Otherwise
     * getXiuBiBalance recomputes it as goodsPrice minus the balance after each successful payment.
     */
    private double goodsNeedMoney = -1;
    private double goodsPrice;
    /**
     * Created lazily by getPayHelperInstance and reused for every order.
     */
    private PayHelper mPayHelper;
    int origin;
    RecyclerView recyclerview;
    TitleBar mTitleBar;
    TextView mRechargeTv;
    ViewGroup mWxPayAll;
    ViewGroup mAliPayAll;
    View        mLine;
    MultiStateLayout mMultiStateLayout;

    /**
     * Flags are applied only when mFlag is positive. With 0 or a negative value the activity
     * starts with default flags. Either way no amount extras are added, so goodsNeedMoney stays
     * -1.
     */
    public static void launchActivity(Context context, int mFlag) {
        Intent intent = new Intent(context, RechargeActivity.class);
        if (mFlag > 0) {
            intent.setFlags(mFlag);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. initIntent fills goodsNeedMoney before any list response can pass it
        // to setSelectItem, initViews creates the adapter that setupViews fills, and setupView
        // then starts the requests.
        showLoadDataStatus();
        initIntent();
        initViews();
        setupView();
        // Runs last so the preselected channel icon reflects whether PayHelper reports the wx
        // payment as available.
        initWechatPay();
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public String getCurrentPageName() {
        return "recharge_amount";
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        // Analytics failures are caught and printed, so ending a page view cannot crash the
        // activity.
        try {
            HaAgent.onEvent(GalreNiaFactory.createPageViewLog(getCurrentPageName(),
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(duration)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirmpay;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume dismisses any ordering dialog and re-enables tv_pay, so returning to the
        // screen after leaving it mid-order leaves the button usable.
        payError();
    }

    private void setupView() {
        // The listener is installed before the first setState, so the error and no-network views
        // created later get the retry click.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View stateView, int state) {
                // 错误页与无网络页点击重试
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    stateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats the startup sequence only when the network is up.
                            // Otherwise the layout stays on the no-network view.
                            if (NetworkChecker.isNetworkAvailable(RechargeActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                requestServer();
                                checkBalance();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
        // Both requests start together on the initial load. The list response switches the layout
        // to content, while the balance request only fills showBalance.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestServer();
            checkBalance();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Builds the same extras as launchActivityForResult without starting anything, so the caller
     * starts the activity itself.
     */
    public static Intent createIntent(Context context, double goodsNeedMoney, double goodsPrice, int origin) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("goodsNeedMoney", goodsNeedMoney);
        intent.putExtra("goodsPrice", goodsPrice);
        intent.putExtra("com.galnera.arg_origin", origin);
        return intent;
    }

    public static void launchActivityForResult(Activity activity, int requestCode, double goodsNeedMoney, double
            goodsPrice, int origin) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("goodsNeedMoney", goodsNeedMoney);
        intent.putExtra("goodsPrice", goodsPrice);
        intent.putExtra("com.galnera.arg_origin", origin);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initIntent() {
        Intent mIntent = getIntent();
        // Missing extras default to -1. getXiuBiBalance checks only goodsNeedMoney against -1 to
        // tell a plain recharge from one with a target amount.
        goodsNeedMoney = mIntent.getDoubleExtra("goodsNeedMoney", -1);
        goodsPrice = mIntent.getDoubleExtra("goodsPrice", -1);
        origin = mIntent.getIntExtra("com.galnera.arg_origin", -1);
    }

    private void initViews() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
            }
        });
        if (UserCache.currentUser != null) {
            mTitleBar.setTitleText(UserCache.currentUser.username);
        }
        // Three packages per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PayAdapter();
        recyclerview.setAdapter(adapter);
        // When any of the three channel checks is true, the two selectable payment rows and their
        // divider are hidden. In that case onClick picks the order channel from the build channel
        // instead of from selectWX.
        if ((CommonUtils.isHuaweiChannel() || CommonUtils.isXiaomiChannel() || CommonUtils.isOppoChannel())) {
            mWxPayAll.setVisibility(View.GONE);
            mAliPayAll.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

    }

    private void switchPayStatus() {
        // Image resources are cleared before the selected states are set. For example, selectWX
        // true selects iv_wechat_pay and deselects iv_alipay.
        clearImageBackground();
        iv_wechat_pay.setSelected(selectWX);
        iv_alipay.setSelected(!selectWX);
    }

    private PayHelper getPayHelperInstance() {
        if (mPayHelper == null) mPayHelper = PayHelper.createPayHelper(this);
        return mPayHelper;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wechatpay:
                selectWX = true;
                switchPayStatus();
                break;
            case R.id.layout_zhifubaopay:
                selectWX = false;
                switchPayStatus();
                break;
            case R.id.reLoadView:
                // Guarded by Utils.isFastClick(1000); when it reports a fast click the tap is
                // dropped and no reload starts.
                if (Utils.isFastClick(1000)) return;
                requestServer();
                break;
            case R.id.tv_pay:
                if (Utils.isFastClick(1000)) return;
                // The button is disabled up front so repeated taps cannot place a second order.
                // The early returns below, the failure paths in placeOrder and payError all turn
                // it back on.
                tv_pay.setClickable(false);
                if (selectXiubi == null) {
                    tv_pay.setClickable(true);
                    return;
                }
                mWeiboDialog = LoadingDialog.show(RechargeActivity.this, getString(R.string
                        .request_ordering));
                // Build-channel checks take precedence over selectWX. The codes passed here select
                // the matching branch in placeOrder's onNext, where 3, 2, 7 and 8 each start a
                // different PayHelper call.
                if (CommonUtils.isHuaweiChannel()) {
                    placeOrder(selectXiubi.id, 6);
                } else if (CommonUtils.isXiaomiChannel()) {
                    placeOrder(selectXiubi.id, 7);
                } else if (CommonUtils.isOppoChannel()) {
                    placeOrder(selectXiubi.id, 8);
                } else {
                    if (selectWX) {
                        // If PayHelper's checkPermission fails, no order is placed. The toast is
                        // shown, and the button and dialog are restored before returning.
                        if (!getPayHelperInstance().checkPermission()) {
                            Toasts.showShort(getString(R.string.wx_version_no_favor));
                            tv_pay.setClickable(true);
                            try {
                                mWeiboDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        placeOrder(selectXiubi.id, 3);
                    } else {
                        placeOrder(selectXiubi.id, 2);
                    }
                }
                // Logged once the order request is issued, with tv_pay's text as the click
                // parameter. The early returns above skip it.
                trackOnClickPayNow();
                break;
            case R.id.tv_question: // 问一问
                if (Utils.isFastClick(1000)) return;
                break;
            default:
                break;
        }
    }

    private void trackOnClickPayNow() {
        UMEvent.eventMap(this, "app_usercenter", "点击立即购买的数量");
        HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams(tv_pay.getText().toString())));
    }

    private void trackOnClickSKU(String text) {
        // Items with an empty title are not logged.
        if (ObjectUtils.isEmpty(text)) return;
        HaAgent.onEvent(GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(this),
                HaUtils.getActivityPrePage(this),
                Param.createClickParams(text)));
    }

    /**
     * Shows reLoadView in place of the list; its click calls requestServer again.
     */
    private void showEmpty() {
        nestedscrollview.setVisibility(View.GONE);
        reLoadView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    private void showDataStatus() {
        nestedscrollview.setVisibility(View.VISIBLE);
        reLoadView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }


    /**
     * reLoadView is not touched here, so it keeps its layout state until showEmpty or
     * showDataStatus sets it.
     */
    private void showLoadDataStatus() {
        nestedscrollview.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    private void clearImageBackground() {
        // Resource id 0 removes each icon's drawable.
        iv_wechat_pay.setImageResource(0);
        iv_alipay.setImageResource(0);
    }

    /**
     * 请求余额
     */
    private void checkBalance() {

        // Only updates showBalance. Unlike getXiuBiBalance, it neither stores PayConstants.balance
        // nor finishes the activity. The balance is rounded, for example 12.5 shows as 13.
        new BalanceDataRepo().getXiuBiBalance().subscribe(new ResponseSubscriber<Response<HttpResponse<BalanceEntity
                >>>() {
            @Override
            public void onNext(Response<HttpResponse<BalanceEntity>> entityHttpResponse) {
                try {
                    BalanceEntity balaceEntity = entityHttpResponse.body().data;
                    // A null anywhere along body().data is caught, leaving the previous text in
                    // place.
                    showBalance.setText(String.valueOf(Math.round(balaceEntity.balance)));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 载入数据
     */
    private void requestServer() {

        // When offline, show a toast and fall back to the reload view without sending a request.
        if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
            Toasts.showShort(R.string.generic_check);
            showEmpty();
            return;
        }

        new BalanceDataRepo().getHxCoinList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new ResponseSubscriber<Response<HttpResponse<ConfirmPayEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<ConfirmPayEntity>> entityHttpResponse) {
                // The content state is set before the response is validated, so the
                // MultiStateLayout overlay clears even when the page ends up showing reLoadView.
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                if (entityHttpResponse == null || entityHttpResponse.body() == null || entityHttpResponse.body()
                        .data == null) {
                    Toasts.showShort(getString(R.string.server_busy));
                    showEmpty();
                    return;
                }
                final ConfirmPayEntity confirmPayEntity = entityHttpResponse.body().data;
                // A non-empty datalist shows the grid; a null or empty list shows the reload view.
                if (confirmPayEntity.datalist != null && confirmPayEntity.datalist.size() > 0) {
                    showDataStatus();
                    setupViews(confirmPayEntity);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mMultiStateLayout != null) {
                    // The ERROR view carries the retry listener set in setupView.
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                }
            }
        });
    }

    private void setupViews(ConfirmPayEntity confirmPayEntity) {
        nestedscrollview.setVisibility(View.VISIBLE);
        reLoadView.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.VISIBLE);
        // Until a package is chosen, the amount reads as 0 followed by the yuan string, drawn in
        // the red colour. onEvent replaces it with the chosen price.
        CharSequence formatPrice = new SimplifySpanBuild(getString(R.string.pay_money)).append(new SpecialTextUnit("0" + getString(R.string.yuan), ContextCompat.getColor(RechargeActivity.this, R.color.pro_standard_red_f53452))).build();
        tv_paynum.setText(formatPrice);
        adapter.setNewData(confirmPayEntity.datalist);
        // Passes the needed amount to the adapter, which is -1 when no extras were supplied.
        adapter.setSelectItem(goodsNeedMoney);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) return;
        switch (event.getAction()) {
            // The chosen item arrives serialized in the event's bundle under the key read below.
            case "com.galnera.ui.adapter.pay.ConfirmPayAdapter": // 点击了购买的蒜粒数量
                Bundle bundle = event.getBundle();
                selectXiubi = (ConfirmPayEntity.PurchaseDataList) bundle.getSerializable(
                        "com.galnera.ui.adapter.pay.ConfirmPayAdapter_selectxiubiitem");
                if (selectXiubi != null) {
                    // The price is rounded to a whole number; for example, sku_price 6.0 gives 6
                    // followed by the yuan string.
                    String format = Math.round(selectXiubi.sku_price) + getString(R.string.yuan);
                    CharSequence formatPrice = new SimplifySpanBuild(getString(R.string.pay_money)).append(new SpecialTextUnit(format, ContextCompat.getColor(RechargeActivity.this, R.color.pro_standard_red_f53452))).build();
                    tv_paynum.setText(formatPrice);
                    // mRechargeTv shows the item's text only when the item has some; otherwise it
                    // is hidden.
                    if (TextUtils.isEmpty(selectXiubi.text)) {
                        ViewHelper.setVisibility(View.GONE, mRechargeTv);
                    } else {
                        mRechargeTv.setText(selectXiubi.text);
                        ViewHelper.setVisibility(View.VISIBLE, mRechargeTv);
                    }
                    trackOnClickSKU(selectXiubi.title);
                }
                break;
            case "com.galnera.component.playpay.ali_payok_error":
            case "com.galnera.component.playpay.wx_payok_error":
            // All failure actions end in payError, including those that placeOrder's onError
            // posts.
            case "com.galnera.component.action_pay_erroe": // 支付失败,包括取消支付
                payError();
                break;
            case "com.galnera.component.playpay.ali_payok_success":
            case "com.galnera.component.playpay.wx_payok_success":
            case "com.galnera.component.action_pay_success": {
                // A non-empty text on the chosen item selects the success message variant that
                // mentions a coupon.
                boolean withCoupon = selectXiubi != null && ObjectUtils.isNotEmpty(selectXiubi.text);
                Toasts.showShort(getString(withCoupon ? R.string.pay_success_with_coupon : R.string.pay_success));

                // 重新获取一下
                getXiuBiBalance();
                payError();
                break;
            }
            case "com.galnera.component.action_check_order": {
                break;
            }
            default: {
            }
            break;
        }
    }

    private void payError() {
        //微信支付提示后关闭弹窗
        try {
            mWeiboDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tv_pay != null) tv_pay.setClickable(true);
    }

    /**
     * 获取蒜粒余额,作为检测订单状态的请求
     */
    public void getXiuBiBalance() {
        // Bound until DESTROY, so the response is not delivered after the activity is destroyed.
        new BalanceDataRepo().getXiuBiBalance().subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new
                ResponseSubscriber<Response<HttpResponse<BalanceEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<BalanceEntity>> entityHttpResponse) {
                try {
                    // The new balance is both shown and kept in PayConstants.balance. A missing
                    // body is caught, and PayConstants.balance keeps its earlier value for the
                    // check below.
                    showBalance.setText(String.valueOf(Math.round(entityHttpResponse.body().data.balance)));
                    PayConstants.balance = entityHttpResponse.body().data.balance;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This applies only when the activity was launched with an amount. For example,
                // with goodsPrice 30 a balance of 30 finishes with RESULT_OK, while a balance of
                // 12 sets goodsNeedMoney to 18 and reselects it in the adapter.
                if (goodsNeedMoney != -1) {
                    if (PayConstants.balance >= goodsPrice) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        goodsNeedMoney = goodsPrice - PayConstants.balance;
                        adapter.setSelectItem(goodsNeedMoney);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }


    /**
     * 付费
     *
     * @param good_id
     * @param channel
     */
    private void placeOrder(final String good_id, final int channel) {

        // The order request runs on the io scheduler and is delivered on the main thread, where
        // the dialog and views are touched.
        new PlaceOrder().placeOrder(good_id, channel, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // Completion only dismisses the dialog. tv_pay stays disabled until a pay-result
                // Event or onResume calls payError.
                if (mWeiboDialog != null) mWeiboDialog.dismiss();
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error, the dialog is dismissed and tv_pay re-enabled before onError below
                // shows its message.
                if (mWeiboDialog != null) mWeiboDialog.dismiss();
                if (tv_pay != null) {
                    tv_pay.setClickable(true);
                }
            }
        }).subscribe(new ResponseSubscriber<Response<HttpResponse<PayOrdersEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<PayOrdersEntity>> entityHttpResponse) {
                // An empty response only re-enables the button; the dialog is left to
                // doOnCompleted.
                if (entityHttpResponse == null || entityHttpResponse.body() == null || entityHttpResponse.body().data
                        == null) {
                    if (tv_pay != null) tv_pay.setClickable(true);
                    return;
                }
                final PayOrdersEntity payOrdersEntity = entityHttpResponse.body().data;
                // 微信支付
                if (channel == 3) {
                    // The six fields from the order response are passed unchanged to
                    // PayHelper.wxPay.
                    getPayHelperInstance().wxPay(payOrdersEntity.APPID, payOrdersEntity.PARTNERID, payOrdersEntity
                            .PREPAYID, payOrdersEntity.NONCESTR, payOrdersEntity.TIMESTAMP, payOrdersEntity.SIGN);
                    // 支付宝支付
                } else if (channel == 2) {
                    // Each remaining channel needs its own parameter object. When that object is
                    // missing, the button is re-enabled and pay_hx_coin_param_error is shown
                    // instead of starting payment.
                    if (payOrdersEntity.payParam != null) {
                        getPayHelperInstance().aliPayV2(payOrdersEntity.payParam);
                    } else {
                        if (tv_pay != null) {
                            tv_pay.setClickable(true);
                        }
                        Toasts.showShort(R.string.pay_hx_coin_param_error);

                    }
                } else if (7 == channel) {
                    if (payOrdersEntity.miUniPay != null) {
                        getPayHelperInstance().miPay(payOrdersEntity.miUniPay);
                    } else {
                        if (tv_pay != null) {
                            tv_pay.setClickable(true);
                        }
                        Toasts.showShort(R.string.pay_hx_coin_param_error);
                    }
                } else if (8 == channel) {
                    if (payOrdersEntity.oppoUniPay != null) {
                        getPayHelperInstance().oppoPay(payOrdersEntity.oppoUniPay, RechargeActivity.this);
                    } else {
                        if (tv_pay != null) {
                            tv_pay.setClickable(true);
                        }
                        Toasts.showShort(R.string.pay_hx_coin_param_error);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error's own message is preferred; a null or empty message falls back to
                // pay_error.
                if (e != null && ObjectUtils.isNotEmpty(e.getMessage())) {
                    Toasts.showShort(e.getMessage());
                } else {
                    Toasts.showShort(getString(R.string.pay_error));
                }

                // Posts the failure action for the channel, and onEvent handles each of these
                // actions by calling payError. Channels other than 3 and 2 use the generic action.
                if (channel == 3) {
                    EventBus.getDefault().post(new Event("com.galnera.component.playpay.wx_payok_error"));
                } else if (channel == 2) {
                    EventBus.getDefault().post(new Event("com.galnera.component.playpay.ali_payok_error"));
                } else {
                    EventBus.getDefault().post(new Event("com.galnera.component.action_pay_erroe"));
                }
            }
        });
    }

    public void initWechatPay() {
        // Defaults to the wx option when PayHelper reports it available, otherwise to the other
        // option. Either way the icons are refreshed.
        if (getPayHelperInstance().isHoldWxPay()) {
            selectWX = true;
            switchPayStatus();
        } else {
            selectWX = false;
            switchPayStatus();
        }
    }
}
