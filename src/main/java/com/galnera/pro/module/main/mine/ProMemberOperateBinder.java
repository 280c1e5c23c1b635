/*
 * Drives the purchase area of the member page. A tap on the open button is routed by the
 * ViewPager's current page. On page 0, once login, SKU and agreement checks pass, it opens a
 * payment dialog (a Mi-only dialog on the Xiaomi channel, otherwise an Alipay/WeChat picker) and
 * hands the selected SKU and platform to Cashier. Other pages open the member center instead. Pay
 * callbacks show or hide a progress dialog and post EventBus messages carrying a goods-id bundle.
 * On success a recommendation request either shows a fragment or refreshes the page. SKU, goods
 * id, pay source and refresh come from the top activity when it implements IMemberOperate, and
 * otherwise from a ProMineFragment inside it.
 */
package com.galnera.pro.module.main.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventTracker;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.MemberRecommendRead;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewbinder.base.ViewBinderBase;
import com.galnera.databinding.ProDialogPaymentXiaomiBinding;
import com.galnera.databinding.ProDialogSelectPaymentMethodBinding;
import com.galnera.module.choicev2.pay.entity.ProSku;
import com.galnera.module.member.MemberCenterHelper;
import com.galnera.pro.component.payment.Cashier;
import com.galnera.pro.component.payment.PayListener;
import com.galnera.pro.component.payment.platform.PaymentPlatform;
import com.galnera.pro.module.action.MemberOrderApi;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import app.route.EventMessage;

import subscriber.HttpSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are null until onViewCreated binds them, and member is set only by bindData.
 */
public class ProMemberOperateBinder extends ViewBinderBase<ProMember> {

    @Bind(R.id.cb_agreement)
    public CheckBox mCheckBox;
    @Bind(R.id.tv_price)
    TextView mPriceTv;
    @Bind(R.id.tv_desc)
    TextView mDescTv;
    @Bind(R.id.tv_open_now)
    TextView mOpenNowTv;

    /**
     * Created on first use and then reused for every later payment.
     */
    private HXProgressDialog progressDialog;

    /**
     * Read by the click handler for the page-1 diamond VIP status.
     */
    private ProMember member;
    /**
     * Shared by both dialogs and startPayment. It keeps its value between dialogs, so the picker
     * reopens showing the last tapped option. resetPaymentState sets it back to ALIPAY, and the Mi
     * dialog overwrites it with MI_PAY.
     */
    private PaymentPlatform selectedPayment = PaymentPlatform.ALIPAY;
    /**
     * The click handler reads its current page, so setViewPager must run before the button can be
     * tapped.
     */
    private ViewPager viewPager;

    /**
     * Private, so newInstance is the only way to obtain an instance.
     */
    private ProMemberOperateBinder() {
    }

    public static ProMemberOperateBinder newInstance() {
        return new ProMemberOperateBinder();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void onViewCreated(@NonNull View itemView) {
        // Runs the generated binder, which fills the four @Bind fields from this item view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData(@NonNull View itemView, ProMember item) {
        // setupOpenButton reads member inside its click handler, so member is assigned before the
        // handler is wired.
        this.member = item;

        setupOpenButton();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
    }

    private void setupOpenButton() {
        ViewClick.clicks(mOpenNowTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // A tap that arrives after the hosting activity has died is ignored.
                        if (!ActivityUtils.isActivityAlive(getContext())) {
                            return;
                        }
                        // Page 0 is the purchase path. Any other page only leads to the member
                        // center.
                        int currentItem = viewPager.getCurrentItem();
                        if (currentItem == 0) {
                            // Tracking runs before the login check, so taps from logged-out users
                            // are also recorded.
                            trackPayClick();
                            if (!LoginUtils.checkLogin(getContext())) {
                                return;
                            }

                            // The SKU is read from the activity or fragment at tap time. If
                            // nothing is selected, or no holder is found, the user sees a toast
                            // and the flow stops.
                            ProSku sku = getSelectedSku();
                            if (sku == null) {
                                ToastHelper.showShortRes(R.string.pro_please_choose_goods_first);
                                return;
                            }

                            if (mCheckBox.isChecked()) {
                                // 用户已勾选同意协议，直接进入支付流程
                                choosePayment();
                            } else {
                                // 用户未勾选协议，仅提示
                                ToastHelper.showShortRes(R.string.pro_please_agree_service_agreement_first);
                            }
                        } else {
                            CharSequence btnText = mOpenNowTv.getText();
                            // Compares the button's current text with the stop-sale string, so a
                            // button showing that label does nothing. Any other label falls
                            // through to the login check.
                            if (btnText.equals(getContext().getString(R.string.pro_diamond_vip_stop_sale))) {
                                // 下架展示不可点击，直接返回
                                return;
                            }
                            if (!LoginUtils.checkLogin(getContext())) {
                                return;
                            }
                            int status = -1;
                            if (currentItem == 1 && member.diamond_vip != null && member.diamond_vip.vip_status != null) {
                                status = member.diamond_vip.vip_status.vip_status_int;
                            }
                            // Opens the member center for every non-zero page once login succeeds.
                            MemberCenterHelper.launch(getContext());
                        }
                    }
                });
    }

    public void showProgressDialog() {
        // Creation is skipped when the context is dead, leaving the field null so that show is
        // also skipped.
        if (progressDialog == null && ActivityUtils.isActivityAlive(getContext())) {
            progressDialog = new HXProgressDialog(getContext()).setDimAmount(0.5f);
        }
        // The isShowing guard keeps a repeated onPayStart from calling show again on a dialog
        // already visible.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Safe to call when no dialog was ever created or shown, since both cases are guarded.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reached from the page-0 click handler, the agreement dialog's confirm button and
     * agreeAndChoosePayment.
     */
    private void choosePayment() {
        // CommonUtils.isXiaomiChannel() chooses between the single-option Mi dialog and the Alipay/WeChat
        // picker.
        if (CommonUtils.isXiaomiChannel()) {
            showMiPayDialog();
        } else {
            showPaymentMethodDialog();
        }
    }

    private void showPaymentMethodDialog() {
        // A new binding is inflated each time, so no selection state carries over in the views; it
        // is rebuilt from selectedPayment.
        ProDialogSelectPaymentMethodBinding binding = ProDialogSelectPaymentMethodBinding.inflate(LayoutInflater.from(getContext()));
        // Example: tap WeChat and then cancel; selectedPayment is already WECHAT_PAY, so the next
        // picker opens with WeChat marked.
        binding.ivSelectAlipay.setSelected(selectedPayment == PaymentPlatform.ALIPAY);
        binding.ivSelectAlipay.setImageResource(selectedPayment == PaymentPlatform.ALIPAY ? R.drawable.pro_ic_payment_selected : R.drawable.pro_ic_payment_unselect);

        binding.ivSelectWechat.setSelected(selectedPayment == PaymentPlatform.WECHAT_PAY);
        binding.ivSelectWechat.setImageResource(selectedPayment == PaymentPlatform.WECHAT_PAY ? R.drawable.pro_ic_payment_selected : R.drawable.pro_ic_payment_unselect);

        ViewClick.clicks(binding.viewAlipay)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // The ImageView's selected flag tracks which option is active and stays in
                        // step with the icon and selectedPayment. Tapping the option already
                        // active changes nothing.
                        if (!binding.ivSelectAlipay.isSelected()) {
                            binding.ivSelectAlipay.setSelected(true);
                            binding.ivSelectAlipay.setImageResource(R.drawable.pro_ic_payment_selected);

                            binding.ivSelectWechat.setSelected(false);
                            binding.ivSelectWechat.setImageResource(R.drawable.pro_ic_payment_unselect);

                            selectedPayment = PaymentPlatform.ALIPAY;
                        }
                    }
                });

        ViewClick.clicks(binding.viewWechat)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (!binding.ivSelectWechat.isSelected()) {
                            binding.ivSelectWechat.setSelected(true);
                            binding.ivSelectWechat.setImageResource(R.drawable.pro_ic_payment_selected);

                            binding.ivSelectAlipay.setSelected(false);
                            binding.ivSelectAlipay.setImageResource(R.drawable.pro_ic_payment_unselect);

                            selectedPayment = PaymentPlatform.WECHAT_PAY;
                        }
                    }
                });

        // Cancelling the dialog does not undo an option tapped inside it.
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setCustomView(binding.getRoot())
                .setTitleRes(R.string.pro_please_select_payment_method)
                .setMessageVisibility(View.GONE)
                .setPositiveButton(R.string.confirm_pay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the payment starts, so the progress
                        // dialog from onPayStart is not shown beneath it.
                        ProCommonDialog.dismissDialog(getContext());
                        startPayment();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Checks the top activity first and falls back to a ProMineFragment found in it. Returns null
     * when neither is present.
     */
    private ProSku getSelectedSku() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof IMemberOperate) {
            return ((IMemberOperate) activity).getSelectSku();
        }
        // The fragment is cast to IMemberOperate, so this fallback relies on ProMineFragment
        // implementing that interface.
        ProMineFragment fragment = FragmentUtils.findFragment(activity, ProMineFragment.class);
        if (fragment == null) {
            return null;
        }
        return ((IMemberOperate) fragment).getSelectSku();
    }

    private void startPayment() {
        // The SKU is looked up again here rather than reused from the click, so the request uses
        // whatever is selected when payment is confirmed.
        Cashier.PayRequest paymentRequest = new Cashier.PayRequest();
        ProSku sku = getSelectedSku();
        // A missing SKU is passed to Cashier as a null sku id.
        paymentRequest.setSkuId(sku == null ? null : sku.sku_id);
        paymentRequest.setPaymentPlatform(selectedPayment);
        // Cashier reports progress through this listener, which drives the progress dialog and the
        // success and failure paths.
        Cashier.pay(paymentRequest, new PayListener() {
            @Override
            public void onPayStart() {
                showProgressDialog();
            }

            @Override
            public void onPayFailure(@Nullable String orderNo, @Nullable String msg) {
                // Failure hides the progress dialog and posts the fail event. The toast appears
                // only for a non-empty message, so a null or empty msg stays silent.
                dismissProgressDialog();
                postPayFailEvent();
                if (ObjectUtils.isNotEmpty(msg)) {
                    ToastHelper.showShortText(msg);
                }
            }

            @Override
            public void onPaySuccess(@NonNull String orderId) {
                // orderId is needed later to fetch the post-payment recommendation.
                handlePaySuccess(orderId);
            }
        });
    }

    private void handlePaySuccess(String orderId) {
        // The dialog is hidden and the success event posted before the network call, so listeners
        // are notified even if the recommendation request fails.
        dismissProgressDialog();
        postPaySuccessEvent();
        fetchMemberRecommend(orderId);
    }

    private void postPaySuccessEvent() {
        // Subscribers receive the goods id in the bundle only when it parses as a number.
        EventMessage event = new EventMessage("com.galnera.component.playpay.payok", buildGoodsBundle());
        EventBus.getDefault().post(event);
    }

    private void postPayFailEvent() {
        EventMessage event = new EventMessage("com.galnera.action_hx _choice_pay_fail", buildGoodsBundle());
        EventBus.getDefault().post(event);
    }

    /**
     * Uses the same activity-then-fragment lookup as getSelectedSku and returns the pay source, or
     * null when no holder is found.
     */
    private String getPageSource() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof IMemberOperate) {
            return ((IMemberOperate) activity).getPaySource();
        }
        ProMineFragment fragment = FragmentUtils.findFragment(activity, ProMineFragment.class);
        if (fragment == null) {
            return null;
        }
        return ((IMemberOperate) fragment).getPaySource();
    }

    private Bundle buildGoodsBundle() {
        // Only all-digit ids are stored. "1024" becomes int 1024, while null, "" or "12a" leave
        // the bundle empty. A digit string beyond the int range makes parseInt throw
        // NumberFormatException.
        Bundle bundle = new Bundle();
        String goodsId = getGoodsIdText();
        if (ObjectUtils.isNotEmpty(goodsId) && TextUtils.isDigitsOnly(goodsId)) {
            bundle.putInt("com.galnera.arg_goods_id", Integer.parseInt(goodsId));
        }
        return bundle;
    }

    private String getGoodsIdText() {
        // Returns the goods id from the same two holders, or null when neither is found.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof IMemberOperate) {
            return ((IMemberOperate) activity).getGoodsId();
        }
        ProMineFragment fragment = FragmentUtils.findFragment(activity, ProMineFragment.class);
        if (fragment == null) {
            return null;
        }
        return ((IMemberOperate) fragment).getGoodsId();
    }

    private void refreshMine() {
        // Asks the activity, or else the fragment, to refresh. When neither is found, nothing
        // happens.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof IMemberOperate) {
            ((IMemberOperate) activity).refresh();
        } else {
            ProMineFragment fragment = FragmentUtils.findFragment(activity, ProMineFragment.class);
            if (fragment == null) {
                return;
            }
            ((IMemberOperate) fragment).refresh();
        }
    }

    private void showMiPayDialog() {
        // The Mi dialog offers no choice, so confirming always sets MI_PAY before paying.
        ProDialogPaymentXiaomiBinding binding = ProDialogPaymentXiaomiBinding.inflate(LayoutInflater.from(getContext()));
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setCustomView(binding.getRoot())
                .setTitleRes(R.string.pro_please_select_payment_method)
                .setMessageVisibility(View.GONE)
                .setPositiveButton(R.string.confirm_pay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissDialog(getContext());
                        selectedPayment = PaymentPlatform.MI_PAY;
                        // When getMiAccountInfo() returns null, miLogin runs first, and payment starts only if
                        // its callback reports code -3007. Any other code ends the flow with no
                        // message.
                        if (MiCommplatform.getInstance().getMiAccountInfo() == null) {
                            // miLogin needs an Activity, which is resolved from the binder's
                            // context.
                            Activity activity = ActivityUtils.getActivityByContext(getContext());
                            MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                                @Override
                                public void finishLoginProcess(int code, @Nullable MiAccountInfo userInfo) {
                                    if (-3007 == code) {
                                        startPayment();
                                    }
                                }
                            }, 0, "app", UserManager.getInstance().getUid());
                        } else {
                            // An existing account skips the login step and pays at once.
                            startPayment();
                        }
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    public void openServiceProtocol() {
        // Opens only when the context is alive and the black-card service URL is non-empty.
        if (ActivityUtils.isActivityAlive(getContext()) &&
                ObjectUtils.isNotEmpty(getData().blackCard_vip.vip_service_url)) {
            HtmlShowActivity.launch(getContext(), getData().blackCard_vip.vip_service_url, getContext().getString(R.string.member_service_protocol));
        }
    }

    private void fetchMemberRecommend(String orderId) {
        // The request is tied to BaseActivity's lifecycle. In any other activity the
        // recommendation step is skipped, although the success event has already been posted.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;

        // bindUntilEvent(DESTROY) stops the subscription when the activity is destroyed, so the
        // callbacks never touch a dead activity.
        MemberOrderApi
                .create()
                .getMemberRecommendRead(orderId)
                .compose(baseActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<MemberRecommendRead>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<MemberRecommendRead>> o) {
                        // A missing response, body or data ends the flow without refreshing.
                        if (o == null || o.body() == null || o.body().data == null) {
                            return;
                        }
                        MemberRecommendRead read = o.body().data;
                        // Code 1 with articles shows the recommendation fragment. Otherwise
                        // needRemind triggers a page refresh, and in any other case nothing
                        // happens.
                        if (read.getCode() == 1 && ObjectUtils.isNotEmpty(read.getArticle_list())) {
                            ProMemberRecommendFragment.Companion.newInstance(read).showIn(activity);
                        } else if (read.needRemind()) {
                            refreshMine();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to HttpSubscriber's default error handling.
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the service agreement as a dialog. Confirming it ticks the checkbox and continues
     * straight into payment selection.
     */
    private void showAgreementDialog() {
        String protocol = getContext().getString(R.string.member_service_protocol);
        // The touchable span covers the whole protocol string, so a tap anywhere in the text opens
        // the protocol page.
        Spannable spannable = new SpannableString(protocol);
        int textColor = ContextCompat.getColor(getContext(), R.color.pro_standard_blue_1f9ce4);
        int bgColor = ContextCompat.getColor(getContext(), R.color.pro_standard_transparent);
        // 协议文字可点击，打开服务协议页面
        spannable.setSpan(new QMUITouchableSpan(textColor, textColor, bgColor, bgColor) {
            @Override
            public void onSpanClick(View widget) {
                openServiceProtocol();
            }
        }, 0, protocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_i_am_read_and_agreement)
                .setMessage(spannable)
                .setPositiveButton(R.string.pro_read_and_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The box is ticked before choosePayment, so a later tap on the open
                        // button passes the agreement check without this dialog.
                        mCheckBox.setChecked(true);
                        ProCommonDialog.dismissCurrentDialog();
                        choosePayment();
                        trackAgreementConfirm();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    private void trackPayClick() {
        // The try block keeps a tracking exception from escaping into the click handler, which
        // continues to the login check afterwards.
        try {
            if (!ActivityUtils.isActivityAlive(getContext())) {
                return;
            }
            EventTracker.onEvent("miaotou_premium_page", "立即支付");
            HaAgent.onEvent(HXLog.builder()
                    .setModuleName("pro_centre_div")
                    .setCurrentPage("personal_center")
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "立即支付")
                    .addCustomParam("tracking_id", "19904f1bb0ce93862e4dbdc4530f749a")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackAgreementConfirm() {
        // Unlike trackPayClick, this method has no try block. It runs after choosePayment, so the
        // dialog has already opened before tracking starts.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        EventTracker.onEvent("miaotou_premium_page", "同意协议辅助弹窗确定按钮");
        HaAgent.onEvent(HXLog.builder()
                .setModuleName("pro_centre_div")
                .setCurrentPage("personal_center")
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "同意协议辅助弹窗确定按钮")
                .addCustomParam("tracking_id", "dbbaf5a9301794a9ae7f986fb584c502")
                .build());
    }

    /**
     * Puts the picker back on Alipay and unticks the agreement, so the next page-0 tap requires
     * agreement again.
     */
    public void resetPaymentState() {
        selectedPayment = PaymentPlatform.ALIPAY;
        mCheckBox.setChecked(false);
    }

    /**
     * Ticks the agreement and goes straight to payment selection, skipping the login and SKU
     * checks that the button handler performs.
     */
    public void agreeAndChoosePayment() {
        mCheckBox.setChecked(true);
        choosePayment();
    }
}
