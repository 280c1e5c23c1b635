/*
 * Starts payment on one channel through that channel's SDK, using an object made per activity by
 * createPayHelper; its setters return the helper so they can be chained before a pay call. Callers
 * check WeChat with checkPermission (installed and new enough) before wxPay, and wxPay registers
 * the app id before sending its request. Alipay blocks, so it runs on a worker thread and reports
 * through AliHandlerV2 on the main thread. The Xiaomi callback and oppoPay post the shared success
 * or error action themselves through post.
 */
package com.galnera.component.playpay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.galnera.component.event.Event;
import com.galnera.module.choicev2.pay.entity.OppoUniPayEntity;
import com.galnera.pro.component.payment.data.MiPayOrder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Hands a placed order to the pay app of its channel. Results come back as events: WeChat's through
 * WXPayEntryActivity, Alipay's through AliHandlerV2, the store channels' as action_pay_success/erroe.
 */
public class PayHelper {

    private static final String PAY_SUCCESS = "com.galnera.component.action_pay_success";
    private static final String PAY_ERROR = "com.galnera.component.action_pay_erroe";

    private final Activity mActivity;
    private final IWXAPI mWxApi;
    private int mGoodsId;
    private int mVipColumnType;

    private PayHelper(Activity activity) {
        mActivity = activity;
        // The WeChat API object is created without an app id; wxPay registers the real one before
        // each request.
        mWxApi = WXAPIFactory.createWXAPI(activity, null);
    }

    public static PayHelper createPayHelper(Activity activity) {
        return new PayHelper(activity);
    }

    public PayHelper setGoodsId(int goodsId) {
        mGoodsId = goodsId;
        return this;
    }

    public PayHelper setVipColumnType(int vipColumnType) {
        mVipColumnType = vipColumnType;
        return this;
    }

    /** WeChat is installed. */
    public boolean isHoldWxPay() {
        return mWxApi.isWXAppInstalled();
    }

    /** The installed WeChat supports paying. */
    public boolean checkPermission() {
        // Build.PAY_SUPPORTED_SDK_INT is the lowest WeChat API level that supports paying, so an
        // older WeChat fails this check even when it is installed.
        return isHoldWxPay() && mWxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        mWxApi.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // Fixed package value that WeChat Pay requires for an app-side request; the server-signed
        // fields arrive as arguments.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // When sendReq returns false, WeChat was not launched, so the error event is posted here
        // for the caller to react to.
        if (!mWxApi.sendReq(req)) post("com.galnera.component.playpay.wx_payok_error");
    }

    /** payV2 blocks until Alipay returns, so it runs off the main thread. */
    public void aliPayV2(final String payParam) {
        // The handler is bound to the main looper and gets a null order id, so the order_num in
        // Alipay's result event is null.
        final AliHandlerV2 handler = new AliHandlerV2(null);
        new Thread(() -> {
            // payV2 blocks this worker thread until Alipay returns; the true argument asks the SDK
            // to show its loading indicator.
            Map<String, String> result = new PayTask(mActivity).payV2(payParam, true);
            // AliHandlerV2 ignores the what value 1 and reads only obj, the result map.
            Message.obtain(handler, 1, result).sendToTarget();
        }).start();
    }

    public void miPay(MiPayOrder order) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(order.getCpOrderId());
        buyInfo.setAmount(order.getFeeValue());
        // Only the callback code -4006 posts PAY_SUCCESS; every other code posts PAY_ERROR. The
        // order id and the amount come from the server's MiPayOrder.
        MiCommplatform.getInstance().miUniPay(mActivity, buyInfo,
                (code, message) -> post(code == -4006 ? PAY_SUCCESS : PAY_ERROR));
    }

    /** The project holds no OPPO pay SDK, so an OPPO order is never paid here. */
    public void oppoPay(OppoUniPayEntity order, Activity activity) {
        // Both arguments are ignored, and the error event is posted at once on the calling thread.
        post(PAY_ERROR);
    }

    private static void post(String action) {
        // The event carries only the action string and no bundle; EventBus delivers it to the
        // subscribers registered when it is posted.
        EventBus.getDefault().post(new Event(action));
    }
}
