/*
 * Runs a purchase order screen: it loads pricing for the configured column, lets the user pick
 * WeChat or Alipay, places an order and passes the returned parameters to the payment SDK. Loading
 * and ordering both run on an IO thread and deliver on the main thread, and both share one
 * progress dialog that opens on subscribe and closes on completion or error. Payment results
 * arrive as events in onEvent, which rebroadcasts success or failure on EventBus and, on success,
 * asks the host purchase fragment to advance. setColumnId and setRenewStatus must be called before
 * the view is created, because onViewCreated reads both at once.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.playpay.PayHelper;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.tigergroup.purchase.bean.OrderInfo;
import com.galnera.module.choicev2.tigergroup.purchase.bean.TigerRunOrderDetail;
import com.galnera.module.choicev2.tigergroup.purchase.binder.ProgressBinder;
import com.galnera.module.choicev2.tigergroup.purchase.datarepo.TigerRunningDataRepo;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrdersFragment extends BaseFragment {

    /**
     * These are package-private so the binder in the same package can assign them; they are null
     * outside a bind/unbind cycle.
     */
    TitleBar mTitleBar;
    TextView mNext;
    TextView mYearPrice;
    TextView mDiscountHint;
    TextView mDiscount;
    TextView mFinalPrice;
    ImageView mIvAliPay;
    ImageView mIvWxPay;
    LinearLayout mViewParent;
    ViewGroup mProgressParent;
    RelativeLayout mRelAliAll;
    RelativeLayout mRelWxAll;
    TextView mVipAgreementTv;

    /**
     * The dialog is created lazily once and shared by detail loading, ordering and the payment SDK
     * call.
     */
    private HXProgressDialog mProgressDialog;
    private boolean debug; // debug 模拟购买测试流程
    /**
     * Holds the latest server detail and is null until a response with data arrives. check()
     * refuses to order while it is null or has no sku_id.
     */
    private TigerRunOrderDetail mTigerRunOrderDetail;
    private PayHelper mPayHelper;
    private ProgressBinder mProgressBinder;

    /**
     * Sent with the detail request and put into both pay-result events; it stays 0 if setColumnId
     * is never called.
     */
    private int mColumnId;
    /**
     * Recomputed from mCurrentPayType each time order() runs, so it is never stale when sent.
     */
    private int mPayType;
    private String mPopularizeCode; // 推广码
    private String mOrderId;
    /**
     * This is -1 only until initViews calls switchPayType, which always replaces it with one of
     * the two constants below.
     */
    private int mCurrentPayType = -1; // 支付方式
    private final int WX_PAY_TPYE = 0;              //微信支付
    private final int ALI_PAY_TPYE = 1;              //支付宝支付

    /**
     * Read once in initViews, so a later setRenewStatus call does not change the visible layout.
     */
    private boolean mRenew;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListener();
        // The request comes last because its response writes into the views that initViews has
        // already set up.
        reqTigerRunDetail();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloading on every reshow refreshes the prices when this fragment becomes visible again
        // after being hidden.
        if (!hidden) {
            reqTigerRunDetail();
        }
    }

    public static OrdersFragment newInstance(Bundle param) {
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(param);
        return fragment;
    }

    private void reqTigerRunDetail() {
        new TigerRunningDataRepo()
                .reqTigerRunDetail(mColumnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissProgress();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<TigerRunOrderDetail>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<TigerRunOrderDetail>> response) {
                        // A response with no body or no data is dropped silently, leaving the
                        // previous detail and views as they were. The dialog still closes through
                        // doOnCompleted.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        mTigerRunOrderDetail = response.body().data;
                        initOrderInfo();
                    }
                });

    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * When the fragment is detached and no dialog exists yet, nothing is shown. The isShowing
     * check keeps repeated calls from showing it twice.
     */
    public void showProgress() {
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = new HXProgressDialog(getActivity()).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void initListener() {
        ViewClick.clicks(mNext)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // In debug mode, validation and the network order are skipped and the flow
                        // jumps straight to the post-payment step.
                        if (debug) {
                            paySuccessNext();
                        } else {
                            check();
                        }
                    }
                });

        ViewClick.clicks(mRelAliAll, 0L)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The Alipay row passes false and the WeChat row passes true, matching
                        // switchPayType's flag.
                        switchPayType(false);
                    }
                });

        ViewClick.clicks(mRelWxAll, 0L)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        switchPayType(true);
                    }
                });
    }

    private void check() {
        // sku_id is the only detail field that ordering needs. Without it the user gets a toast
        // and no request is sent.
        if (mTigerRunOrderDetail == null || TextUtils.isEmpty(mTigerRunOrderDetail.sku_id)) {
            Toasts.showShort(R.string.param_error_1);
            return;
        }
        order();
    }

    private void order() {
        // 0 is WX_PAY_TPYE, so WeChat sends pay type 3 and Alipay (1) sends 2.
        if (mCurrentPayType == 0) {
            mPayType = 3;
        } else {
            mPayType = 2;
        }
        new TigerRunningDataRepo()
                .order(mTigerRunOrderDetail.sku_id, mPayType, mPopularizeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissProgress();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<OrderInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<OrderInfo>> response) {
                        // Unlike the detail load, an order response must also carry success=true.
                        // A failed order is ignored here with no message.
                        if (response == null
                                || response.body() == null
                                || !response.body().success
                                || response.body().data == null) {
                            return;
                        }
                        callPaySdk(response.body().data);
                    }
                });
    }

    private void callPaySdk(OrderInfo orderInfo) {
        // The dialog is raised again around the SDK hand-off; onEvent's result branches are where
        // it gets dismissed.
        showProgress();
        if (mCurrentPayType == 0) {
            wxPay(orderInfo);
        } else {
            aliPay(orderInfo);
        }
    }

    private void aliPay(OrderInfo orderInfo) {
        // Alipay needs only the single payParam string, and an empty one shows an error toast
        // instead of calling the SDK.
        if (orderInfo == null
                || orderInfo.params == null
                || TextUtils.isEmpty(orderInfo.params.payParam)) {
            Toasts.showShort(R.string.param_error_ali);
            return;
        }
        getPayHelper().aliPayV2(orderInfo.params.payParam);
    }

    private void wxPay(OrderInfo orderInfo) {
        if (orderInfo == null
                || orderInfo.params == null) {
            Toasts.showShort(R.string.param_error_wx);
            return;
        }
        // The six WeChat fields are passed through in SDK order; only the params object itself is
        // null-checked.
        getPayHelper().wxPay(orderInfo.params.APPID, orderInfo.params.PARTNERID, orderInfo.params.PREPAYID,
                orderInfo.params.NONCESTR, orderInfo.params.TIMESTAMP, orderInfo.params.SIGN);
    }

    /**
     * One icon is selected and the other deselected, so exactly one method appears chosen. The
     * choice is recorded for order() and callPaySdk().
     */
    private void switchPayType(boolean wxPay) {
        if (wxPay) {
            ViewHelper.setSelected(true, mIvWxPay);
            ViewHelper.setSelected(false, mIvAliPay);
            mCurrentPayType = WX_PAY_TPYE;
        } else {
            ViewHelper.setSelected(false, mIvWxPay);
            ViewHelper.setSelected(true, mIvAliPay);
            mCurrentPayType = ALI_PAY_TPYE;
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // A null action returns before any comparison. The four ifs compare against different
        // strings, so at most one branch runs.
        if (event.getAction() == null) {
            return;
        }
        // Success from either provider follows the same path: close the dialog, announce success
        // with the column id, then advance the host flow.
        if ("com.galnera.component.playpay.ali_payok_success".equals(event.getAction())) {
            dismissProgress();
            sendPaySuccessEvent();
            paySuccessNext();
        }
        if ("com.galnera.component.playpay.wx_payok_success".equals(event.getAction())) {
            dismissProgress();
            sendPaySuccessEvent();
            paySuccessNext();
        }

        // Failure only announces the result; the user stays on this page and can tap next again.
        if ("com.galnera.component.playpay.ali_payok_error".equals(event.getAction())) {
            dismissProgress();
            sendPayFailEvent();
        }

        if ("com.galnera.component.playpay.wx_payok_error".equals(event.getAction())) {
            dismissProgress();
            sendPayFailEvent();
        }
    }

    /**
     * Receivers find the column id under "com.galnera.arg_id". The fail event uses the same key.
     */
    private void sendPaySuccessEvent() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_id", mColumnId);
        Event event = new Event("com.galnera.actions_tiger_run_pay_success", bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * Mirrors sendPaySuccessEvent but under the fail action, so listeners can tell the outcomes
     * apart by action alone.
     */
    private void sendPayFailEvent() {
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_id", mColumnId);
        Event event = new Event("com.galnera.actions_tiger_run_pay_fail", bundle);
        EventBus.getDefault().post(event);
    }

    public void paySuccessNext() {
        // Under any other host activity, or when no fragment holds the tag, this does nothing. A
        // fragment found under that tag is cast to TigerRunningPurchaseFragment.
        if (getActivity() instanceof TigerRunningPurchaseActivity) {
            Fragment fragment = ((TigerRunningPurchaseActivity) getActivity()).getSupportFragmentManager()
                    .findFragmentByTag("TigerRunningPurchaseFragment");
            if (fragment != null) {
                ((TigerRunningPurchaseFragment) fragment).next();
            }
        }
    }

    private void switchNextButtonStatus(boolean enable) {
        if (enable) {
            mNext.setClickable(true);
            mNext.setBackgroundResource(R.drawable.shape_bg_corner_25_black);
            mNext.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_d8bd82));
        } else {
            mNext.setClickable(false);
            mNext.setBackgroundResource(R.drawable.shape_bg_corner_25_gray);
            mNext.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    /**
     * A PayHelper is created once from the current activity and reused. initViews triggers
     * creation first, to ask whether WeChat pay is available.
     */
    private PayHelper getPayHelper() {
        if (mPayHelper == null) {
            mPayHelper = PayHelper.createPayHelper(getActivity());
        }
        return mPayHelper;
    }

    private void initOrderInfo() {
        if (mTigerRunOrderDetail == null) {
            return;
        }
        // All four prices are shown exactly as the server's strings, with no formatting or
        // arithmetic here.
        mYearPrice.setText(mTigerRunOrderDetail.sku_price);
        mDiscountHint.setText(mTigerRunOrderDetail.discount_mark);
        mDiscount.setText(mTigerRunOrderDetail.discount_amount);
        mFinalPrice.setText(mTigerRunOrderDetail.total_amount);
        // The listener is replaced on every detail refresh. A left tap steps back in the host
        // purchase fragment rather than finishing the activity.
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                if (getActivity() instanceof TigerRunningPurchaseActivity) {
                    Fragment fragment = ((TigerRunningPurchaseActivity) getActivity()).getSupportFragmentManager()
                            .findFragmentByTag("TigerRunningPurchaseFragment");
                    if (fragment != null) {
                        ((TigerRunningPurchaseFragment) fragment).back();
                    }
                }
            }

            @Override
            public void onClickRight() {

            }
        });

        initVipAgreementView();
    }

    private void initViews() {
        mTitleBar.setTitleText(R.string.tiger_running_pay_title);
        mProgressBinder = new ProgressBinder();
        // The initial value is set before notifyDataSetChanged, so the first render already uses
        // it.
        mProgressBinder.attachView(mViewParent);
        mProgressBinder.setInitProgress(1);
        mProgressBinder.notifyDataSetChanged();
        // When WeChat is not available, Alipay is preselected instead.
        switchPayType(getPayHelper().isHoldWxPay()); //支持微信时默认微信支付

        // Renew purchases hide the progress container and new purchases show it; the value is read
        // only here.
        if (mRenew) {
            mProgressParent.setVisibility(View.GONE);
        } else {
            mProgressParent.setVisibility(View.VISIBLE);
        }
    }

    // 服务协议
    private void initVipAgreementView() {
        if (mTigerRunOrderDetail == null) {
            mVipAgreementTv.setVisibility(View.GONE);
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // The text is the start string followed by the end string, and only the end string is
        // clickable.
        final String agreementStart = getString(R.string.vip_agreement_start);
        final String agreementEnd = getString(R.string.vip_agreement_end);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(agreementStart);
        simplifySpanBuild.append(new SpecialTextUnit(agreementEnd).setClickableUnit(
                new SpecialClickableUnit(mVipAgreementTv, new OnClickableSpanListener() {

                    @Override
                    public void onClick(TextView textView, String s) {
                        // The URL is read at tap time, so one stored after this view was built
                        // still works. An empty URL makes the tap do nothing.
                        if (getActivity() == null || TextUtils.isEmpty(PersistenceUtils.getVipServiceUrl())) {
                            return;
                        }
                        HtmlShowActivity.launchActivity(getActivity(), PersistenceUtils.getVipServiceUrl(), getString(R.string.member_service_protocol));
                    }

                    @Override
                    public void onLongClick(TextView textView, String s) {

                    }
                })
                        .setPressBgColor(ContextCompat.getColor(getActivity(), R.color.tranparnt))
                        .setNormalBgColor(ContextCompat.getColor(getActivity(), R.color.tranparnt))
        )
                .setTextSize(12)
                .setTextColor(ViewUtils.getColor(getActivity(), R.color.pro_standard_blue_1f9ce4)));
        mVipAgreementTv.setText(simplifySpanBuild.build());
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRenewStatus(boolean renewStatus) {
        mRenew = renewStatus;
    }

    public void setOrderInfo(String orderId) {
        mOrderId = orderId;
    }

    public void setColumnId(int columnId) {
        this.mColumnId = columnId;
    }

    /**
     * This code is sent with every order request made after it is set.
     */
    public void setPopularizeCode(String popularizeCode) {
        this.mPopularizeCode = popularizeCode;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiger_running_orders;
    }
}
