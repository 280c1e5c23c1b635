/*
 * Runs the confirmation step of one-tap phone login or one-tap phone binding, with the mode chosen
 * by the type extra written in launchActivity. onCreate and onNewIntent both read the extras,
 * configure the views for the mode and attach the click handlers. Tapping the main button asks the
 * OneLogin SDK for a token, then routes it to a third-party account bind, a login, or a
 * bind-status check followed by a mobile bind. mAllowFinish gates onBackPressed: while it is
 * false, back opens a give-up dialog instead of closing, and successful results, dialog choices
 * and bus events set it before closing. mProcessFinish tells onDestroy whether an abandoned login
 * must be reported to waiting listeners.
 */
package com.galnera.component.user.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.Toasts;
import com.galnera.component.accounts.AlterBindActivity;
import com.galnera.component.accounts.BindEMailInfo;
import com.galnera.component.accounts.BindInfo;
import com.galnera.component.accounts.SecurityModel;
import com.galnera.component.countdown.CountdownHelper;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.user.LoginModel;
import com.galnera.component.user.OneKeyLoginUtils;
import com.galnera.component.user.QuickLoginHelperV2;
import com.galnera.component.user.UserController;
import com.galnera.component.user.model.QuickLoginAuth;
import com.galnera.module.auth.AuthRepo;
import com.galnera.module.profile.ProfileLoginViewBinder;
import com.galnera.module.user.UserListenerRegistry;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.ui.activity.LoginActivity;
import com.galnera.ui.activity.SanFangBindHxActivity;
import com.galnera.ui.activity.SettingActivity;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.BindOkEvent;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 一键登录二次确认页
 */

public class OneKeyLoginOauthActivity extends BaseActivity {
    private static final String TAG = "OneKeyLoginOauthActivity";

    /**
     * The view fields are filled by the generated view binder; they are package-private so that
     * binder can assign them.
     */
    ImageView mCloseIv;
    TextView mTitleTv;
    TextView mPhoneNumber;
    TextView mLoginTv;
    TextView mSwitchTv;
    TextView mBindPhoneHintTv;
    QMUISpanTouchFixTextView mCommunicationPrivacyTv;
    QMUISpanTouchFixTextView mHxPrivacyTv;
    TextView mSloganTv;
    ViewGroup mThirdLoginAll;
    MultiStateLayout mMultiStateLayout;
    /**
     * 用于判定页面销毁时是否已结束流程
     */
    public boolean mProcessFinish;
    /**
     * Created lazily by showProgress and then reused; it stays null until the first show.
     */
    private HXProgressDialog mProgressDialog;
    /**
     * Set only when the intent's data extra is a QuickLoginAuth. A later intent without one leaves
     * the previous value in place, since parseArguments never clears it.
     */
    private QuickLoginAuth mQuickLoginAuth;
    /**
     * 0 selects the login layout and any other value selects the bind layout. The switch-account
     * event only reacts when the value is exactly 1.
     */
    private int mQuickLoginUiType = 0;
    /**
     * The intent currently driving the screen; onNewIntent replaces it before init runs again.
     */
    private Intent mIntent;
    /**
     * Defaults to -1 when the extra is absent. The value 8013 makes both the main button and the
     * switch button take the third-party bind path, whatever the UI type.
     */
    private int mOrigin;
    /****
     * 是否允许直接关闭页面
     */
    private boolean mAllowFinish;
    /***
     * 第三方登录时需要绑定的id
     */
    private String mBid;
    /**
     * 头像
     */
    private String mAvatar;
    /**
     * 绑定手机号
     */
    private String mBindMobile;
    /**
     * 三方登录的登录类型
     */
    private int mTypeId;

    /**
     * @param type 0 登录，其他 绑定
     */
    public static void launchActivity(Context context, Serializable data, int type, String bid, int origin) {
        // Passes -1 as flags, which the overload treats as "add no flags".
        launchActivity(context, data, type, bid, -1, origin);
    }

    /**
     * Writes type, data, bid and origin under the same keys parseArguments reads. Flags are added
     * only when positive, so 0 or -1 leave the intent's default flags unchanged.
     */
    public static void launchActivity(Context context, Serializable data, int type, String bid, int flags, int origin) {
        Intent intent = new Intent(context, OneKeyLoginOauthActivity.class);
        intent.putExtra("com.galnera.arg_type", type);
        intent.putExtra("com.galnera.arg_data", data);
        intent.putExtra("com.galnera.arg_id", bid);
        if (flags > 0) {
            intent.addFlags(flags);
        }
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIntent must be set before init, because parseArguments reads every extra from it.
        mIntent = getIntent();
        init();
        // 延时解除快速登录锁
        CountdownHelper.createCountdown(1)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .doOnCompleted(new Action0() {
                     // Completion and error both release the lock, so a failing countdown cannot
                     // leave quick login locked; onDestroy releases it too.
                     @Override
                     public void call() {
                         QuickLoginHelperV2.mLock = false;
                     }
                 })
                 .doOnError(new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         QuickLoginHelperV2.mLock = false;
                     }
                 })
                 .subscribe(new SubscriberExtension<Long>() {
                     // The empty onCall exists only to start the subscription; the real work
                     // happens in the doOn hooks above.
                     @Override
                     public void onCall(Long aLong) {
                     }
                 });
    }

    /**
     * The order matters. parseArguments sets mQuickLoginUiType, mBid and mOrigin, which initViews
     * and the click handlers read. parseArguments also calls setState on mMultiStateLayout, so the
     * views must already be bound.
     */
    private void init() {
        parseArguments();
        initViews();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing mIntent and rerunning init makes the type, bid, origin and labels follow the
        // latest launch, not the first one.
        mIntent = intent;
        init();
    }

    @Override
    protected void initImmersionBar() {
        // Styles the bars from the shared dark-mode flag. The keyboard listener is empty and
        // keyboard handling is switched off, so the layout does not react to the soft keyboard.
        mImmersionBar = ImmersionBar.with(this)
                                    .fitsSystemWindows(true)
                                    .transparentNavigationBar()
                                    .transparentBar()
                                    .statusBarColor(ViewUtils.getStatusBarColorRes())
                                    .statusBarDarkFont(Global.DARK_MODE, 0.2f)
                                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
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

    private void parseArguments() {
        // With no intent, every field keeps its current value and the state layout is not touched.
        if (mIntent == null) return;
        // A missing type gives 0, which means login mode. mTypeId is read from the same key with a
        // default of -1, so the two match whenever the key is present.
        mQuickLoginUiType = mIntent.getIntExtra("com.galnera.arg_type", 0);
        mBid = mIntent.getStringExtra("com.galnera.arg_id");
        mAvatar = mIntent.getStringExtra("com.galnera.arg_url");
        Serializable data = mIntent.getSerializableExtra("com.galnera.arg_data");
        mOrigin = mIntent.getIntExtra("com.galnera.arg_origin", -1);
        mTypeId = mIntent.getIntExtra("com.galnera.arg_type", -1);
        if (data instanceof QuickLoginAuth) {
            mQuickLoginAuth = (QuickLoginAuth) data;
        }

        // Without auth data there is no number to show, so the layout switches to the
        // network-error state. Otherwise initData fills in the number, the slogan and the operator
        // terms.
        if (mQuickLoginAuth == null) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        } else {
            initData();
        }
    }

    /**
     * Sets the labels, visibility and closability for the mode, then builds the app terms text.
     */
    private void initViews() {
        initMultiStateLayout();
        // Login mode shows the third-party buttons and allows closing at once. Bind mode hides
        // them, shows the bind hint and blocks direct closing until a bind succeeds or the user
        // gives up.
        if (mQuickLoginUiType == 0) {
            mBindPhoneHintTv.setVisibility(View.GONE);
            mAllowFinish = true;
            mSwitchTv.setText(R.string.account_password_login);
            mLoginTv.setText(R.string.one_key_login);
            mThirdLoginAll.setVisibility(View.VISIBLE);
            mTitleTv.setText(R.string.login_hx);
            // The third-party login binder gets the origin in a bundle, is attached to the
            // container and is refreshed at once so its buttons render.
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", mOrigin);
            ProfileLoginViewBinder thirdLoginViewBinder = new ProfileLoginViewBinder();
            thirdLoginViewBinder.attachView(mThirdLoginAll);
            thirdLoginViewBinder.setData(bundle);
            thirdLoginViewBinder.notifyDataSetChanged();
        } else {
            mBindPhoneHintTv.setVisibility(View.VISIBLE);
            mAllowFinish = false;
            mSwitchTv.setText(R.string.oatuh_phone);
            mThirdLoginAll.setVisibility(View.GONE);
            mTitleTv.setText(R.string.bind_mobile_string);
            mLoginTv.setText(R.string.one_key_bind);
        }
        // A non-empty bid always allows closing, even in bind mode, so a third-party bind can be
        // left without the give-up dialog.
        if (ObjectUtils.isNotEmpty(mBid)) {
            mAllowFinish = true;
        }

        //初始化隐私政策
        initHxPrivacy(this);
    }

    /**
     * Requires mQuickLoginAuth to be non-null. The operator type picks both the terms name and the
     * slogan, and the number is shown exactly as the SDK returned it.
     */
    private void initData() {
        // 初始化运营商隐私
        initCommunicationPrivacy(this, OneKeyLoginUtils.getOperatorPrivacyName(mQuickLoginAuth.operatorType));
        mPhoneNumber.setText(mQuickLoginAuth.number);
        mSloganTv.setText(OneKeyLoginUtils.getSlogan(mQuickLoginAuth.operatorType));
    }

    private void initListener() {
        // Close behaves like back, so it goes through the same mAllowFinish check and may show the
        // give-up dialog.
        ViewClick.clicks(mCloseIv, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                onBackPressed();
            }
        });
        ViewClick.clicks(mLoginTv, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                clickButton();
            }
        });

        ViewClick.clicks(mSwitchTv, 1000).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                other();
            }
        });
    }

    private void other() {
        // Origin 8013 takes priority over the UI type. It opens the third-party bind screen with
        // the bid and avatar and leaves this screen open.
        if (8013 == mOrigin) {
            SanFangBindHxActivity.launchActivity(this, mBid, mAvatar);
            BaseUMTracker.track("landing_page", "在绑定手机号页，点击使用其他手机号的次数");
        } else if (mQuickLoginUiType == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_origin", mOrigin);
            LoginActivity.launchActivity(this, bundle, false);
            // Set before onBackPressed so onDestroy does not report the login as abandoned. In
            // login mode mAllowFinish is already true, so the screen closes.
            mProcessFinish = true;
            onBackPressed();
        } else {
            // Opens the change-binding screen. Setting mAllowFinish only makes this screen
            // closable later; it stays in the back stack for now.
            startActivity(AlterBindActivity.createIntentWithCode(this, "", "phone", true, "", ""));
            mAllowFinish = true;
        }
    }

    private void clickButton() {
        // The token request starts before the tap is tracked; the tracking label depends only on
        // the UI type.
        tryReqToken(this);
        if (mQuickLoginUiType == 0) {
            BaseUMTracker.track("landing_page", "在标准登录页，点击一键登录的次数");
        } else {
            BaseUMTracker.track("landing_page", "在绑定手机号页，点击一键绑定的次数");
        }
    }

    private void tryReqToken(Context context) {
        // Shows progress first, because every branch of the result either dismisses it or replaces
        // the screen.
        showProgress();
        OneLoginHelper.with().requestToken(new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject json) {
                if (json == null || ObjectUtils.isEmpty(json.toString())) {
                    return;
                }
                LogUtils.i(TAG, "tryReqToken=" + json.toString());
                try {
                    // The SDK's JSON is mapped straight onto QuickLoginAuth, so processId, token
                    // and authcode come from fields of the same names in the result.
                    QuickLoginAuth auth = new Gson().fromJson(json.toString(), QuickLoginAuth.class);
                    // Status 200 continues the flow. Origin 8013 binds the third-party account,
                    // login mode logs in, and bind mode first checks whether the number is already
                    // bound.
                    if (200 == auth.status) {
                        if (mOrigin == 8013) {
                            noUidBind(auth);
                        } else {
                            if (mQuickLoginUiType == 0) {
                                reqLogin(auth);
                            } else {
                                checkBindMobile(auth);
                            }
                        }

                    } else {
                        // Any other status falls back to the password login screen. mProcessFinish
                        // is set so onDestroy treats the flow as finished. If mAllowFinish is
                        // still false in bind mode, back shows the give-up dialog rather than
                        // closing.
                        dismissProgress();
                        LoginActivity.launchActivity(OneKeyLoginOauthActivity.this);
                        mProcessFinish = true;
                        onBackPressed();
                    }
                } catch (Exception e) {
                    // A parse failure, or any exception thrown while starting the routed request,
                    // takes the same fallback to password login.
                    dismissProgress();
                    LoginActivity.launchActivity(OneKeyLoginOauthActivity.this);
                    mProcessFinish = true;
                    onBackPressed();
                    LogUtils.i(TAG, "正式取号失败:" + json.toString());
                }
            }
        });

    }

    /**
     * 绑定三方账号
     *
     * @param auth
     */
    private void noUidBind(QuickLoginAuth auth) {
        // Sends the SDK's process id, token and authcode together with the third-party bid, so the
        // server can attach the phone-verified account to that third-party id.
        HttpParams params = new HttpParams();
        params.put("process_id", auth.processId);
        params.put("geetest_token", auth.token);
        params.put("authcode", auth.authcode);
        params.put("bid", mBid);
        new AuthRepo()
                .reqUserBinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // The dialog is dismissed on every response. Only a successful body
                        // records the login type, runs the shared login handling, posts
                        // BindOkEvent and closes.
                        dismissProgress();
                        if (null != response && null != response.body() && response.body().success) {
                            Toasts.showShort(R.string.attach_success);
                            // 记录上次使用的登录方式
                            if (mTypeId == 1) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_qq));
                            } else if (mTypeId == 2) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_sina));
                            } else if (mTypeId == 3) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_wechat));
                            } else if (mTypeId == 4) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_alipay));
                            }
                            UserController.loginSuccessEventChore(response.body().data);
                            EventBus.getDefault().post(new BindOkEvent(true));
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses progress before delegating, so the default error handling runs
                        // with the dialog already gone.
                        dismissProgress();
                        super.onError(e);
                    }
                });
    }

    /**
     * Asks the server whether the token's number is bound. The returned mobile is kept in
     * mBindMobile, which the give-up dialog's continue button reuses.
     */
    private void checkBindMobile(QuickLoginAuth auth) {
        new SecurityModel()
                .mobileBindStatus(auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BindInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindInfo>> response) {
                        if (null != response && null != response.body()
                                && response.body().data != null) {
                            BindInfo bindInfo = response.body().data;
                            mBindMobile = bindInfo.mobile;
                            // An already-bound number needs confirmation before it is moved to the
                            // current account. An unbound number is bound straight away.
                            if (bindInfo.is_bind) {
                                //已绑定
                                phoneBindOtherDialog(bindInfo.username, bindInfo.mobile);
                            } else {
                                bindMobile(bindInfo.mobile);
                                //未绑定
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
     * Builds a message naming the account that owns the number, highlighted, and the current user,
     * then offers cancel or continue. A null or empty username becomes an empty string so the span
     * always builds, and the keyboard is hidden first so the dialog is not covered.
     */
    private void phoneBindOtherDialog(String username, String mobile) {
        String colorUserName = username;
        if (TextUtils.isEmpty(colorUserName)) {
            colorUserName = "";
        }
        hideKeyboard();
        SimplifySpanBuild messageSpan = new SimplifySpanBuild();
        String hint = getString(R.string.phone_bind_other_hx_account);
        messageSpan.append(new SpecialTextUnit(hint))
                   .append(new SpecialTextUnit(colorUserName, ContextCompat.getColor(this, R.color.color_ff6060)))
                   .append(new SpecialTextUnit(getString(R.string.bind_current_user)))
                   .append(new SpecialTextUnit(TextUtils.isEmpty(UserManager.getInstance()
                                                                            .getUsername()) ? "" : UserManager.getInstance()
                                                                                                              .getUsername(), ContextCompat.getColor(this, R.color.gray_606060)));
        // The trailing hint uses its own grey color and a 13f size, so it reads apart from the
        // main message.
        messageSpan.append(new SpecialTextUnit(getString(R.string.alter_mobile_hint), ContextCompat.getColor(this, R.color.gray_606060), 13f));
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setContent(messageSpan.build(), "", "")
              .setButtonString(getString(R.string.think), getString(R.string.go_on_bind))
              .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                  @Override
                  public void itemClick(AlertDialog alertDialog, int which) {
                      // Button 0 closes the dialog and leaves the screen as it is. Button 1 binds
                      // the mobile returned by the status check.
                      switch (which) {
                          case 0:
                              alertDialog.dismiss();
                              break;
                          case 1:
                              bindMobile(mobile);
                              break;
                      }
                  }
              });
        dialog.show();
    }

    /**
     * Binds the given number. On a successful body it shows the server's message, updates the
     * cached user's mobile, then allows closing and closes.
     */
    private void bindMobile(String mobile) {
        new SecurityModel()
                .oneKeyBindMobile(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BindEMailInfo>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            // A success with null data still completes the bind; only the toast is
                            // skipped, and an empty message shows an empty toast.
                            if (response.body().data != null) {
                                Toasts.showShort(TextUtils.isEmpty(response.body().data.message) ? "" : response.body().data.message);
                            }
                            // Updates the user object held by UserManager if one exists, so later
                            // reads of the user see the new mobile.
                            User user = UserManager.getInstance().getUser();
                            if (user != null) {
                                user.mobile = mobile;
                            }
                            mAllowFinish = true;
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Exchanges the token for a user. A response carrying user data shows a toast, runs the shared
     * login-success handling and closes, which succeeds because initViews set mAllowFinish in
     * login mode.
     */
    private void reqLogin(QuickLoginAuth auth) {
        LoginModel
                .newInstance()
                .oneKeyLogin(auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Only the data field is checked here, not the success flag: any response
                        // that carries a user counts as a login.
                        if (response != null && response.body() != null && response.body().data != null) {
                            Toasts.showShort(R.string.login_success);
                            UserController.loginSuccessEventChore(response.body().data);
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        // The finish action sets both flags, so the screen closes without the give-up dialog and
        // onDestroy does not report an abandoned login.
        if ("com.galnera.action_finish_quick_login_oatuh_page".equals(event.getAction())) {
            mAllowFinish = true;
            mProcessFinish = true;
            onBackPressed();
        }
        if ("com.galnera.actions_oauth_show_dialog_progress".equals(event.getAction())) {
            showProgress();
        }
        if ("com.galnera.actions_oauth_dismiss_dialog_progress".equals(event.getAction())) {
            dismissProgress();
        }
        // Phone-login, login-success and bind-success actions only allow closing. mProcessFinish
        // is left as it is, so onDestroy still checks whether a user is logged in.
        if ("com.galnera.action_phone_login".equals(event.getAction())) {
            mAllowFinish = true;
            onBackPressed();
        }
        if ("com.galnera.action.loginsuccess".equals(event.getAction()) || "com.galnera.actions_bind_success".equals(event.getAction())) {
            mAllowFinish = true;
            onBackPressed();
        }
        // Switch-account acts only in UI type 1. It marks the flow finished but does not set
        // mAllowFinish, so it closes only if closing was already allowed, and otherwise opens the
        // give-up dialog.
        if ("com.galnera.actions_switch_account".equals(event.getAction()) && mQuickLoginUiType == 1) {
            mProcessFinish = true;
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // This is the single gate for closing: when mAllowFinish is false, back only opens the
        // give-up dialog. The slide-down transition is applied in both cases.
        if (mAllowFinish) {
            super.onBackPressed();
        } else {
            exitDigLog(this);
        }
        overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }

    /**
     * 初始化运营商隐私协议
     */
    private void initCommunicationPrivacy(Context context, String name) {
        //设置默认尺寸、字体
        String preStr = getResources().getString(R.string.agreed_to) + " ";
        String endStr = " " + getString(R.string.oauth_hx_get_mobile);
        mCommunicationPrivacyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The QMUI default movement method is what lets taps inside the text reach the touchable
        // spans.
        mCommunicationPrivacyTv.setMovementMethodDefault();
        // 设置点击事件
        Spannable span = new SpannableString(preStr + name + endStr);
        // Only the operator name is clickable, from preStr.length() to preStr.length() +
        // name.length(). For example, a 5-character prefix and a 7-character name give the range 5
        // to 12. The terms address is chosen from mQuickLoginAuth at click time.
        span.setSpan(new QMUITouchableSpan(ViewUtils.getColor(context, R.color.dn_content_1),
                ViewUtils.getColor(context, R.color.dn_content_1), 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                HtmlShowActivity.launchActivity(
                        context,
                        OneKeyLoginUtils.getPrivacy(mQuickLoginAuth.operatorType),
                        "运营商服务协议");
            }
        }, preStr.length(), preStr.length() + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置样式
        mCommunicationPrivacyTv.setTextColor(ViewUtils.getColor(context, R.color.dn_assist_text_9));
        mCommunicationPrivacyTv.setText(span);
    }

    /**
     * Bind mode hides the app terms. Login mode builds the text agree + protocol + and + privacy
     * with two clickable ranges, which open protocol page 0 and page 1. Any exception is printed,
     * and the view keeps whatever it showed before.
     */
    private void initHxPrivacy(Context context) {
        try {
            if (mQuickLoginUiType == 1) {
                mHxPrivacyTv.setVisibility(View.GONE);
                return;
            }
            mHxPrivacyTv.setVisibility(View.VISIBLE);
            //设置默认尺寸、字体
            String agree = context.getResources().getString(R.string.login_agree);
            mHxPrivacyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mHxPrivacyTv.setMovementMethodDefault();
            String protocol = " " + context.getResources().getString(R.string.protocol_hx_register);
            String and = " " + context.getResources().getString(R.string.and) + " ";
            String privacy = context.getResources().getString(R.string.protocol_hx_privacy);
            // 设置点击事件
            Spannable span = new SpannableString(agree + protocol + and + privacy);
            // The first range covers protocol, including its leading space, starting right after
            // agree.
            span.setSpan(new QMUITouchableSpan(ViewUtils.getColor(context, R.color.dn_content_1),
                    ViewUtils.getColor(context, R.color.dn_content_1), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                    CommonProtocolActivity.start(context, 0);
                }
            }, agree.length(), agree.length() + protocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second range starts after agree, protocol and and. For example, lengths 4, 6 and
            // 5 put privacy at index 15.
            span.setSpan(new QMUITouchableSpan(ViewUtils.getColor(context, R.color.dn_content_1),
                    ViewUtils.getColor(context, R.color.dn_content_1), 0, 0) {
                @Override
                public void onSpanClick(View widget) {
                    CommonProtocolActivity.start(context, 1);
                }
            }, agree.length() + protocol.length() + and.length(), agree.length() + protocol.length() + and.length() + privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置样式
            mHxPrivacyTv.setTextColor(ViewUtils.getColor(context, R.color.dn_assist_text_9));
            mHxPrivacyTv.setText(span);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_one_key_login_oauth;
    }

    @Override
    public boolean finishAnimation() {
        // Returning false leaves the exit animation to onBackPressed, which sets its own
        // slide-down transition.
        return false;
    }

    private void initMultiStateLayout() {
        // Makes the error and network-error views tappable. With a network available the layout
        // moves to LOADING; without one it stays in NETWORK_ERROR.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(OneKeyLoginOauthActivity.this)) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                } else {
                                    // 网络异常时
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Asks whether to give up. Give up requests a fresh pre-fetched token, allows closing and
     * closes. Continue retries the bind with the number saved by checkBindMobile.
     */
    private void exitDigLog(BaseActivity activity) {
        CommonAlertDialog dialog = new CommonAlertDialog(activity);
        dialog.setContent(activity.getString(R.string.cancel_no_login_string), "", "")
              .setButtonString(activity.getString(R.string.give_up_string), activity.getString(R.string.go_on_bind_string))
              .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                  @Override
                  public void itemClick(AlertDialog alertDialog, int which) {
                      switch (which) {
                          case 0:
                              if (UserManager.getInstance().isLoggedIn()) {
                                  UserManager.getInstance().launchLogin(activity);
                              }
                              QuickLoginHelperV2.newInstance().tryPreGetToken(activity);
                              Bundle args = new Bundle();
                              args.putString("com.galnera.arg_string", SettingActivity.class.getSimpleName());
                              // Set before onBackPressed so this call closes the screen instead of
                              // reopening the dialog.
                              mAllowFinish = true;
                              onBackPressed();
                              break;
                          case 1:
                              bindMobile(mBindMobile);
                              break;
                      }
                  }
              });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // Released here as well as after the countdown, so closing early never leaves quick login
        // locked.
        QuickLoginHelperV2.mLock = false;
        try {
            dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a login-mode screen that closes without finishing the flow, while no user is logged
        // in, notifies the waiting listeners with -1 and clears them.
        if (mQuickLoginUiType == 0
                && !mProcessFinish
                && !UserManager.getInstance().isLoggedIn()) {
            UserListenerRegistry.getInstance().notifyAndClear(-1);
        }
        super.onDestroy();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so the several
     * overlapping dismiss calls are harmless.
     */
    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgress() {
        // The dialog is created once, and not while the activity is finishing. It is shown only
        // when hidden, so repeated calls never stack dialogs.
        if (mProgressDialog == null && !isFinishing()) {
            mProgressDialog = new HXProgressDialog(this).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
