/*
 * Runs a single Android screen that logs a user in, binds a phone or account to a user, or resets
 * a password, switching between panels by the integer loginMode. The static start methods put
 * extras into an Intent; onCreate reads them through readPrePageExtra, computes margins, and
 * setLoginMode fades in the panel for the mode and hides the others. Debounced click streams check
 * the agreement checkbox, then dispatch by loginMode to RxJava requests bound to the DESTROY
 * event. Several success handlers save the session and post a loginsuccess EventMessage;
 * onMessageEvent then routes onward and finishes every ProLoginActivity in the ActivityManager2
 * stack. A layout-change listener detects the soft keyboard and animates ConstraintSet margins up
 * or down, and an interval Observable drives the resend countdown.
 */
package com.galnera.pro.module.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import butterknife.Bind;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.accounts.BindApi;
import com.galnera.component.accounts.BindEMailInfo;
import com.galnera.component.accounts.BindInfo;
import com.galnera.component.countdown.CountdownHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.user.CarrierAgreements;
import com.galnera.component.user.LoginType;
import com.galnera.component.user.QuickLoginHelper;
import com.galnera.component.user.UserApi;
import com.galnera.component.user.UserSession;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.component.video.VideoInfo2;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.dialog.DebugQuickSelectDialog;
import com.galnera.dialog.model.DebugQuickLogin;
import com.galnera.module.auth.AuthHelper;
import com.galnera.module.auth.AuthService;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.module.user.UserListenerRegistry;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.pro.module.login.bean.BindPhoneSwap;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.umeng.OAuthLoginHelper;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NetworkStateUtils;
import com.galnera.utils.PreferenceHelper;
import com.galnera.utils.RomUtils;
import com.galnera.utils.ObjectUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.UserCache;
import com.galnera.utils.FeatureToggles;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.debug.DebugQuickLoginLoader;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.PasswordInputView;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.activity.ActivityManager2;
import android.animation.AnimatorListenerAdapter;
import subscriber.ClickConsumer;
import app.route.EventMessage;
import com.galnera.component.net.exception.HXResponseException;
import subscriber.HttpSubscriber;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 用于登录的 Activity
 */
public class ProLoginActivity extends BaseActivity {

    public static final String TAG                             = "ProLoginActivity";
    /**
     * Length in milliseconds of the AutoTransition run by expandInputPanel and collapseInputPanel
     * when the keyboard opens or closes.
     */
    public static final  int   TRANSITION_DURATION_MS          = 270;
    /**
     * Starting value of countdownSeconds. startCountdown and the final countdown tick both reset
     * it to this, and showCodeSentState prints it in the resend label before the first tick
     * arrives.
     */
    public static final  int   COUNTDOWN_SECONDS               = 60;
    /**
     * Anchored all-digits test used by updateCountryCodeVisibility. An empty string fails because
     * + needs at least one digit, and "123a5" fails on the letter.
     */
    public static final String DIGITS_PATTERN                  = "^\\d+$";
    @Bind(R.id.top_layout)
    FrameLayout mTopLayout;
    @Bind(R.id.tv_login_title)
    TextView mLoginTitleTv;
    @Bind(R.id.tv_login_phone)
    TextView mLoginPhoneTv;
    @Bind(R.id.tv_login_password)
    TextView mLoginPasswordTv;
    @Bind(R.id.tv_login_desc)
    TextView mLoginDescTv;
    @Bind(R.id.tv_bind_type_change_phone)
    TextView mBindTypeChangePhoneTv;
    @Bind(R.id.tv_bind_type_change_account)
    TextView mBindTypeChangeAccountTv;
    @Bind(R.id.iv_login_back)
    ImageView mLoginBackIv;
    @Bind(R.id.tv_login)
    TextView                               mLoginTv;
    @Bind(R.id.et_phone_number)
    EditText                               mPhoneNumberEt;
    /**
     * Code entry box shared by the SMS login, phone bind and find-password flows. SmsCodeWatcher
     * submits as soon as it holds six characters, and the bind, attach and reset requests read its
     * text as the code.
     */
    @Bind(R.id.et_phone_code_input)
    PasswordInputView                      mPasswordInputView;
    @Bind(R.id.phone_layout)
    LinearLayout                           mPhoneLayout;
    @Bind(R.id.phone_line_layout)
    LinearLayout                           mPhoneLineLayout;
    /**
     * Get-code button of the code panel. PhoneNumberWatcher enables it through setGetCodeEnabled,
     * requestSmsCode disables it while its request runs, and the last countdown tick shows it
     * again with the resend text.
     */
    @Bind(R.id.tv_get_message_code)
    TextView                               mGetCodeTv;
    @Bind(R.id.phone_code_layout)
    LinearLayout                           mPhoneCodeLayout;
    /**
     * Countdown label shown once a code is sent. startCountdown rewrites it each second and hides
     * it at zero; a click on it runs onGetCodeClicked like the get-code button.
     */
    @Bind(R.id.tv_time_count)
    TextView                               mTimeCountTv;
    @Bind(R.id.tv_forget_password)
    TextView                               mForgetPasswordTv;
    /**
     * Bottom row of alternative login icons. Its layout changes feed onProtocolLayoutChanged,
     * which uses them to detect the soft keyboard, and setTransitionBottomChrome hides it while
     * the input panel is raised.
     */
    @Bind(R.id.bottom_login_type_layout)
    NestedScrollView                       mBottomLoginTypeLayout;
    /**
     * Root ConstraintLayout. rootLayoutSet changes the top margin of top_layout on it, and
     * beginDelayedTransition is run on it so margin changes in every child panel animate together.
     */
    @Bind(R.id.constraint_root_layout)
    ConstraintLayout                       mConstraintRootLayout;
    @Bind(R.id.iv_close)
    ImageView                              mCloseIv;
    @Bind(R.id.iv_phone_clear)
    ImageView mPhoneClearIv;
    // 一键登录
    @Bind(R.id.login_one_key_layout)
    ConstraintLayout mLoginOnKeyLayout;
    @Bind(R.id.tv_one_key_title)
    TextView mOneKeyTitleTv;
    @Bind(R.id.tv_one_key_phone)
    TextView mOneKeyPhoneTv;
    @Bind(R.id.tv_one_key_login)
    TextView mOneKeyLoginTv;
    @Bind(R.id.tv_use_other_phone)
    TextView mUseOtherPhoneTv;
    /**
     * Agreement checkbox. Most submit controls read it first and call showAgreementPrompt when it
     * is unchecked; setupProtocolText sets its vertical anchor and bottom margin to line it up
     * with the protocol text.
     */
    @Bind(R.id.cb_agreement)
    CheckBox                               mAgreementCb;
    /**
     * Protocol text built by setupProtocolText with clickable spans for each document; a tap on
     * this view also flips mAgreementCb in bindClicks.
     */
    @Bind(R.id.tv_galnera_protocol)
    TextView                               mGalneRaProtocolTv2;
    /**
     * Carrier authorisation taken from the arg_data extra. When it is null readPrePageExtra falls
     * back to mode 3 or 5, and the operator link in the protocol text does nothing when tapped.
     */
    private QuickLoginAuth                 quickLoginAuth;
    /**
     * Raw number from quickLoginAuth, shown through maskPhone in modes 1 and 4.
     */
    private String                         quickLoginNumber;
    /**
     * Agreement name from CarrierAgreements. In mode 1 setupProtocolText appends it after the
     * and-string and uses its length to place the operator link span over the last characters.
     */
    private String                         quickLoginOperatorType;
    /**
     * Carrier name from CarrierAgreements, shown as the title of the one-key panel in modes 1 and
     * 4.
     */
    private String                         quickLoginOperatorName;
    /**
     * Shared UserApi for the login requests. onCreate creates it, and each request method creates
     * it again only if it is still null.
     */
    private UserApi                        loginService;
    /**
     * Panel selector read by almost every handler. setLoginMode maps 1 and 4 to the one-key panel,
     * 2 and 6 to the password panel, 3, 5 and 7 to the code panel, and 8 to the reset panel. It
     * starts at 3 and readPrePageExtra may replace it.
     */
    private int                            loginMode        = 3;
    /**
     * OAuth helper built on the first loginWithWeixin call and reused on later calls.
     */
    private OAuthLoginHelper               shareHelper;
    /**
     * Value of the arg_id extra. When non-empty, mode 5 uses requestAccountCode and
     * attachCaptchaBind instead of the bind-check path, updateBindAccountVisibility shows the
     * account-bind link, and bindAccountPassword, attachCaptchaBind and attachQuickLogin send it
     * as bid.
     */
    private String                         bindId;
    private String                         redirectUrl;
    /**
     * Value of the arg_origin extra. It is passed to OAuthLoginHelper as the sub mode, and the
     * value 8013 sends a successful one-key token to attachQuickLogin instead of login or bind.
     */
    private int                            loginOrigin;
    /**
     * Progress dialog created on the first showProgressDialog call; each show posts a dismiss 5000
     * ms later, and several request callbacks dismiss it sooner.
     */
    private HXProgressDialog               loadingDialog;
    /**
     * Minimum bottom shift, in pixels, that counts as the keyboard opening or closing. onCreate
     * sets it to a quarter of the screen height, so a 2400 px screen gives 600.
     */
    private int keyboardThreshold             = 0;
    /**
     * Height of the last detected keyboard shrink, kept by onProtocolLayoutChanged to compare
     * later layout changes against.
     */
    private int keyboardHeightDelta           = 0;
    /**
     * Kept in a final field so attachLayoutListener removes and re-adds the same instance on every
     * onStart, leaving exactly one registration.
     */
    private final View.OnLayoutChangeListener protocolLayoutListener = this::onProtocolLayoutChanged;
    private boolean layoutTransitioning;
    private boolean moveUpRunning;
    /**
     * Set true in onCreate and cleared on the first playEntranceAnimation call, so only the first
     * setLoginMode can slide the panels in, and only for modes 1, 2 or 3.
     */
    private boolean needsEntranceAnimation;
    /**
     * Seconds between countdown ticks and the amount subtracted from countdownSeconds on each
     * tick.
     */
    private long countdownStep    = 1L;
    /**
     * Seconds left before a new code can be requested; it is printed in mTimeCountTv on each tick.
     */
    private long countdownSeconds = COUNTDOWN_SECONDS;
    /**
     * Running countdown, held so cancelCountdown can stop it before a new one starts and in
     * onDestroy.
     */
    private Subscription countdownSubscription;
    /**
     * Top margins for the first row of the password, code and reset panels. initScreenLayout
     * computes them once from half the screen height; applyConstraints and collapseInputPanel
     * apply them, and expandInputPanel applies them less 90 dp.
     */
    private int accountTopMargin;
    private int codeTopMargin;
    private int resetTopMargin;
    private int statusBarHeight;
    /**
     * True while the content is raised for the keyboard; expandInputPanel and collapseInputPanel
     * return early when it already has the wanted value, so repeated layout events do not restart
     * the transition.
     */
    private boolean inputPanelExpanded;
    /**
     * Top margin of top_layout when the keyboard is closed: dpToPx of 65 on small screens and 85
     * otherwise.
     */
    private int logoTopMargin;
    /**
     * Top margin of the one-key title, half the screen height less 60 dp; expandInputPanel does
     * not move it.
     */
    private int oneKeyTopMargin;
    private int halfScreenHeight;
    private int screenHeight;
    /**
     * True when the screen height is 1500 px or less; it selects the smaller logo margins in both
     * the resting and raised layouts.
     */
    private boolean smallScreen;
    private int screenWidth;
    /**
     * ConstraintSets cloned in initConstraintSets. Each margin change clones from the live layout
     * again before setting a margin, so only that top margin differs from the current layout when
     * applied.
     */
    private androidx.constraintlayout.widget.ConstraintSet rootLayoutSet;
    private androidx.constraintlayout.widget.ConstraintSet oneKeyLayoutSet;
    private androidx.constraintlayout.widget.ConstraintSet codeLayoutSet;
    private androidx.constraintlayout.widget.ConstraintSet passwordLayoutSet;
    private androidx.constraintlayout.widget.ConstraintSet resetPasswordLayoutSet;
    /**
     * Dialling prefix sent with every phone and account request; the get_country_code event
     * replaces it.
     */
    private String countryCode = "+86";
    /**
     * True while the prefix slide animation runs; updateCountryCodeVisibility ignores calls in
     * that time so two slides never overlap.
     */
    private boolean countryCodeAnimating;
    /**
     * True after showCodeSentState and false after showLoginHeader. It decides whether back
     * returns to phone entry, whether the back arrow shows in mode 3, and which field updateFocus
     * focuses.
     */
    private boolean codeSent;
    private boolean codeButtonEnabled;
    private String bindMobile;
    /**
     * Login or bind selector from the arg_type extra: 0 makes a one-key token log in and failures
     * fall back to mode 3, any other value binds and falls back to mode 5.
     */
    @LoginType
    private int    loginType = 0;
    @Bind(R.id.et_account_name)
    EditText                               mAccountNameEt;
    @Bind(R.id.iv_account_clear)
    ImageView                              mAccountClearIv;
    @Bind(R.id.iv_login_xm)
    ImageView                              mLoginXiaoMiIv;
    @Bind(R.id.iv_login_wx)
    ImageView                              mLoginWeXinIv;
    @Bind(R.id.et_password)
    EditText mPasswordEt;
    @Bind(R.id.iv_password_see)
    ImageView mPasswordSeeIv;
    @Bind(R.id.login_password_layout)
    ConstraintLayout                       mLoginPasswordLayout;
    @Bind(R.id.reset_password_layout)
    ConstraintLayout                       mResetPasswordLayout;
    /**
     * Row holding the prefix and the phone field; mode 7 translates it horizontally to hide or
     * reveal mCountryCodeTv.
     */
    @Bind(R.id.phone_num_layout)
    LinearLayout                           mPhoneNumLayout;
    /**
     * Dialling prefix label; a tap opens ProCountryCodeActivity, and onMessageEvent writes the
     * chosen code back into it.
     */
    @Bind(R.id.tv_country_code)
    TextView                               mCountryCodeTv;
    @Bind(R.id.et_new_password)
    EditText mNewPasswordEt;
    @Bind(R.id.et_new_password_again)
    EditText mNewPasswordAgainEt;
    @Bind(R.id.iv_new_password_see)
    ImageView mNewPasswordSeeIv;
    @Bind(R.id.iv_new_password_see_again)
    ImageView mNewPasswordSeeAgainIv;
    @Bind(R.id.tv_save)
    TextView mSavePasswordTv;
    @Bind(R.id.login_code_layout)
    ConstraintLayout                       mLoginCodeLayout;

    /**
     * Positive action of showBindConflictDialog: asks UserManager to launch login, then dismisses
     * the dialog and closes this screen through finishAndExit.
     */
    private void onSwitchNumberClicked(DialogInterface dialog, int which) {
        UserManager.getInstance().launchLogin(this);
        dialog.dismiss();
        finishAndExit();
    }

    /**
     * Negative action of showExitBindDialog: closes the dialog and leaves through finishAndExit,
     * which also notifies waiting user listeners when nobody is logged in.
     */
    private void onGiveUpClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishAndExit();
    }

    /**
     * Fires the mLoginTv click handler as if tapped, so the agreement check and mode dispatch in
     * bindClicks apply. It is reached from fillDebugAccount's delayed post and returns quietly
     * when mLoginTv is null.
     */
    private void triggerLogin() {
        if (mLoginTv == null) {
            return;
        }
        mLoginTv.performClick();
    }

    /**
     * Turns the launch extras into the starting mode. Plain starts keep arg_number, default 3.
     * Quick-login starts (arg_boolean true) choose from arg_type and arg_data: loginType 1 with
     * auth gives 4, without auth 5; any other type with auth gives 1, without auth 3.
     */
    private void readPrePageExtra() {
        if (this.getIntent() == null) {
            return;
        }
        this.loginMode = getIntent().getIntExtra("com.galnera.arg_number", 3);
        this.loginOrigin = getIntent().getIntExtra("com.galnera.arg_origin", 0);
        this.bindId = getIntent().getStringExtra("com.galnera.arg_id");
        this.redirectUrl = getIntent().getStringExtra("com.galnera.arg_url");

        // Without the quick-login flag the mode stays as arg_number and the quick-login fields
        // stay null.
        boolean isQuickLogin = getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        if (!isQuickLogin) {
            return;
        }
        loginType = getIntent().getIntExtra("com.galnera.arg_type", 0);
        Serializable extra = getIntent().getSerializableExtra("com.galnera.arg_data");
        if (extra instanceof QuickLoginAuth) {
            this.quickLoginAuth = (QuickLoginAuth) extra;
        }

        // First pick assumes the auth is present: 4 for bind, 1 for login.
        if (loginType == 1) {
            loginMode = 4;
        } else {
            loginMode = 1;
        }
        // No usable auth: fall back to the code panel, 5 for bind and 3 for login; the operator
        // fields stay null.
        if (quickLoginAuth == null) {
            if (loginType == 1) {
                loginMode = 5;
            } else {
                loginMode = 3;
            }
        } else {
            // Operator agreement name, number and carrier name are read only when auth exists, for
            // the one-key panel and the protocol text.
            quickLoginOperatorType = CarrierAgreements.getAgreementName(quickLoginAuth.operatorType);
            quickLoginNumber = quickLoginAuth.number;
            quickLoginOperatorName = CarrierAgreements.getCarrierName(quickLoginAuth.operatorType);
        }
    }

    /**
     * Debug helper: fills the account fields, puts both cursors at the end, and 800 ms later calls
     * triggerLogin so the fill goes through the normal submit path. The Handler is created on the
     * calling thread's looper.
     */
    private void fillDebugAccount(String account, String password) {
        mAccountNameEt.setText(account);
        mPasswordEt.setText(password);
        CommonUtils.moveCursorToEnd(mAccountNameEt);
        CommonUtils.moveCursorToEnd(mPasswordEt);
        new Handler()
                .postDelayed(this::triggerLogin, 800L);
    }

    /**
     * Reads the bottom edge of mBottomLoginTypeLayout to detect the keyboard. With
     * keyboardThreshold 600, a move from oldBottom 2000 to bottom 1200 shrinks by 800 and raises
     * the panel; a move from 1200 to 2000 grows by 800 and lowers it. Zero values, as in the first
     * layout pass, are ignored.
     */
    private void onProtocolLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                         int oldRight, int oldBottom) {
        // A shrink beyond the threshold means the keyboard opened, a growth means it closed
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
            // Remembers the shrink so later smaller shifts can be folded into it.
            keyboardHeightDelta = oldBottom - bottom;
            toggleInputPanel(true);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyboardThreshold) {
            // A growth past the threshold restores the resting layout.
            toggleInputPanel(false);
        }
        // Any non-zero shift that differs from the stored height updates it. With
        // keyboardHeightDelta 800, oldBottom 1200 and bottom 1100, the new value is abs(800 + 100)
        // = 900.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom != 0 && Math.abs(oldBottom - bottom) !=
                keyboardHeightDelta) {
            keyboardHeightDelta = Math.abs(keyboardHeightDelta + oldBottom - bottom);
        }
    }

    /**
     * Moves the phone row left by the prefix width so the invisible prefix leaves no gap. It runs
     * through View.post from applyPhoneHint so getWidth returns a measured width.
     */
    private void shiftPhoneCodeLayout() {
        if (mPhoneNumLayout != null && mCountryCodeTv != null) {
            mPhoneNumLayout.setTranslationX(-mCountryCodeTv.getWidth());
        }
    }

    /**
     * Confirm action of showPhoneBindSwapDialog: binds the given mobile through bindMobileAccount.
     */
    private void bindPhoneAfterSwap(String account) {
        bindMobileAccount(account);
    }

    /**
     * Shows the account-bind link only when KeyboardUtils.isSoftInputVisible returns false.
     */
    private void showAccountBindTypeIfIdle() {
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            updateBindAccountVisibility();
        }
    }

    /**
     * Mode 6 counterpart of showAccountBindTypeIfIdle: shows the phone-bind link only when
     * KeyboardUtils.isSoftInputVisible returns false.
     */
    private void showPhoneBindTypeIfIdle() {
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mBindTypeChangePhoneTv);
        }
    }

    /**
     * Opens the screen on the code panel, mode 3, with origin 0; NEW_TASK is added only when the
     * context is not an Activity.
     */
    public static void start(@NonNull Context context) {
        startWithNumberFlags(context, 3, false);
    }

    /**
     * Opens the screen in the given mode, adding NEW_TASK only when the context is not an
     * Activity.
     */
    public static void startWithNumber(@NonNull Context mContext, int caseNumber) {
        startWithNumberFlags(mContext, caseNumber, false);
    }

    /**
     * Common launcher for plain starts. NEW_TASK is added when asked or when the context is not an
     * Activity, since Android needs that flag to start an activity from a non-activity context.
     */
    public static void startWithOrigin(@NonNull Context context, int caseNumber, int origin, boolean isNewTask) {
        Intent intent = new Intent(context, ProLoginActivity.class);
        intent.putExtra("com.galnera.arg_number", caseNumber);
        intent.putExtra("com.galnera.arg_origin", origin);
        if (isNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // After the start, closeLoginStack finishes ProLoginActivity instances above the bottom of
        // the ActivityManager2 stack.
        closeLoginStack();
    }

    /**
     * Same as startWithOrigin with origin 0.
     */
    public static void startWithNumberFlags(@NonNull Context mContext, int caseNumber, boolean isNewTask) {
        startWithOrigin(mContext, caseNumber, 0, isNewTask);
    }

    /**
     * Opens the bind-by-code panel, mode 5, with a bind id and redirect url; flags are added only
     * when positive, so 0 adds none.
     */
    public static void startWithIdAndUrl(@NonNull Context mContext, String bindId, String redirectUrl,
                                                int flags) {
        Intent intent = new Intent(mContext, ProLoginActivity.class);
        intent.putExtra("com.galnera.arg_number", 5);
        intent.putExtra("com.galnera.arg_id", bindId);
        intent.putExtra("com.galnera.arg_url", redirectUrl);
        if (flags > 0) {
            intent.addFlags(flags);
        }
        mContext.startActivity(intent);
        closeLoginStack();
    }

    /**
     * Returns the code panel to phone entry: shows the phone row and get-code button, hides the
     * code row and countdown label, sets the title for the mode, and clears codeSent so back
     * handling and focus follow phone entry again.
     */
    private void showLoginHeader() {
        ViewUtils2.setVisibilityAll(View.VISIBLE, mPhoneLayout, mPhoneLineLayout, mGetCodeTv);
        ViewUtils2.setVisibilityAll(View.GONE, mPhoneCodeLayout);
        ViewUtils2.setVisibilityAll(View.GONE, mTimeCountTv);
        // Mode 3 fades the back arrow out over 300 ms and marks it GONE when the fade ends.
        if (loginMode == 3) {
            if (mLoginBackIv != null) {
                mLoginBackIv.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                ViewUtils2.setVisibilityAll(View.GONE, mLoginBackIv);
                            }
                        })
                        .start();
            }
            ViewUtils2.setTextAll(getString(R.string.pro_login_title), mLoginTitleTv);
            ViewUtils2.setTextAll(getString(R.string.pro_login_phone_code_desc), mLoginDescTv);
        }
        // Modes 5 and 7 keep the arrow but restore their own title and description.
        if (loginMode == 5) {
            ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_title), mLoginTitleTv);
            ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_desc), mLoginDescTv);
        }
        if (loginMode == 7) {
            ViewUtils2.setTextAll(getString(R.string.pro_login_find_password), mLoginTitleTv);
            ViewUtils2.setVisibilityAll(View.GONE, mLoginDescTv);
        }
        // Cleared last so later back presses finish or leave instead of returning here again.
        codeSent = false;
    }

    /**
     * @param context
     * @param quickLoginAuth
     * @param loginType      {@link LoginType}
     * @param id
     * @param url
     * @param flags
     */
    public static void startForQuickLogin(@NonNull Context context, Serializable quickLoginAuth, @LoginType int
            loginType, String id, String url, int flags, int loginOrigin) {
        // Setting arg_boolean true makes readPrePageExtra read arg_type and arg_data and recompute
        // the mode, so the arg_number 1 written here is replaced.
        Intent intent = new Intent(context, ProLoginActivity.class);
        intent.putExtra("com.galnera.arg_number", 1);
        intent.putExtra("com.galnera.arg_type", loginType);
        intent.putExtra("com.galnera.arg_data", quickLoginAuth);
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_url", url);
        intent.putExtra("com.galnera.arg_origin", loginOrigin);
        intent.putExtra("com.galnera.arg_boolean", true);
        // Flags are added only when positive, so 0 adds none.
        if (flags > 0) {
            intent.addFlags(flags);
        }
        context.startActivity(intent);
        // Closes older instances above the bottom of the stack after the new one is started.
        closeLoginStack();
    }

    /**
     * Attaches username and password to bindId. Both fields must be non-empty, and both are sent
     * through CommonUtils.encodeWithPrefix. On success the session is saved, the loginsuccess EventMessage
     * is posted and the login pages close.
     */
    private void bindAccountPassword() {
        if (TextUtils.isEmpty(mAccountNameEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.invalid_username);
            return;
        }
        if (TextUtils.isEmpty(mPasswordEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.invalid_password);
            return;
        }
        // Form fields for AuthService.fetchProfile; the bind id identifies the pending bind.
        com.lzy.okgo.model.HttpParams httpParams = new com.lzy.okgo.model.HttpParams();
        httpParams.put("bid", bindId);
        httpParams.put("username", CommonUtils.encodeWithPrefix(mAccountNameEt.getText().toString()));
        httpParams.put("password", CommonUtils.encodeWithPrefix(mPasswordEt.getText().toString()));
        httpParams.put("country", countryCode);
        new AuthService().fetchProfile(httpParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        // Stores whether the returned user is a new registration; onMessageEvent
                        // reads and resets this flag to choose the next page.
                        UserCache.isPlaying = response.body().data.isRegister();
                        ToastHelper.showShortRes(R.string.attach_success);
                        // Stores the label that setLoginMode(2) shows as the last login method.
                        PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", getString(R.string
                                .login_wechat));
                        UserSession.saveUserSession(response.body().data);
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.action.loginsuccess"));
                        // Closes every login screen in the stack, this one included.
                        finishLoginFlowPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Account and password login from mode 2. It needs a network, shows a working label on
     * mLoginTv, hides the keyboard and sends both fields with countryCode. On success only the
     * session is saved and the last-login label stored.
     */
    private void loginWithAccountPassword() {
        if (!NetworkStateUtils.isNetworkAvailable()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        // The working label stays until a reply or error arrives.
        ViewUtils2.setTextAll(getString(R.string.pro_login_btn_logging_in), mLoginTv);
        KeyboardUtils.hideSoftInput(this);
        if (loginService == null) {
            loginService = new UserApi();
        }
        loginService.loginWithPassword(mAccountNameEt.getText().toString(), mPasswordEt.getText().toString(),
                        this.countryCode, this)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Restores the button label on every reply, before the success check.
                        ViewUtils2.setTextAll(getString(R.string.pro_login_btn), mLoginTv);
                        if (response != null && response.body() != null && response.body().success) {
                            PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", getString(R.string
                                    .account_password_login));
                            UserSession.saveUserSession(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewUtils2.setTextAll(getString(R.string.pro_login_btn), mLoginTv);
                    }
                });
    }

    /**
     * Conflict dialog for error code 1001 from bind requests. It runs from network callbacks, so
     * it returns when the activity is no longer alive; the positive button leads to
     * onSwitchNumberClicked.
     */
    private void showBindConflictDialog() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        String message = getString(R.string.bind_error_desc_phone);
        new ProCommonDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(getString(R.string.bind_error_title))
                .setMessage(message)
                .setPositiveButtonText(getString(R.string.switch_number_string),
                        (dialog0, which) -> onSwitchNumberClicked(dialog0, which))
                .setNegativeTextValue(getString(R.string.cancel_bind_string)).create()
                .showDialog();
    }

    /**
     * Mode 2 check before login: toasts the first empty field, username before password, and
     * returns false.
     */
    private boolean validateAccountFields() {
        if (TextUtils.isEmpty(mAccountNameEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.invalid_username);
            return false;
        }
        if (TextUtils.isEmpty(mPasswordEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.invalid_password);
            return false;
        }
        return true;
    }

    /**
     * Mode 5 check before requesting a code: an empty phone field toasts and returns false.
     */
    private boolean validatePhoneField() {
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.pls_input_mobile);
            return false;
        }
        return true;
    }

    /**
     * Starts SHARE_MEDIA.WEIXIN authorisation. The helper is built once with loginOrigin as sub
     * mode and login mode 2. The progress dialog shown here is dismissed by the oauth dismiss
     * event or by its own 5000 ms timer.
     */
    private void loginWithWeixin() {
        if (shareHelper == null) {
            shareHelper = new OAuthLoginHelper.Builder(this)
                    .setSubMode(loginOrigin)
                    .setLoginMode(2)
                    .setFromPro(true)
                    .build();
        }
        SHARE_MEDIA type = SHARE_MEDIA.WEIXIN;
        showProgressDialog();
        shareHelper.authorize(type);
    }

    /**
     * Binds a mobile in one step. doOnCompleted and doOnError dismiss the progress dialog on both
     * outcomes. On success it toasts the server message if any, updates the cached user's mobile
     * and prompt_msg, posts the login and bind success events and closes every login screen.
     */
    private void bindMobileAccount(final String bindMobileAccount) {
        new BindApi().bindMobileOneStep(bindMobileAccount)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindEMailInfo>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;

                        }
                        final BindEMailInfo bindEMailInfo = response.body().data;
                        // The server message is toasted only when ObjectUtils.isNotEmpty returns
                        // true for it.
                        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(bindEMailInfo.message)) {
                            ToastHelper.showShortText(bindEMailInfo.message);
                        }
                        // Updates the in-memory user; onMessageEvent later reads prompt_msg to
                        // decide on the invite dialog.
                        User user = UserManager.getInstance().getUser();
                        if (user != null) {
                            user.mobile = bindMobileAccount;
                            user.prompt_msg = bindEMailInfo.prompt_msg;
                        }
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.action.loginsuccess"));
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.actions_bind_success"));
                        finishLoginFlowPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Hands off to AuthHelper with the "mi" key; onMessageEvent calls unbindAccount with the same
     * key after a login success.
     */
    private void loginWithXiaomi() {
        AuthHelper.INSTANCE.bindAccount(this, "mi");
    }

    /**
     * Binds the typed phone using the code in mPasswordInputView and countryCode. Success behaves
     * like bindMobileAccount; failures are handled in onError.
     */
    private void bindPhoneByPassword() {
        final String mobile = mPhoneNumberEt.getText().toString();
        String password = mPasswordInputView.getText().toString();
        new BindApi().bindMobile(mobile, password, countryCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindEMailInfo>> response) {
                        // A reply without data or with success false ends here with nothing shown.
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        final BindEMailInfo bindEMailInfo = response.body().data;
                        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(bindEMailInfo.message)) {
                            ToastHelper.showShortText(bindEMailInfo.message);
                        }
                        User user = UserManager.getInstance().getUser();
                        if (user != null) {
                            user.mobile = mobile;
                            user.prompt_msg = bindEMailInfo.prompt_msg;
                        }
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.action.loginsuccess"));
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.actions_bind_success"));
                        finishLoginFlowPages();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only HXResponseException carries a server error. Code 1001 opens the
                        // conflict dialog; other codes toast the message, or an empty string when
                        // there is none.
                        if (throwable instanceof HXResponseException) {
                            com.galnera.component.net.Error error = ((HXResponseException) throwable).getResponseError();
                            if (error != null) {
                                if (error.code == 1001) {
                                    showBindConflictDialog();
                                } else {
                                    String desc = TextUtils.isEmpty(error.message) ? "" : error.message;
                                    ToastHelper.showShortText(desc);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * SMS code login from mode 3, started by SmsCodeWatcher at six characters. It needs a network
     * and hides the keyboard. On success it records the registration flag, toasts, stores the
     * last-login label and saves the session.
     */
    private void loginWithSmsCode() {
        if (!NetworkStateUtils.isNetworkAvailable()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        if (loginService == null) {
            loginService = new UserApi();
        }
        // Phone, prefix, code and the constant 1 are passed to loginWithCaptcha as given.
        loginService.loginWithCaptcha(mPhoneNumberEt.getText().toString(), this.countryCode, mPasswordInputView
                .getText().toString(), 1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        // Read later by onMessageEvent to open the profile page or the main page.
                        UserCache.isPlaying = response.body().data.isRegister();
                        ToastHelper.showShortRes(R.string.login_success);
                        PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", getString(R.string
                                .sms_fast_login));
                        UserSession.saveUserSession(response.body().data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Asks BindApi to send a bind code to the typed phone. Success switches to the code-entry
     * state and toasts data.message when present. Error 1001 opens the conflict dialog, and other
     * server errors toast their message.
     */
    private void requestBindCode() {
        new BindApi().sendMobileCaptcha(mPhoneNumberEt.getText().toString(), this.countryCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindEMailInfo>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        // The countdown starts even when data is null; only the toast depends on
                        // it.
                        showCodeSentState();

                        if (response.body().data != null) {
                            String prompt = response.body().data.message;
                            if (!TextUtils.isEmpty(prompt)) {
                                ToastHelper.showShortText(prompt);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable instanceof HXResponseException) {
                            com.galnera.component.net.Error error = ((HXResponseException) throwable).getResponseError();
                            if (error != null) {
                                if (error.code == 1001) {
                                    showBindConflictDialog();
                                } else {
                                    String desc = TextUtils.isEmpty(error.message) ? "" : error.message;
                                    ToastHelper.showShortText(desc);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Mode 3 check before requesting a code: an empty phone field toasts and returns false.
     */
    private boolean validatePhoneNumberInput() {
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.pls_input_mobile);
            return false;
        }
        return true;
    }

    /**
     * Mode 5 code request when a bind id exists: sends the encoded phone as username with the
     * prefix. Success switches to code entry and toasts data.message if present; server errors
     * toast only a non-empty message.
     */
    private void requestAccountCode() {
        com.lzy.okgo.model.HttpParams httpParams = new com.lzy.okgo.model.HttpParams();
        httpParams.put("username", CommonUtils.encodeWithPrefix(mPhoneNumberEt.getText().toString()));
        httpParams.put("country", countryCode);
        new AuthService().bindAccount(httpParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        showCodeSentState();
                        if (response.body().data != null) {
                            String prompt = response.body().data.message;
                            if (!TextUtils.isEmpty(prompt)) {
                                ToastHelper.showShortText(prompt);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable instanceof HXResponseException) {
                            com.galnera.component.net.Error error = ((HXResponseException) throwable).getResponseError();
                            // An empty or missing server message shows nothing.
                            if (error != null && !TextUtils.isEmpty(error.message)) {
                                ToastHelper.showShortText(error.message);
                            }
                        }
                    }
                });
    }

    /**
     * Same entry point for modes 1 and 4; requestOneLoginToken decides between attach, login and
     * bind.
     */
    private void oneKeyLogin() {
        requestOneLoginToken(this);
    }

    /**
     * Mode 5 completion when a bind id exists: sends bid, encoded phone, prefix and the six-digit
     * code. On success it records the registration flag, saves the session, posts loginsuccess and
     * closes every login screen.
     */
    private void attachCaptchaBind() {
        com.lzy.okgo.model.HttpParams httpParams = new com.lzy.okgo.model.HttpParams();
        httpParams.put("bid", bindId);
        httpParams.put("username", CommonUtils.encodeWithPrefix(mPhoneNumberEt.getText().toString()));
        httpParams.put("country", countryCode);
        httpParams.put("captcha", mPasswordInputView.getText().toString());

        new AuthService().fetchProfile(httpParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        UserCache.isPlaying = response.body().data.isRegister();
                        ToastHelper.showShortRes(R.string.attach_success);
                        UserSession.saveUserSession(response.body().data);
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.action.loginsuccess"));
                        finishLoginFlowPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sets the phone field for the mode. Mode 7 takes any text with no length cap, hides the
     * prefix and moves the row over its space. Other modes take digits only, at most 11, show the
     * prefix and reset alpha and translation.
     */
    private void applyPhoneHint(int mode) {
        if (mPhoneNumberEt == null) {
            return;
        }
        if (mode == 7) {
            SpannableString phoneNumberHint = new SpannableString(getString(R.string
                    .pro_login_phone_number_find_hint));
            phoneNumberHint.setSpan(new AbsoluteSizeSpan(16, true), 0, phoneNumberHint.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mPhoneNumberEt.setHint(phoneNumberHint);
            mPhoneNumberEt.setInputType(InputType.TYPE_CLASS_TEXT);
            // Integer.MAX_VALUE leaves the length open; updateCountryCodeVisibility later sets 11
            // or 30 when the prefix slides.
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
            mPhoneNumberEt.setFilters(filters);
            ViewUtils2.setVisibilityAll(View.INVISIBLE, mCountryCodeTv);

            if (mCountryCodeTv != null) {
                // Posted so shiftPhoneCodeLayout reads the prefix width after layout.
                mCountryCodeTv.post(() -> shiftPhoneCodeLayout());
            }
        } else {
            SpannableString phoneNumberHint = new SpannableString(getString(R.string.pro_login_phone_number_hint));
            phoneNumberHint.setSpan(new AbsoluteSizeSpan(16, true), 0, phoneNumberHint.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mPhoneNumberEt.setHint(phoneNumberHint);
            mPhoneNumberEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            mPhoneNumberEt.setFilters(filters);
            ViewUtils2.setVisibilityAll(View.VISIBLE, mCountryCodeTv);

            // Undoes any fade or slide left by mode 7 so the prefix sits fully visible at its
            // place.
            if (this.mCountryCodeTv != null) {
                this.mCountryCodeTv.setAlpha(1f);
                if (this.mPhoneNumLayout != null) {
                    this.mPhoneNumLayout.setTranslationX(0);
                }
            }
        }
    }

    /**
     * Exit confirmation for the bind modes. The negative button leads to onGiveUpClicked; it
     * returns without showing when the activity is no longer alive.
     */
    private void showExitBindDialog() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        new ProCommonDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(getString(R.string.cancel_no_login_string))
                .setPositiveTextValue(getString(R.string.go_on_bind_string))
                .setNegativeButtonText(getString(R.string.give_up_string),
                        (dialog, which) -> onGiveUpClicked(dialog, which))
                .create()
                .showDialog();
    }

    /**
     * Attaches a one-key authorisation to the pending bind id; reached only for origin 8013. A
     * null auth does nothing. Success records the registration flag, saves the session, posts
     * loginsuccess and closes every login screen.
     */
    private void attachQuickLogin(QuickLoginAuth quickLoginAuth) {
        if (quickLoginAuth == null) {
            return;
        }
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        // The process id, token and authcode from the OneLogin result are sent with the bind id.
        params.put("process_id", quickLoginAuth.processId);
        params.put("geetest_token", quickLoginAuth.token);
        params.put("authcode", quickLoginAuth.authcode);
        params.put("bid", bindId);

        new AuthService().fetchProfile(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        UserCache.isPlaying = response.body().data.isRegister();
                        ToastHelper.showShortRes(R.string.attach_success);
                        PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", getString(R.string
                                .login_wechat));
                        UserSession.saveUserSession(response.body().data);
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new EventMessage("com.galnera.action.loginsuccess"));
                        finishLoginFlowPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * First step of mode 5 without a bind id. A phone already bound to the logged-in user updates
     * the user and saves the session. A phone bound elsewhere opens the swap dialog, whose confirm
     * requests a code. An unbound phone requests a code at once.
     */
    private void checkBindStatus() {
        new BindApi().checkMobileBind(mPhoneNumberEt.getText().toString(), this.countryCode, this)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindInfo>> response) {
                        // Unlike the other handlers, this check does not test the success flag; a
                        // reply with data is used as is.
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        final BindInfo bindInfo = response.body().data;
                        bindMobile = bindInfo.mobile;
                        if (bindInfo.is_bind) {
                            // The phone counts as already owned only when a user is logged in, has
                            // a non-empty uid and that uid equals bindInfo.uid.
                            if (UserManager.getInstance().isLoggedIn()
                                    && UserManager.getInstance().getUser() != null
                                    && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(UserManager.getInstance().getUid())
                                    && UserManager.getInstance().getUid().equals(bindInfo.uid)) {
                                User user = UserManager.getInstance().getUser();
                                user.mobile = bindInfo.mobile;
                                PreferenceHelper.putString(App.getInstance(), "last_time_logged_in", getString(R
                                        .string.account_password_login));
                                UserSession.saveUserSession(user);
                            } else {
                                showBindSwapDialogForCode(bindInfo.username, bindInfo.mobile);
                            }
                        } else {
                            requestBindCode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Bind path for a one-key token when loginType is not 0. The progress dialog is dismissed on
     * completion or error. A mobile bound elsewhere opens the swap dialog, whose confirm binds it;
     * otherwise the mobile is bound at once.
     */
    private void bindQuickLogin(QuickLoginAuth quickLoginAuth) {
        new BindApi().bindQuickLogin(quickLoginAuth)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindInfo>> response) {
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        BindInfo bindInfo = response.body().data;
                        bindMobile = bindInfo.mobile;
                        if (bindInfo.is_bind) {
                            showPhoneBindSwapDialog(bindInfo.username, bindInfo.mobile);
                        } else {
                            bindMobileAccount(bindInfo.mobile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the prefix only for input of at least 5 characters that are all digits. Going from
     * "1234" to "12345" slides the row in from minus the prefix width and fades the prefix in over
     * 300 ms; "12a45" or a shorter string slides and fades it out. Calls during a slide are
     * ignored.
     */
    private void updateCountryCodeVisibility(String mobileNum, int length) {
        if (mobileNum == null) {
            return;
        }
        // Both views are needed for the slide; without them nothing changes.
        if (ObjectUtils.anyNull(mCountryCodeTv, mPhoneNumLayout)) {
            return;
        }
        if (length >= 5 && mobileNum.matches(DIGITS_PATTERN)) {
            if (mCountryCodeTv.getVisibility() != View.VISIBLE) {
                // A slide already running wins; this call is dropped, and the next text change
                // checks again.
                if (countryCodeAnimating) {
                    return;
                }
                mCountryCodeTv.setVisibility(View.VISIBLE);
                // Animates the row's x from minus the prefix width to 0, so the phone field moves
                // right as the prefix appears.
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("x", -mCountryCodeTv.getWidth(), 0);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mPhoneNumLayout, holder);
                animator.setDuration(300);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        countryCodeAnimating = false;
                        if (mPhoneNumberEt != null) {
                            // After showing the prefix the field accepts at most 11 characters
                            // again.
                            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                            mPhoneNumberEt.setFilters(filters);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        countryCodeAnimating = true;
                    }
                });
                animator.start();

                ObjectAnimator phoneAlphaAnimator = ObjectAnimator.ofFloat(mCountryCodeTv, "alpha", 0f, 1f);
                phoneAlphaAnimator.setDuration(300);
                phoneAlphaAnimator.start();
            }
        } else {
            if (mCountryCodeTv.getVisibility() == View.VISIBLE) {
                if (countryCodeAnimating) {
                    return;
                }
                // Moves the row left by the prefix width so the field covers the prefix's place.
                PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("x", 0, -mCountryCodeTv.getWidth());
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mPhoneNumLayout, holder);
                animator.setDuration(300);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        countryCodeAnimating = false;
                        if (mCountryCodeTv != null) {
                            // Hidden only after the slide ends, and alpha is set back to 1 so the
                            // next reveal can fade from 0.
                            mCountryCodeTv.setVisibility(View.INVISIBLE);
                            mCountryCodeTv.setAlpha(1);
                        }

                        if (ProLoginActivity.this.mPhoneNumberEt != null) {
                            // Without the prefix the field accepts up to 30 characters.
                            InputFilter[] filters = {new InputFilter.LengthFilter(30)};
                            mPhoneNumberEt.setFilters(filters);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        countryCodeAnimating = true;
                    }
                });
                animator.start();

                ObjectAnimator phoneAlphaAnimator = ObjectAnimator.ofFloat(mCountryCodeTv, "alpha", 1f, 0f);
                phoneAlphaAnimator.setDuration(300);
                phoneAlphaAnimator.start();
            }
        }
    }

    /**
     * Swap dialog used by bindQuickLogin. A null username shows as empty, and the current username
     * is shown when non-empty. Confirming binds the given mobile through bindPhoneAfterSwap.
     */
    private void showPhoneBindSwapDialog(String username, final String mobile) {
        if (username == null) {
            username = "";
        }
        hideKeyboard();
        BindPhoneSwap info = new BindPhoneSwap();
        info.bindAccount = username;
        info.currentAccount = !TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? UserManager.getInstance()
                .getUsername() : "";
        ProPhoneBindSwapDialog dialog = ProPhoneBindSwapDialog.newInstance(info);
        dialog.setChangeBindListener(() -> bindPhoneAfterSwap(mobile));
        dialog.showDialog(this, dialog);
    }

    /**
     * Slides the active panel and its surroundings up once per screen. Modes other than 1, 2 and 3
     * have no target, so nothing moves, yet the flag is already cleared.
     */
    private void playEntranceAnimation() {
        if (!needsEntranceAnimation) {
            return;
        }
        needsEntranceAnimation = false;
        View targetLayout = null;
        switch (loginMode) {
            case 1:
                targetLayout = mLoginOnKeyLayout;
                break;
            case 2:
                targetLayout = mLoginPasswordLayout;
                break;
            case 3:
                targetLayout = mLoginCodeLayout;
                break;
            default:
                break;
        }
        if (targetLayout == null) {
            return;
        }

        // Top area, panel, bottom icons, checkbox and protocol text start 200 dp lower and rise in
        // that order.
        animateViewsIn(mTopLayout, targetLayout, mBottomLoginTypeLayout, mAgreementCb, mGalneRaProtocolTv2);
    }

    /**
     * Swap dialog used by checkBindStatus; same content as showPhoneBindSwapDialog, but confirming
     * requests a bind code instead of binding.
     */
    private void showBindSwapDialogForCode(String username, final String mobile) {
        if (username == null) {
            username = "";
        }
        hideKeyboard();
        BindPhoneSwap info = new BindPhoneSwap();
        info.bindAccount = username;
        info.currentAccount = !TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? UserManager.getInstance()
                .getUsername() : "";
        ProPhoneBindSwapDialog dialog = ProPhoneBindSwapDialog.newInstance(info);
        dialog.setChangeBindListener(() -> requestBindCode());
        dialog.showDialog(this, dialog);
    }

    /**
     * Enables and selects mLoginTv only when account and password are both non-empty; called by
     * both field watchers.
     */
    private void updateLoginButtonState() {
        if (mAccountNameEt == null || mPasswordEt == null || mLoginTv == null) {
            return;
        }
        String accountName = mAccountNameEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
            mLoginTv.setEnabled(true);
            mLoginTv.setSelected(true);
        } else {
            mLoginTv.setEnabled(false);
            mLoginTv.setSelected(false);
        }
    }

    /**
     * Logs in with a one-key token when loginType is 0. The progress dialog is dismissed on
     * completion or error. Success records the registration flag, toasts and saves the session.
     */
    private void quickLogin(QuickLoginAuth quickLoginAuth) {
        UserApi.create()
                .loginWithQuickAuth(quickLoginAuth)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        User user = response.body().data;
                        UserCache.isPlaying = user.isRegister();
                        ToastHelper.showShortRes(R.string.login_success);
                        UserSession.saveUserSession(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error falls back to the code panel: mode 3 for login, 5 for bind.
                        setLoginMode(loginType == 0 ? 3 : 5);
                    }
                });
    }

    /**
     * Only mode 3 moves focus: to the code box once a code was sent, otherwise to the phone field.
     */
    private void updateFocus() {
        if (loginMode == 3) {
            if (codeSent) {
                focusPasswordInput();
            } else {
                focusPhoneNumber();
            }
        }
    }

    private void focusAccountName() {
        if (mAccountNameEt != null) {
            mAccountNameEt.requestFocus();
        }
    }

    /**
     * Enables and selects the save button only when both new-password fields are non-empty; called
     * by both of their watchers.
     */
    private void updateSaveButtonState() {
        if (mNewPasswordEt == null || mNewPasswordAgainEt == null || mSavePasswordTv == null) {
            return;
        }
        String newPassword = mNewPasswordEt.getText().toString();
        String newPasswordAgain = mNewPasswordAgainEt.getText().toString();
        if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordAgain)) {
            mSavePasswordTv.setEnabled(true);
            mSavePasswordTv.setSelected(true);
        } else {
            mSavePasswordTv.setEnabled(false);
            mSavePasswordTv.setSelected(false);
        }
    }

    private void focusPassword() {
        if (mPasswordEt != null) {
            mPasswordEt.requestFocus();
        }
    }

    /**
     * Shows the switch-to-account link only when a bind id exists; modes 5 and 6 switch between
     * each other through these links.
     */
    private void updateBindAccountVisibility() {
        if (!TextUtils.isEmpty(bindId)) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mBindTypeChangeAccountTv);
        } else {
            ViewUtils2.setVisibilityAll(View.GONE, mBindTypeChangeAccountTv);
        }
    }

    private void focusPasswordInput() {
        if (mPasswordInputView != null) {
            mPasswordInputView.requestFocus();
        }
    }

    /**
     * Finishes ProLoginActivity entries from index 1 upward, leaving index 0 alone. For a stack of
     * [Home, LoginA, LoginB], LoginA and LoginB get finishAndExit. A null stack or one with at
     * most one entry does nothing.
     */
    private static void closeLoginStack() {
        Stack<BaseActivity> stack = ActivityManager2.getInstance().getStack();
        if (stack == null || stack.size() <= 1) {
            return;
        }
        for (int i = 1; i < stack.size(); i++) {
            BaseActivity activity = stack.get(i);
            if (activity instanceof ProLoginActivity) {
                ((ProLoginActivity) activity).finishAndExit();
            }
        }
    }

    private void focusPhoneNumber() {
        if (mPhoneNumberEt != null) {
            mPhoneNumberEt.requestFocus();
        }
    }

    /**
     * Finishes every ProLoginActivity in the stack, including index 0 and this instance; an empty
     * or null stack does nothing.
     */
    private void finishLoginFlowPages() {
        Stack<BaseActivity> activityStack = ActivityManager2.getInstance().getStack();
        if (activityStack == null || activityStack.size() <= 0) {
            return;
        }
        for (BaseActivity activity : activityStack) {
            if (activity instanceof ProLoginActivity) {
                ((ProLoginActivity) activity).finishAndExit();
            }
        }
    }

    /**
     * Save action of the reset panel. It needs a network, two non-empty new passwords and an exact
     * match. It sends phone, prefix, the earlier code and the new password to
     * UserRepository.loginByPassword; success toasts and calls LoginUtils.checkLogin.
     */
    private void resetPassword() {
        if (!NetworkStateUtils.isNetworkAvailable()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        if (TextUtils.isEmpty(mNewPasswordEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.pro_login_reset_password_tips);
            return;
        }
        if (TextUtils.isEmpty(mNewPasswordAgainEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.pro_login_reset_password_tips_again);
            return;
        }
        // Exact string match; "abc" and "abc " count as different.
        if (!mNewPasswordEt.getText().toString().equals(mNewPasswordAgainEt.getText().toString())) {
            ToastHelper.showShortText(getString(R.string.pro_toast_password_different));
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        new UserRepository()
                .loginByPassword(mPhoneNumberEt.getText().toString(), this.countryCode, mPasswordInputView.getText()
                        .toString(), mNewPasswordAgainEt.getText().toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || response.body().data == null || !response
                                .body().success) {
                            return;
                        }
                        ToastHelper.showShortRes(R.string.password_retrieve_success);
                        LoginUtils.checkLogin(ProLoginActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Mode 7 code check from SmsCodeWatcher: sends phone, prefix and code to
     * UserRepository.register, and on a success reply moves to the reset panel, mode 8.
     */
    private void verifyResetCode() {
        if (!NetworkStateUtils.isNetworkAvailable()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        new UserRepository()
                .register(mPhoneNumberEt.getText().toString(), this.countryCode, mPasswordInputView.getText()
                        .toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        setLoginMode(8);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sets the flag, enabled state and selected state of mGetCodeTv together; does nothing when
     * the view is null.
     */
    private void setGetCodeEnabled(boolean enabled) {
        if (mGetCodeTv == null) {
            return;
        }
        codeButtonEnabled = enabled;
        mGetCodeTv.setEnabled(enabled);
        mGetCodeTv.setSelected(enabled);
    }

    /**
     * Mode 7 code request: needs a network and a non-empty field, then calls
     * UserRepository.fetchUserByPhone with the prefix. Success switches to code entry and toasts
     * data.message when present.
     */
    private void sendResetCode() {
        if (!NetworkStateUtils.isNetworkAvailable()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        if (TextUtils.isEmpty(mPhoneNumberEt.getText().toString())) {
            ToastHelper.showShortRes(R.string.invalid_username);
            return;
        }
        new UserRepository()
                .fetchUserByPhone(mPhoneNumberEt.getText().toString(), this.countryCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        showCodeSentState();
                        if (response.body().data != null) {
                            String prompt = response.body().data.message;
                            if (!TextUtils.isEmpty(prompt)) {
                                ToastHelper.showShortText(prompt);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Leaves the screen. When nobody is logged in, waiting UserListenerRegistry listeners are
     * notified with -1 and cleared first; listeners are cleared in every case, then the activity
     * finishes with a top-to-bottom exit animation.
     */
    public void finishAndExit() {
        if (!UserManager.getInstance()
                .isLoggedIn()) {
            UserListenerRegistry.getInstance()
                    .notifyAndClear(-1);
        }
        UserListenerRegistry.getInstance()
                .clearListeners();
        finish();
        overridePendingTransition(0, R.anim.anim_exit_top_to_bottom);
    }

    /**
     * Fades each visible view to alpha 0 over 200 ms and marks it INVISIBLE at the end. Null views
     * and views that are not VISIBLE are skipped, so they keep their alpha.
     */
    private void hideViews(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (final View view : views) {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            fadeOut.setDuration(200);
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.INVISIBLE);
                }
            });
            fadeOut.start();
        }
    }

    /**
     * Mode 3 code request. The button is disabled and relabelled while the request runs and
     * restored on reply or error. Success switches to code entry and toasts data.videoUrl when it
     * is non-empty.
     */
    private void requestSmsCode() {
        if (!NetworkStateUtils.isNetworkAvailable()) {
            ToastHelper.showShortRes(R.string.generic_check);
            return;
        }
        ViewUtils2.setEnabledAll(false, mGetCodeTv);
        ViewUtils2.setTextAll(getString(R.string.pro_login_phone_get_code_ing), mGetCodeTv);
        if (loginService == null) {
            loginService = new UserApi();
        }
        // Phone and prefix are passed to loginService.fetchUserVideo as given.
        loginService.fetchUserVideo(mPhoneNumberEt.getText().toString(), this.countryCode, this)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<VideoInfo2>> response) {
                        ViewUtils2.setEnabledAll(true, mGetCodeTv);
                        ViewUtils2.setTextAll(getString(R.string.pro_login_phone_get_code), mGetCodeTv);
                        if (response == null || response.body() == null || !response.body().success) {
                            return;
                        }
                        showCodeSentState();

                        if (response.body().data != null) {
                            String prompt = response.body().data.videoUrl;
                            if (!TextUtils.isEmpty(prompt)) {
                                ToastHelper.showShortText(prompt);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewUtils2.setEnabledAll(true, mGetCodeTv);
                        ViewUtils2.setTextAll(getString(R.string.pro_login_phone_get_code), mGetCodeTv);
                    }
                });
    }

    /**
     * Makes the view VISIBLE and fades alpha from 0 to 1 over 300 ms; the end listener sets
     * VISIBLE again. A null view does nothing.
     */
    private void fadeInView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }
    /**
     * Password transformation that shows every character as '·' while keeping the typed length.
     */
    public static class DotPasswordTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new DotCharSequence(source);
        }

        private static class DotCharSequence implements CharSequence {
            private CharSequence source;

            public DotCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public char charAt(int index) {
                // Every position shows the same dot, whatever was typed.
                return '·';
            }

            @Override
            public int length() {
                // Same length as the source, so the cursor and selection line up with the typed
                // text.
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }

    /**
     * Get-code dispatch by mode. Mode 3 validates and requests an SMS code; mode 5 validates, then
     * uses requestAccountCode when a bind id exists or checkBindStatus otherwise; mode 7 calls
     * sendResetCode. Other modes do nothing.
     */
    private void onGetCodeClicked() {
        if (loginMode == 3) {
            if (validatePhoneNumberInput()) {
                requestSmsCode();
            }
        }
        if (loginMode == 5) {
            if (validatePhoneField()) {
                if (!TextUtils.isEmpty(bindId)) {
                    requestAccountCode();
                } else {
                    checkBindStatus();
                }
            }
        }
        if (loginMode == 7) {
            sendResetCode();
        }
    }

    /**
     * Hides or restores the chrome below the panels during the keyboard transition. Hiding removes
     * the agreement row, the bind-switch link of modes 5 and 6 and the bottom icons.
     */
    private void setTransitionBottomChrome(boolean hidden) {
        if (hidden) {
            ViewUtils2.setVisibilityAll(View.GONE, mAgreementCb, mGalneRaProtocolTv2);
            if (loginMode == 5) {
                ViewUtils2.setVisibilityAll(View.GONE, mBindTypeChangeAccountTv);
            }
            if (loginMode == 6) {
                ViewUtils2.setVisibilityAll(View.GONE, mBindTypeChangePhoneTv);
            }
            ViewUtils2.setVisibilityAll(View.INVISIBLE, mBottomLoginTypeLayout);
        } else {
            // The agreement row returns only in modes 1, 2 and 3, matching setLoginMode.
            ViewUtils2.setVisibilityAll(loginMode == 7 ||
                    loginMode == 8 ||
                    loginMode == 4 ||
                    loginMode == 5 ||
                    loginMode == 6 ?
                    View.GONE : View.VISIBLE, mAgreementCb, mGalneRaProtocolTv2);
            if (loginMode == 5) {
                // 370 ms is 100 ms past TRANSITION_DURATION_MS. The switch link appears only if
                // KeyboardUtils.isSoftInputVisible returns false by then.
                App.getMainHandler()
                        .postDelayed(() -> showAccountBindTypeIfIdle(), 370L);
            }
            if (loginMode == 6) {
                App.getMainHandler()
                        .postDelayed(() -> showPhoneBindTypeIfIdle(), 370L);
            }
            // The bind, find and reset modes keep the bottom icons hidden.
            if (loginMode == 5 ||
                    loginMode == 6 ||
                    loginMode == 7 ||
                    loginMode == 8) {
                return;
            }
            ViewUtils2.setVisibilityAll(View.VISIBLE, mBottomLoginTypeLayout);
        }
    }

    /**
     * Switches the code panel to code entry: hides the phone row, shows the code box, focuses it,
     * shows the back arrow, sets the sent title and description with the typed phone, and starts
     * the countdown. codeSent is set last.
     */
    private void showCodeSentState() {
        ViewUtils2.setVisibilityAll(View.INVISIBLE, mPhoneLayout, mPhoneLineLayout, mGetCodeTv);
        ViewUtils2.setVisibilityAll(View.VISIBLE, mPhoneCodeLayout);
        if (mPasswordInputView != null) {
            // The first animate targets alpha 0 with no duration; the second fades the box to full
            // over 300 ms.
            mPasswordInputView.animate()
                    .alpha(0)
                    .setDuration(0)
                    .start();

            mPasswordInputView.animate()
                    .alpha(1)
                    .setDuration(300)
                    .start();
        }

        focusPasswordInput();
        ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginBackIv);
        if (mLoginBackIv != null) {
            mLoginBackIv.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Alpha is set to 1 again once the fade ends.
                            ViewUtils2.setAlphaAll(1, mLoginBackIv);
                        }
                    })
                    .start();
        }

        if (loginMode == 7) { // 找回密码时
            ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv);
        }
        ViewUtils2.setTextAll(getString(R.string.pro_login_code_send_title), mLoginTitleTv);
        ViewUtils2.setTextAll(getString(R.string.pro_login_code_send, mPhoneNumberEt.getText()
                .toString()), mLoginDescTv);

        // Colours everything from index 6 to the end when the text is longer than 6 characters; a
        // 20-character text gets characters 6 to 19 coloured, and a shorter one keeps its plain
        // colour.
        SpannableString spannableString = new SpannableString(mLoginDescTv.getText()
                .toString());
        if (spannableString.length() > 6) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(this, R.color.pro_color_6_dark));
            spannableString.setSpan(colorSpan, 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewUtils2.setTextAll(spannableString, mLoginDescTv);
        }
        // The label shows the full 60 seconds before the first tick arrives one second later.
        ViewUtils2.setVisibilityAll(View.VISIBLE, mTimeCountTv);
        ViewUtils2.setTextAll(getString(R.string.pro_login_code_re_send_minute, String.valueOf(countdownSeconds)),
                mTimeCountTv);
        ViewUtils2.setTextColorAll(getResources().getColor(R.color.pro_standard_gray_747b89_dark), mTimeCountTv);
        // startCountdown cancels any earlier countdown first, so requesting a code again restarts
        // at 60.
        startCountdown();
        codeSent = true;
    }

    private void goToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    /**
     * Agreement prompt shown when a submit is tapped with the box unchecked. Link spans are placed
     * where the two document names occur in the prompt message, opening document 0 and 1. The
     * dialog can only be closed by its buttons.
     */
    private void showAgreementPrompt(View view) {
        String beforeRegister = getString(R.string.pro_settings_register_protocol);
        String beforePrivate = getString(R.string.pro_settings_private_protocol);

        String greetings = getString(R.string.pro_login_prompt_message);
        Spannable finalProtocolStr = new SpannableString(greetings);

        final int normalColor = androidx.core.content.ContextCompat.getColor(this, R.color.pro_standard_blue_1f9ce4);
        final int pressColor = androidx.core.content.ContextCompat.getColor(this, R.color.pro_standard_transparent);

        // indexOf finds each document name inside the message; the span runs from there for the
        // name's length.
        int startIndexBefore = greetings.indexOf(beforeRegister);
        int endIndexBefore = startIndexBefore + beforeRegister.length();
        int startIndexWord = greetings.indexOf(beforePrivate);
        int endIndexWord = startIndexWord + beforePrivate.length();

        finalProtocolStr.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(normalColor, normalColor, pressColor, pressColor) {
            @Override
            public void onSpanClick(View textView) {
                CommonProtocolActivity.start(ProLoginActivity.this, 0);
            }
        }, startIndexBefore, endIndexBefore, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        finalProtocolStr.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(normalColor, normalColor, pressColor, pressColor) {
            @Override
            public void onSpanClick(View textView) {
                CommonProtocolActivity.start(ProLoginActivity.this, 1);
            }
        }, startIndexWord, endIndexWord, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        new ProCommonDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCloseVisibility(View.GONE)
                .setTitleRes(R.string.pro_login_prompt_title)
                .setMessage(finalProtocolStr)
                .setPositiveButton(R.string.pro_login_prompt_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        ProCommonDialog.dismissCurrentDialog();
                        // 先勾选
                        mAgreementCb.setChecked(true);
                        // 再点击状态
                        view.performClick();
                        // Records the choice string through trackPrivacyPopupChoice after the
                        // click has been replayed.
                        trackPrivacyPopupChoice("同意");
                    }
                })
                .setNegativeButton(R.string.no_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        ProCommonDialog.dismissCurrentDialog();
                        trackPrivacyPopupChoice("不同意");
                    }
                })
                .create()
                .showDialog();
    }

    /**
     * Clones the current constraints of the root and the four panels. Must run before
     * initScreenLayout, whose applyConstraints uses these sets.
     */
    private void initConstraintSets() {
        rootLayoutSet = new androidx.constraintlayout.widget.ConstraintSet();
        rootLayoutSet.clone(mConstraintRootLayout);

        oneKeyLayoutSet = new androidx.constraintlayout.widget.ConstraintSet();
        oneKeyLayoutSet.clone(mLoginOnKeyLayout);

        codeLayoutSet = new androidx.constraintlayout.widget.ConstraintSet();
        codeLayoutSet.clone(mLoginCodeLayout);

        passwordLayoutSet = new androidx.constraintlayout.widget.ConstraintSet();
        passwordLayoutSet.clone(mLoginPasswordLayout);

        resetPasswordLayoutSet = new androidx.constraintlayout.widget.ConstraintSet();
        resetPasswordLayoutSet.clone(mResetPasswordLayout);
    }

    /**
     * Debug quick-login list, reached by tapping the title. It returns unless
     * FeatureToggles.isInitialized is true, switches to the password panel and loads saved
     * accounts; an empty list toasts and loads again, otherwise the chosen account is filled and
     * submitted.
     */
    private void showDebugQuickLogin() {
        if (!FeatureToggles.isInitialized()) {
            return;
        }
        DebugQuickLoginLoader.loadDebugQuickLogins();
        this.setLoginMode(2);
        List<DebugQuickLogin> quickLogins = GalneraSpCache.getQuickLoginUsers();
        if (quickLogins == null || quickLogins.size() == 0) {
            ToastHelper.showShortRes(R.string.niubility);
            DebugQuickLoginLoader.loadDebugQuickLogins();
            return;
        }
        DebugQuickSelectDialog dialog = DebugQuickSelectDialog.newInstance(quickLogins);
        dialog.show(this, dialog);
        dialog.setSelectCallback((account, password) -> this.fillDebugAccount(account, password));
    }

    /**
     * Notice shown before the first SHARE_MEDIA.WEIXIN login. Accepting closes it, starts the
     * login and saves third_party_login_remind in the login_related preferences, so later taps go
     * straight to loginWithWeixin.
     */
    private void showThirdPartyRemind() {
        new ProCommonDialog.Builder(this)
                .setTitleRes(R.string.pro_third_party_login_remind_title)
                .setMessageRes(R.string.pro_third_party_login_remind_desc)
                .setPositiveButton(R.string.i_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ProCommonDialog.dismissCurrentDialog();
                        loginWithWeixin();
                        SPUtils.getInstance("login_related")
                                .put("third_party_login_remind", true);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Applies the resting top margins to all panels and the logo area without animation. Side 3 is
     * ConstraintSet.TOP. Each set is re-cloned from its live layout first, so earlier changes are
     * kept.
     */
    private void applyConstraints() {
        // Set the top margins of each layout
        oneKeyLayoutSet.clone(mLoginOnKeyLayout);
        oneKeyLayoutSet.setMargin(R.id.tv_one_key_title, 3, oneKeyTopMargin);
        oneKeyLayoutSet.applyTo(mLoginOnKeyLayout);

        codeLayoutSet.clone(mLoginCodeLayout);
        codeLayoutSet.setMargin(R.id.phone_layout, 3, codeTopMargin);
        codeLayoutSet.applyTo(mLoginCodeLayout);

        passwordLayoutSet.clone(mLoginPasswordLayout);
        passwordLayoutSet.setMargin(R.id.account_layout, 3, accountTopMargin);
        passwordLayoutSet.applyTo(mLoginPasswordLayout);

        resetPasswordLayoutSet.clone(mResetPasswordLayout);
        resetPasswordLayoutSet.setMargin(R.id.new_password_layout, 3, resetTopMargin);
        resetPasswordLayoutSet.applyTo(mResetPasswordLayout);

        rootLayoutSet.clone(mConstraintRootLayout);
        rootLayoutSet.setMargin(R.id.top_layout, 3, logoTopMargin);
        rootLayoutSet.applyTo(mConstraintRootLayout);
    }

    /**
     * Starts a fresh 60-second countdown. Ticks arrive every countdownStep seconds on the main
     * thread: 59 to 1 update the label, and the tick reaching 0 shows the resend button, hides the
     * label, stops the subscription and resets to 60.
     */
    private void startCountdown() {
        countdownSeconds = COUNTDOWN_SECONDS;
        ViewUtils2.setTextAll(getString(R.string.pro_login_code_re_send_minute, String.valueOf(countdownSeconds)),
                mTimeCountTv);
        // Cancelled before subscribing again so two timers never subtract from the same counter.
        cancelCountdown();
        Subscriber subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onNext(Long aLong) {
                countdownSeconds -= countdownStep;
                if (countdownSeconds > 0) {
                    ViewUtils2.setTextAll(getString(R.string.pro_login_code_re_send_minute,
                            String.valueOf(countdownSeconds)), mTimeCountTv);
                    ViewUtils2.setTextColorAll(getResources().getColor(R.color.pro_standard_gray_747b89_dark),
                            mTimeCountTv);
                    ViewUtils2.setEnabledAll(false, mTimeCountTv);
                } else {
                    // At zero the get-code button comes back labelled as resend.
                    mGetCodeTv.setVisibility(View.VISIBLE);
                    mGetCodeTv.setText(R.string.pro_login_code_re_send);
                    ViewUtils2.setTextColorAll(getResources().getColor(R.color.pro_standard_white_ffffff_dark),
                            mTimeCountTv);
                    mTimeCountTv.setEnabled(false);
                    mTimeCountTv.setVisibility(View.GONE);
                    cancelCountdown();
                    countdownSeconds = COUNTDOWN_SECONDS;
                }
            }

            @Override
            public void onError(Throwable e) {}
        };
        // The interval is not tied to the activity lifecycle; cancelCountdown in onDestroy stops
        // it.
        countdownSubscription = Observable.interval(countdownStep, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sets hints and adds one TextWatcher to each input. It runs once from initScreenLayout, after
     * the first setLoginMode, so its plain phone hint replaces the sized one from applyPhoneHint
     * until the next mode change. Calling it again would add a second set of watchers.
     */
    private void setupHintsAndWatchers() {
        SpannableString phoneHint = new SpannableString(getString(R.string.pro_login_phone_number_hint));
        mPhoneNumberEt.setHint(phoneHint);

        mPhoneNumberEt.addTextChangedListener(new PhoneNumberWatcher());
        mPhoneNumberEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        mPasswordInputView.addTextChangedListener(new SmsCodeWatcher());
        SpannableString accountHint = new SpannableString(getString(R.string.pro_login_account_number_hint));
        mAccountNameEt.setHint(accountHint);

        mAccountNameEt.addTextChangedListener(new AccountNameWatcher());
        mAccountNameEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        SpannableString passwordHint = new SpannableString(getString(R.string.pro_login_account_password_hint));
        mPasswordEt.setHint(passwordHint);

        mPasswordEt.addTextChangedListener(new PasswordWatcher());
        mPasswordEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        SpannableString newPasswordHint = new SpannableString(getString(R.string.pro_login_reset_password_hint));
        mNewPasswordEt.setHint(newPasswordHint);

        mNewPasswordEt.addTextChangedListener(new NewPasswordWatcher());
        mNewPasswordEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        SpannableString newPasswordAgainHint = new SpannableString(getString(R.string
                .pro_login_reset_password_hint_again));
        mNewPasswordAgainEt.setHint(newPasswordAgainHint);

        mNewPasswordAgainEt.addTextChangedListener(new NewPasswordConfirmWatcher());
        mNewPasswordAgainEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Drops each target 200 dp and slides it back over 350 ms with a deceleration curve. Start
     * delays grow by 20 ms from 200 ms, so five targets start at 200, 220, 240, 260 and 280 ms.
     */
    private void animateViewsIn(View... targets) {
        if (targets == null) return;

        for (View target : targets) {
            target.setTranslationY(CommonUtils.dpToPx(200));
        }

        int delay = 200;
        for (View target : targets) {
            ObjectAnimator animator = ObjectAnimator
                    .ofFloat(target, "translationY", CommonUtils.dpToPx(200), 0f);
            animator.setDuration(350);
            animator.setStartDelay(delay);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
            delay += 20;
        }
    }

    /**
     * Builds the agreement text as read-and-agree, register document, comma and privacy document,
     * plus the and-string and operator agreement in mode 1. Spans use summed lengths: with lengths
     * 5, 6, 1 and 6, the register link covers 5 to 11 and the privacy link 12 to 18.
     */
    private void setupProtocolText() {
        String hasReadAndAgree = getString(R.string.pro_i_am_read_and_agreement);
        String registerProtocol = getString(R.string.protocol_hx_register);
        String splitter = getString(R.string.pro_comma);
        String and = getString(R.string.and);
        String privacyProtocol = getString(R.string.protocol_hx_privacy);
        StringBuilder builder = new StringBuilder();
        boolean isOneKey = loginMode == 1;
        int blue = androidx.core.content.ContextCompat.getColor(this, R.color.pro_standard_blue_1f9ce4);
        builder.append(hasReadAndAgree).append(registerProtocol).append(splitter).append(privacyProtocol);
        if (isOneKey) {
            builder.append(and).append(quickLoginOperatorType);
        }
        Spannable spanStr = new SpannableString(builder);
        spanStr.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(blue, blue, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                CommonProtocolActivity.start(ProLoginActivity.this, 0);
            }
        }, hasReadAndAgree.length(), (hasReadAndAgree + registerProtocol).length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(blue, blue, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                CommonProtocolActivity.start(ProLoginActivity.this, 1);
            }
        }, (hasReadAndAgree + registerProtocol + splitter).length(), (hasReadAndAgree + registerProtocol +
                splitter + privacyProtocol).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The checkbox's layout params are changed here and applied in the measured callback
        // below.
        ConstraintLayout.LayoutParams protoIcLp = (ConstraintLayout.LayoutParams) mAgreementCb.getLayoutParams();
        if (isOneKey) {
            spanStr.setSpan(new com.qmuiteam.qmui.span.QMUITouchableSpan(blue, blue, 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                    if (quickLoginAuth == null) {
                        return;
                    }
                    HtmlShowActivity.start(ProLoginActivity.this, CarrierAgreements.getAgreementUrl(quickLoginAuth
                            .operatorType), getString(R.string.pro_login_protocol_one_key_title));
                }
            }, builder.length() - quickLoginOperatorType.length(), builder.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            // -1 is ConstraintLayout.LayoutParams.UNSET, dropping the top anchor in mode 1 so the
            // bottom margin positions the box; other modes anchor it to the top of the protocol
            // text.
            protoIcLp.topToTop = -1;
        } else {
            protoIcLp.topToTop = R.id.tv_galnera_protocol;
        }
        // LinkMovementMethod makes the spans clickable; the transparent highlight stops a coloured
        // box from flashing on tap.
        mGalneRaProtocolTv2.setMovementMethod(LinkMovementMethod.getInstance());
        mGalneRaProtocolTv2.setText(spanStr);
        mGalneRaProtocolTv2.setHighlightColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));

        // Align the checkbox with the protocol text once it has been measured
        ViewUtils2.runWhenMeasured(mGalneRaProtocolTv2, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(ProLoginActivity.this)) {
                    return;
                }
                // In mode 1 the checkbox bottom margin is the protocol text height minus the
                // checkbox height plus ConvertUtils.dp2px(8). For a 96 px text and a 40 px checkbox that is 56
                // plus ConvertUtils.dp2px(8). Other modes use 0.
                if (isOneKey) {
                    protoIcLp.bottomMargin = mGalneRaProtocolTv2.getMeasuredHeight() - mAgreementCb
                            .getMeasuredHeight() + ConvertUtils.dp2px(8);
                } else {
                    protoIcLp.bottomMargin = 0;
                }
                mAgreementCb.requestLayout();
            }
        });
    }

    /**
     * Logs the prompt choice as a moduleClick event; any exception from building or sending the
     * log is printed and the screen carries on.
     */
    private void trackPrivacyPopupChoice(final String choice) {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(ProLoginActivity.this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("popup_window_options", choice)
                    .addCustomParam("page_position", "\u7528\u6237\u9690\u79c1\u653f\u7b56\u6982\u8981\u5f39\u7a97")
                    .addCustomParam("tracking_id", "9d41ef5d3c5e64b46e0e36ba067b2ebf")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing first keeps a single registration when onStart runs again after the screen returns
     * from the background.
     */
    private void attachLayoutListener() {
        mBottomLoginTypeLayout.removeOnLayoutChangeListener(protocolLayoutListener);
        mBottomLoginTypeLayout.addOnLayoutChangeListener(protocolLayoutListener);
    }

    /**
     * Logs a pageView event each time the stay-time tracker calls onReset.
     */
    private void trackPageView() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(ProLoginActivity.this)
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("tracking_id", "41056dedc779842049a27416cc56f0ed")
                        .build());
            }
        });
    }

    /**
     * Wires every control through ViewClickUtils debounced streams. It runs once from onCreate
     * after initScreenLayout, so all views are already set up.
     */
    private void bindClicks() {
        ViewClickUtils.debouncedClicks(mCountryCodeTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        // Opens the prefix picker; the choice arrives later through
                        // onMessageEvent.
                        ProCountryCodeActivity.start(ProLoginActivity.this);
                    }
                });
        ViewClickUtils.debouncedClicks(mPhoneClearIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (mPhoneNumberEt != null) {
                            mPhoneNumberEt.setText("");
                        }
                        // Clearing the field also fires PhoneNumberWatcher, which hides the clear
                        // icon and disables the get-code button.
                        focusPhoneNumber();
                    }
                });

        ViewClickUtils.debouncedClicks(mAccountClearIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (mAccountNameEt != null) {
                            mAccountNameEt.setText("");
                        }
                        focusAccountName();
                    }
                });

        ViewClickUtils.debouncedClicks(mGetCodeTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        boolean checked = mAgreementCb.isChecked();
                        // Only mode 3 asks for the agreement here; modes 5 and 7 go straight to
                        // onGetCodeClicked.
                        if (loginMode == 3 && !checked) {
                            showAgreementPrompt(mGetCodeTv);
                            return;
                        }
                        onGetCodeClicked();
                    }
                });

        ViewClickUtils.debouncedClicks(mLoginXiaoMiIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        boolean checked = mAgreementCb.isChecked();
                        if (!checked) {
                            showAgreementPrompt(mLoginXiaoMiIv);
                            return;
                        }
                        loginWithXiaomi();
                    }
                });
        // Enlarges the WeChat icon's touch area inside its parent by ConvertUtils.dp2px(7).
        ViewUtils2.expandTouchArea((View) mLoginWeXinIv.getParent(), mLoginWeXinIv, ConvertUtils.dp2px(7));
        ViewClickUtils.debouncedClicks(mLoginWeXinIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        boolean checked = mAgreementCb.isChecked();
                        if (!checked) {
                            showAgreementPrompt(mLoginWeXinIv);
                            return;
                        }
                        // The notice flag decides whether the one-time notice is shown before
                        // SHARE_MEDIA.WEIXIN authorisation.
                        boolean isAlreadyRead = SPUtils.getInstance("login_related")
                                .getBoolean("third_party_login_remind", false);
                        if (isAlreadyRead) {
                            loginWithWeixin();
                        } else {
                            showThirdPartyRemind();
                        }
                    }
                });

        // These two mode switches use debouncedClicksWithDelay with 1000 ms instead of
        // debouncedClicks.
        ViewClickUtils.debouncedClicksWithDelay(mLoginPhoneTv, 1000L)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        setLoginMode(3);
                    }
                });

        ViewClickUtils.debouncedClicksWithDelay(mLoginPasswordTv, 1000L)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        setLoginMode(2);
                    }
                });

        ViewClickUtils.debouncedClicks(mLoginTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Mode 6 skips the agreement check. In other modes an unchecked box hides
                        // the keyboard first, then shows the prompt, which replays this click
                        // after checking the box.
                        boolean checked = mAgreementCb.isChecked();
                        if (loginMode != 6 && !checked) {
                            KeyboardUtils.hideSoftInput(ProLoginActivity.this);
                            showAgreementPrompt(mLoginTv);
                            return;
                        }
                        // Only modes 2 and 6 submit from this button; any other mode stops after
                        // the agreement check.
                        if (loginMode == 2) {
                            if (validateAccountFields()) {
                                loginWithAccountPassword();
                            }
                        }

                        if (loginMode == 6) {
                            bindAccountPassword();
                        }
                    }
                });

        ViewClickUtils.debouncedClicks(mLoginBackIv)
                .subscribe(new ClickConsumer<Void>() {
                    // Named wrapper so the delayed lambda runs the activity's onBackPressed after
                    // the keyboard has closed.
                    private void goBack() {
                        onBackPressed();
                    }

                    @Override
                    public void accept(Void aVoid) {
                        // In mode 5 before a code is sent, KeyboardUtils.hideSoftInput is called first when
                        // KeyboardUtils.isSoftInputVisible returns true, and back handling waits 470 ms. In every
                        // other case back runs at once.
                        if (loginMode == 5 && !codeSent) {
                            if (KeyboardUtils.isSoftInputVisible(ProLoginActivity.this)) {
                                KeyboardUtils.hideSoftInput(ProLoginActivity.this);
                                App.getMainHandler()
                                        .postDelayed(() -> goBack(), 470L);
                            } else {
                                onBackPressed();
                            }
                        } else {
                            onBackPressed();
                        }
                    }
                });

        ViewClickUtils.debouncedClicks(mCloseIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Close goes through onBackPressed, so the same mode rules and exit
                        // dialogs apply.
                        onBackPressed();
                    }
                });

        ViewClickUtils.debouncedClicks(mTimeCountTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // A tap on the countdown label runs the same dispatch as the get-code
                        // button but skips the agreement check.
                        onGetCodeClicked();
                    }
                });

        ViewClickUtils.debouncedClicks(mOneKeyLoginTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        boolean checked = mAgreementCb.isChecked();
                        // Mode 4 skips the agreement check; modes 1 and 4 both request a one-key
                        // token, and any other mode does nothing.
                        if (loginMode != 4 && !checked) {
                            showAgreementPrompt(mOneKeyLoginTv);
                            return;
                        }
                        if (loginMode == 1) {
                            oneKeyLogin();
                        }
                        if (loginMode == 4) {
                            oneKeyLogin();
                        }
                    }
                });

        ViewClickUtils.debouncedClicks(mUseOtherPhoneTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        // Both links leave the current flow for the phone bind-by-code panel, mode
                        // 5.
                        setLoginMode(5);
                    }
                });

        ViewClickUtils.debouncedClicks(mBindTypeChangePhoneTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        setLoginMode(5);
                    }
                });

        ViewClickUtils.debouncedClicks(mBindTypeChangeAccountTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        // Switches to the account bind panel, mode 6.
                        setLoginMode(6);
                    }
                });

        ViewClickUtils.debouncedClicks(mForgetPasswordTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {

                        // Switches to the find-password code panel, mode 7.
                        setLoginMode(7);
                    }
                });
        ViewClickUtils.debouncedClicks(mPasswordSeeIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (mPasswordEt == null || mPasswordSeeIv == null) {
                            return;
                        }
                        // Compared by identity with the shared instances: hidden becomes visible
                        // and visible becomes hidden. Any other transformation, such as the one
                        // from maskPassword, stays as it is, but the cursor still moves to the
                        // end.
                        if (mPasswordEt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                            mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            mPasswordSeeIv.setImageResource(ColorUtils.resolveResId(ProLoginActivity.this, R.drawable
                                    .pro_ic_password_see_yes));
                        } else if (mPasswordEt.getTransformationMethod() == HideReturnsTransformationMethod
                                .getInstance()) {
                            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            mPasswordSeeIv.setImageResource(ColorUtils.resolveResId(ProLoginActivity.this, R.drawable
                                    .pro_ic_password_see_no));
                        }
                        CommonUtils.moveCursorToEnd(mPasswordEt);
                    }
                });

        ViewClickUtils.debouncedClicks(mLoginTitleTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Opens the debug list, which returns early unless
                        // FeatureToggles.isInitialized is true.
                        showDebugQuickLogin();
                    }
                });

        ViewClickUtils.debouncedClicks(mNewPasswordSeeIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (mNewPasswordEt == null || mNewPasswordSeeIv == null) {
                            return;
                        }
                        // Same identity-based toggle as the login password field, for the first
                        // new-password field.
                        if (mNewPasswordEt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                            mNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            mNewPasswordSeeIv.setImageResource(ColorUtils.resolveResId(ProLoginActivity.this, R.drawable
                                    .pro_ic_password_see_yes));
                        } else if (mNewPasswordEt.getTransformationMethod() == HideReturnsTransformationMethod
                                .getInstance()) {
                            mNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            mNewPasswordSeeIv.setImageResource(ColorUtils.resolveResId(ProLoginActivity.this, R.drawable
                                    .pro_ic_password_see_no));
                        }
                        CommonUtils.moveCursorToEnd(mNewPasswordEt);
                    }
                });

        ViewClickUtils.debouncedClicks(mNewPasswordSeeAgainIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (mNewPasswordAgainEt == null || mNewPasswordSeeAgainIv == null) {
                            return;
                        }
                        // Same identity-based toggle, for the repeated new-password field.
                        if (mNewPasswordAgainEt.getTransformationMethod() == PasswordTransformationMethod
                                .getInstance()) {
                            mNewPasswordAgainEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance
                                    ());
                            mNewPasswordSeeAgainIv.setImageResource(ColorUtils.resolveResId(ProLoginActivity.this, R.drawable
                                    .pro_ic_password_see_yes));
                        } else if (mNewPasswordAgainEt.getTransformationMethod() ==
                                HideReturnsTransformationMethod.getInstance()) {
                            mNewPasswordAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            mNewPasswordSeeAgainIv.setImageResource(ColorUtils.resolveResId(ProLoginActivity.this, R.drawable
                                    .pro_ic_password_see_no));
                        }
                        CommonUtils.moveCursorToEnd(mNewPasswordAgainEt);
                    }
                });

        ViewClickUtils.debouncedClicks(mSavePasswordTv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // resetPassword does all checks itself, so this button works even if its
                        // enabled state is stale.
                        resetPassword();
                    }
                });

        ViewClickUtils.debouncedClicks(mGalneRaProtocolTv2)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // A tap on the protocol text flips the checkbox state.
                        mAgreementCb.setChecked(!mAgreementCb.isChecked());
                    }
                });
    }

    /**
     * Asks OneLoginHelper for a token with the progress dialog shown, and dismisses it when the
     * result arrives. A status of 200 leads to attachQuickLogin for origin 8013, quickLogin for
     * loginType 0 and bindQuickLogin otherwise. Other statuses and parse failures fall back to the
     * code panel.
     */
    private void requestOneLoginToken(Context context) {
        showProgressDialog();
        OneLoginHelper.with()
                .requestToken(new AbstractOneLoginListener() {
                    @Override
                    public void onResult(JSONObject bean) {
                        dismissLoadingDialog();
                        // A null or empty result leaves the screen as it is, without switching
                        // panels.
                        if (bean == null || com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.toString())) {
                            return;
                        }
                        try {
                            // The JSON result is read into QuickLoginAuth with Gson, so field
                            // names must match the result's keys.
                            QuickLoginAuth auth = new Gson().fromJson(bean.toString(), QuickLoginAuth.class);
                            if (200 == auth.status) {
                                if (loginOrigin == 8013) {
                                    attachQuickLogin(auth);
                                    return;
                                }
                                if (loginType == 0) {
                                    quickLogin(auth);
                                } else {
                                    bindQuickLogin(auth);
                                }
                            } else {
                                setLoginMode(loginType == 0 ? 3 : 5);
                            }
                        } catch (Exception e) {
                            // A parse failure falls back the same way as a non-200 status: 5 for
                            // bind and 3 for login.
                            setLoginMode(loginType != 0 ? 5 : 3);
                        }
                    }
                });
    }

    /**
     * Central panel switch. It stores the mode, fades in the mode's panel, fades out the other
     * three, sets titles, labels and visibilities, then updates the agreement row, runs the
     * one-time entrance animation, moves focus and rebuilds the protocol text.
     */
    private void setLoginMode(int mode) {
        loginMode = mode;
        switch (loginMode) {
            case 1:
                fadeInView(mLoginOnKeyLayout);
                hideViews(mLoginPasswordLayout, mLoginCodeLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.GONE, mLoginBackIv, mLoginPhoneTv, mUseOtherPhoneTv);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv, mBottomLoginTypeLayout);
                ViewUtils2.setTextAll(getString(R.string.pro_login_phone_code_desc), mLoginDescTv);
                // The carrier name and masked number come from the quick-login extras and are null
                // when there was no auth.
                ViewUtils2.setTextAll(quickLoginOperatorName, mOneKeyTitleTv);
                ViewUtils2.setTextAll(maskPhone(quickLoginNumber), mOneKeyPhoneTv);
                ViewUtils2.setTextAll(getString(R.string.pro_login_btn_one_key), mOneKeyLoginTv);
                if (mOneKeyLoginTv != null) {
                    mOneKeyLoginTv.setSelected(true);
                    mOneKeyLoginTv.setEnabled(true);
                }
                break;
            case 2:
                fadeInView(mLoginPasswordLayout);
                hideViews(mLoginOnKeyLayout, mLoginCodeLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.GONE, mLoginDescTv, mLoginPasswordTv, mLoginBackIv,
                        mUseOtherPhoneTv, mBindTypeChangePhoneTv);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginPhoneTv, mBottomLoginTypeLayout, mForgetPasswordTv);
                ViewUtils2.setTextAll(getString(R.string.pro_login_title), mLoginTitleTv);
                ViewUtils2.setTextAll(getString(R.string.pro_login_btn), mLoginTv);
                // Shows the stored last-login label when present; otherwise the description is
                // hidden and emptied.
                String lastLogin = PreferenceHelper.getString(this, "last_time_logged_in", "");
                if (!TextUtils.isEmpty(lastLogin)) {
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv);
                    ViewUtils2.setTextAll(getString(R.string.last_login_way, lastLogin), mLoginDescTv);
                } else {
                    ViewUtils2.setVisibilityAll(View.GONE, mLoginDescTv);
                    ViewUtils2.setTextAll("", mLoginDescTv);
                }
                break;
            case 3:
                fadeInView(mLoginCodeLayout);
                hideViews(mLoginOnKeyLayout, mLoginPasswordLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.GONE, mLoginPhoneTv, mUseOtherPhoneTv, mBindTypeChangeAccountTv);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv, mLoginPasswordTv, mBottomLoginTypeLayout);
                // The back arrow in mode 3 depends on whether a code was already sent.
                if (codeSent) {
                    ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginBackIv);
                } else {
                    ViewUtils2.setVisibilityAll(View.GONE, mLoginBackIv);
                }
                ViewUtils2.setTextAll(getString(R.string.pro_login_phone_code_desc), mLoginDescTv);
                applyPhoneHint(3);
                break;
            case 4:
                fadeInView(mLoginOnKeyLayout);
                hideViews(mLoginPasswordLayout, mLoginCodeLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mBottomLoginTypeLayout);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv, mLoginOnKeyLayout, mLoginBackIv,
                        mUseOtherPhoneTv);
                ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_title), mLoginTitleTv);
                ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_desc), mLoginDescTv);
                ViewUtils2.setTextAll(quickLoginOperatorName, mOneKeyTitleTv);
                ViewUtils2.setTextAll(maskPhone(quickLoginNumber), mOneKeyPhoneTv);
                ViewUtils2.setTextAll(getString(R.string.pro_bind_btn_one_key), mOneKeyLoginTv);
                if (mOneKeyLoginTv != null) {
                    mOneKeyLoginTv.setSelected(true);
                    mOneKeyLoginTv.setEnabled(true);
                }
                break;
            case 5:
                fadeInView(mLoginCodeLayout);
                hideViews(mLoginOnKeyLayout, mLoginPasswordLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mBottomLoginTypeLayout);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv, mLoginBackIv, mBindTypeChangeAccountTv);
                ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_title), mLoginTitleTv);
                ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_desc), mLoginDescTv);
                updateBindAccountVisibility();
                applyPhoneHint(5);
                break;
            case 6:
                fadeInView(mLoginPasswordLayout);
                hideViews(mLoginOnKeyLayout, mLoginCodeLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.GONE, mLoginDescTv, mForgetPasswordTv);
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mBottomLoginTypeLayout);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginBackIv, mBindTypeChangePhoneTv);
                ViewUtils2.setTextAll(getString(R.string.pro_bind_phone_code_title_account), mLoginTitleTv);
                ViewUtils2.setTextAll(getString(R.string.pro_login_btn_account), mLoginTv);
                break;
            case 7:
                fadeInView(mLoginCodeLayout);
                hideViews(mLoginOnKeyLayout, mLoginPasswordLayout, mResetPasswordLayout);
                ViewUtils2.setVisibilityAll(View.GONE, mLoginDescTv, mBindTypeChangeAccountTv);
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mBottomLoginTypeLayout);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginBackIv);
                ViewUtils2.setTextAll(getString(R.string.pro_login_find_password), mLoginTitleTv);
                applyPhoneHint(7);
                break;
            case 8:
                fadeInView(mResetPasswordLayout);
                hideViews(mLoginOnKeyLayout, mLoginPasswordLayout, mLoginCodeLayout);
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mBottomLoginTypeLayout);
                ViewUtils2.setVisibilityAll(View.GONE, mLoginBackIv);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mLoginDescTv);
                ViewUtils2.setTextAll(getString(R.string.pro_login_title_set_new_password), mLoginTitleTv);
                if (mPhoneNumberEt != null && mPhoneNumberEt.getText() != null) {
                    ViewUtils2.setTextAll(mPhoneNumberEt.getText()
                            .toString(), mLoginDescTv);
                }
                break;
            default:
                break;
        }
        // Only modes 1, 2 and 3 show the agreement row; the same rule is used in
        // setTransitionBottomChrome.
        ViewUtils2.setVisibilityAll(loginMode == 7 ||
                loginMode == 8 ||
                loginMode == 4 ||
                loginMode == 5 ||
                loginMode == 6 ? View.GONE : View.VISIBLE, mAgreementCb, mGalneRaProtocolTv2);
        playEntranceAnimation();
        updateFocus();
        // Rebuilt on every switch because mode 1 adds the operator link and changes the checkbox
        // anchor.
        setupProtocolText();
    }

    /**
     * Stops the countdown if one runs and clears the reference; safe to call repeatedly.
     */
    private void cancelCountdown() {
        if (this.countdownSubscription != null) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    /**
     * Clears QuickLoginHelper.loginInProgress when CountdownHelper.createCountdown(1) completes or
     * fails; its emitted values are ignored.
     */
    private void checkCountdownGate() {
        CountdownHelper.createCountdown(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        QuickLoginHelper.loginInProgress = false;
                    }
                })
                .doOnError(new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        QuickLoginHelper.loginInProgress = false;
                    }
                })
                .subscribe(new ClickConsumer<Long>() {
                    @Override
                    public void accept(Long aLong) {}
                });
    }

    /**
     * Computes layout values from the screen size, then prepares the screen. For a 2400 px screen,
     * half is 1200; at a density where dpToPx(60f) gives 180, the one-key margin is 1020, the code
     * margin 960, and the account and reset margins 840.
     */
    private void initScreenLayout() {
        screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        if (ImmersionBar.hasNavigationBar(this)) {
            statusBarHeight = ImmersionBar.getNavigationBarHeight(this);
        }
        // 1500 px and below counts as small and takes the smaller logo margins.
        if (screenHeight <= 1500) {
            smallScreen = true;
        }
        halfScreenHeight = screenHeight / 2;
        logoTopMargin = CommonUtils.dpToPx(smallScreen ? 65f : 85f);
        oneKeyTopMargin = halfScreenHeight - CommonUtils.dpToPx(60f);
        accountTopMargin = halfScreenHeight - CommonUtils.dpToPx(120f);
        codeTopMargin = halfScreenHeight - CommonUtils.dpToPx(80f);
        resetTopMargin = halfScreenHeight - CommonUtils.dpToPx(120f);

        // Order matters: resting margins first, then the panel for the starting mode, then
        // watchers, the countdown gate and the protocol text.
        applyConstraints();
        setLoginMode(loginMode);
        setupHintsAndWatchers();
        checkCountdownGate();
        setupProtocolText();
        // The mLoginXiaoMiIv icon is shown only when RomUtils.isXiaomiWithNotch returns true.
        mLoginXiaoMiIv.setVisibility(RomUtils.isXiaomiWithNotch() ? View.VISIBLE : View.GONE);
        int pinHighlight = ColorUtils.getColor(this, R.color.pro_color_special5_dark);
        mPasswordInputView.setBorderColor(pinHighlight);
        mPasswordInputView.setPasswordColor(pinHighlight);
    }

    /**
     * Re-applies status bar colours so they follow the new dark mode setting.
     */
    @Override
    public void onDarkModeChanged(boolean darkModeEnable) {
        super.onDarkModeChanged(darkModeEnable);
        initStatusBar();
    }

    /**
     * Handles three actions: the oauth dismiss action closes the progress dialog, loginsuccess
     * routes the user onward and closes the login screens, and get_country_code stores the chosen
     * prefix.
     */
    @Override
    public void onMessageEvent(EventMessage msg) {
        super.onMessageEvent(msg);
        if (msg == null) {
            return;
        }
        String action = msg.getAction();
        if ("com.galnera.actions_oauth_dismiss_dialog_progress".equals(action)) {
            dismissLoadingDialog();
            return;
        }
        if ("com.galnera.action.loginsuccess".equals(action)) {

            User user = UserManager.getInstance().getUser();

            // Releases the "mi" account binding started by loginWithXiaomi.
            AuthHelper.INSTANCE.unbindAccount(ProLoginActivity.this, "mi");

            if (user != null) {
                // A user without a bound mobile goes to refreshUserIfUnbound and this screen stays
                // open.
                if (!user.isBindMobile()) {
                    new OAuthLoginHelper.Builder(this)
                            .build()
                            .refreshUserIfUnbound(this);
                    return;
                } else {
                    if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(user.prompt_msg) && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(user.miniProgramId) && com.blankj.utilcode.util.ObjectUtils
                            .isNotEmpty(user.miniProgramPath)) {
                        // The invite dialog needs prompt_msg, miniProgramId and miniProgramPath
                        // all non-empty; prompt_msg is cleared afterwards so it shows once.
                        WechatInviteDialog.newInstance()
                                .showInviteDialog(user);
                        user.prompt_msg = null;
                    }
                }
            }
            // UserCache.isPlaying is set from isRegister() by the login handlers. It is read and
            // reset here: true opens the profile-completion page, false posts the start-main
            // event.
            if (UserCache.isPlaying) {
                ProUserInfoAddActivity.start(this);
                UserCache.isPlaying = false;
            } else {
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new EventMessage("com.ralletia.action.start_main_activity"));
            }
            // Closes every login screen, this one included, after routing.
            finishLoginFlowPages();
        }

        if ("com.ralletia.action.get_country_code".equals(action)) {
            // countryCode is overwritten even when the value is empty; only the label update is
            // skipped then.
            countryCode = msg.getBundle()
                    .getString("com.galnera.arg_code");
            if (!TextUtils.isEmpty(countryCode)) {
                ViewUtils2.setTextAll(countryCode, mCountryCodeTv);
            }
        }
    }

    @Override
    public String getPageName() {
        // Page name used by the base activity for tracking.
        return "registration_login";
    }

    /**
     * Restores the layout with a smooth animation when the keyboard closes.
     */
    public void collapseInputPanel() {
        // Already at rest: nothing to animate.
        if (!inputPanelExpanded) return;
        inputPanelExpanded = false;
        layoutTransitioning = true;

        // The bottom chrome comes back before the transition so it animates with the margins.
        setTransitionBottomChrome(false);

        androidx.transition.TransitionSet transition = new androidx.transition.AutoTransition();
        transition.setDuration(TRANSITION_DURATION_MS);
        transition.setInterpolator(new DecelerateInterpolator());
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                layoutTransitioning = false;
            }
        });

        // Started before the margin changes so they are animated over TRANSITION_DURATION_MS
        // instead of jumping.
        androidx.transition.TransitionManager.beginDelayedTransition(mConstraintRootLayout, transition);

        // Reset the top margins
        codeLayoutSet.clone(mLoginCodeLayout);
        codeLayoutSet.setMargin(R.id.phone_layout, 3, codeTopMargin);
        codeLayoutSet.applyTo(mLoginCodeLayout);

        passwordLayoutSet.clone(mLoginPasswordLayout);
        passwordLayoutSet.setMargin(R.id.account_layout, 3, accountTopMargin);
        passwordLayoutSet.applyTo(mLoginPasswordLayout);

        resetPasswordLayoutSet.clone(mResetPasswordLayout);
        resetPasswordLayoutSet.setMargin(R.id.new_password_layout, 3, resetTopMargin);
        resetPasswordLayoutSet.applyTo(mResetPasswordLayout);

        rootLayoutSet.clone(mConstraintRootLayout);
        rootLayoutSet.setMargin(R.id.top_layout, 3, logoTopMargin);
        rootLayoutSet.applyTo(mConstraintRootLayout);
        // Focus moves only in mode 3, to the code box or the phone field.
        updateFocus();
    }

    /**
     * Move content up with smooth animation (for keyboard open).
     */
    public void expandInputPanel() {
        // Already raised: repeated keyboard events are ignored.
        if (inputPanelExpanded) {
            return;
        }
        inputPanelExpanded = true;
        moveUpRunning = true;
        // Hides the bottom chrome so the raised content has room above the keyboard.
        setTransitionBottomChrome(true);

        // Animate layout changes
        androidx.transition.TransitionSet transition = new androidx.transition.AutoTransition();
        transition.setDuration(TRANSITION_DURATION_MS);
        transition.setInterpolator(new DecelerateInterpolator());
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                moveUpRunning = false;
            }
        });

        androidx.transition.TransitionManager.beginDelayedTransition(mConstraintRootLayout, transition);

        // Raise the top margins
        codeLayoutSet.clone(mLoginCodeLayout);
        // Each panel's first row rises 90 dp from its resting margin.
        codeLayoutSet.setMargin(R.id.phone_layout, 3, codeTopMargin - CommonUtils.dpToPx(90f));
        codeLayoutSet.applyTo(mLoginCodeLayout);

        passwordLayoutSet.clone(mLoginPasswordLayout);
        passwordLayoutSet.setMargin(R.id.account_layout, 3, accountTopMargin - CommonUtils.dpToPx
                (90f));
        passwordLayoutSet.applyTo(mLoginPasswordLayout);

        resetPasswordLayoutSet.clone(mResetPasswordLayout);
        resetPasswordLayoutSet.setMargin(R.id.new_password_layout, 3, resetTopMargin -
                CommonUtils.dpToPx(90f));
        resetPasswordLayoutSet.applyTo(mResetPasswordLayout);

        rootLayoutSet.clone(mConstraintRootLayout);
        // The logo area moves to 45 dp on small screens and 65 dp otherwise, 20 dp above its
        // resting place.
        rootLayoutSet.setMargin(R.id.top_layout, 3, CommonUtils.dpToPx(smallScreen ? 45f : 65f));
        rootLayoutSet.applyTo(mConstraintRootLayout);

        updateFocus();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Dismisses the progress dialog only when the activity is alive and the dialog is showing;
     * exceptions are printed, so it can be called from late callbacks and timers.
     */
    public void dismissLoadingDialog() {
        try {
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the field DotPasswordTransformation, so each typed character shows as a dot.
     */
    public void maskPassword(EditText editText) {
        editText.setTransformationMethod(new DotPasswordTransformation());
    }

    /**
     * Bridge from keyboard detection: true raises the content, false restores it.
     */
    public void toggleInputPanel(boolean show) {
        if (show) {
            expandInputPanel();
        } else {
            collapseInputPanel();
        }
    }

    /**
     * Masks an 11-character number as its first 3 characters, four asterisks and its last 4:
     * "12345678901" becomes "123****8901". Empty, null and other lengths come back unchanged.
     */
    public String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    /**
     * Back behaviour by mode. Mode 7 returns to phone entry after a code was sent, else to the
     * password panel. Mode 8 returns to mode 7. Modes 4 and 6 ask before leaving; mode 5 returns
     * to phone entry after a code was sent, else asks. Mode 3 after a code returns to phone entry;
     * anything else leaves.
     */
    @Override
    public void onBackPressed() {
        if (loginMode == 7) {
            if (codeSent) {
                showLoginHeader();
            } else {
                KeyboardUtils.hideSoftInput(this);
                setLoginMode(2);
            }
            return;
        }
        if (loginMode == 8) {
            KeyboardUtils.hideSoftInput(this);
            setLoginMode(7);
            return;
        }
        if (loginMode == 4 || loginMode == 6) {
            // Bind modes confirm before leaving, since leaving gives up the bind.
            showExitBindDialog();
        } else if (loginMode == 5) {
            if (codeSent) {
                showLoginHeader();
            } else {
                showExitBindDialog();
            }
        } else if (loginMode == 3 && codeSent) {
            showLoginHeader();
        } else {
            finishAndExit();
        }
    }

    /**
     * Start-up order matters: the animation flag before the first setLoginMode, the extras before
     * the mode is shown, and the ConstraintSets before initScreenLayout applies margins. The
     * keyboard threshold is set here, before onStart attaches the layout listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsEntranceAnimation = true;
        readPrePageExtra();
        initConstraintSets();
        initScreenLayout();
        bindClicks();
        loginService = new UserApi();
        // A quarter of the screen height; onProtocolLayoutChanged needs a larger bottom shift
        // before treating it as the keyboard.
        keyboardThreshold = com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 4;
        trackPageView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval countdown, which is not bound to the lifecycle like the network
        // requests.
        cancelCountdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches keyboard detection on every start; attachLayoutListener removes any earlier
        // registration first.
        attachLayoutListener();
    }

    /**
     * Shows the progress dialog, creating it the first time only when the activity is alive. Each
     * show posts a dismiss after 5000 ms, so it never stays longer than that; exceptions are
     * printed.
     */
    public void showProgressDialog() {
        try {
            if (loadingDialog == null) {
                if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this))
                    loadingDialog = new HXProgressDialog(this).setDimAmount(0.5f);
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
                App.getMainHandler()
                        .postDelayed(() -> dismissLoadingDialog(), 5000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout that ButterKnife binds the @Bind fields from.
        return R.layout.pro_activity_login;
    }

    /**
     * Adds colours and system window fitting to the base status bar set-up; does nothing when the
     * base class has no statusBarHelper. Dark font is used when dark mode is off.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) return;

        statusBarHelper
                .fitsSystemWindows(true)
                .statusBarColor(ColorUtils.resolveResId(this, R.color.pro_standard_black_121212_dark))
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Watches the phone field. Non-empty text enlarges the font to 24 dp, shows the clear icon and
     * enables the get-code button; empty text returns to 16 dp, hides the icon and disables the
     * button. In mode 7 it also drives the prefix slide.
     */
    public class PhoneNumberWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputValue = s.toString();
            if (!TextUtils.isEmpty(inputValue)) {
                if (mPhoneNumberEt != null) {
                    mPhoneNumberEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                }
                ViewUtils2.setVisibilityAll(View.VISIBLE, mPhoneClearIv);
                int len = inputValue.length();
                // Only mode 7 hides and shows the prefix as the text changes, since only there the
                // field also takes non-phone input.
                if (loginMode == 7) {
                    if (len > 0) {
                        setGetCodeEnabled(true);
                        updateCountryCodeVisibility(inputValue, len);
                    } else {
                        setGetCodeEnabled(false);
                    }
                } else {
                    if (len >= 1) {
                        setGetCodeEnabled(true);
                    } else {
                        setGetCodeEnabled(false);
                    }
                }
            } else {
                if (mPhoneNumberEt != null) {
                    mPhoneNumberEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mPhoneClearIv);
                setGetCodeEnabled(false);
                // Clearing the field in mode 7 hides the prefix again.
                if (loginMode == 7) {
                    updateCountryCodeVisibility("", 0);
                }
            }
        }
    }

    /**
     * Watches the account field: refreshes the login button state, enlarges the font to 24 dp and
     * shows the clear icon when non-empty, and returns to 16 dp and hides the icon when empty.
     */
    public class AccountNameWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputValue = s.toString();
            updateLoginButtonState();
            if (!TextUtils.isEmpty(inputValue)) {
                if (mAccountNameEt != null) {
                    mAccountNameEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                }
                ViewUtils2.setVisibilityAll(View.VISIBLE, mAccountClearIv);
            } else {
                if (mAccountNameEt != null) {
                    mAccountNameEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mAccountClearIv);
            }
        }
    }

    /**
     * Watches the password field: refreshes the login button state and shows the visibility toggle
     * and 24 dp font only while text is present.
     */
    public class PasswordWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputValue = s.toString();
            updateLoginButtonState();
            if (!TextUtils.isEmpty(inputValue)) {
                if (mPasswordEt != null) {
                    mPasswordEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                }
                ViewUtils2.setVisibilityAll(View.VISIBLE, mPasswordSeeIv);
            } else {
                if (mPasswordEt != null) {
                    mPasswordEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mPasswordSeeIv);
            }
        }
    }

    /**
     * Watches the first new-password field: refreshes the save button and shows its visibility
     * toggle and 24 dp font only while text is present.
     */
    public class NewPasswordWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputValue = s.toString();
            updateSaveButtonState();
            if (!TextUtils.isEmpty(inputValue)) {
                if (mNewPasswordEt != null) {
                    mNewPasswordEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                }
                ViewUtils2.setVisibilityAll(View.VISIBLE, mNewPasswordSeeIv);
            } else {
                if (mNewPasswordEt != null) {
                    mNewPasswordEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mNewPasswordSeeIv);
            }
        }
    }

    /**
     * Watches the repeated new-password field the same way as the first one.
     */
    public class NewPasswordConfirmWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputValue = s.toString();
            updateSaveButtonState();
            if (!TextUtils.isEmpty(inputValue)) {
                if (mNewPasswordAgainEt != null) {
                    mNewPasswordAgainEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                }
                ViewUtils2.setVisibilityAll(View.VISIBLE, mNewPasswordSeeAgainIv);
            } else {
                if (mNewPasswordAgainEt != null) {
                    mNewPasswordAgainEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mNewPasswordSeeAgainIv);
            }
        }
    }

    /**
     * Submits the code by mode once it reaches exactly six characters. Mode 3 logs in, mode 5
     * attaches when a bind id exists and binds by phone otherwise, and mode 7 checks the reset
     * code. Other modes do nothing.
     */
    public class SmsCodeWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputValue = s.toString();
            // Submit as soon as the 6-digit code is complete
            if (!TextUtils.isEmpty(inputValue) && inputValue.length() == 6) {
                // Shorter or longer input sends nothing, and each change that lands on six
                // characters sends again.
                if (loginMode == 3) {
                    loginWithSmsCode();
                }
                // A bind id selects attachCaptchaBind; without one the code goes to
                // bindPhoneByPassword.
                if (loginMode == 5) {
                    if (!TextUtils.isEmpty(bindId)) {
                        attachCaptchaBind();
                    } else {
                        bindPhoneByPassword();
                    }
                }
                // A correct code in mode 7 leads to the reset panel through verifyResetCode.
                if (loginMode == 7) {
                    verifyResetCode();
                }
            }
        }
    }
}
