/*
 * Runs a ticket order confirmation screen. It takes event and ticket details from intent extras,
 * or from a server fetch when a goods id is given, and renders them with a quantity picker that
 * recomputes the rounded total. It fills the buyer form from saved JSON or from a server user-info
 * request. The user can verify a coupon code, pick a coupon from the list screen, or turn on
 * invoice fields. The price fields, TICKET_NUM, mTicket, userData and countryCode are shared by
 * rendering, validation and submission. On confirm, inputValid gates submit, which saves the form,
 * posts the order and opens the pay screen once an order id comes back.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ActivityInfo;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.model.TicketUserInfo;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.user.QuickLoginHelperV2;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.coupons.CouponsListActivity;
import com.galnera.module.coupons.CouponsModel;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.module.coupons.response.CouponsListResponse;
import com.galnera.module.menu.event.EventModel;
import com.galnera.utils.LogUtil;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PhoneNumberVerify;
import com.galnera.utils.Settings;
import com.galnera.utils.TextViewUtil;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.ListMessageEvent;
import com.galnera.widget.BuyLayout;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 购票页面
 */
public class TicketOkActivity extends BaseActivity {
    /**
     * These view fields are filled by the ButterKnife binder by resource id and reset to null on
     * unbind. They are read from setupViews onward.
     */
    TextView header_title;
    ScrollView scrollview;
    ImageView image_top;//顶部image
    TextView title_top;//顶部文字
    TextView time_top;
    TextView ticket_type;
    TextView ticket_price;
    TextView ticket_num;
    BuyLayout mBuyNumberLayout;
    TextView ticket_total;
    EditText ed_name;
    EditText ed_mobile;
    EditText ed_email;
    TextView tv_industry;
    EditText ed_company;
    EditText ed_position;
    EditText ed_invoice;//发票抬头
    EditText ed_credit_code;//信用代码
    CheckBox fapiao_togbutton;//发票按钮
    View line_fapiao;
    LinearLayout peisong;
    Button btn_sure;//确定选择
    TextView country_code;

    EditText mVerifyCouponEt;
    LinearLayout mVerifyLl;
    LinearLayout mVerifyPassLl;
    LinearLayout mVerifyNotPassLl;
    TextView mVerifyMsgTv;
    TextView mAvailableCouponsTv;
    MultiStateLayout mMultiStateLayout;


    /**
     * Event id. It is sent as table_id when verifying a coupon code and is passed to the event,
     * order and coupon-list requests.
     */
    private String hid;
    private String mGoodsId;
    private String pic_url, title, startTime;
    /**
     * Quantity bounds for the BuyLayout. They default to 1 and 40 when the intent lacks them, and
     * fetchData replaces the minimum and may lower the maximum.
     */
    private int mMinBuyNum,mMaxBuyNum;
    // 发票类型，0 为不开发票
    private int INVOICE_TYPE = 0;
    /**
     * Replaced by the intent's ticket_info or by the first fetched ticket. Its goods_id is what
     * the order and coupon-check requests send.
     */
    private Ticket mTicket = new Ticket();
    private String TICKET_TYPE;
    /**
     * The -1 values mark prices and counts the intent did not supply. TICKET_ALL_PRICE is always
     * recomputed as unit price times count, rounded to two decimals.
     */
    private float TICKET_ONE_PRICE = -1F;
    private int TICKET_NUM = -1;
    private float TICKET_ALL_PRICE = -1F;
    /**
     * Buyer form data. It is loaded from saved JSON or the server and written back by
     * saveUserInfo. It can become null if the saved JSON parses to null.
     */
    private TicketUserInfo userData = new TicketUserInfo();
    /**
     * Industry names from the user-info request, handed to the industry picker as an extra.
     */
    ArrayList<String> profession_list = new ArrayList<>();
    private HXProgressDialog mProgressDialog;
    /**
     * Starts from a string resource and is replaced by a type 6 event. inputValid picks the phone
     * rule by comparing it with "+86".
     */
    private String countryCode = App.getInstance().getString(R.string.china_country);
    /**
     * Coupon picked on the coupon list screen. Its coupon_id goes into the order and it is passed
     * on to the pay screen.
     */
    private Coupon mAvailableCoupon;
    /**
     * 验证通过的优惠劵码
     */
    private String mValidCouponKey;
    /**
     * Last server answer for a typed coupon code, holding is_can_use, total_price and the message
     * text.
     */
    private com.galnera.component.net.model.Coupon mCoupon;


    public static void launchActivity(Context context, String hid, String goods_id) {
        // Flag 0 means no intent flags are set, because the other overload only applies positive
        // flags.
        TicketOkActivity.launchActivity(context, hid, goods_id, 0);
    }

    /**
     * Puts only hid and the goods id into the intent. With this launcher, the other extras read in
     * setupViews (url, title, prices, counts, ticket_info) fall back to their defaults.
     */
    public static void launchActivity(Context context, String hid, String goods_id, int flag) {
        Intent intent = new Intent(context, TicketOkActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("com.galnera.arg_goods_id", goods_id);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * The order matters. Extras are read and rendered first, then the buyer form, then the coupon
     * count. Last, if a goods id exists, event data is fetched, which overwrites the ticket values
     * and renders again.
     */
    private void setupViews() {
        header_title.setText(R.string.title_comfirm_info);
        hid = getIntent().getStringExtra("hid");
        mGoodsId = getIntent().getStringExtra("com.galnera.arg_goods_id");
        pic_url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        startTime = getIntent().getStringExtra("start_time");
        mMinBuyNum = getIntent().getIntExtra("min_buy_number", 1);
        mMaxBuyNum = getIntent().getIntExtra("max_buy_number", 40);
        TICKET_TYPE = getIntent().getStringExtra("ticket_type");
        // With no price extras, the screen first shows -1 values until fetchData replaces them.
        TICKET_ONE_PRICE = getIntent().getFloatExtra("ticket_one_price", -1F);
        TICKET_NUM = getIntent().getIntExtra("ticket_num", -1);
        TICKET_ALL_PRICE = getIntent().getFloatExtra("ticket_all_price", -1F);
        LogUtil.i("TICKET_ALL_PRICE", "all_p1111111111111rice" + TICKET_ALL_PRICE);
        LogUtil.i("TICKET_ALL_PRICE", "TICKET_ONE_PRICE" + TICKET_ONE_PRICE);
        LogUtil.i("TICKET_ALL_PRICE", "TICKET_NUM" + TICKET_NUM);
        Ticket ticketInfo = (Ticket) getIntent().getSerializableExtra("ticket_info");
        if (ticketInfo != null) {
            mTicket = ticketInfo;
        }
        //登录信息
        initView();
        // Saved JSON takes priority, and the server user-info request is made only when nothing is
        // saved. If the JSON parses to null, the form stays blank and userData stays null.
        if (!TextUtils.isEmpty(Settings.getUserInfo())) {
            userData = new Gson().fromJson(Settings.getUserInfo(), TicketUserInfo.class);
            if (userData != null) {
                initUserInfo();
            }
        } else {
            getTicketInfo();
        }
        // Coupon counts need a logged-in user. Otherwise the count text is fixed at 0 until a
        // login-success event arrives.
        if (UserManager.getInstance().isLoggedIn()) {
            reqGetAvailableCoupons();
        } else {
            mAvailableCouponsTv.setText(String.format(getString(R.string.coupons_num_available), "0"));
        }
        // Without a goods id no request is made and the intent values stay. Offline, the
        // network-error view is shown, and its retry click is wired in initView.
        if (!ObjectUtils.isEmpty(mGoodsId)) {
            if (NetworkUtils.isConnected()) {
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                fetchData(hid, mGoodsId);
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        }
    }

    /**
     * On a usable response, copies the event picture, title and time and takes the first ticket as
     * the one being bought. It resets the quantity to 1 and renders again. Any failure switches
     * the layout to its error view.
     */
    private void fetchData(String hid, String goodId) {
        EventModel model = new EventModel();
        model.getEventData(hid, goodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ActivityInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ActivityInfo>> response) {
                        if (response != null && response.body().data != null) {
                            ActivityInfo activityInfo = response.body().data;
                            pic_url = activityInfo.pic;
                            title = activityInfo.title;
                            startTime = activityInfo.time_text;
                            if (!ObjectUtils.isEmpty(activityInfo.tickets)) {
                                // A parse failure stops part way. For example, a bad min_buy_count
                                // leaves type, price and count already updated but mTicket
                                // unchanged, and the screen is still rendered and shown as
                                // content.
                                try {
                                    Ticket model = activityInfo.tickets[0];
                                    if (model != null) {
                                        // Float.parseFloat accepts a trailing f type suffix, so a
                                        // price "19.9" becomes "19.9f" and parses to 19.9.
                                        float p_1 = Float.parseFloat(model.price + "f");
                                        TICKET_TYPE = model.name;
                                        TICKET_ONE_PRICE = p_1;
                                        TICKET_NUM = 1;
                                        TICKET_ALL_PRICE = p_1 * TICKET_NUM;
                                        // Rounds to cents by scaling: 19.9 times 1 gives 1990
                                        // cents, which is 19.9 again.
                                        TICKET_ALL_PRICE = Math.round(TICKET_ALL_PRICE * 100) / 100F;

                                        mMinBuyNum = Integer.parseInt(model.min_buy_count);
                                        if ("1".equals(model.can_sale)){ // 可售
                                            int maxBuyNum = Integer.parseInt(model.inventory);
                                            // Keeps the smaller bound. With the maximum at 40,
                                            // inventory 12 gives 12 and inventory 50 stays 40, and
                                            // this only applies when can_sale is "1".
                                            mMaxBuyNum = maxBuyNum >= mMaxBuyNum ? mMaxBuyNum : maxBuyNum;
                                        }
                                        mTicket = model;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Renders the newly set fields and shows the content view.
                            initView();
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6668 is the request code used when opening the coupon list from rl_coupons.
        if (resultCode == RESULT_OK && requestCode == 6668) {
            mAvailableCoupon = (Coupon) data.getSerializableExtra("com.galnera.arg_data");
            mAvailableCouponsTv.setText(mAvailableCoupon.name);
            // Only the displayed total is discounted. TICKET_ALL_PRICE keeps the undiscounted
            // value, so a later quantity change or code edit shows the plain total again.
            float price = mAvailableCoupon.getDiscountPriceFloat(TICKET_ALL_PRICE);
            ticket_total.setText("¥" + Utils.subZeroAndDot("" + price));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ticket_ok;
    }


    /**
     * Sticky, so an event posted before this screen subscribed is still delivered. Type 4 matches
     * the info_type given to the industry picker, and type 6 the one given to the country code
     * picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetDataEvent(ListMessageEvent msg) {
        if (4 == msg.messageType) {
            if (msg.messageList != null && msg.messageList.size() > 0) {
                // The content color marks the industry as chosen rather than showing the hint.
                tv_industry.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
                tv_industry.setText((String) msg.messageList.get(0));
            }
        } else if (6 == msg.messageType) {
            // Unlike type 4, this branch reads the first list element without checking that the
            // list is non-empty.
            countryCode = (String) msg.messageList.get(0);
            country_code.setText(countryCode);
        }
    }

    /**
     * Pushes the current field values into the views. It runs from setupViews and again after each
     * successful fetch, so everything here must tolerate repeat calls.
     */
    private void initView() {
        ed_name.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        ed_mobile.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        ed_email.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        ed_company.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        ed_position.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        ed_invoice.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        ed_credit_code.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        btn_sure.setVisibility(View.VISIBLE);
        btn_sure.setText(R.string.title_comfirm_info);
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(4);
        // Appending "" turns a null pic_url into the text "null" before it reaches the image
        // loader.
        ImageLoader.displayImage(this, image_top, pic_url + "", options);
        title_top.setText(title);
        time_top.setText(getString(R.string.event_time, startTime));
        ticket_type.setText(TICKET_TYPE);
        ticket_price.setText(getString(R.string.money, Utils.subZeroAndDot(String.valueOf(TICKET_ONE_PRICE))));
        ticket_num.setText(String.valueOf(TICKET_NUM));
        mBuyNumberLayout.setValue(TICKET_NUM);
        mBuyNumberLayout.setMinimum(mMinBuyNum);
        mBuyNumberLayout.setMaximum(mMaxBuyNum);
        ticket_total.setText(getString(R.string.money, Utils.subZeroAndDot(String.valueOf(TICKET_ALL_PRICE))));

        // Any edit to the coupon code undoes a previous verification. It shows the verify button
        // again, hides the pass and fail rows and message, and restores the undiscounted total.
        mVerifyCouponEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mVerifyLl.setVisibility(View.VISIBLE);
                mVerifyPassLl.setVisibility(View.GONE);
                mVerifyNotPassLl.setVisibility(View.GONE);
                mVerifyMsgTv.setVisibility(View.GONE);
                ticket_total.setText(getString(R.string.money, Utils.subZeroAndDot(String.valueOf(TICKET_ALL_PRICE))));
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Recomputes the total on each quantity change. For example, 19.9 times 3 is about
        // 59.699997, which scales to 5970 cents and shows as 59.7.
        mBuyNumberLayout.setValueChangedListener(new BuyLayout.ValueChangedListener() {
            @Override
            public void afterChange(int number) {
                TICKET_NUM = number;
                TICKET_ALL_PRICE = TICKET_ONE_PRICE * TICKET_NUM;
                TICKET_ALL_PRICE = Math.round(TICKET_ALL_PRICE * 100) / 100F;
                ticket_num.setText(String.valueOf(TICKET_NUM));
                ticket_total.setText(String.valueOf(Utils.subZeroAndDot(String.valueOf(TICKET_ALL_PRICE))));
            }
        });

        // Restores the invoice section when the box is already checked as this runs again,
        // mirroring the checked branch in mOnClick.
        if (fapiao_togbutton.isChecked()) {
            INVOICE_TYPE = 1;
            peisong.setVisibility(View.VISIBLE);
            line_fapiao.setVisibility(View.VISIBLE);
            if (userData != null) {
                if (!TextUtils.isEmpty(userData.invoice)) {
                    ed_invoice.setText(userData.invoice);
                }
                if (!TextUtils.isEmpty(userData.credit_code)) {
                    ed_credit_code.setText(userData.credit_code);
                }
            }
        }

        // Gives the error and network-error views a tap-to-retry that repeats the connectivity
        // check and fetch from setupViews.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if(state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR){
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(NetworkUtils.isConnected()){
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                fetchData(hid, mGoodsId);
                            }else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }

                        }
                    });
                }

            }
        });
    }

    /**
     * Copies only non-empty values, so text the user has already typed is not cleared by empty
     * saved fields.
     */
    private void initUserInfo() {
        if (!TextUtils.isEmpty(userData.name)) {
            ed_name.setText(userData.name);
            ed_name.clearFocus();
        }
        if (!TextUtils.isEmpty(userData.mobile)) {
            ed_mobile.setText(userData.mobile);
        }
        if (!TextUtils.isEmpty(userData.email)) {
            ed_email.setText(userData.email);
        }
        if (!TextUtils.isEmpty(userData.profession)) {
            tv_industry.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
            tv_industry.setText(userData.profession);
        }
        if (!TextUtils.isEmpty(userData.company)) {
            ed_company.setText(userData.company);
        }
        if (!TextUtils.isEmpty(userData.position)) {
            ed_position.setText(userData.position);
        }
    }

    /**
     * Checks fields in form order and stops at the first problem with a toast. An industry still
     * showing the hint text counts as not chosen.
     */
    private boolean inputValid() {
        // 姓名是否填写了？ mobile有没有填写？email有没有填写？选择发票后的发票抬头和信用代码有没有填写？
        if (TextUtils.isEmpty(ed_name.getText().toString())) {
            Toasts.showShort(R.string.name);
            return false;
        }
        String mobile = ed_mobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toasts.showShort(R.string.mobile);
            return false;
        }

        // Phone rules depend on country code: "+86" uses the mainland check, and any other code
        // uses the general check.
        if (TextUtils.equals(countryCode, "+86") && !PhoneNumberVerify.is86PhoneNumber(mobile)) {
            Toasts.showShort(R.string.mobile);
            return false;
        }

        if (!TextUtils.equals(countryCode, "+86") && !PhoneNumberVerify.isOtherPhoneNumber(mobile)) {
            Toasts.showShort(R.string.mobile);
            return false;
        }


        if (TextUtils.isEmpty(ed_email.getText().toString())) {
            Toasts.showShort(R.string.email);
            return false;
        }

        if (TextUtils.equals(getString(R.string.industry_hint), tv_industry.getText().toString())) {
            Toasts.showShort(R.string.industry);
            return false;
        }

        // Invoice title and credit code are required only while an invoice is requested.
        if (INVOICE_TYPE == 1 || INVOICE_TYPE == 2) {
            if (TextUtils.isEmpty(ed_invoice.getText().toString())) {
                Toasts.showShort(R.string.input_ed_invoice);
                return false;
            }
            if (TextUtils.isEmpty(ed_credit_code.getText().toString())) {
                Toasts.showShort(R.string.input_ed_credit_code);
                return false;
            }
        }
        return true;
    }

    // 接口库信息
    private void getTicketInfo() {
        // Loads the user's saved profile and the industry list from the server. The form is filled
        // only when an industry list is returned, so a profile without one still replaces userData
        // but is not shown. No onError is overridden here, so failures get ResponseSubscriber's
        // default handling.
        EventModel model = new EventModel();
        model.reqUserInfoIndustryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TicketOkActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            User user = response.body().data;
                            if (user.user_info != null) {
                                userData = user.user_info;
                            }

                            if (user.profession_list != null) {
                                Collections.addAll(profession_list, user.profession_list);
                                initUserInfo();
                            }
                        }
                    }
                });
    }

    /**
     * Every click listener set by the binder lands here, and the branch is chosen by the view's
     * id.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Saves the form before leaving, so setupViews can prefill it next time.
                saveUserInfo();
                this.finish();
                break;
            case R.id.btn_sure:
                if (Utils.isFastClick(1000)) {
                    return;
                }

                if (inputValid()) {
                    // A user who is not logged in gets the quick-login flow and no order is sent,
                    // so confirming needs another tap after login.
                    if (!Settings.isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        QuickLoginHelperV2.newInstance()
                                .setBundle(bundle, false)
                                .tryPreGetToken(this);
                        return;
                    }
                    submit();
                }
                break;
            case R.id.ed_name:
                ed_name.requestFocus();
                ed_name.setCursorVisible(true);
                break;
            case R.id.check_industry:
                if (Utils.isFastClick(1000)) {
                    return;
                }
                Intent industryIntent = new Intent(this, TicketIndustryActivity.class);
                industryIntent.putExtra("info_type", 4);
                // The list is empty until the user-info request returns, and it stays empty when
                // saved JSON made that request unnecessary.
                industryIntent.putExtra("info_Arrs", profession_list);
                startActivity(industryIntent);
                break;
            case R.id.fapiao_togbutton:
                // The CheckBox has already toggled when this runs, so isChecked gives the new
                // state.
                if (fapiao_togbutton.isChecked()) {
                    INVOICE_TYPE = 1;
                    peisong.setVisibility(View.VISIBLE);
                    line_fapiao.setVisibility(View.VISIBLE);
                    if (userData != null) {
                        if (!TextUtils.isEmpty(userData.invoice)) {
                            ed_invoice.setText(userData.invoice);
                        }
                        if (!TextUtils.isEmpty(userData.credit_code)) {
                            ed_credit_code.setText(userData.credit_code);
                        }
                    }
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls to the bottom so the invoice fields just made visible come
                            // into view.
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    INVOICE_TYPE = 0;
                    peisong.setVisibility(View.GONE);
                    line_fapiao.setVisibility(View.GONE);
                }
                break;
            case R.id.country_code:
                if (Utils.isFastClick(1000)) {
                    return;
                }
                Intent countryCodeIntent = new Intent(this, CountryCodeActivity.class);
                countryCodeIntent.putExtra("info_type", 6);
                startActivity(countryCodeIntent);
                break;
            case R.id.ll_verify:
                // Verifying a code requires login. The code is trimmed, and empty input is
                // rejected with a toast.
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                String couponKey = mVerifyCouponEt.getText().toString().trim();
                if (TextUtils.isEmpty(couponKey)) {
                    Toasts.showShort(getString(R.string.ticket_coupon_key_invalid));
                    return;
                }
                reqVerifyCouponKey(couponKey);
                break;
            case R.id.rl_coupons:
                if (UserManager.getInstance().isLoggedIn()) {
                    // Type 5 matches the type used by reqGetAvailableCoupons. The current coupon
                    // is passed so the list can show the selection.
                    int type = 5;
                    CouponsListActivity.launchActivityForResult(this, 6668, hid, type, mAvailableCoupon);
                } else {
                    LoginUtils.startLogin(this);
                }
                break;
        }
    }

    /**
     * Does nothing without an event id. It sends the current TICKET_NUM, so the server's
     * total_price reflects the quantity at verification time. Errors go to an empty handler,
     * leaving the verify row as it was.
     */
    private void reqVerifyCouponKey(@Nonnull final String couponKey) {
        if (TextUtils.isEmpty(hid)) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("table_id", hid);
        httpParams.put("goods_id", mTicket.goods_id);
        httpParams.put("goods_num", TICKET_NUM);
        httpParams.put("coupon_code", couponKey);
        new EventModel().checkCouponKey(httpParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<com.galnera.component.net.model.Coupon>>>() {
                    @Override
                    public void call(Response<HttpResponse<com.galnera.component.net.model.Coupon>> response) {
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        mCoupon = response.body().data;
                        // An is_can_use of 1 means the code is accepted. The code is remembered,
                        // the server's total is shown, and a blue message appears. Any other value
                        // shows the fail row and a red message.
                        if (mCoupon.is_can_use == 1) { // 验证通过，使用优惠劵
                            mValidCouponKey = couponKey;
                            ticket_total.setText("¥" + Utils.subZeroAndDot("" + mCoupon.total_price));
                            mVerifyPassLl.setVisibility(View.VISIBLE);
                            mVerifyNotPassLl.setVisibility(View.GONE);
                            mVerifyLl.setVisibility(View.GONE);
                            mVerifyMsgTv.setTextColor(ContextCompat.getColor(TicketOkActivity.this, R.color.bulue44ccff));
                            mVerifyMsgTv.setText(mCoupon.text);
                            mVerifyMsgTv.setVisibility(View.VISIBLE);
                        } else {
                            mVerifyNotPassLl.setVisibility(View.VISIBLE);
                            mVerifyPassLl.setVisibility(View.GONE);
                            mVerifyLl.setVisibility(View.GONE);
                            mVerifyMsgTv.setTextColor(ContextCompat.getColor(TicketOkActivity.this, R.color.red_ff6060));
                            mVerifyMsgTv.setText(mCoupon.text);
                            mVerifyMsgTv.setVisibility(View.VISIBLE);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Writes the form back into userData and saves it as JSON for setupViews to read next time.
     * weixin is always cleared, and the industry text is saved as displayed, even when it is still
     * the hint. Nothing is saved when userData is null.
     */
    private void saveUserInfo() {
        if (userData != null) {
            userData.name = ed_name.getText().toString();
            userData.mobile = ed_mobile.getText().toString();
            userData.email = ed_email.getText().toString();
            userData.weixin = "";
            userData.profession = tv_industry.getText().toString();
            userData.position = ed_position.getText().toString();
            userData.company = ed_company.getText().toString();
            userData.invoice = ed_invoice.getText().toString();
            userData.credit_code = ed_credit_code.getText().toString();
            Settings.saveUserInfo(new Gson().toJson(userData));
        }
    }

    private String getCouponKey() {
        // The stored key counts only while the field still matches it after trimming. With "ABC"
        // verified and "ABD" now typed, this returns "".
        if (TextUtils.isEmpty(mValidCouponKey) || !mValidCouponKey.equals(mVerifyCouponEt.getText().toString().trim())) { // 验证过的优惠劵与现在的优惠劵不一致
            return "";
        }
        return mValidCouponKey;
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.actions_activity_buy_success":
            case "com.galnera.actions_finish_select_ticket_ok":
                finish();
                break;
            case "com.galnera.action.loginsuccess":
                if (UserManager.getInstance().isLoggedIn()) {
                    reqGetAvailableCoupons();
                } else {
                    if (mAvailableCouponsTv != null) {
                        mAvailableCouponsTv.setText(String.format(getString(R.string.coupons_num_available), "0"));
                    }
                }
                break;
        }
    }

    public void showProgressDialog() {
        // Creates the dialog once and reuses it on later submits.
        if (mProgressDialog == null) {
            mProgressDialog = new HXProgressDialog(this);
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Safe to call when nothing is showing, because it only dismisses a dialog that exists and
        // is on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void submit() {
        // Saves the form first so a failed order still keeps the typed details. The order carries
        // the picked coupon's id, or null if none was picked.
        saveUserInfo();
        EventModel model = new EventModel();
        model.submitOrderInfo(hid, mTicket.goods_id, TICKET_NUM,
                ed_name.getText().toString(), ed_mobile.getText().toString(),
                ed_email.getText().toString(), tv_industry.getText().toString(),
                ed_company.getText().toString(), ed_position.getText().toString(),
                ed_invoice.getText().toString(), ed_credit_code.getText().toString(), INVOICE_TYPE, mAvailableCoupon == null ? null : mAvailableCoupon.coupon_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissProgressDialog();
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // The pay screen opens only when an order id comes back. This screen stays
                        // open, and one of the finish actions in onEvent closes it.
                        if (response != null && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.order_id)) {
                            Intent intent = new Intent(TicketOkActivity.this, TicketPayActivity.class);
                            intent.putExtra("url", pic_url);
                            intent.putExtra("isMyOderList", 1);
                            intent.putExtra("coupon", mAvailableCoupon);
                            intent.putExtra("order_num", response.body().data.order_id);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when TextViewUtil decides the touch should close
        // it. The event then continues to normal dispatch either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (TextViewUtil.isShouldHideKeyboard(v, ev)) {
                TextViewUtil.hideKeyboard(v.getWindowToken(), TicketOkActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void reqGetAvailableCoupons() {
        // Shows how many coupons the server lists for this event with type 5: the size of
        // datalist, or 0 when the list is empty, the body is missing or the request fails.
        int type = 5;
        new CouponsModel().getLimitCouponList(hid, type)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CouponsListResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CouponsListResponse>> response) {
                        if (response != null && response.body() != null && response.body().data != null
                                && !ObjectUtils.isEmpty(response.body().data.datalist)) {
                            mAvailableCouponsTv.setText(String.format(getString(R.string.coupons_num_available), String.valueOf(response.body().data.datalist.size())));
                        } else {
                            mAvailableCouponsTv.setText(String.format(getString(R.string.coupons_num_available), "0"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAvailableCouponsTv.setText(String.format(getString(R.string.coupons_num_available), "0"));
                    }
                });
    }
}
