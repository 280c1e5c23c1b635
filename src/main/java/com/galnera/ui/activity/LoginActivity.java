/*
 * A login screen that swaps one set of views between an account and password layout, an SMS code
 * layout and a fast-register layout. showType records which layout is shown, and onClick, the text
 * watchers and the network callbacks all branch on it. A successful code request starts a
 * 60-second countdown on the handler and, the first time, animates the phone row aside to reveal
 * yanzhengmaEdit. Six characters typed there call register, which signs in through LoginModel.
 * Each success stores the method under "last_time_logged_in", hands the user to UserController and
 * finishes the activity. Third-party logins run through LoginHelper behind a progress dialog that
 * an event or a five-second timer dismisses.
 */
package com.galnera.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.accounts.KeyboardChangeListener;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.user.LoginModel;
import com.galnera.component.user.UserController;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.dialog.DebugQuickSelectDialog;
import com.galnera.dialog.model.DebugQuickLogin;
import com.galnera.module.user.UserListenerRegistry;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.umeng.LoginHelper;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.Config;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.debug.DebugQuickLoginHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.PasswordInputView;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view fields are package-private and non-final because the generated ViewBinder assigns them
 * and later nulls them.
 */
public class LoginActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener {

    /**
     * Bundle keys read in initView from the "com.galnera.arg_bundle" extra; a non-empty isKuaiSu
     * value opens the SMS layout prefilled with the phone and code stored under the two from_
     * keys.
     */
    public static final String fromVipBuyKey = "from_vip_buy";
    public static final String fromCountyCodeKey = "from_county_code";
    /**
     * This key is checked only when isKuaiSu is empty. A true value opens the account and password
     * layout instead of the SMS one.
     */
    public static final String UserNameAndPasswordLogin = "UserNameAndPasswordLogin";
    public static final String isKuaiSuKey = "isKuaiSu";

    /**
     * With no bundle, initView falls through to the SMS layout with the soft keyboard hidden, and
     * mOrigin stays 0. No NEW_TASK flag is added, so context should be an Activity.
     */
    public static void launchActivity(Context context) {
        launchActivity(context, null, false);
    }

    /**
     * The bundle goes under "com.galnera.arg_bundle", the key parseArguments and initView read back.
     * Pass newTask when context is not an Activity, since starting an activity from such a context
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchActivity(Context context, Bundle bundle, boolean newTask) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (bundle != null) {
            intent.putExtra("com.galnera.arg_bundle", bundle);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean finishAnimation() {
        return true;
    }

    /**
     * Starts at ACCOUNT_LOGIN (0) until initView picks a layout. Only the layout methods change
     * it, and onClick, MyTextWatcher, douDongYZMAnim and register read it.
     */
    @LoginType
    private int showType = 0;
    /**
     * Sent with every login and code request. It starts as "86" and is replaced by
     * onActivityResult, by a choose_country event, or by a non-empty fromVipBuyCode.
     */
    private String countryCode = "86";
    /**
     * Filled from the bundle in initView. The value may be null when the key is absent, which
     * TextUtils.isEmpty in showSmsFastLoginStyle treats the same as empty.
     */
    private String fromVipBuyPhone = "";
    private String fromVipBuyCode = "+86";
    /**
     * Gates the log_in_button branch of onClick. Only loginCanClick and loginCanotClick write it,
     * and they restyle the button at the same time, so the flag and the button's look stay in
     * step.
     */
    private boolean isLogInCanClick = false;
    /**
     * True once startYZMAnim has switched to code entry, and false again after closeYZMAnim. While
     * true, dengluKuaisu requests a new code instead of switching layout, and a code request's
     * success skips showInputCodeStyle so the animation does not run twice.
     */
    private boolean isAginGetVerify = false;
    LoginModel loginModel;
    /**
     * If this is still false when the activity is destroyed without a logged-in user, onDestroy
     * notifies UserListenerRegistry with -1.
     */
    public boolean mProcessFinish;

    TextView mTitle;
    TextView mLastTimeType;
    TextView mFastRegister;
    TextView mAlterPhoneNumber;
    RelativeLayout mPhoneAllRel;
    LinearLayout usernameAll;
    EditText usernameEdit;
    PasswordInputView yanzhengmaEdit;
    RelativeLayout passwordAll;
    EditText passwordEdit;
    ImageView imgInputtype;
    TextView forgetPassword;
    Button logInButton;
    TextView dengluKuaisu;
    LinearLayout guojiaAll;
    TextView guojiaText;
    LinearLayout sanfangAll;
    LinearLayout yonghuxieyiAll;
    QMUISpanTouchFixTextView mAgreementTv;
    ImageView imgClear;
    ImageView imgClearPwd;

    LinearLayout mHuaWeiLoginLl;

    LinearLayout mXiaoMiLoginLl;

    LinearLayout ll_boot;

    /**
     * Written by startYZMAnim and subtracted by closeYZMAnim, so the phone row returns to its
     * starting translation only if nothing changes the value in between.
     */
    float spacingX;
    /**
     * These are only distinct message ids for the handler's switch.
     */
    private static final int MSG_COUNT_DOWN = 30;
    private static final int MSG_COUNT_DOWN_BEGIN = 31;
    private static final int MSG_COUNT_DOWN_FINISHED = 32;
    private static final int CLEAR = 33;
    /**
     * Each tick is posted 1000 ms after the previous one, so this value is the countdown length in
     * seconds.
     */
    private static final int VERIFY_CODE_TIMEOUT = 60;
    private int countDown = VERIFY_CODE_TIMEOUT;

    /**
     * The annotation is kept only in source, so it marks which ints showType may hold and costs
     * nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {

        int ACCOUNT_LOGIN = 0;

        int VERIFICATION_CODE_LOGIN = 1;

        int QUICK_REGISTER = 2;

        int QUICK_LOGIN = 3;
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops ticks still queued while the activity finishes. onDestroy also clears the
            // queue, but only after super.onDestroy has run.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Starting from 60, the first tick shows 59 and re-posts itself one second later.
                // The tick that reaches 0 restores the button and sends MSG_COUNT_DOWN_FINISHED,
                // about 59 seconds after the first tick.
                case MSG_COUNT_DOWN:
                    countDown--;
                    dengluKuaisu.setText(getString(R.string.verification_code_prompt, countDown));
                    if (countDown > 0) {
                        sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    } else {
                        dengluKuaisu.setText(R.string.get_verify_code_again);
                        dengluKuaisu.setEnabled(true);
                        Message finishMessage = handler.obtainMessage(MSG_COUNT_DOWN_FINISHED);
                        handler.sendMessage(finishMessage);
                    }
                    break;
                // Removing pending ticks first keeps a repeated request from running two tick
                // chains at double speed. countDown is not reset here: if it is at 40, the next
                // tick shows 39.
                case MSG_COUNT_DOWN_BEGIN:
                    dengluKuaisu.setEnabled(false);
                    removeMessages(MSG_COUNT_DOWN);
                    sendEmptyMessage(MSG_COUNT_DOWN);
                    break;
                // Stops any ticks still queued and restores the full 60 seconds for the next
                // request.
                case MSG_COUNT_DOWN_FINISHED:
                    removeMessages(MSG_COUNT_DOWN);
                    countDown = VERIFY_CODE_TIMEOUT;
                    break;
                // A tick that is already queued then decrements countDown to -2, takes the else
                // branch and ends the chain, sending FINISHED, which resets the value to 60.
                case CLEAR:
                    countDown = -1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built on the first thirdPartyLogin call and reused for later ones.
     */
    private LoginHelper mLoginHelper;
    /**
     * Read from "com.galnera.arg_origin" in the launch bundle and 0 without one. It is passed to
     * LoginHelper and switched on in handleLoginTrack.
     */
    private int mOrigin;
    private HXProgressDialog mProgressDialog;

    /**
     * initView dereferences the view fields and the launch bundle, so it must run after
     * super.onCreate. initListener subscribes to clicks on views that initView has already shown
     * or hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel = new LoginModel();
        parseArguments();
        initView();
        initListener();

        // For example, a screen 1920 pixels high gives keyHeight = 640.
        keyHeight = ScreenUtils.getScreenHeight() / 3;
    }

    /**
     * These two rows have no listener in the ViewBinder, so ViewClick's click stream is their only
     * click path. Each click sends the same tracking label and then calls its login method.
     */
    private void initListener() {
        ViewClick.clicks(mHuaWeiLoginLl).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                BaseUMTracker.track("account_login",
                        "\u5728\u767b\u5f55\u9875\u70b9\u51fb\u534e\u4e3a\u767b\u5f55\u7684\u6b21\u6570");
                loginHw();
            }
        });

        ViewClick.clicks(mXiaoMiLoginLl).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                BaseUMTracker.track("account_login",
                        "\u5728\u767b\u5f55\u9875\u70b9\u51fb\u534e\u4e3a\u767b\u5f55\u7684\u6b21\u6570");
                loginMi();
            }
        });
    }

    /**
     * Shows the progress dialog, and showProgress schedules its dismissal five seconds later.
     */
    private void loginMi() {
        showProgress();

    }

    private void loginHw() {
        showProgress();
    }

    /**
     * Without a bundle, mOrigin keeps its field default of 0.
     */
    private void parseArguments() {
        Bundle bundle = getIntent().getBundleExtra("com.galnera.arg_bundle");
        if (bundle == null) {
            return;
        }
        mOrigin = bundle.getInt("com.galnera.arg_origin", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * The status and navigation bar colours and icon tint are chosen from Global.DARK_MODE.
     * keyboardEnable(false) together with ADJUST_PAN makes the window pan, not resize, when the
     * keyboard opens.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .transparentNavigationBar()
                .transparentBar()
                .statusBarColor(Global.DARK_MODE ? R.color.dn_status_bar_color : R.color.dn_status_bar_color_night)
                .statusBarDarkFont(Global.DARK_MODE, 0.2f)
                .navigationBarColor(Global.DARK_MODE ? R.color.dn_navigation_bar_color : R.color.dn_navigation_bar_color_night)
                .navigationBarDarkIcon(Global.DARK_MODE)
                .fullScreen(false)
                .keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                });
        mImmersionBar.init();
    }

    /**
     * Picks the first layout. A non-empty isKuaiSu opens the SMS layout prefilled from the bundle,
     * a true UserNameAndPasswordLogin opens the account layout, and anything else opens the SMS
     * layout with the keyboard hidden. The watchers are attached only after this choice, so text
     * set while the layout is chosen does not reach them.
     */
    private void initView() {
        String shangciType = CacheUtils.getString(this, "last_time_logged_in", "");
        if (!TextUtils.isEmpty(shangciType)) {
            mLastTimeType.setText(getString(R.string.last_login_way, shangciType));
        } else {
            mLastTimeType.setText("");
        }
        Bundle mBundle = getIntent().getBundleExtra("com.galnera.arg_bundle");
        if (mBundle != null && ObjectUtils.isNotEmpty(mBundle.getString(isKuaiSuKey))) {
            // Either value may be null if the key is missing. showSmsFastLoginStyle then skips the
            // prefill for a null phone and keeps countryCode for a null code.
            fromVipBuyPhone = mBundle.getString(fromVipBuyKey);
            fromVipBuyCode = mBundle.getString(fromCountyCodeKey);
            showSmsFastLoginStyle();
        } else if (mBundle != null && mBundle.getBoolean(UserNameAndPasswordLogin)) {
            showUserNameAndPasswordLoginStyle();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            showSmsFastLoginStyle();
        }
        usernameEdit.addTextChangedListener(new MyTextWatcher());
        passwordEdit.addTextChangedListener(new MyPassWrodWatcher());
        yanzhengmaEdit.addTextChangedListener(new MyYanZhengMaWatcher());
        usernameEdit.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        passwordEdit.setTextColor(ViewUtils.getColor(this, R.color.dn_content_1));
        initDebugQuickLogin();
        mAgreementTv.setMovementMethodDefault();

        // Each of the two extra login rows is shown only when the matching CommonUtils channel
        // check passes.
        if (CommonUtils.isHuaweiChannel()) {
            mHuaWeiLoginLl.setVisibility(View.VISIBLE);
        } else {
            mHuaWeiLoginLl.setVisibility(View.GONE);
        }

        if (CommonUtils.isXiaomiChannel()) {
            mXiaoMiLoginLl.setVisibility(View.VISIBLE);
        } else {
            mXiaoMiLoginLl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void onResume() {
        super.onResume();
        initKeyListener();
    }

    /**
     * The registry hears -1 only when no user is logged in and mProcessFinish is unset. Removing
     * every handler message afterwards stops countdown ticks from running against a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (!UserManager.getInstance().isLoggedIn() && !mProcessFinish) {
            UserListenerRegistry.getInstance().notifyAndClear(-1);
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Single click dispatcher for the views wired by the ViewBinder, branching on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // The meaning of dengluKuaisu depends on showType. From the account layout it opens
            // the SMS layout. In code entry (isAginGetVerify true) it requests a fresh code for
            // the current type. Otherwise it returns to the account layout. While the countdown
            // runs, the view is disabled, so no click arrives.
            case R.id.denglu_kuaisu:
                if (showType == LoginType.ACCOUNT_LOGIN) {
                    showSmsFastLoginStyle();
                } else if (showType == LoginType.QUICK_REGISTER && isAginGetVerify) {
                    getVerifyCode();
                } else if (showType == LoginType.VERIFICATION_CODE_LOGIN && isAginGetVerify) {
                    getDengLuVerifyCode();
                } else {
                    showUserNameAndPasswordLoginStyle();
                }
                break;
            case R.id.forget_password:
                UMEvent.eventMap(App.getInstance(), "app_login_success",
                        "\u8d26\u53f7\u767b\u5f55-\u5fd8\u8bb0\u5bc6\u7801");
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.guojia_all:
                startActivity(new Intent(this, CountryCodeActivity.class));
                break;
            // Setting empty text fires the watchers, so MyTextWatcher hides imgClear and
            // MyPassWrodWatcher disables the button as well.
            case R.id.img_clear:
                usernameEdit.setText("");
                passwordEdit.setText("");
                imgClearPwd.setVisibility(View.GONE);
                guojiaAll.setVisibility(View.GONE);
                loginCanotClick();
                break;
            case R.id.img_clear_pwd:
                passwordEdit.setText("");
                imgClearPwd.setVisibility(View.GONE);
                loginCanotClick();
                break;
            case R.id.img_inputtype:
                // toggle between hidden and plain password text
                if (passwordEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgInputtype.setImageResource(ViewUtils.getResource(this, R.drawable.icon_eye_s));

                } else if (passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgInputtype.setImageResource(ViewUtils.getResource(this, R.drawable.icon_eye_n));
                }
                Utils.moveEditLightToEnd(passwordEdit);
                break;
            // When the gate is closed, the click does nothing. The account layout validates the
            // input and then logs in, while every other type except QUICK_REGISTER requests an SMS
            // code.
            case R.id.log_in_button:
                if (!isLogInCanClick) {
                    return;
                }
                if (showType == LoginType.ACCOUNT_LOGIN) {
                    if (inputValid()) {
                        logIn();
                    }
                } else if (showType != LoginType.QUICK_REGISTER) {
                    getDengLuVerifyCode();
                }
                break;
            // The tracking label depends on whether the username is empty and on showType. Then
            // the screen closes with no enter animation and a slide-down exit.
            case R.id.login_close:
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    if (showType == LoginType.VERIFICATION_CODE_LOGIN) {
                        UMEvent.eventMap(App.getInstance(), "app_login_success",
                                "\u77ed\u4fe1\u5feb\u6377-\u672a\u8f93\u5165\u5173\u95ed");
                    } else if (showType == LoginType.QUICK_REGISTER) {
                        UMEvent.eventMap(App.getInstance(), "app_login_success",
                                "\u6781\u901f\u6ce8\u518c-\u672a\u8f93\u5165\u5173\u95ed");
                    } else {
                        UMEvent.eventMap(App.getInstance(), "app_login_success",
                                "\u8d26\u53f7\u767b\u5f55-\u672a\u8f93\u5165\u5173\u95ed");
                    }
                } else {
                    if (showType == LoginType.VERIFICATION_CODE_LOGIN) {
                        UMEvent.eventMap(App.getInstance(), "app_login_success",
                                "\u77ed\u4fe1\u5feb\u6377-\u6709\u8f93\u5165\u5173\u95ed");
                    } else if (showType == LoginType.QUICK_REGISTER) {
                        UMEvent.eventMap(App.getInstance(), "app_login_success",
                                "\u6781\u901f\u6ce8\u518c-\u6709\u8f93\u5165\u5173\u95ed");
                    } else {
                        UMEvent.eventMap(App.getInstance(), "app_login_success",
                                "\u8d26\u53f7\u767b\u5f55-\u6709\u8f93\u5165\u5173\u95ed");
                    }
                }
                finish();
                overridePendingTransition(0, R.anim.base_slide_up_to_down);
                break;
            case R.id.login_zuche:
                UMEvent.eventMap(App.getInstance(), "app_login_success",
                        "\u8d26\u53f7\u767b\u5f55-\u6781\u901f\u6ce8\u518c");
                showFastRegisterStyle();
                break;
            // Returns from code entry to phone entry by reversing startYZMAnim.
            case R.id.xiugai_phone:
                closeYZMAnim();
                break;
            default:
                break;
        }
    }

    /**
     * The ViewBinder routes exactly the four ids below here, and each one maps to its SHARE_MEDIA
     * constant. The helper is built once with mOrigin, and the dialog is shown before login starts
     * so it covers the platform hand-off.
     */
    void thirdPartyLogin(View view) {
        if (mLoginHelper == null) {
            mLoginHelper = new LoginHelper.Builder(this)
                    .origin(mOrigin)
                    .action(2)
                    .finish(true)
                    .build();
        }
        SHARE_MEDIA medle = null;
        switch (view.getId()) {
            case R.id.denglu_qq:
                medle = SHARE_MEDIA.QQ;
                break;
            case R.id.denglu_sina:
                medle = SHARE_MEDIA.SINA;
                break;
            case R.id.denglu_weixin:
                medle = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.denglu_apipay:
                medle = SHARE_MEDIA.ALIPAY;
        }

        showProgress();
        mLoginHelper.login(medle);
    }

    /**
     * Runs when register fails. It sends a tracking label chosen by showType, shakes
     * yanzhengmaEdit, stops the countdown and re-enables dengluKuaisu so a new code can be
     * requested.
     */
    private void douDongYZMAnim() {
        if (showType == LoginType.VERIFICATION_CODE_LOGIN) {
            UMEvent.eventMap(App.getInstance(), "app_login_success",
                    "\u77ed\u4fe1\u5feb\u6377-\u767b\u5f55\u5931\u8d25\u5173\u95ed");
        } else {
            UMEvent.eventMap(App.getInstance(), "app_login_success",
                    "\u6781\u901f\u6ce8\u518c-\u6ce8\u518c\u5931\u8d25\u5173\u95ed");
        }
        // The keyframes 0, 70, 30, 100 and 0 pixels play in 200 ms passes. A repeat count of 2
        // gives three passes, about 600 ms, and REVERSE runs the middle pass backwards.
        ObjectAnimator animator = ObjectAnimator.ofFloat(yanzhengmaEdit, "translationX", new float[] { 0.0F, 70F, 30F, 100F, 0.0F });
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(200);
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        // FINISHED removes any queued tick, so the text set on the next lines is not overwritten
        // by a tick a second later. It also resets countDown to 60.
        handler.sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
        // Clearing the field fires MyYanZhengMaWatcher with empty text, which does nothing, so
        // register is not called again.
        yanzhengmaEdit.setText("");
        dengluKuaisu.setText(R.string.get_verify_code_again);
        dengluKuaisu.setEnabled(true);
    }

    /**
     * Moves the phone row back by spacingX and down by 180 pixels over 300 ms, and fades
     * usernameAll back in from 200 ms to 300 ms. It clears isAginGetVerify so dengluKuaisu
     * switches layout again instead of requesting a code.
     */
    private void closeYZMAnim() {
        yanzhengmaEdit.setVisibility(View.GONE);
        ObjectAnimator mPhoneAllRelAnimGone = ObjectAnimator.ofFloat(mPhoneAllRel, "translationX"
                , mPhoneAllRel.getTranslationX(),
                mPhoneAllRel.getTranslationX() - spacingX);
        mPhoneAllRelAnimGone.setDuration(300);
        ObjectAnimator mPhoneAllRelAnimGoneY = ObjectAnimator.ofFloat(mPhoneAllRel, "translationY", mPhoneAllRel.getTranslationY(),
                mPhoneAllRel.getTranslationY() + 180);
        mPhoneAllRelAnimGoneY.setDuration(300);
        mPhoneAllRelAnimGoneY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewHelper.setVisibility(View.INVISIBLE, yanzhengmaEdit);
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
                }
                if (dengluKuaisu == null) {
                    return;
                }
                dengluKuaisu.setEnabled(true);
                dengluKuaisu.setText(R.string.to_login);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator usernameAllAnim = ObjectAnimator.ofFloat(usernameAll, "alpha", new float[] { 0F, 1F });
        usernameAllAnim.setStartDelay(200);
        usernameAllAnim.setDuration(100);
        usernameAllAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // logInButton is shown again with its get-code label, and the phone row is hidden
                // while its translations are still finishing.
                ViewHelper.setVisibility(View.VISIBLE, usernameAll, logInButton);
                ViewHelper.setVisibility(View.GONE, mPhoneAllRel);
                if (logInButton != null) {
                    logInButton.setText(R.string.login_button_get_verify);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewHelper.setVisibility(View.GONE, yanzhengmaEdit);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(mPhoneAllRelAnimGone, mPhoneAllRelAnimGoneY, usernameAllAnim);
        set.start();
        isAginGetVerify = false;
    }

    /**
     * Hides the keyboard and shows the trimmed phone number in the row, then slides the row right
     * by spacingX and up by 180 pixels. It also fades out usernameAll and, 200 ms later, fades in
     * yanzhengmaEdit with the keyboard.
     */
    private void startYZMAnim() {
        Utils.HidInput(usernameEdit, this);
        String Phone = usernameEdit.getText().toString().trim();
        String PhoneName = Phone;
        String xieghuPhone = "";
        // Numbers longer than 15 characters are cut and given "...". For example, an 11-digit
        // number gives spacingX = 180 - 11 * 10 = 70, while a 20-digit number becomes 18
        // characters and gives 0.
        if (PhoneName.length() > 15) {
            PhoneName = PhoneName.substring(0, 15);
            xieghuPhone = "...";
        }
        mAlterPhoneNumber.setText(PhoneName + xieghuPhone);
        // horizontal shift depends on the length of the shown number
        spacingX = 180 - (PhoneName + xieghuPhone).length() * 10;

        // Target is the row's current translation plus spacingX, which closeYZMAnim takes off
        // again.
        ObjectAnimator mPhoneAllRelAnimVisible = ObjectAnimator.ofFloat(
                mPhoneAllRel, "translationX",
                mPhoneAllRel.getTranslationX(),
                mPhoneAllRel.getTranslationX() + spacingX);
        mPhoneAllRelAnimVisible.setDuration(300);
        ObjectAnimator mPhoneAllRelAnimVisibleY = ObjectAnimator.ofFloat(mPhoneAllRel, "translationY", mPhoneAllRel.getTranslationY(),
                mPhoneAllRel.getTranslationY() - 180);
        mPhoneAllRelAnimVisibleY.setDuration(300);

        // usernameAll ends INVISIBLE rather than GONE, so it keeps its space in the layout while
        // yanzhengmaEdit takes its place.
        ObjectAnimator usernameAllAnim = ObjectAnimator.ofFloat(usernameAll, "alpha", new float[] { 0.5F, 0F });
        usernameAllAnim.setDuration(100);
        usernameAllAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewHelper.setVisibility(View.GONE, logInButton);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewHelper.setVisibility(View.INVISIBLE, usernameAll);
            }
        });
        // Its start callback fires 200 ms after set.start, so it checks for a finishing activity
        // or an unbound view before showing the field, clearing it and opening the keyboard.
        ObjectAnimator yanzhengmaEditAnim = ObjectAnimator.ofFloat(yanzhengmaEdit, "alpha", new float[] { 0F, 1F });
        yanzhengmaEditAnim.setStartDelay(200);
        yanzhengmaEditAnim.setDuration(100);
        yanzhengmaEditAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (isFinishing() || yanzhengmaEdit == null) {
                    return;
                }
                yanzhengmaEdit.setVisibility(View.VISIBLE);
                yanzhengmaEdit.setText("");
                Utils.showKeyboard(yanzhengmaEdit, LoginActivity.this);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(mPhoneAllRelAnimVisible, mPhoneAllRelAnimVisibleY, usernameAllAnim, yanzhengmaEditAnim);
        set.start();
        // Set as soon as the animation starts, not when it ends, so a code request's success
        // during the animation does not start it a second time.
        isAginGetVerify = true;
    }

    /**
     * With an empty phone field, this sets the type and labels, shows a toast and stops without
     * animating.
     */
    private void showYZMZhuCe() {
        showType = LoginType.QUICK_REGISTER;
        mPhoneAllRel.setVisibility(View.VISIBLE);
        passwordAll.setVisibility(View.GONE);
        forgetPassword.setVisibility(View.GONE);
        yonghuxieyiShow = false;
        mTitle.setText(R.string.fast_register);
        mLastTimeType.setText("");
        dengluKuaisu.setText(R.string.get_verify_code_again);
        if (TextUtils.isEmpty(usernameEdit.getText())) {
            Toasts.showShort(R.string.phone_number_empty);
            return;
        }
        startYZMAnim();
    }

    /**
     * Called when the first code request succeeds. It differs from showYZMZhuCe only in the type
     * and title it sets, and it likewise skips the animation when the phone field is empty.
     */
    private void showInputCodeStyle() {
        showType = LoginType.VERIFICATION_CODE_LOGIN;
        mPhoneAllRel.setVisibility(View.VISIBLE);
        passwordAll.setVisibility(View.GONE);
        forgetPassword.setVisibility(View.GONE);
        yonghuxieyiShow = false;
        mTitle.setText(R.string.login_galnera);
        mLastTimeType.setText("");
        dengluKuaisu.setText(R.string.get_verify_code_again);
        if (TextUtils.isEmpty(usernameEdit.getText())) {
            Toasts.showShort(R.string.phone_number_empty);
            return;
        }
        startYZMAnim();
    }

    /**
     * The button is enabled for any non-empty username here. From then on, MyTextWatcher applies
     * the all-digits check as the text changes.
     */
    private void showFastRegisterStyle() {
        usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        Utils.showKeyboard(usernameEdit, this);
        if (!TextUtils.isEmpty(usernameEdit.getText().toString())) {
            loginCanClick();
        } else {
            loginCanotClick();
        }
        showType = LoginType.QUICK_REGISTER;
        mPhoneAllRel.setVisibility(View.GONE);
        guojiaAll.setVisibility(View.VISIBLE);
        usernameAll.setVisibility(View.VISIBLE);
        yanzhengmaEdit.setVisibility(View.GONE);
        passwordAll.setVisibility(View.GONE);
        forgetPassword.setVisibility(View.GONE);
        logInButton.setVisibility(View.VISIBLE);
        yonghuxieyiShow = true;
        mTitle.setText(R.string.fast_register);
        mLastTimeType.setText("");
        logInButton.setText(R.string.login_button_get_verify);
        dengluKuaisu.setText(R.string.to_login);
        setAgreement(getString(R.string.register_agree));
        usernameEdit.setHint(R.string.pls_input_mobile);
    }

    /**
     * Builds preString followed by the register label, the connector and the privacy label, with
     * clickable spans over the two labels. For example, lengths of 5, 4, 1 and 4 give spans [5, 9)
     * and [10, 14), which open CommonProtocolActivity with 0 and 1.
     */
    private void setAgreement(String preString) {
        String hux_register = getResources().getString(R.string.protocol_hx_register);
        String connect_label = getResources().getString(R.string.protocol_hx_connect_label);
        String clause_label = getResources().getString(R.string.protocol_hx_privacy);
        String text = preString + hux_register + connect_label + clause_label;

        SpannableString spannableString = new SpannableString(text);
        // The normal and pressed text colours are the same resource, and both background colours
        // are 0.
        spannableString.setSpan(new QMUITouchableSpan(ViewUtils.getColor(this, R.color.dn_content_8),
                ViewUtils.getColor(this, R.color.dn_content_8), 0, 0) {
            @Override
            public void onSpanClick(View view) {
                CommonProtocolActivity.start(LoginActivity.this, 0);
            }
        }, preString.length(), preString.length() + hux_register.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new QMUITouchableSpan(ViewUtils.getColor(this, R.color.dn_content_8),
                ViewUtils.getColor(this, R.color.dn_content_8), 0, 0) {
            @Override
            public void onSpanClick(View view) {
                CommonProtocolActivity.start(LoginActivity.this, 1);
            }
        }, preString.length() + hux_register.length() + connect_label.length(),
                preString.length() + hux_register.length() + connect_label.length() + clause_label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mAgreementTv.setTextColor(ViewUtils.getColor(this, R.color.dn_assist_text_1));
        mAgreementTv.setText(spannableString);
    }

    /**
     * The tracking label is chosen from the previous showType, so it must be sent before showType
     * is overwritten below. The button is enabled only when both the username and the password are
     * non-empty.
     */
    private void showUserNameAndPasswordLoginStyle() {
        if (showType == LoginType.VERIFICATION_CODE_LOGIN) {
            UMEvent.eventMap(App.getInstance(), "app_login_success",
                    "\u77ed\u4fe1\u5feb\u6377-\u8d26\u53f7\u5bc6\u7801\u767b\u5f55");
        } else {
            UMEvent.eventMap(App.getInstance(), "app_login_success",
                    "\u6781\u901f\u6ce8\u518c-\u8d26\u53f7\u5bc6\u7801\u767b\u5f55");
        }
        usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        Utils.HidInput(usernameEdit, this);
        if (!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
            loginCanClick();
        } else {
            loginCanotClick();
        }
        showType = LoginType.ACCOUNT_LOGIN;
        mPhoneAllRel.setVisibility(View.GONE);
        guojiaAll.setVisibility(View.GONE);
        usernameAll.setVisibility(View.VISIBLE);
        yanzhengmaEdit.setVisibility(View.GONE);
        passwordAll.setVisibility(View.VISIBLE);
        forgetPassword.setVisibility(View.VISIBLE);
        logInButton.setVisibility(View.VISIBLE);
        yonghuxieyiShow = false;
        mTitle.setText(R.string.login_galnera);
        // Restores the "last login way" line that the other layouts blank out or replace.
        String lastTimeLoginStyle = CacheUtils.getString(this, "last_time_logged_in", "");
        if (!TextUtils.isEmpty(lastTimeLoginStyle)) {
            mLastTimeType.setText(getString(R.string.last_login_way, lastTimeLoginStyle));
        } else {
            mLastTimeType.setText("");
        }
        logInButton.setText(R.string.login_blank);
        dengluKuaisu.setText(R.string.sms_fast_login);
        usernameEdit.setHint(R.string.mobile_email_account);
    }

    /**
     * The button is enabled for any non-empty username. When fromVipBuyPhone is set, the phone and
     * code are filled in and countryCode takes the code unless it is empty.
     */
    private void showSmsFastLoginStyle() {
        UMEvent.eventMap(App.getInstance(), "app_login_success",
                "\u8d26\u53f7\u767b\u5f55-\u77ed\u4fe1\u5feb\u6377\u767b\u5f55");
        usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!TextUtils.isEmpty(usernameEdit.getText().toString())) {
            loginCanClick();
        } else {
            loginCanotClick();
        }
        showType = LoginType.VERIFICATION_CODE_LOGIN;
        mPhoneAllRel.setVisibility(View.GONE);
        guojiaAll.setVisibility(View.VISIBLE);
        usernameAll.setVisibility(View.VISIBLE);
        yanzhengmaEdit.setVisibility(View.GONE);
        passwordAll.setVisibility(View.GONE);
        forgetPassword.setVisibility(View.GONE);
        logInButton.setVisibility(View.VISIBLE);
        yonghuxieyiShow = true;
        mTitle.setText(R.string.login_galnera);
        mLastTimeType.setText("\u9a8c\u8bc1\u5373\u767b\u5f55\uff0c\u672a\u6ce8\u518c\u5219\u81ea\u52a8\u521b\u5efa\u65b0\u8d26\u53f7");
        mLastTimeType.setVisibility(View.VISIBLE);
        logInButton.setText(R.string.login_button_get_verify);
        dengluKuaisu.setText(R.string.account_password_login);
        setAgreement(getString(R.string.login_agree));
        if (TextUtils.isEmpty(fromVipBuyPhone)) {
            usernameEdit.setHint(R.string.pls_input_mobile);
        } else {
            usernameEdit.setText(fromVipBuyPhone);
            guojiaText.setText(fromVipBuyCode);
            if (!TextUtils.isEmpty(fromVipBuyCode)) {
                countryCode = fromVipBuyCode;
            }
            // initView calls this method before the watchers are attached, so the prefilled text
            // does not enable the button by itself. The button has to be enabled explicitly here.
            loginCanClick();
        }
    }

    private void loginCanClick() {
        isLogInCanClick = true;
        logInButton.setTextColor(ViewUtils.getColor(this, R.color.dn_btn_11));
        logInButton.setBackgroundResource(ViewUtils.getResource(LoginActivity.this, R.drawable.bg_denglu_black_box));
    }

    private void loginCanotClick() {
        isLogInCanClick = false;
        logInButton.setTextColor(ViewUtils.getColor(this, R.color.dn_btn_14));
        logInButton.setBackgroundResource(ViewUtils.getResource(LoginActivity.this, R.drawable.bg_denglu_gray_box));
    }

    /**
     * Checks only for empty fields, so text made only of spaces passes.
     */
    private boolean inputValid() {
        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
            Toasts.showShort(R.string.invalid_username);
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            Toasts.showShort(R.string.invalid_password);
            return false;
        }
        return true;
    }


    /**
     * Set true by the SMS and fast-register layouts, and false by the account and code-entry ones.
     */
    private boolean yonghuxieyiShow = false;


    /**
     * The result is passed to UMShareAPI first so that third-party login can finish. For
     * RESULT_OK, request 100 carries a new country code in "guojia_code", and request 200 closes
     * the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                countryCode = data.getStringExtra("guojia_code");
                guojiaText.setText(countryCode);
            } else if (requestCode == 200) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_up_to_down);
            }
        }
    }

    /**
     * The OAuth dismiss action hides the progress dialog, and choose_country updates the code only
     * when it is non-empty. loginsuccess always finishes, but first runs checkBindMobileStatus
     * when the user exists and is not bound to a mobile number.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_oauth_dismiss_dialog_progress".equals(event.getAction())) {
            dismissProgress();
        } else if ("com.galnera.action.choose_country".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            countryCode = bundle.getString("guojia_code");
            if (!TextUtils.isEmpty(countryCode)) {
                guojiaText.setText(countryCode);
            }
        } else if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            User user=UserManager.getInstance().getUser();
            if(user!=null && !user.isBindMobile()){
                LoginHelper helper=new LoginHelper.Builder(LoginActivity.this).build();
                helper.checkBindMobileStatus(this);
                finish();
            }else{
                finish();
            }
        }
    }

    /**
     * Only shows a toast. The caller goes on to send its request either way.
     */
    public void checkNet() {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toasts.showShort(R.string.generic_check);
        }
    }


    /**
     * The request runs on the io scheduler and is observed on the main thread. It is bound until
     * DESTROY, so no callback touches views after the activity is destroyed. Success requires a
     * non-null response and body with success set.
     */
    private void logIn() {
        checkNet();
        logInButton.setText(R.string.logging_in);
        Utils.HidInput(passwordEdit, this);
        loginModel.login(usernameEdit.getText().toString(), passwordEdit.getText().toString(), countryCode, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoginActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.account_password_login));
                            UserController.loginSuccessEventChore(response.body().data);
                            UMEvent.eventMap(App.getInstance(), "app_login_success", "\u8d26\u53f7\u767b\u5f55-\u6210\u529f");
                            handleLoginTrack();
                            MobclickAgent.onProfileSignIn(UserManager.getInstance().getUid());
                            finish();
                            overridePendingTransition(0, R.anim.base_slide_right_out);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logInButton.setText(R.string.login);
                        UMEvent.eventMap(App.getInstance(), "app_login_success", "\u8d26\u53f7\u767b\u5f55-\u5931\u8d25");
                    }
                });
    }

    private void getVerifyCode() {
        checkNet();
        logInButton.setText(R.string.retrieving);
        Utils.HidInput(usernameEdit, this);
    }

    /**
     * CLEAR ends the countdown before the dialog opens. Position 0 finishes the screen and
     * position 1 shows the SMS layout, and dismissing the dialog also shows the SMS layout.
     */
    private void reged() {
        handler.sendEmptyMessage(CLEAR);
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setData(getString(R.string.already_register_please_login), "", "")
                .setButtonString(getString(R.string.cancel), getString(R.string.determine))
                .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                    @Override
                    public void itemClick(AlertDialog dialog, int position) {
                        if (0 == position) {
                            finish();
                        } else if (1 == position) {
                            showSmsFastLoginStyle();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showSmsFastLoginStyle();
                    }
                });
        dialog.show();

    }


    /**
     * On success, the countdown starts. Only the first request (isAginGetVerify false) moves to
     * code entry through showInputCodeStyle, while later requests just restart the countdown. On
     * error, the button label returns to its get-code text.
     */
    private void getDengLuVerifyCode() {
        checkNet();
        logInButton.setText(R.string.retrieving);
        Utils.HidInput(usernameEdit, this);
        loginModel.getDengLuVerifyCode(usernameEdit.getText().toString(), countryCode, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoginActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            handler.sendEmptyMessage(MSG_COUNT_DOWN_BEGIN);
                            if (!isAginGetVerify) {
                                showInputCodeStyle();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        logInButton.setText(R.string.login_button_get_verify);
                    }
                });


    }


    /**
     * Sends the phone, countryCode, the typed code and showType through LoginModel's code
     * overload. Success is judged by non-null data in the body rather than by the success flag,
     * and the toast depends on showType. Any error shakes the code field and resets the countdown.
     */
    private void register(String code) {
        checkNet();
        Utils.HidInput(yanzhengmaEdit, this);
        loginModel.login(usernameEdit.getText().toString(), countryCode, code, showType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoginActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            if (showType == LoginType.VERIFICATION_CODE_LOGIN) {
                                Toasts.showShort(R.string.login_success);
                            } else {
                                Toasts.showShort(R.string.register_success);
                                UMEvent.eventMap(App.getInstance(), "app_login_success", "\u6ce8\u518c\u6210\u529f");
                            }
                            CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.sms_fast_login));
                            UserController.loginSuccessEventChore(response.body().data);
                            finish();
                            overridePendingTransition(0, R.anim.base_slide_right_out);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        douDongYZMAnim();
                    }
                });
    }

    /**
     * In the non-account layouts, the button is enabled only for an all-digit name, for example
     * "12345" but not "12a". In the account layout, guojiaAll appears only for more than five
     * digits, so "123456" shows it and "12345" hides it. A non-empty password then enables the
     * button in any layout.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String userNameStr = s.toString();
            if (!TextUtils.isEmpty(userNameStr)) {
                imgClear.setVisibility(View.VISIBLE);
                if (showType != LoginType.ACCOUNT_LOGIN) {
                    guojiaAll.setVisibility(View.VISIBLE);
                    if (userNameStr.length() >= 1 && userNameStr.matches("^\\d+$")) {
                        loginCanClick();
                    } else {
                        loginCanotClick();
                    }
                } else {
                    if (userNameStr.length() > 5 && userNameStr.matches("^\\d+$")) {
                        guojiaAll.setVisibility(View.VISIBLE);
                    } else {
                        guojiaAll.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    loginCanClick();
                }
            } else {
                // Empty text only hides imgClear and leaves the button state as it was.
                imgClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * A non-empty password enables the button only when the username is also non-empty, while an
     * empty password disables it in every layout.
     */
    public class MyPassWrodWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String passWordStr = s.toString();
            if (!TextUtils.isEmpty(passWordStr)) {
                imgClearPwd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    loginCanClick();
                }
            } else {
                loginCanotClick();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Every change that leaves six or more characters calls register. Typing the sixth character
     * sends a request, and any later edit at that length sends another.
     */
    public class MyYanZhengMaWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String yanzhengmaStr = s.toString();
            if (!TextUtils.isEmpty(yanzhengmaStr)) {
                if (yanzhengmaStr.length() >= 6) {
                    register(yanzhengmaStr);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }

    /**
     * Active only when Config.isDebugGod is true. It prefetches the debug user list, and a title
     * click opens a picker, or refetches the list and shows a toast when the list is empty. A
     * picked entry fills the account layout, and the login button is clicked after 800 ms unless
     * it has been unbound.
     */
    private void initDebugQuickLogin() {
        if (!Config.isDebugGod()) {
            return;
        }

        DebugQuickLoginHelper.requestUserListApi();

        mTitle.setOnClickListener(v -> {
            List<DebugQuickLogin> debugQuickLoginList = PersistenceUtils.getDebugQuickLoginUserList();
            if (debugQuickLoginList == null || debugQuickLoginList.size() == 0) {
                Toasts.showShort(R.string.niubility);
                DebugQuickLoginHelper.requestUserListApi();
                return;
            }

            DebugQuickSelectDialog dialog = DebugQuickSelectDialog.newInstance(debugQuickLoginList);
            dialog.show(LoginActivity.this, dialog);
            dialog.setSelectCallback((name, password) -> {
                showUserNameAndPasswordLoginStyle();
                usernameEdit.setText(name);
                passwordEdit.setText(password);
                Utils.moveEditLightToEnd(usernameEdit);
                Utils.moveEditLightToEnd(passwordEdit);

                new Handler().postDelayed(() -> {
                    if (logInButton == null) {
                        return;
                    }
                    logInButton.performClick();
                }, 800);
            });
        });
    }

    /**
     * Origin 1000 sends a tracking event, and origin 6006 posts the open-code-activity action on
     * the EventBus. Any other origin does nothing.
     */
    private void handleLoginTrack() {
        switch (mOrigin) {
            case 1000:
                UMEvent.eventMap(App.getInstance(), "app_choice_black_card",
                        "\u901a\u8fc7\u9ed1\u5361\u4e0a\u767b\u5f55\u5f15\u5bfc\u6210\u529f\u767b\u5f55\u7684\u6570\u91cf");
                break;
            case 6006:
                EventBus.getDefault().post(new Event("com.galnera.actions_open_code_activity"));
                break;
            default:
                break;
        }
    }

    private void initKeyListener() {


    }

    private int keyHeight = 0;

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
    }

    /**
     * Does nothing once the activity is dead, and catches any exception thrown by dismiss so a
     * late timer callback cannot crash the app.
     */
    public void dismissProgress() {
        try {
            if (ActivityUtils.isActivityAlive(this)) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created only while the activity is alive. Each call that actually shows it
     * posts one dismissal five seconds later, so a timer from an earlier show can close a later
     * one early: shown at 0 s, dismissed at 2 s and shown again at 3 s, it closes at 5 s.
     */
    public void showProgress() {
        if (mProgressDialog == null && ActivityUtils.isActivityAlive(this)) {
            mProgressDialog = new HXProgressDialog(this).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            App.getMainHandler().postDelayed(() -> dismissProgress(), 5000);
        }
    }
}
