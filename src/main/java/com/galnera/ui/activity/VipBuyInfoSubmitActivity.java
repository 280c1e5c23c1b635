/*
 * Collects a phone number, country code, position, industry and focus labels, then submits them
 * either to redeem an activation code or to buy a VIP and place an order. On start it fetches
 * option lists and prefill values from the server. Selector screens send their choices back
 * through sticky ListMessageEvents. The confirm button validates the input; a user who is not
 * logged in is sent to quick login, and the login-success event calls submit. positionStr,
 * professionStr, countryCode, userFocusList and the loading dialog are shared by all these
 * callbacks.
 */
package com.galnera.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Label;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.BuyVipData;
import com.galnera.component.net.responses.VipDataResponse;
import com.galnera.component.playpay.PlaceOrder;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.user.QuickLoginHelperV2;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.pay.entity.PayOrdersEntity;
import com.galnera.module.profile.datarepo.ProfileDataRepo;
import com.galnera.pro.module.login.ProCountryCodeActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.PhoneNumberVerify;
import com.galnera.utils.Settings;
import com.galnera.utils.TextViewUtil;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.eventbus.ListMessageEvent;
import com.galnera.utils.payconstants.PayConstants;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.LoadingDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view fields below are filled by the generated ViewBinder. The activity code uses them from
 * onCreate on.
 */
public class VipBuyInfoSubmitActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView country_code;
    EditText ed_mobile;
    TextView tv_position;
    TextView mHonourableTitle;
    TextView tv_industry;
    TextView tv_focus_areas;
    Button btn_sure;

    /**
     * This class only reads sexNum. It starts at 1, so the gender check in inputValid always
     * passes and submit sends "1".
     */
    private int sexNum = 1;//性别
    /**
     * onCreate sets this from whether the activation-code extra is present; the extra's value does
     * not matter. 1 selects the activation path in submit and the dialog titles, 0 selects the
     * buy-and-order path.
     */
    private int is_from_activationcode = 0; // 1 来自激活码
    private String activationcodeStr = "";

    /**
     * Passed as goodsId to placeOrder after a successful buy submit. It is null if the launching
     * intent had no PayConstants.ID extra.
     */
    String id = "";
    String title = "";
    double skunum = 0;

    /**
     * 存储网络请求数据
     */
    private VipDataResponse mVipDataResponse = new VipDataResponse();

    /**
     * getTicketInfo refills these in place. The selector screens receive them as "info_Arrs", so
     * opening a selector before the response arrives passes an empty list.
     */
    ArrayList<String> positionList = new ArrayList<>();
    ArrayList<String> professionList = new ArrayList<>();
    /**
     * focusList holds the server's full label set. userFocusList holds the user's choices: it is
     * seeded from Settings in onCreate, then replaced by server data or by a type 3 list event.
     * submit reads userFocusList.
     */
    private List<Label> focusList = new ArrayList<>();
    private List<Label> userFocusList = new ArrayList<>();

    /**
     * positionStr and professionStr are what submit sends. Type 1 and 2 list events and the
     * server prefill in initUserInfo change them.
     */
    private String countryCode = App.getInstance().getString(R.string.china_country);  // 国家地区
    private String positionStr = App.getInstance().getString(R.string.ceo);  // 职位
    private String professionStr = App.getInstance().getString(R.string.internet);  // 行业
    /**
     * Scratch lists that submit clears and refills on each call before they are sent as focus_id[]
     * and focus_name.
     */
    ArrayList<String> focusSys = new ArrayList<>();
    ArrayList<String> focusMine = new ArrayList<>();

    /**
     * The loading dialog that submit creates. The request callbacks dismiss it on every outcome,
     * and the buy path shows it again while the order is placed.
     */
    private Dialog mWeiboDialog;
    private AlertDialog dialog;

    /**
     * Read from the "com.galnera.arg_data" extra. createIntent does not set that extra, so it is
     * null when the screen is opened through createIntent, and placeOrder then leaves out the
     * goods and column ids.
     */
    PayColumn payColumn;
    /**
     * Forwarded unchanged in the pay-ok event bundle under "com.galnera.arg_origin".
     */
    private int mOrigin;
    /**
     * Only used in placeOrder's onCompleted: a non-empty coupon id there causes the
     * place-order-success event to be posted.
     */
    private String mCouponId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right below, so they must be bound by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // 设置软键盘显示模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // Example: an intent carrying "is_from_activationcode" = "X" gives activationcodeStr "X"
        // and mode 1, and "X" is later sent as "codes".
        if (getIntent().hasExtra("is_from_activationcode")) {
            activationcodeStr = getIntent().getStringExtra("is_from_activationcode");
            is_from_activationcode = 1;
            mTitleBar.setTitleText(R.string.perfect_profile);
            btn_sure.setText(R.string.complete_redemption);

        } else {
            is_from_activationcode = 0;
            mTitleBar.setTitleText(R.string.join_black_card_vip);
            btn_sure.setText(getString(R.string.column_introduce_book_string));
        }

        // Runs after the mode-specific title is set, so setupViews can replace it. A non-empty
        // "title" extra wins over both default titles.
        initIntent();
        setupViews();
        setupListeners();
        // Shows the cached selection before the network answers. getTicketInfo may replace it.
        if (ObjectUtils.isNotEmpty(Settings.getBiaoqianSelect())) {
            userFocusList = Settings.getBiaoqianSelect();
        }
        // Asynchronous; its response fills the lists and then calls initUserInfo.
        getTicketInfo();

        if (is_from_activationcode == 1) {
            mHonourableTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vipbuy_info;
    }

    private void setupViews() {
        // A null or empty title leaves the title that onCreate chose.
        if (ObjectUtils.isNotEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
    }

    private void setupListeners() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        // Clicks arrive as Void events through ViewClick. Each handler below only reacts to the
        // click; none of them uses the event.
        ViewClick.clicks(ed_mobile).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                ed_mobile.setCursorVisible(true);// 再次点击显示光标
            }
        });
        ViewClick.clicks(country_code).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // The chosen code only takes effect through onGetDataEvent type 6, which sets
                // countryCode and the label.
                ProCountryCodeActivity.startWithOrigin(VipBuyInfoSubmitActivity.this, "country_code");
            }
        });
        ViewClick.clicks(btn_sure).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // On invalid input, inputValid has already shown a toast. When logged out, quick
                // login starts, and on success onEvent calls submit, so the button is not pressed
                // twice.
                if (inputValid()) {
                    if (!Settings.isLoggedIn()) {
                        QuickLoginHelperV2.newInstance().tryPreGetToken(VipBuyInfoSubmitActivity.this);
                    } else {
                        submit();
                    }
                }
            }
        });
        ViewClick.clicks(tv_position).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {

                Intent intent = new Intent(VipBuyInfoSubmitActivity.this, TicketIndustryActivity.class);
                intent.putExtra("info_Arrs", positionList);
                // info_type 2 pairs with messageType 2 in onGetDataEvent, which sets the position.
                intent.putExtra("info_type", 2);
                startActivity(intent);

            }
        });
        ViewClick.clicks(tv_industry).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {

                Intent intent = new Intent(VipBuyInfoSubmitActivity.this, TicketIndustryActivity.class);
                intent.putExtra("info_Arrs", professionList);
                // info_type 1 pairs with messageType 1, which sets the industry.
                intent.putExtra("info_type", 1);
                startActivity(intent);

            }
        });
        ViewClick.clicks(tv_focus_areas).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                Intent intent = new Intent(VipBuyInfoSubmitActivity.this, BiaoQianActivity.class);
                // The labels picked there come back as a messageType 3 event, which replaces
                // userFocusList.
                startActivity(intent);
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        id = intent.getStringExtra(PayConstants.ID);
        title = intent.getStringExtra("title");
        // Defaults to -1 when the extra is absent.
        skunum = intent.getDoubleExtra("sku_num", -1);
        payColumn = (PayColumn) intent.getSerializableExtra("com.galnera.arg_data");
        mOrigin = intent.getIntExtra("com.galnera.arg_origin", 0);
        mCouponId = intent.getStringExtra("com.galnera.arg_code");
    }

    /**
     * Builds a launch intent for the buy path: it never adds "is_from_activationcode", so onCreate
     * always picks mode 0 for it.
     */
    public static Intent createIntent(Context context, String id, String title, double skunum, int origin, String couponId) {
        Intent intent = new Intent(context, com.galnera.ui.activity.VipBuyInfoSubmitActivity.class);
        intent.putExtra(PayConstants.ID, id);
        intent.putExtra("title", title);
        intent.putExtra("sku_num", skunum);
        intent.putExtra("com.galnera.arg_origin", origin);
        intent.putExtra("com.galnera.arg_code", couponId);
        return intent;
    }

    /**
     * 信息初始化
     */
    private void initUserInfo() {
        // Only non-empty server values overwrite. Otherwise positionStr and professionStr keep
        // their string-resource defaults, and the text views keep whatever the layout shows.
        if (!TextUtils.isEmpty(mVipDataResponse.mobile)) {
            ed_mobile.setText(mVipDataResponse.mobile);
        }
        if (!TextUtils.isEmpty(mVipDataResponse.position)) {
            positionStr = mVipDataResponse.position;
            tv_position.setText(mVipDataResponse.position);
        }
        if (!TextUtils.isEmpty(mVipDataResponse.profession)) {
            professionStr = mVipDataResponse.profession;
            tv_industry.setText(mVipDataResponse.profession);
        }

        // The focus text is rebuilt only when there is a selection, so an empty list leaves the
        // label untouched.
        if (userFocusList != null && userFocusList.size() > 0) {
            initFocusAreas();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Position,
     * industry and focus are checked by the text on screen, not by positionStr or professionStr.
     */
    private boolean inputValid() {
        String mobile = ed_mobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toasts.showShort(R.string.mobile);
            return false;
        }
        // Only the exact string "+86" selects the domestic number rule. Any other countryCode,
        // including a resource default that differs from it, uses isOtherPhoneNumber.
        if (TextUtils.equals(countryCode, "+86") && !PhoneNumberVerify.is86PhoneNumber(mobile)) {
            Toasts.showShort(R.string.mobile);
            return false;
        }
        if (!TextUtils.equals(countryCode, "+86") && !PhoneNumberVerify.isOtherPhoneNumber(mobile)) {
            Toasts.showShort(R.string.mobile);
            return false;
        }
        if (sexNum <= 0) {
            Toasts.showShort(R.string.please_choose_gender);
            return false;
        }
        if (TextUtils.isEmpty(tv_position.getText().toString())) {
            Toasts.showShort(R.string.position);
            return false;
        }
        if (TextUtils.isEmpty(tv_industry.getText().toString())) {
            Toasts.showShort(R.string.industry);
            return false;
        }
        if (TextUtils.isEmpty(tv_focus_areas.getText().toString())) {
            Toasts.showShort(R.string.focus);
            return false;
        }
        return true;
    }

    /**
     * 填写用户信息的内容请求
     */
    private void getTicketInfo() {
        // Fetches on an IO thread and delivers on the main thread. bindUntilEvent(DESTROY) stops
        // delivery once the activity is destroyed, so the callback never touches views of a dead
        // screen.
        new ProfileDataRepo()
                .getDataBiaoqian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<VipDataResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<VipDataResponse>> response) {
                        // If the response, body or data is null, nothing changes and initUserInfo
                        // is not called.
                        if (response != null && response.body() != null && response.body().data != null) {
                            VipDataResponse data = response.body().data;
                            // Replaces the whole object that initUserInfo reads its mobile,
                            // position and profession from.
                            mVipDataResponse = data;

                            if (data.position_list != null) {
                                // Each list is cleared before it is refilled, so a repeated
                                // response does not stack entries. The same list instance is kept,
                                // so a selector that already got the list sees the same instance.
                                if (positionList != null && positionList.size() > 0) {
                                    positionList.clear();
                                }
                                Collections.addAll(positionList, data.position_list);
                            }
                            if (data.profession_list != null) {
                                if (professionList != null && professionList.size() > 0) {
                                    professionList.clear();
                                }
                                Collections.addAll(professionList, data.profession_list);
                            }
                            // The system label set is cached in Settings only when the server
                            // sends a non-empty one.
                            if (mVipDataResponse.focus_list != null && mVipDataResponse.focus_list.length > 0) {
                                if (focusList != null && focusList.size() > 0) {
                                    focusList.clear();
                                }
                                Collections.addAll(focusList, mVipDataResponse.focus_list);
                                Settings.saveBiaoqiansys(focusList);
                            }
                            // The server's selection replaces the in-memory one, skipping null
                            // labels and any label that contains() (Label.equals) finds already
                            // present. An empty or missing server list clears the stored selection
                            // but leaves userFocusList as onCreate loaded it.
                            if (mVipDataResponse.user_focus_list != null && mVipDataResponse.user_focus_list.length > 0) {
                                if (userFocusList != null && userFocusList.size() > 0) {
                                    userFocusList.clear();
                                }
                                if (userFocusList == null) {
                                    userFocusList = new ArrayList<>();
                                }
                                for (Label label : mVipDataResponse.user_focus_list) {
                                    if (label != null && !userFocusList.contains(label)) {
                                        userFocusList.add(label);
                                    }
                                }
                                Settings.saveBiaoqianSelect(userFocusList);
                                // Runs after userFocusList is filled, so it only adds system
                                // labels that are marked selected and not already chosen.
                                handleQuerySelectedLabelItem();
                            } else {
                                Settings.removeBiaqianMy();
                            }
                            // Runs after every list is updated, so the focus text reflects the
                            // merged selection.
                            initUserInfo();
                        }
                    }
                });
    }

    /**
     * Example: focusList [A selected, B, C selected] and userFocusList [C] give userFocusList [C,
     * A], saveBeans [A] and saveIntBeans [0], the index of A in focusList. Nothing is saved when
     * no label was added.
     */
    private void handleQuerySelectedLabelItem() {
        if (ObjectUtils.isEmpty(focusList)) {
            return;
        }

        List<Label> saveBeans = new ArrayList<>();
        List<Integer> saveIntBeans = new ArrayList<>();
        if (userFocusList == null) {
            userFocusList = new ArrayList<>();
        }
        for (int i = 0; i < focusList.size(); i++) {
            Label bean = focusList.get(i);
            if (bean != null) {
                if (bean.isSelected()) {
                    if (!userFocusList.contains(bean)) {
                        userFocusList.add(bean);
                        saveBeans.add(bean);
                        saveIntBeans.add(i);
                    }
                }
            }
        }
        if (ObjectUtils.isNotEmpty(saveBeans)) {
            Settings.saveBiaoqianSelect(saveBeans);
            Settings.saveBiaoqianIntSelect(saveIntBeans);
        }
    }

    /**
     * 激活成功
     */
    public void notificationCheckActivationOk(String msg, String end_time) {

        // end_time is shown as the message text. The positive button moves to the pro main screen;
        // the negative one closes this screen and the activation-code screen.
        new ProCommonDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.activation_success)
                .setMessage(end_time)
                .setPositiveButton(R.string.goto_pro_main, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            finishAndSwitchToProTab();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAndBack();
                    }
                })
                .create()
                .showDialog();
    }

    private void finishAndBack() {
        try {
            // Closes the activation-code screen that sits under this one, then this screen. Any
            // exception is only printed.
            ActivityUtils.finishActivity(ActivationCodeActivity.class);
            dismissDialog();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishAndSwitchToProTab() {
        try {
            dismissDialog();
            // The event is posted before the new screen is launched, so its listeners run before
            // ProMainActivity comes to the front.
            EventBus.getDefault().post(new Event("actions_pro_after_perfect_information"));
            ProMainActivity.launchActivityClearTop(this, 0);
            overridePendingTransition(0, R.anim.alpha_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialog() {
        // ProCommonDialog is looked up by its class's simple name as the fragment tag. Nothing
        // happens if no such fragment is shown. dismissAllowingStateLoss avoids the exception a
        // plain dismiss would throw after state has been saved.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProCommonDialog.class.getSimpleName());
        if (!(fragment instanceof DialogFragment)) {
            return;
        }
        DialogFragment dialogFragment = (DialogFragment) fragment;
        dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * 激活失败
     */
    public void notificationCheckActivationError(String msg) {
        // Shows only an acknowledge button and a cancel button with no listeners. Either one just
        // closes the dialog.
        new ProCommonDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.activation_failure)
                .setMessage(msg)
                .setPositiveTextRes(R.string.zhen_i_know)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * 提交用户信息请求
     */
    protected void submit() {
        // When offline, no loading dialog is created and no request is sent.
        if (!NetworkUtils.isConnected()) {
            Toasts.showShort(R.string.generic_check);
            return;
        }
        // Created once before the mode branch; every callback path below dismisses this same
        // instance.
        mWeiboDialog = LoadingDialog.show(this, getString(R.string.request));

        // focus_id "101" marks a label that is sent by its title in focus_name; every other label
        // is sent by id in focus_id[]. Both lists are fields that are rebuilt on each submit, and
        // contains keeps an entry from being added twice.
        focusSys.clear();
        focusMine.clear();
        if (userFocusList != null && userFocusList.size() > 0) {
            for (Label label : userFocusList) {
                if (TextUtils.equals("101", label.focus_id)) {
                    if (!focusMine.contains(label.title)) {
                        focusMine.add(label.title);
                    }
                } else {
                    if (!focusSys.contains(label.focus_id)) {
                        focusSys.add(label.focus_id);
                    }
                }
            }
        }

        if (is_from_activationcode == 1) {
            // The activation request sends the same fields as the buy request plus "codes" with
            // the activation code.
            HttpParams httpParams0 = new HttpParams();
            httpParams0.put("country", countryCode);
            httpParams0.put("mobile", ed_mobile.getText().toString());
            httpParams0.put("sex", sexNum + "");
            httpParams0.put("position", positionStr);
            httpParams0.put("profession", professionStr);
            httpParams0.put("codes", activationcodeStr);
            httpParams0.putUrlParams("focus_id[]", focusSys);
            httpParams0.putUrlParams("focus_name", focusMine);
            new ProfileDataRepo()
                    .reqCodeSubmitProfile(httpParams0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<BuyVipData>>>(true) {
                        @Override
                        public void onNext(Response<HttpResponse<BuyVipData>> response) {
                            // The loading dialog is dismissed first, whatever the response is. On
                            // success, the result dialog is shown and the activation-success event
                            // is posted.
                            LoadingDialog.dismiss(mWeiboDialog);
                            if (response != null && response.body() != null && response.body().data != null) {
                                notificationCheckActivationOk(response.body().data.message, response.body().data.end_time);
                                Event event = new Event("com.galnera.actions_activation_vip_success");
                                EventBus.getDefault().post(event);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LoadingDialog.dismiss(mWeiboDialog);
                            // An error without a message only dismisses the loading dialog, with
                            // no dialog for the user.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                notificationCheckActivationError(e.getMessage());
                            }
                        }
                    });
        } else {
            HttpParams httpParams0 = new HttpParams();
            httpParams0.put("country", countryCode);
            httpParams0.put("mobile", ed_mobile.getText().toString());
            httpParams0.put("sex", sexNum + "");
            httpParams0.put("position", positionStr);
            httpParams0.put("profession", professionStr);
            httpParams0.putUrlParams("focus_id[]", focusSys);
            httpParams0.putUrlParams("focus_name", focusMine);
            // Unlike the other requests here, this chain sets no schedulers. Threading is left to
            // what buyVipSubmitProfile returns.
            ChoiceDataRepo.newInstance()
                    .buyVipSubmitProfile(httpParams0)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<Object>> response) {
                            // On a successful profile save, the loading dialog stays visible and
                            // the order is placed with payType 1. A non-success body only
                            // dismisses it, with no message.
                            if (response != null && response.body() != null && response.body().success) {
                                mWeiboDialog.show();
                                placeOrder(id, 1, mCouponId);// 购买
                            } else {
                                LoadingDialog.dismiss(mWeiboDialog);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LoadingDialog.dismiss(mWeiboDialog);
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                notificationCheckActivationError(e.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 以事件自身的按键码为准
        keyCode = event.getKeyCode();
        // Back first dismisses dialog if it is set, then falls through to the default handling, so
        // the screen still closes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下单
     */
    private void placeOrder(String goodsId, int payType, String couponId) {
        // couponId is not passed to PlaceOrder; it only decides, in onCompleted, whether the
        // place-order-success event is posted.
        new PlaceOrder()
                .placeOrder(goodsId, payType, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<PayOrdersEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<PayOrdersEntity>> pay) {
                        // The loading dialog is dismissed both through LoadingDialog and directly,
                        // and the direct call is guarded because the dialog may already be gone.
                        LoadingDialog.dismiss(mWeiboDialog);
                        try {
                            if (mWeiboDialog != null)
                                mWeiboDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When the order data is null, only the pay_error toast appears and the
                        // screen stays open.
                        if (pay.body().data == null) {
                            Toasts.showShort(getString(R.string.pay_error));
                            return;
                        }
                        Toasts.showShort(getString(R.string.pay_success));
                        final Bundle bundle = new Bundle();
                        bundle.putInt("com.galnera.arg_origin", mOrigin);
                        // The goods and column ids go into the bundle only when payColumn has both
                        // non-empty. Each is parsed to an int.
                        if (null != payColumn && !TextUtils.isEmpty(payColumn.goods_id) && !TextUtils.isEmpty(payColumn.column_id)) {
                            bundle.putInt("com.galnera.arg_goods_id", ParseUtils.parseInt(payColumn.goods_id));
                            bundle.putInt("com.galnera.arg_column_id", ParseUtils.parseInt(payColumn.column_id));
                        }
                        final Event event = new Event("com.galnera.component.playpay.payok", bundle);
                        // Column type 5 also triggers a separate event before the VIP check.
                        if (payColumn != null && payColumn.column_type == 5) {
                            EventBus.getDefault().post(new Event("com.galnera.skulist.clone "));
                        }
                        // 支付成功后检查 VIP 状态，拿到结果后再发送 Event
                        NetworkChecker.observeUser(VipBuyInfoSubmitActivity.this)
                                .subscribe(new Subscriber<User>() {
                                    // The screen finishes when the user check completes or fails.
                                    // The pay-ok event, with "com.galnera.arg_boolean" true, is
                                    // posted only from onNext, so a failed check posts no pay-ok
                                    // event.
                                    @Override
                                    public void onCompleted() {
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        finish();
                                    }

                                    @Override
                                    public void onNext(User user) {
                                        bundle.putBoolean("com.galnera.arg_boolean", true);
                                        event.setBundle(bundle);
                                        EventBus.getDefault().post(event);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dismiss(mWeiboDialog);
                        try {
                            if (mWeiboDialog != null)
                                mWeiboDialog.dismiss();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        LoadingDialog.dismiss(mWeiboDialog);
                        try {
                            if (mWeiboDialog != null)
                                mWeiboDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Example: with mCouponId "c1", a completed order posts
                        // place-order-success; with a null or empty id it does not.
                        if (!TextUtils.isEmpty(couponId)) {
                            EventBus.getDefault().post(new Event("com.galnera.action_place_order_success"));
                        }
                    }
                });
    }

    /*************************************************** EventBus *************************************************/

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored before the switch.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.loginsuccess":
                // Continues the confirm-button flow that started quick login. submit does not
                // rerun inputValid, because the input was checked on the click that started login.
                submit();
                break;
            case "com.galnera.action.logoutsuccess":
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only on touch-down: if TextViewUtil decides the touch falls outside the focused input,
        // the keyboard is hidden. The event is always passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (TextViewUtil.isShouldHideKeyboard(v, event)) {
                TextViewUtil.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // Rebuilds the immersive bar so it matches the new theme.
        initImmersionBar();
    }

    /**
     * sticky = true makes EventBus deliver the most recent sticky ListMessageEvent when this
     * subscriber registers, so a choice posted while this screen was in the background still
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetDataEvent(ListMessageEvent pMessageEvent) {
        // For types 1, 2 and 6 only the first list element is used, as a String. An empty or null
        // list leaves types 1 to 3 unchanged.
        if (1 == pMessageEvent.messageType) {
            if (pMessageEvent.messageList != null && pMessageEvent.messageList.size() > 0) {
                professionStr = (String) pMessageEvent.messageList.get(0);
                tv_industry.setText(professionStr);
            }
        } else if (2 == pMessageEvent.messageType) {
            if (pMessageEvent.messageList != null && pMessageEvent.messageList.size() > 0) {
                positionStr = (String) pMessageEvent.messageList.get(0);
                tv_position.setText(positionStr);
            }
        } else if (3 == pMessageEvent.messageType) {
            if (pMessageEvent.messageList != null && pMessageEvent.messageList.size() > 0) {
                // The previous list object is emptied, then userFocusList points at the event's
                // own list, not at a copy.
                if (userFocusList != null && userFocusList.size() > 0) {
                    userFocusList.clear();
                }
                userFocusList = pMessageEvent.messageList;
                initFocusAreas();
            }
        } else if (6 == pMessageEvent.messageType) {
            // Unlike the other types, no list check happens here before get(0).
            countryCode = (String) pMessageEvent.messageList.get(0);
            country_code.setText(countryCode);
        }
    }

    /**
     * Joins the label titles, each followed by ";" and the holder_space string.
     * deleteCharAt(length - 2) then drops the character two places from the end. Example with a
     * one-character spacer: titles A and B give "A; B; ", which becomes "A; B ".
     */
    private void initFocusAreas() {
        if (ObjectUtils.isNotEmpty(userFocusList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userFocusList.size(); i++) {
                stringBuilder.append(userFocusList.get(i).title).append(";").append(getString(R.string.holder_space));
            }
            if (ObjectUtils.isEmpty(stringBuilder)) {
                return;
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 2);
            ViewHelper.setText(stringBuilder.toString(), tv_focus_areas);
        }
    }
}
