/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the launching intent to the SDK,
 * which calls back onResp. A pay response goes to CashierHelper first. Success, cancel and failure
 * are then broadcast over EventBus and recorded in static flags in Constants and AppConstants. The
 * activity finishes itself after every callback.
 */
package com.ralletia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.base.App;
import com.galnera.common.ToastHelper;
import com.galnera.pro.component.payment.CashierHelper;
import com.galnera.utils.AppConstants;
import com.galnera.utils.Constants;
import com.galnera.utils.TrackingUtils;
import com.ralletia.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    private WXPayEntryActivity activity;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Handing the intent to the SDK here and in onNewIntent is what triggers onResp; without
        // these calls no result is processed.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when the existing activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every pay result reaches CashierHelper first, whatever its outcome.
            CashierHelper.processWechatPaymentResponse(resp);
            // errCode 0 means success, -2 means the user cancelled and -1 is a general error; any
            // other code posts no event and only reaches the final finish.
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new EventMessage("com.galnera.component.playpay.wx_payok_success"));

                // PAY_TYPE 100 logs the purchase kind held in noSelection (1 open, 2 renew, 3
                // reopen, per the event labels). It then resets noSelection to -1 so a later
                // payment is not logged again, and posts three finish events. Any other
                // noSelection value logs nothing and is left unchanged.
                if (Constants.PAY_TYPE == 100) {
                    if (AppConstants.noSelection == 1) {
                        TrackingUtils.logEvent(App.getInstance(), "app_vip_open", "开通会员-微信支付成功");
                        AppConstants.noSelection = -1;
                    } else if (AppConstants.noSelection == 2) {
                        TrackingUtils.logEvent(App.getInstance(), "app_user_vip", "去续费-微信支付成功");
                        AppConstants.noSelection = -1;

                    } else if (AppConstants.noSelection == 3) {
                        TrackingUtils.logEvent(App.getInstance(), "app_user_vip", "再次开通-微信支付成功");
                        AppConstants.noSelection = -1;
                    }

                    activity.finish();
                    EventBus.getDefault().post(new EventMessage("com.galnera.actions_finish_select_ticket_pay"));
                    EventBus.getDefault().post(new EventMessage("com.galnera.actions_finish_select_ticket_ok"));
                    EventBus.getDefault().post(new EventMessage("com.galnera.actions_finish_select_ticket"));

                } else if (Constants.PAY_TYPE == 101) {
                    // PAY_TYPE 101 in night mode sets both success flags before closing; otherwise
                    // the activity just closes with the flags unchanged. Any other PAY_TYPE posts
                    // only the success event.
                    if (AppConstants.flagNightMode) {
                        Constants.PAY_VIP_SUCCESS = true;
                        Constants.PAY_IS_XUFEI = true;
                        activity.finish();
                    } else {
                        finish();
                    }
                }
            } else if (resp.errCode == -2) {
                ToastHelper.showShortRes(R.string.pay_cancel);
                // Cancel and error both clear PAY_VIP_SUCCESS and post the same error event; they
                // differ only in the toast shown.
                Constants.PAY_VIP_SUCCESS = false;
                activity.finish();
                EventBus.getDefault().post(new EventMessage("com.galnera.component.playpay.wx_payok_error"));
            } else if (resp.errCode == -1) {
                Constants.PAY_VIP_SUCCESS = false;
                ToastHelper.showShortRes(R.string.unknown_error);
                activity.finish();
                EventBus.getDefault().post(new EventMessage("com.galnera.component.playpay.wx_payok_error"));
            }
        }
        // Runs for every response, including ones that are not pay results, so this activity never
        // stays open after a callback.
        activity.finish();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
