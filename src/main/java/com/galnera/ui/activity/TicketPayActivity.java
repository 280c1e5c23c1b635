/*
 * Shows an unpaid ticket order and takes payment for it by WeChat Pay or Alipay. onCreate reads
 * the order number, image URL, entry mode and coupon from the Intent, checks the network and
 * fetches the order detail. The response fills the header, fees and ticket rows and, for an order
 * still open, starts a countdown that ticks once per second toward expiry. The pay button requests
 * signed parameters for the selected channel and hands them to that SDK. Order data lives in
 * static fields shared by every instance, and onDestroy stops the timer and resets
 * Constants.PAY_TYPE.
 */
package com.galnera.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.AlipayPay;
import com.galnera.component.net.model.MyOrderDetail;
import com.galnera.component.net.model.MyOrderInfo;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.WeChatPay;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.playpay.AliHandlerV2;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.module.menu.event.EventModel;
import com.galnera.ui.holder.OrDerTypeViewHolder;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.Constants;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialog;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TicketPayActivity extends BaseActivity {

    /**
     * Entry mode from the Intent extra of the same name. Mode 2 makes back and the back view plain
     * finish() and shows the cancel-order button; mode 1 selects the first event category on
     * success. Being static, it keeps its value after this screen closes until the next onCreate
     * overwrites it.
     */
    public static int isMyOderList = 0;
    /**
     * Set from data.active in getData, then read by initView and by the success Intent; static, so
     * shared across instances.
     */
    public static String topTitle;
    public static String topTime;

    TextView header_title;
    ImageView image_top;
    TextView title_top;
    TextView time_top;
    LinearLayout order_type_list;

    LinearLayout layout_pay_discount;
    TextView discount_name;
    TextView discount_money;
    TextView mDiscountCouponTv;
    TextView mDiscountCouponTitleTv;
    LinearLayout express;
    TextView express_price;
    TextView text_pay_price;
    RelativeLayout layout_wechatpay;
    View line_wechatpay;
    RelativeLayout layout_zhifubaopay;
    ImageView img_wechat_pay;
    LinearLayout pay_ing;
    LinearLayout pay_ed;
    TextView tv_minute;
    TextView tv_second;
    ImageView img_zhifubao_pay;
    Button btn_dangzanzhushang;
    Button btn_lijigoupiao;
    RelativeLayout loading_view;
    RelativeLayout reload_ok;
    LinearLayout reLoadView;
    View express_line;

    /**
     * Message.what tag on the Alipay result that pay() posts to AliHandlerV2.
     */
    private static final int SDK_PAY_FLAG = 1;

    private IWXAPI api;
    /**
     * Order number from the "order_num" extra; the detail, cancel and both pay requests, as well
     * as AliHandlerV2, are all keyed by it.
     */
    public static String order_id;
    public static String hidStr;

    public static String pic_url;

    /**
     * One Timer drives the expiry countdown; once cancel() has run it accepts no new tasks.
     */
    Timer timer = new Timer();
    /**
     * Treated as seconds left, computed as expire_time minus server_time so the device clock plays
     * no part, and lowered by one on each tick.
     */
    private long countDownTime;
    private long minutes;
    private long second;
    public List<Ticket> mTiekctTypes = new ArrayList<>();
    MyOrderDetail mOrder = new MyOrderDetail();
    private AlipayPay mAlipay;
    /**
     * A value of 1 selects WeChat Pay and 2 selects Alipay. It is set by initWechatPay and by taps
     * on the two rows, and read by the pay button, which does nothing for any other value.
     */
    private int pay_type;
    /**
     * Serves as the Context for dialogs, PayTask and the success Intent; onDestroy nulls it.
     */
    public TicketPayActivity instance;
    private AlertDialog mDialog;
    private Intent intent;

    private Coupon mAvailableCoupon;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_ticket_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header_title.setText(R.string.ticket_pay_type);
        loading_view.setVisibility(View.VISIBLE);
        instance = this;
        order_id = getIntent().getStringExtra("order_num");
        pic_url = getIntent().getStringExtra("url");
        isMyOderList = getIntent().getIntExtra("isMyOderList", 0);
        mAvailableCoupon = (Coupon) getIntent().getSerializableExtra("coupon");
        initData();
        initWechatPay();
    }

    /**
     * Fetches the order detail on the io scheduler and handles it on the main thread.
     * bindUntilEvent drops the subscription at DESTROY, so callbacks do not reach a destroyed
     * screen's views. A response without body or data is skipped, which leaves the loading view
     * showing.
     */
    public void getData() {
        new EventModel().reqOrderDetail(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MyOrderInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MyOrderInfo>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            MyOrderInfo data = response.body().data;
                            reload_ok.setVisibility(View.VISIBLE);
                            loading_view.setVisibility(View.GONE);
                            reLoadView.setVisibility(View.GONE);
                            topTitle = data.active.title;
                            topTime = data.active.date;
                            hidStr = data.active.hid;
                            // mOrder and the static title, time and hid must be in place before
                            // initView, which reads them.
                            mOrder = data.order;
                            initView();
                            order_type_list.removeAllViews();
                            if (data.order_detail != null && data.order_detail.length > 0) {
                                Collections.addAll(mTiekctTypes, data.order_detail);
                                bindOldBanner(mTiekctTypes);
                            }
                        }
                    }
                    // Hides the loading view and shows a generic toast; the reload view is not
                    // shown here, so retry is offered only when initData finds no network.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading_view.setVisibility(View.GONE);
                        Toasts.showShort(R.string.unknown_error);
                    }
                });
    }

    /**
     * Fills the header and price area from mOrder and the static title and time, then chooses
     * between two states: failed, when pay_state_int is "3" or the order has already expired, or
     * payable with a running countdown.
     */
    private void initView(){
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(4);
        // Appending "" turns a null extra into the string "null" instead of passing null to the
        // loader.
        ImageLoader.displayImage(this, image_top, pic_url + "", options);
        title_top.setText(topTitle);
        time_top.setText(getString(R.string.event_time, topTime));
        // Only the exact string "0" hides the delivery row and its divider. Any other value, for
        // example "0.00" or null, shows the row with that value formatted into R.string.money.
        if ("0".equals(mOrder.express_fee)) {//等于0的时候不需要快递费。
            express.setVisibility(View.GONE);
            express_line.setVisibility(View.GONE);
        } else {
            express.setVisibility(View.VISIBLE);
            express_line.setVisibility(View.VISIBLE);
            express_price.setText(getString(R.string.money, mOrder.express_fee));
        }
        // 优惠券金额默认显示为 0
        layout_pay_discount.setVisibility(View.GONE);
        // This text is set even though layout_pay_discount was just hidden. With coupon_info null
        // it reads "-¥0.00"; otherwise the server's coupon_discount_money string is appended as
        // is.
        mDiscountCouponTv.setText(
                "-¥" + ( mOrder.coupon_info == null ? "0.00" : mOrder.coupon_info.coupon_discount_money)
        );
        // The title is replaced only for a non-empty state name; otherwise the layout's own text
        // stays.
        if (mOrder.coupon_info != null && !TextUtils.isEmpty(mOrder.coupon_info.coupon_state_name)) {
            mDiscountCouponTitleTv.setText(mOrder.coupon_info.coupon_state_name);
        }
        // A negative parsed total is shown as 0. Because 0.00f + "" yields "0.0", the format
        // receives that string rather than "0.00".
        float total_fee = ParseUtils.parseFloat(mOrder.total_fee);
        text_pay_price.setText(getString(R.string.money_float, total_fee < 0 ? 0.00f + "" : total_fee + ""));
        btn_lijigoupiao.setVisibility(View.VISIBLE);
        // "3" is the only state sent straight to the failed view; every other state goes through
        // the expiry check.
        boolean b = "3".equals(mOrder.pay_state_int);
        if (b) {
            failPayView();
        } else {
            // For example, expire_time 5000 and server_time 3200 give 1800 seconds. A negative
            // difference means the deadline has passed, and the countdown is never scheduled.
            countDownTime = mOrder.expire_time - mOrder.server_time;
            if (countDownTime < 0) { //若支付已过期,显示支付失败
                timer.cancel();
                failPayView();
                return;
            }
            // Only mode 2 shows the secondary button, relabelled as order cancellation; its click
            // opens notification_alert.
            if (isMyOderList == 2) {
                btn_dangzanzhushang.setVisibility(View.VISIBLE);
                btn_dangzanzhushang.setText(R.string.cancel_order);
            }
            btn_lijigoupiao.setText(R.string.to_pay);
            btn_lijigoupiao.setBackgroundResource(ViewUtils.getResource(this,
                    R.drawable.footer_bg_button_black));
            pay_ing.setVisibility(View.VISIBLE);
            pay_ed.setVisibility(View.INVISIBLE);
            // TimerTask.run executes on the Timer's own thread, so each tick re-posts to the UI
            // thread with runOnUiThread before touching views or countDownTime.
            Utils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops the timer once the activity is finishing; otherwise it
                                    // would keep firing after the screen closes.
                                    if (isFinishing()) {
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        return;
                                    }
                                    // tv_minute is null after unbind, so a tick that lands after
                                    // that returns without touching views.
                                    if (tv_minute == null) return;
                                    // The decrement comes before display, so the first tick at
                                    // delay 0 already shows one second less. For example, 1800
                                    // becomes 1799, giving minutes 1799 % 86400 % 3600 / 60 = 29
                                    // and second 1799 % 60 = 59. The % 3600 drops whole hours, so
                                    // a value of 3900 shows minutes 5 and seconds 0.
                                    countDownTime--;
                                    minutes = countDownTime % 86400 % 3600 / 60;
                                    second = countDownTime % 86400 % 3600 % 60;
                                    // Values under 10 go through the R.string.zero format; larger
                                    // ones are shown as plain numbers.
                                    if (minutes < 10) {
                                        tv_minute.setText(getString(R.string.zero, minutes));
                                    } else {
                                        tv_minute.setText(String.valueOf(minutes));
                                    }
                                    if (second < 10) {
                                        tv_second.setText(getString(R.string.zero, second));
                                    } else {
                                        tv_second.setText(String.valueOf(second));
                                    }
                                    // Once the count drops below zero, the timer is cancelled and
                                    // failPayView replaces the countdown state.
                                    if (countDownTime < 0) { //若支付已过期,显示支付失败
                                        timer.cancel();
                                        failPayView();
                                    }
                                }
                            });
                        }
                    };
                    // Delay 0 and period 1000 ms: the first tick runs immediately, then one
                    // follows each second.
                    timer.schedule(task, 0, 1000);
                }
            });
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        char c = 65535;
        switch (event.getAction()) {
            case "com.galnera.actions_finish_select_ticket_pay":
                c = 1;
                break;
            case "com.galnera.actions_activity_buy_success":
                c = 0;
                break;
            case "com.galnera.component.playpay.ali_payok_success":
                c = 2;
                break;
            case "com.galnera.component.playpay.ali_payok_error":
                c = 3;
        }
        switch (c) {
            // Codes 0 and 1 both broadcast the place-order-success event and close this screen.
            case 0:
            case 1:
                EventBus.getDefault().post(new Event("com.galnera.action_place_order_success"));
                finish();
                return;
            // Code 2 logs an event whose category depends on isMyOderList. It then opens
            // TicketPayStateActivity with the order number, title, image, time, mode and hid, and
            // finishes with RESULT_OK. The time is read back from time_top, so it is the formatted
            // label set in initView.
            case 2:
                if (isMyOderList == 1) {
                    UMEvent.eventMap(App.getInstance(), "app_activity",
                            "\u8d2d\u7968\u6d3b\u52a8-\u652f\u4ed8\u5b9d\u652f\u4ed8\u6210\u529f");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_my_order",
                            "\u5f85\u652f\u4ed8\u8ba2\u5355-\u652f\u4ed8\u5b9d\u652f\u4ed8\u6210\u529f");
                }
                Intent intent = new Intent(instance, TicketPayStateActivity.class);
                intent.putExtra("order_num", order_id);
                intent.putExtra("ticket_type", topTitle);
                intent.putExtra("pic_url", pic_url);
                intent.putExtra("time", time_top.getText().toString());
                intent.putExtra("isMyOderList", isMyOderList);
                intent.putExtra("hid", hidStr);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                return;
            case 3:
            default:
        }
    }

    /**
     * Shows the expired state: a grey pay button with the expiry hint, and pay_ed in place of the
     * countdown. setClickable(false) blocks the button without changing its enabled state, so the
     * setEnabled(true) calls in the pay callbacks do not reopen it.
     */
    private void failPayView(){
        btn_lijigoupiao.setBackgroundResource(ViewUtils.getResource(this, R.drawable.footer_bg_button_gray));
        btn_lijigoupiao.setText(R.string.hint_30_minute_over);
        btn_lijigoupiao.setClickable(false);
        pay_ing.setVisibility(View.INVISIBLE);
        pay_ed.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one ticket_type_list_item per ticket, using order_type_list for layout params but
     * not attaching it. Each row is filled through OrDerTypeViewHolder with its index and then
     * added. The list must be cleared first or the rows accumulate.
     */
    private void bindOldBanner(List<Ticket> ticketType){
        int len = ticketType.size();
        for (int i = 0; i < len; i++) {
            Ticket ticket = ticketType.get(i);
            View view = getLayoutInflater().inflate(R.layout.ticket_type_list_item, order_type_list, false);
            OrDerTypeViewHolder.bindOrderTypeView(this, i, ticket, view);
            order_type_list.addView(view);
        }
    }

    /**
     * Creates the WeChat API handle and picks the default channel. With the WeChat app installed,
     * its row is shown and pay_type becomes 1. Otherwise the row and divider are hidden, the
     * Alipay check mark is preselected, and pay_type becomes 2. api must be set here before any
     * pay click, because the WeChat branch calls api.getWXAppSupportAPI().
     */
    public void initWechatPay(){
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        boolean isWXAppInstalledAndSupported = api.isWXAppInstalled();
        if(isWXAppInstalledAndSupported){
            layout_wechatpay.setVisibility(View.VISIBLE);
            line_wechatpay.setVisibility(View.VISIBLE);
            pay_type = 1;
        }else{
            pay_type = 2;
            img_wechat_pay.setImageDrawable(getResources().getDrawable(ViewUtils.getResource(this, R.drawable.check_false)));
            img_zhifubao_pay.setImageDrawable(getResources().getDrawable(ViewUtils.getResource(this, R.drawable.check_true)));
            layout_wechatpay.setVisibility(View.GONE);
            line_wechatpay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isMyOderList == 2) {
                finish();
                return true;
            }
            notificationCancelPay();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single handler for all six bound views, dispatched on view id; the back branch mirrors
     * onKeyDown.
     */
    public void mOnClick(View v){
        switch(v.getId()){
            case R.id.back:
                if (isMyOderList == 2) {
                    finish();
                    return;
                }
                notificationCancelPay();
                break;
            case R.id.layout_wechatpay:
                // Tapping a row only flips pay_type and the two check icons; nothing is charged
                // until the pay button is pressed.
                pay_type = 1;
                img_wechat_pay.setImageDrawable(getResources().getDrawable(ViewUtils.getResource(this, R.drawable.check_true)));
                img_zhifubao_pay.setImageDrawable(getResources().getDrawable(ViewUtils.getResource(this, R.drawable.check_false)));
                break;
            case R.id.layout_zhifubaopay:
                pay_type = 2;
                img_wechat_pay.setImageDrawable(getResources().getDrawable(ViewUtils.getResource(this, R.drawable.check_false)));
                img_zhifubao_pay.setImageDrawable(getResources().getDrawable(ViewUtils.getResource(this, R.drawable.check_true)));
                break;
            case R.id.btn_lijigoupiao:
                if (pay_type == 1) {
                    // Set before a WeChat payment starts and reset to 0 in onDestroy.
                    Constants.PAY_TYPE = 100;
                    UMEvent.eventMap(App.getInstance(), "app_activity",
                            "\u8d2d\u7968\u6d3b\u52a8-\u9009\u62e9\u5fae\u4fe1\u652f\u4ed8");
                    // 微信客户端需支持支付接口
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
                    // The client's supported API level must reach the fixed minimum; below it,
                    // only a toast is shown and no request is sent.
                    if (isPaySupported) {
                        // The button stays disabled while the order request is outstanding, which
                        // blocks a second request; the response handlers enable it again.
                        btn_lijigoupiao.setEnabled(false);
                        Toasts.showShort(R.string.request_ordering);
                        WeChatPayinfo();
                    } else {
                        Toasts.showShort(R.string.wx_version_no_favor);
                    }
                }else if(pay_type == 2){
                    UMEvent.eventMap(App.getInstance(), "app_activity",
                            "\u8d2d\u7968\u6d3b\u52a8-\u9009\u62e9\u652f\u4ed8\u5b9d\u652f\u4ed8");
                    btn_lijigoupiao.setEnabled(false);
                    ZhifubaoPayinfo();
                }
                break;
            // Retry re-runs initData, which either fetches again or shows this view once more.
            case R.id.reLoadView:
                reLoadView.setVisibility(View.GONE);
                initData();
                break;
            case R.id.btn_dangzanzhushang:
                UMEvent.eventMap(App.getInstance(), "app_my_order", "\u53d6\u6d88\u8ba2\u5355-\u70b9\u51fb");
                notification_alert();
                break;
        }
    }

    /**
     * Fetches only when the network is available; otherwise it shows a toast and the retry view,
     * whose click calls this method again.
     */
    private void initData() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            reload_ok.setVisibility(View.VISIBLE);
            reLoadView.setVisibility(View.GONE);
            getData();
        } else {
            Toasts.showShort(R.string.generic_check);
            reLoadView.setVisibility(View.VISIBLE);
            reload_ok.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to cancel order_id. Only a body with success true logs the event, shows the
     * toast and finishes with RESULT_OK; any other response leaves the screen as it is.
     */
    private void cancelOrder(){
        new EventModel().reqCancelOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            UMEvent.eventMap(App.getInstance(), "app_my_order", "\u53d6\u6d88\u8ba2\u5355\u9875-\u786e\u5b9a");
                            Toasts.showShort(R.string.cancel_order_ok);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * The negative button confirms cancellation and the positive one only closes. mDialog is
     * assigned after create(), before any click can run, and holds the dialog created last.
     */
    public void notification_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle(instance.getResources().getString(R.string.cancel_order_notification))
                .setNegativeButton(instance.getResources().getString(R.string.cancel_order_notification_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cancelOrder();
                        try {
                            mDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setPositiveButton(instance.getResources().getString(R.string.cancel_order_notification_quit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            mDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Confirming leaves the screen without cancelling the order on the server; the other button
     * only dismisses.
     */
    public void notificationCancelPay() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle(instance.getResources().getString(R.string.cancel_pay_notification))
                .setNegativeButton(instance.getResources().getString(R.string.cancel_pay_notification_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mDialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(instance.getResources().getString(R.string.cancel_order_notification_quit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mDialog.dismiss();
                    }
                });

        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Requests signed WeChat Pay parameters for order_id and copies them field by field into a
     * PayReq for api.sendReq. RESULT_OK is set once the request is handed over, before any payment
     * outcome is known. The button is re-enabled on next, completion and error, so it recovers
     * whether or not data arrives.
     */
    private void WeChatPayinfo() {
        new EventModel().reqCommonEventWxPay("weixin", order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<WeChatPay>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<WeChatPay>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            WeChatPay data = response.body().data;
                            btn_lijigoupiao.setEnabled(true);
                            PayReq request = new PayReq();
                            request.appId = data.APPID;
                            request.partnerId = data.PARTNERID;
                            request.prepayId = data.PREPAYID;
                            request.nonceStr = data.NONCESTR;
                            request.timeStamp = data.TIMESTAMP;
                            request.packageValue = data.PACKAGE;
                            request.sign = data.SIGN;
                            request.extData = "app data";
                            api.sendReq(request);
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (btn_lijigoupiao != null) {
                            btn_lijigoupiao.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (btn_lijigoupiao != null) {
                            btn_lijigoupiao.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Requests the Alipay order string for order_id. A non-empty payParam is kept in mAlipay and
     * passed to pay(); otherwise an order-generation toast is shown. Every path re-enables the pay
     * button, but the error path shows no toast.
     */
    private void ZhifubaoPayinfo() {
        new EventModel().reqCommonEventAliPay("alipay", order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<AlipayPay>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<AlipayPay>>>() {
                    @Override
                    public void call(Response<HttpResponse<AlipayPay>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            btn_lijigoupiao.setEnabled(true);
                            mAlipay = new AlipayPay();
                            mAlipay = response.body().data;
                            if (mAlipay != null && !TextUtils.isEmpty(mAlipay.payParam)) {
                                pay();
                            } else {
                                Toasts.showShort(R.string.alipay_order_generate_error);
                            }
                        } else {
                            btn_lijigoupiao.setEnabled(true);
                            Toasts.showShort(R.string.alipay_order_generate_error);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (btn_lijigoupiao != null) {
                            btn_lijigoupiao.setEnabled(true);
                        }
                    }
                });
    }

    /** 在子线程中调起支付宝支付，结果交给 AliHandlerV2 处理 */
    public void pay(){

        // AliHandlerV2 receives the result map and is given order_id.
        final AliHandlerV2 pHandler = new AliHandlerV2(order_id);
        // payV2 does not return until the Alipay flow ends, so it runs on a new thread; the second
        // argument asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(instance);
                // 调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(mAlipay.payParam,true);

                LogUtils.i("msp",result.toString());

                // The raw result map is sent tagged with SDK_PAY_FLAG; interpreting it is left to
                // AliHandlerV2.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                pHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.PAY_TYPE = 0;
        timer.cancel();
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        instance = null;
    }
}
