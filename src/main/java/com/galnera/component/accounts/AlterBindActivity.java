/*
 * Runs a screen that binds a phone number or email to the signed-in user, or replaces the current
 * one, in up to three steps. Intent extras choose a bindType mode and a starting stepState, and
 * the screen shows either the account input panel or the code input panel. Button clicks check the
 * entry and call BindApi; each async result moves stepState forward and switches panels, and
 * PasswordTextWatcher submits the code once six characters are typed, picking the request from
 * bindType and stepState. Every request runs on the io scheduler, delivers on the main thread, and
 * is dropped on DESTROY. A final success updates the cached User, posts a bind-success EventBus
 * message and finishes, while back presses first undo one step through interceptBack.
 */
package com.galnera.component.accounts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RegexUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.countdown.CountdownHelper;
import com.galnera.component.net.Error;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.login.ProCountryCodeActivity;
import com.galnera.pro.module.login.ProPhoneBindSwapDialog;
import com.galnera.pro.module.login.bean.BindPhoneSwap;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PhoneUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.PasswordInputView;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.route.EventMessage;
import com.galnera.component.net.exception.HXResponseException;
import subscriber.HttpSubscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 更换或绑定手机号码、邮箱
 */
public class AlterBindActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;

    @Bind(R.id.ll_input_phone)
    LinearLayout mLlInputPhone;
    /**
     * Holds the country code text, for example "+86". onMessageEvent sets it, the phone checks
     * read it, and it is sent with each phone request, sometimes with the "+" stripped.
     */
    @Bind(R.id.tv_cc)
    TextView mTvCc;
    /**
     * One EditText holds phone numbers and email addresses alike; the email setup methods change
     * its hint, input type and length filter.
     */
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.btn_get_verification_code)
    Button mBtnGetVerificationCode;
    /**
     * Doubles as a busy flag: onGetCodeClicked returns early while it is visible, so every request
     * path has to hide it again on success and on error.
     */
    @Bind(R.id.pb_loading)
    ProgressBar mProgressBar;
    @Bind(R.id.ll_input_code)
    LinearLayout mLlInputCode;
    @Bind(R.id.tv_modify_phone)
    TextView mTvModifyPhone;
    @Bind(R.id.piv)
    PasswordInputView mPiv;
    @Bind(R.id.tv_countdown)
    TextView mTvCountdown;
    @Bind(R.id.tv_again_get_verification_code)
    TextView mTvAgainGetVerificationCode;
    @Bind(R.id.tv_current_step)
    TextView mCurrentStep;
    @Bind(R.id.tv_step_hint)
    TextView mStepHint;
    @Bind(R.id.tv_bind_hint)
    TextView mBindHint;
    @Bind(R.id.tv_hint)
    TextView mHint;
    @Bind(R.id.ll_cc)
    LinearLayout mCountryCode;

    //邮箱与手机号码 本次传递过来的类型
    private String accountType;
    //是否只绑定当前一个值
    private boolean bindOnly;
    //传递过来的原有的邮箱，或手机号码
    private String argString;
    /**
     * Only createIntentWithCode puts this extra; resendOldPhoneCode sends it as the number for the
     * current phone.
     */
    private String argCode;
    private String argNumber;
    //当前的绑定模式
    private int bindType = -1;
    /**
     * MODE_PHONE_OLD is chosen for "phone" with bindOnly set: the user enters a number, receives a
     * code and binds it. The constant values only need to differ from each other and from the
     * unset value -1.
     */
    private final int MODE_PHONE_OLD = 1937;

    /**
     * MODE_PHONE_NEW changes the phone, checking the current phone's code first. MODE_EMAIL_NEW
     * binds an email when bindOnly is set. MODE_EMAIL_OLD changes the email, checking the current
     * address's code first.
     */
    private final int MODE_PHONE_NEW = 1938;
    private final int MODE_EMAIL_NEW = 1939;
    private final int MODE_EMAIL_OLD = 1940;

    //当前处于绑定的第几步
    private int stepState = -1;
    /**
     * The starting state for the two change modes: the code input panel is shown and the code
     * being awaited belongs to the current account given in argString.
     */
    private final int STATE_INPUT_ACCOUNT = 1995;
    //已验证旧的邮箱与手机号码可用
    private final int STATE_VERIFIED = 1996;
    //已发送了验证码
    private final int STATE_CODE_SENT = 1997;


    //待绑定的手机号码
    private String pendingPhone;
    //待绑定的邮箱
    private String pendingEmail;

    /**
     * Shared by most requests; verifyEmailCode, sendEmailCode and bindNewEmail each build a new
     * BindApi instead.
     */
    private BindApi bindApi;
    //手机倒计时
    private Subscription countdownSubscription;
    //输入的新手机号码与新邮箱
    private String inputPhone;
    private String inputEmail;
    /**
     * Once the code field holds this many characters, the watcher submits again on every change.
     */
    private static final int CODE_LENGTH = 6;
    /**
     * doOnSubscribe shows this value right away, before CountdownHelper emits its first tick.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * A missing boolean extra defaults to false and starts a change flow; missing strings stay
     * null. An accountType other than "phone" or "mail" leaves bindType at -1, and then no request
     * branch matches.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        accountType = intent.getStringExtra("com.galnera.arg_type");
        bindOnly = intent.getBooleanExtra("com.galnera.arg_boolean", false);
        argString = intent.getStringExtra("com.galnera.arg_string");
        argCode = intent.getStringExtra("com.galnera.arg_code");
        argNumber = intent.getStringExtra("com.galnera.arg_number");
    }

    /**
     * The left title-bar button takes the same path as the hardware back key: step back or confirm
     * first, and finish only when interceptBack returns false.
     */
    private void initTitleBar() {
        titleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                if (!interceptBack()) {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    //根据类型来确定状态
    private void setupByAccountType() {
        // Example: "phone" with bindOnly false gives MODE_PHONE_NEW in STATE_INPUT_ACCOUNT, shows
        // step (1/3) and step hint (2/3), and opens straight on the code panel with the 60-second
        // countdown running. With bindOnly true it opens on the number input in STATE_VERIFIED
        // instead.
        if ("phone".equals(accountType)) {//仅仅是更换手机号码
            if (bindOnly) {//绑定当前传递过来的这个手机号
                bindType = MODE_PHONE_OLD;
                stepState = STATE_VERIFIED;
                setupPhoneBindStep();
            } else {
                titleBar.setTitleText(R.string.alter_mobile);
                bindType = MODE_PHONE_NEW;
                mTvModifyPhone.setText(R.string.input_cur_mobile_code_string);

                /**
                 * 验证第几步需要变化
                 */
                setCurrentStep(1);

                stepState = STATE_INPUT_ACCOUNT;
                mTvModifyPhone.setText(R.string.input_cur_mobile_code_string);
                setStepHint(2);
                // The code panel has to be visible before the countdown, because the countdown's
                // first callback makes the countdown text visible and hides the resend link.
                showCodeInputStep();
                startCountdown();
            }
        } else if ("mail".equals(accountType)) {
            titleBar.setTitleText(R.string.alter_mail);
            mBindHint.setVisibility(View.GONE);
            mCountryCode.setVisibility(View.GONE);
            // Both mail branches hide the country-code row, and mBindHint, before the
            // mode-specific layout is applied.
            if (bindOnly) {//绑定当前这个传递过来的邮箱地址
                bindType = MODE_EMAIL_NEW;
                stepState = STATE_VERIFIED;
                setupEmailBindStep();
            } else {
                bindType = MODE_EMAIL_OLD;
                stepState = STATE_INPUT_ACCOUNT;
                mTvModifyPhone.setVisibility(View.VISIBLE);
                mTvModifyPhone.setText(R.string.inpit_cur_email_code_string);

                /**
                 * 验证第几步需要变化
                 */
                setStepHint(1);
                showCodeInputStep();
                mHint.setText(R.string.inpit_cur_email_code_string);
                setCurrentStep(1);
                showCodeInputStep();
                startCountdown();
            }
        }
    }

    /**
     * Reached from the bind-error dialog's switch button. It starts login, runs the login check,
     * posts the switch-account message on EventBus and then closes this screen.
     */
    private void onSwitchAccountConfirmed(DialogInterface dialog, int which) {
        UserManager.getInstance().launchLogin(this);
        LoginUtils.checkLogin(this);



        EventMessage data = new EventMessage("com.galnera.actions_switch_account");
        EventBus.getDefault().post(data);

        finish();
    }

    /**
     * Reached from the give-up button of the cancel-bind dialog; it runs the same sequence as
     * onSwitchAccountConfirmed.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        UserManager.getInstance().launchLogin(this);
        LoginUtils.checkLogin(this);
        EventMessage data = new EventMessage("com.galnera.actions_switch_account");
        EventBus.getDefault().post(data);
        finish();
    }

    /**
     * Runs when the user accepts the swap dialog. MODE_PHONE_OLD stores the number and requests a
     * code for it. MODE_PHONE_NEW ignores newAccount, because sendPhoneCode reads the number from
     * mEtPhone again.
     */
    private void onSwitchAccountVerified(String newAccount) {
        if (bindType == MODE_PHONE_OLD) {
            pendingPhone = newAccount;
            sendOldEmailCode();
        }
        if (bindType == MODE_PHONE_NEW) {
            sendPhoneCode();
        }
    }

    /**
     * Requests a fresh code for the current email in change-email step 1. A success changes
     * nothing on screen and does not restart the countdown; only an error shows a toast.
     */
    private void resendEmailCode(String argString) {
        bindApi.sendBindEmail(argString, this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        // Shows the server's message, or an empty string when there is none.
                        ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                    }
                }
            }
        });
    }

    /**
     * Checks the code sent to the current email, with any "+" removed from the code. On success it
     * sets STATE_VERIFIED and shows the empty new-email input at step hint (2/3). Error 1002 opens
     * the bind-error dialog; any other server error shows a toast.
     */
    private void verifyEmailCode(@NonNull String argString, @NonNull String num) {
        BindApi api = new BindApi();
        api.verifyEmail(argString, num.replace("+", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            stepState = STATE_VERIFIED;
                            setupNewEmailStep();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof HXResponseException) {
                            Error error = ((HXResponseException) e).getResponseError();
                            if (null != error) {
                                int errorCode = error.code;
                                if (errorCode == 1002) {
                                    showBindErrorDialog(errorCode);
                                } else {
                                    ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resends the code to the current phone (argString with argCode) while the change-phone flow
     * waits in STATE_INPUT_ACCOUNT. The countdown restarts only on success, and the spinner is
     * hidden on both paths.
     */
    private void resendOldPhoneCode(String argString, String number) {
        bindApi.sendMobileCountryCode(argString, number, this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    startCountdown();
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                    }
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    /**
     * The last step of changing the phone. It sends inputPhone, the number captured earlier by
     * sendPhoneCode, together with the typed code and the country code as shown, "+" included.
     */
    private void submitNewPhoneCode() {
        String code = mPiv.getText().toString().trim();
        String cc = mTvCc.getText().toString().trim();
        bindApi.changeMobile(inputPhone, code, cc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    if (response.body().data != null) {
                        ToastHelper.showShortText(TextUtils.isEmpty(response.body().data.message) ? getString(R.string.bind_success_string) : response.body().data.message);
                    } else {
                        ToastHelper.showShortText(getString(R.string.bind_success_string));
                    }
                    // Result code 10000 reaches the caller only through setResult; the cached
                    // User's mobile and the EventBus message keep the other screens in sync before
                    // finish.
                    setResult(10000);
                    User user = UserManager.getInstance().getUser();
                    if (user != null) {
                        user.mobile = inputPhone;
                    }
                    EventMessage data = new EventMessage("com.galnera.actions_bind_success");
                    EventBus.getDefault().post(data);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        int errorCode = error.code;
                        // Error 1001 opens the bind-error dialog with the phone text; any other
                        // server error only shows a toast.
                        if (errorCode == 1001) {
                            showBindErrorDialog(errorCode);
                        } else {
                            ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shown when the server reports the number as bound to another username. A null or empty
     * username is shown as "", and confirming continues through onSwitchAccountVerified with
     * number.
     */
    private void showPhoneBindSwapDialog(String username, final String number) {
        if (TextUtils.isEmpty(username)) {
            username = "";
        }
        hideKeyboard();
        BindPhoneSwap bindPhoneSwap = new BindPhoneSwap();
        bindPhoneSwap.bindAccount = username;
        bindPhoneSwap.currentAccount = !TextUtils.isEmpty(UserManager.getInstance().getUsername()) ? UserManager.getInstance().getUsername() : "";
        ProPhoneBindSwapDialog dialog = ProPhoneBindSwapDialog.newInstance(bindPhoneSwap);
        dialog.setChangeBindListener(() -> onSwitchAccountVerified(number));
        dialog.showDialog(this, dialog);
    }

    //返回上一步的处理
    private boolean handleBackStep() {
        // Undoes only a STATE_CODE_SENT step and moves back to STATE_VERIFIED. Example: changing
        // the email after the new address got its code goes back to an empty new-email input. Any
        // other state returns false, and interceptBack goes on to its next check.
        if (bindType == MODE_PHONE_OLD) {
            if (stepState == STATE_CODE_SENT) {
                stepState = STATE_VERIFIED;
                setupPhoneBindStep();
                return true;
            }
        }
        if (bindType == MODE_PHONE_NEW) {
            if (stepState == STATE_VERIFIED) {
            } else if (stepState == STATE_CODE_SENT) {
                stepState = STATE_VERIFIED;
                backToPhoneInput();
                return true;
            }
        }
        if (bindType == MODE_EMAIL_NEW) {
            if (stepState == STATE_CODE_SENT) {
                stepState = STATE_VERIFIED;
                setupEmailBindStep();
                return true;
            }
        }
        if (bindType == MODE_EMAIL_OLD) {
            if (stepState == STATE_VERIFIED) {
            } else if (stepState == STATE_CODE_SENT) {
                stepState = STATE_VERIFIED;
                setupNewEmailStep();
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a code to inputEmail, the new address. On success it moves to STATE_CODE_SENT, shows
     * "code sent to" plus the address, sets step (3/3) and restarts the countdown.
     */
    private void sendEmailCode() {
        BindApi api = new BindApi();
        api.verifyNewEmail(inputEmail).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    stepState = STATE_CODE_SENT;
                    mLlInputCode.setVisibility(View.VISIBLE);
                    mLlInputPhone.setVisibility(View.GONE);
                    mTvModifyPhone.setVisibility(View.VISIBLE);

                    mHint.setText(getString(R.string.code_send_to_string) + inputEmail);
                    setCurrentStep(3);
                    showCodeInputStep();
                    startCountdown();
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        int errorCode = error.code;
                        if (errorCode == 1002) {
                            showBindErrorDialog(errorCode);
                        } else {
                            ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                        }
                    }
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    /**
     * Copies the field into inputPhone at call time, so submitNewPhoneCode later binds exactly
     * this number. A resend in STATE_CODE_SENT reads the same text, because showCodeInputStep
     * clears only mPiv.
     */
    private void sendPhoneCode() {
        String phone = inputPhone = mEtPhone.getText().toString();
        String cc = mTvCc.getText().toString();
        bindApi.changeMobileCountry(phone, cc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    stepState = STATE_CODE_SENT;
                    setCurrentStep(3);
                    mTvModifyPhone.setText(R.string.input_new_mobile_code_string);
                    showCodeInputStep();
                    startCountdown();
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        int errorCode = error.code;
                        if (errorCode == 1001) {
                            showBindErrorDialog(errorCode);
                        } else {
                            ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                        }
                    }
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    private void addPasswordListener() {
        mPiv.addTextChangedListener(new PasswordTextWatcher());
    }

    private void addPhoneListener() {
        mEtPhone.addTextChangedListener(new PhoneTextWatcher());
    }

    /**
     * Reuses the phone field for an email. The Integer.MAX_VALUE LengthFilter replaces all
     * existing filters, which removes any length cap the phone input had.
     */
    private void setupEmailBindStep() {
        showPhoneInput();
        mStepHint.setVisibility(View.GONE);
        mBindHint.setVisibility(View.GONE);
        mBtnGetVerificationCode.setText(R.string.hx_ok);
        mHint.setText(R.string.bind_email_string);

        setStepHint(1);
        mEtPhone.setHint(R.string.input_email_string);
        mEtPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        InputFilter[] filters = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
        mEtPhone.setFilters(filters);//取消输入长度限制
    }

    /**
     * Unlike showPhoneInput, this keeps the typed text and focus, so stepping back from the code
     * panel in MODE_PHONE_OLD leaves the number in place.
     */
    private void setupPhoneBindStep() {
        mLlInputPhone.setVisibility(View.VISIBLE);
        mLlInputCode.setVisibility(View.GONE);
        mBindHint.setVisibility(View.VISIBLE);
        mStepHint.setVisibility(View.GONE);
        mBtnGetVerificationCode.setText(R.string.hx_ok);
        mCountryCode.setVisibility(View.VISIBLE);
        mEtPhone.setHint(R.string.pls_input_mobile);
        mHint.setText(R.string.bind_mobile_string);

    }


    /**
     * Emptying mPiv fires PasswordTextWatcher with empty text, which submits nothing, so the next
     * code is typed from scratch.
     */
    private void showCodeInputStep() {
        mLlInputPhone.setVisibility(View.GONE);
        mLlInputCode.setVisibility(View.VISIBLE);
        mEtPhone.clearFocus();
        mPiv.requestFocus();
        mPiv.setText("");
    }

    private void backToPhoneInput() {
        showPhoneInput();
    }

    /**
     * The entry point for step 2 of changing the email. It clears the field through showPhoneInput
     * and hides the country-code text, which only the phone flows use.
     */
    private void setupNewEmailStep() {
        showPhoneInput();
        mHint.setText(R.string.input_new_email_string);
        mEtPhone.setHint(R.string.input_email_string);
        mEtPhone.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        InputFilter[] filters = {new InputFilter.LengthFilter(Integer.MAX_VALUE)};
        mEtPhone.setFilters(filters);
        setStepHint(2);
        mTvCc.setVisibility(View.GONE);
    }

    /**
     * Cancels any running countdown first, so only one timer writes to mTvCountdown. Each tick
     * formats the value CountdownHelper emits, and on completion the resend link comes back.
     * Errors are swallowed, and the subscription ends on DESTROY.
     */
    private void startCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        countdownSubscription = CountdownHelper.createCountdown(COUNTDOWN_SECONDS).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                String text = String.format(getString(R.string.auth_countdown_get_code), COUNTDOWN_SECONDS);
                mTvCountdown.setText(text);
                mTvCountdown.setVisibility(View.VISIBLE);
                mTvAgainGetVerificationCode.setVisibility(View.GONE);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
            @Override
            public void call() {
                mTvCountdown.setVisibility(View.GONE);
                mTvAgainGetVerificationCode.setVisibility(View.VISIBLE);
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                String text = String.format(getString(R.string.auth_countdown_get_code), aLong);
                mTvCountdown.setText(text);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }


    private void onGetCodeClicked() {
        //防止重复点击
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        //手机
        if (bindType == MODE_PHONE_OLD) {//验证手机是否可用
            String phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.showShortRes(R.string.input_ok_mobile_hint_string);
                mProgressBar.setVisibility(View.GONE);
                return;
            }
            String cc = mTvCc.getText() == null ? "" : mTvCc.getText().toString();
            // The rule depends on the country code: "+86" requires PhoneUtils.isPhoneNumber, and
            // any other code requires PhoneUtils.isValidPassword. PhoneTextWatcher applies the
            // same split to the button's enabled state.
            if (TextUtils.equals(cc, "+86") && !PhoneUtils.isPhoneNumber(phone)) {
                ToastHelper.showShortRes(R.string.input_ok_mobile_hint_string);
                mProgressBar.setVisibility(View.GONE);
                return;
            }

            if (!TextUtils.equals(cc, "+86") && !PhoneUtils.isValidPassword(phone)) {
                ToastHelper.showShortRes(R.string.input_ok_mobile_hint_string);
                mProgressBar.setVisibility(View.GONE);
                return;
            }
            // newNumber is the typed phone, which checkPhoneRegistered stores in pendingPhone
            // before asking for its code.
            checkPhoneRegistered(phone, phone, true);
        } else if (bindType == MODE_PHONE_NEW) {//验证输入的新手机是否可用
            // This branch runs no format check, and newNumber is "". The button's enabled state
            // set by PhoneTextWatcher is the only check, and sendPhoneCode reads the field itself.
            checkPhoneRegistered(mEtPhone.getText().toString(), "", false);
        }
        // A separate if chain, so the phone modes above match none of these branches and the email
        // modes skip the phone checks.
        if (bindType == MODE_EMAIL_NEW) {//邮箱绑定
            sendEmailCaptcha(mEtPhone.getText().toString());
        } else if (bindType == MODE_EMAIL_NEW && stepState == STATE_INPUT_ACCOUNT) {//邮箱 绑定新邮箱
            String phone = mEtPhone.getText().toString();
            pendingEmail = phone;
            bindEmail(phone);
        } else if (bindType == MODE_EMAIL_OLD) {//更换邮箱
            // Before verification the button only clears the busy flag, because the current
            // address is checked through the code field.
            if (stepState == STATE_VERIFIED) {
                inputEmail = mEtPhone.getText().toString();
                /**
                 * 发送验证码前再次检查邮箱合法性
                 */
                if (TextUtils.isEmpty(inputEmail) || !RegexUtils.isEmail(inputEmail)) {
                    ToastHelper.showShortRes(R.string.input_ok_email_hint_string);
                    mProgressBar.setVisibility(View.GONE);
                    return;
                }
                sendEmailCode();
            } else {
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        }
    }

    /**
     * Example: 2 becomes "(2/3)"; the total is fixed at 3.
     */
    private void setCurrentStep(int step) {
        mCurrentStep.setText("(" + step + "/3" + ")");
    }

    private void setStepHint(int step) {
        mStepHint.setText("(" + step + "/3" + ")");
    }

    /**
     * Asks before leaving and names the account kind by accountType. Index 0, give up, finishes
     * the screen; the other button only closes the dialog.
     */
    private void showExitConfirmDialog() {
        String type = "";
        if ("mail".equals(accountType)) {//邮箱
            type = getString(R.string.email_hint);
        } else if ("phone".equals(accountType)) {//手机
            type = getString(R.string.mobile_text);
        }
        hideKeyboard();
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setContent(getString(R.string.alter_number_exit_confirm, type), "", "").setButtonTexts(getString(R.string.give_up_string), getString(R.string.go_on_bind_string)).setOnButtonClickListener(new CommonAlertDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(AlertDialog dialog, int index) {
                if (index == 0) {//放弃，直接关闭此页面
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Skips the dialog when the activity is no longer alive. Code 1002 picks the email text and
     * 1001 the phone text; any other code leaves the message empty.
     */
    private void showBindErrorDialog(int errorCode) {
        hideKeyboard();
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        String message = "";
        if (errorCode == 1002) {
            message = getString(R.string.bind_error_desc_emil);
        } else if (errorCode == 1001) {
            message = getString(R.string.bind_error_desc_phone);
        }
        new ProCommonDialog.Builder(this).setCancelable(true).setCanceledOnTouchOutside(true).setTitleText(getString(R.string.bind_error_title)).setMessage(message).setPositiveButtonText(getString(R.string.switch_number_string), (dialog, which) -> onSwitchAccountConfirmed(dialog, which)).setNegativeTextValue(getString(R.string.cancel_bind_string)).create().showDialog();

    }

    /**
     * num is the verification code; the address sent is pendingEmail, which sendEmailCaptcha
     * stored. onFinish hides the spinner, and the cached User's email is updated only on success.
     */
    private void bindEmail(final String num) {
        bindApi.bindEmail(pendingEmail, num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    ToastHelper.showShortText(getString(R.string.bind_success));
                    User user = UserManager.getInstance().getUser();
                    if (user != null) {
                        user.email = pendingEmail;
                    }
                    EventMessage data = new EventMessage("com.galnera.actions_bind_success");
                    EventBus.getDefault().post(data);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        int errorCode = error.code;
                        if (errorCode == 1002) {
                            showBindErrorDialog(errorCode);
                        } else {
                            ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                        }
                    }
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    /**
     * The last step of changing the email. It sends the new address with the code, "+" removed. A
     * data message is shown only when non-empty.
     */
    private void bindNewEmail(@NonNull final String argString, @NonNull String num) {
        BindApi api = new BindApi();
        api.changeEmail(argString, num.replace("+", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            if (!TextUtils.isEmpty(response.body().data.message)) {
                                ToastHelper.showShortText(response.body().data.message);
                            }
                            User user = UserManager.getInstance().getUser();
                            if (user != null) {
                                user.email = argString;
                            }
                            EventMessage data = new EventMessage("com.galnera.actions_bind_success");
                            EventBus.getDefault().post(data);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof HXResponseException) {
                            Error error = ((HXResponseException) e).getResponseError();
                            if (null != error) {
                                int errorCode = error.code;
                                if (errorCode == 1002) {
                                    showBindErrorDialog(errorCode);
                                } else {
                                    ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Checks the current phone's code in change-phone step 1. On success it moves to
     * STATE_VERIFIED and an empty number input. Any error shows the exception's own message.
     */
    private void verifyOldPhoneCode() {
        String num = mPiv.getText().toString().trim();
        String cc = mTvCc.getText().toString().trim();
        bindApi.bindMobileWithCaptcha(argString, num, cc.replace("+", ""), this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    stepState = STATE_VERIFIED;
                    backToPhoneInput();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastHelper.showShortText(e.getMessage());
            }
        });
    }

    /**
     * The order matters: undoing a step comes first. After that, a cached user without a bound
     * mobile gets the cancel-bind dialog. A null user, or one whose mobile is bound, lets back
     * proceed.
     */
    private boolean interceptBack() {
        //是否已经绑定了手机号码
        User user = UserManager.getInstance().getUser();
        if (handleBackStep()) {
            return true;
        }
        if (user != null && !user.isBindMobile()) {
            showCancelBindDialog();
            return true;
        }
        return false;

    }

    /**
     * argBool becomes the bindOnly flag, and argType must be "phone" or "mail" for
     * setupByAccountType to set a mode.
     */
    public static Intent createIntent(Context context, @NonNull String title, String argType, boolean argBool, @NonNull String argString) {
        Intent intent = new Intent(context, AlterBindActivity.class);
        intent.putExtra("com.galnera.arg_title", title);
        intent.putExtra("com.galnera.arg_type", argType);
        intent.putExtra("com.galnera.arg_boolean", argBool);
        intent.putExtra("com.galnera.arg_string", argString);
        return intent;
    }

    /**
     * Same extras as createIntent plus arg_code. Change-phone resends use it.
     */
    public static Intent createIntentWithCode(Context context, @NonNull String title, String argType, boolean argBool, @NonNull String argString, String argCode) {
        Intent intent = new Intent(context, AlterBindActivity.class);
        intent.putExtra("com.galnera.arg_title", title);
        intent.putExtra("com.galnera.arg_type", argType);
        intent.putExtra("com.galnera.arg_boolean", argBool);
        intent.putExtra("com.galnera.arg_string", argString);
        intent.putExtra("com.galnera.arg_code", argCode);
        return intent;
    }

    /**
     * The give-up button leads to onLogoutConfirmed, while the negative button and outside touches
     * only dismiss the dialog.
     */
    private void showCancelBindDialog() {
        hideKeyboard();
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        new ProCommonDialog.Builder(this).
                setCancelable(true).
                setCanceledOnTouchOutside(true).
                setTitleText(getString(R.string.cancel_no_login_string)).
                setPositiveButtonText(getString(R.string.give_up_string), (dialog, which) -> onLogoutConfirmed(dialog, which)).
                setNegativeTextValue(getString(R.string.go_on_bind_string)).
                create().showDialog();
    }

    /**
     * The last step of MODE_PHONE_OLD. It binds pendingPhone with the typed code and the country
     * code as shown; the spinner is hidden on both paths.
     */
    private void bindPhoneCode() {
        String cc = mTvCc.getText().toString().trim();
        String num = mPiv.getText().toString().trim();
        bindApi.bindMobile(pendingPhone, num.replace("+", ""), cc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    if (response.body().data != null) {
                        ToastHelper.showShortText(TextUtils.isEmpty(response.body().data.message) ? "" : response.body().data.message);
                    }

                    User user = UserManager.getInstance().getUser();
                    if (user != null) {
                        user.mobile = pendingPhone;
                    }
                    EventMessage data = new EventMessage("com.galnera.actions_bind_success");
                    EventBus.getDefault().post(data);
                    finish();
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        int errorCode = error.code;
                        if (errorCode == 1001) {
                            showBindErrorDialog(errorCode);
                        } else {
                            ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                        }
                    }
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    /**
     * A number the server reports as bound leads to the swap dialog. Any other success, or any
     * error at all, continues as if the number were free. The spinner is hidden before continuing,
     * and the next request does not show it again.
     */
    private void checkPhoneRegistered(final String phone, final String newNumber, final boolean isCheckOld) {
        bindApi.checkMobileBind(phone, mTvCc.getText().toString(), this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindInfo>> response) {
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
                if (response != null && response.body() != null && response.body().success && response.body().data != null && response.body().data.is_bind) {
                    showPhoneBindSwapDialog(response.body().data.username, newNumber);
                } else {
                    if (bindType == MODE_PHONE_OLD) {
                        pendingPhone = newNumber;
                        sendOldEmailCode();
                    }
                    if (bindType == MODE_PHONE_NEW) {
                        sendPhoneCode();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (bindType == MODE_PHONE_OLD) {
                    pendingPhone = newNumber;
                    sendOldEmailCode();
                }
                if (bindType == MODE_PHONE_NEW) {
                    sendPhoneCode();
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    /**
     * Requests a code for pendingPhone with the shown country code. On success it sets
     * STATE_CODE_SENT, step (2/3), the code panel and the countdown. The resend link calls this
     * again with the same pendingPhone.
     */
    private void sendOldEmailCode() {
        bindApi.sendMobileCaptcha(pendingPhone, mTvCc.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<BindEMailInfo>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BindEMailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    mTvModifyPhone.setText(R.string.pls_input_verify_code);
                    stepState = STATE_CODE_SENT;
                    setCurrentStep(2);
                    showCodeInputStep();
                    startCountdown();
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof HXResponseException) {
                    Error error = ((HXResponseException) e).getResponseError();
                    if (null != error) {
                        int errorCode = error.code;
                        if (errorCode == 1001) {
                            showBindErrorDialog(errorCode);
                        } else {
                            ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                        }
                    }
                }
                ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
            }
        });
    }

    /**
     * Only non-empty input that passes RegexUtils.isEmail is sent; anything else toasts and clears the busy
     * flag. pendingEmail is set before the request, because bindEmail later binds that address.
     */
    private void sendEmailCaptcha(String num) {
        if (!TextUtils.isEmpty(num) && RegexUtils.isEmail(num)) {
            pendingEmail = num;
            bindApi.sendEmailCaptcha(num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new HttpSubscriber<Response<HttpResponse<EmailGetCaptchaInfo>>>() {
                @Override
                public void onSuccess(Response<HttpResponse<EmailGetCaptchaInfo>> response) {
                    if (response != null && response.body() != null && response.body().success) {
                        mTvCc.setVisibility(View.GONE);
                        // The destination moves into mStepHint and the country code is hidden,
                        // because the code panel replaces the email field on screen.
                        mStepHint.setText(getString(R.string.send_code_code_to_string) + pendingEmail);
                        mStepHint.setVisibility(View.VISIBLE);
                        mHint.setText(R.string.input_code_string);
                        showCodeInputStep();
                        ToastHelper.showShortText(response.body().data.message);
                        // From this state, back returns to setupEmailBindStep through
                        // handleBackStep.
                        stepState = STATE_CODE_SENT;
                        startCountdown();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (e instanceof HXResponseException) {
                        Error error = ((HXResponseException) e).getResponseError();
                        if (null != error) {
                            int errorCode = error.code;
                            if (errorCode == 1002) {
                                showBindErrorDialog(errorCode);
                            } else {
                                ToastHelper.showShortText(TextUtils.isEmpty(error.message) ? "" : error.message);
                            }
                        }
                    }
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } else {
            ToastHelper.showShortText(getString(R.string.check_email_string));
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the text fires PhoneTextWatcher with empty input, which hides the clear icon and
     * disables the button until a valid entry is typed.
     */
    private void showPhoneInput() {
        mLlInputPhone.setVisibility(View.VISIBLE);
        mLlInputCode.setVisibility(View.GONE);
        mPiv.clearFocus();
        mEtPhone.requestFocus();
        mEtPhone.setText("");
    }

    private void initViews() {
        addPhoneListener();
        addPasswordListener();
        mEtPhone.clearFocus();
        // interval(1 s).take(1) emits once, one second after start. Only the bindOnly modes, which
        // open on the input panel, move focus to the field, but every mode shows the keyboard.
        Observable.interval(1L, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aVoid) {
                if (bindType == MODE_EMAIL_NEW || bindType == MODE_PHONE_OLD) {
                    mEtPhone.requestFocus();
                }
                showKeyboard();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_alter_bind;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Returns early when there is no helper. Dark status-bar icons are used only when dark
        // mode is off.
        if (statusBarHelper == null) return;
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor()).navigationBarColor(ColorUtils.getNavigationBarColor()).statusBarDarkFont(!UserCache.isDarkMode, 0.2f).init();
    }

    @Override
    public void applyNightMode(boolean isNightMode) {
        // Restyles the button with the enabled drawable and colors without touching its enabled
        // flag, and skips a dead activity.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) return;
        initStatusBar();
        mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(this, R.drawable.bg_bind_account_btn_enable_dark));
        mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_black_121212_dark));
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event.getAction() == null) return;
        String type = event.getAction();
        switch (type) {
            // The country code chosen in ProCountryCodeActivity arrives here as an EventBus
            // message, with a null or empty code shown as "".
            case "com.ralletia.action.get_country_code":
                String region_code = event.getBundle().getString("com.galnera.arg_code");
                mTvCc.setText(TextUtils.isEmpty(region_code) ? "" : region_code);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindApi = new BindApi();
        // The extras have to be read before setupByAccountType, which branches on them and writes
        // to the bound views.
        readIntentExtras();
        setupByAccountType();
        initViews();
        initTitleBar();
        mPiv.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_gray_e2e2e2_dark));
        mEtPhone.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_gray_e2e2e2_dark));
        // Hides the spinner at start so the busy check in onGetCodeClicked lets the first click
        // through.
        ViewUtils2.setVisibilityAll(View.GONE, mProgressBar);
        mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(this, R.drawable.bg_bind_account_btn_enable_dark));
        mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(this, R.color.pro_standard_black_121212_dark));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
            // The key event is consumed only when interceptBack handled it; otherwise the default
            // back handling runs.
            if (interceptBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ViewBinder sends clicks from the same four ids to this method, and the switch on view id
     * dispatches them.
     */
    @OnClick({R.id.btn_get_verification_code, R.id.iv_clear, R.id.ll_cc, R.id.tv_again_get_verification_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verification_code:
                onGetCodeClicked();
                break;
            case R.id.iv_clear:
                if (mEtPhone != null) {
                    mEtPhone.setText("");
                }
                break;
            case R.id.ll_cc:
                Intent countryIntent = new Intent(this, ProCountryCodeActivity.class);
                // Nothing here reads the result; the chosen code comes back through
                // onMessageEvent.
                startActivityForResult(countryIntent, -1);
                break;
            case R.id.tv_again_get_verification_code:
                // Resend depends on the mode. MODE_PHONE_OLD asks again for pendingPhone.
                // MODE_EMAIL_NEW sends to the text still in mEtPhone, which the code panel leaves
                // untouched.
                if (bindType == MODE_PHONE_OLD) {
                    sendOldEmailCode();
                }
                if (bindType == MODE_EMAIL_NEW) {
                    sendEmailCaptcha(mEtPhone.getText().toString());
                }
                if (bindType == MODE_PHONE_NEW) {
                    if (stepState == STATE_CODE_SENT) {
                        sendPhoneCode();
                    }
                    // Before verification, change-phone resends go to the current phone from the
                    // extras, not to the typed number.
                    if (stepState == STATE_INPUT_ACCOUNT) {
                        resendOldPhoneCode(argString, argCode);
                    }
                }
                if (bindType == MODE_EMAIL_OLD) {
                    // Before verification, resend asks again for the code of the current address
                    // passed in through the extras.
                    if (stepState == STATE_INPUT_ACCOUNT) {
                        resendEmailCode(argString);
                    }
                    // After the new-address code was sent, resend goes to the new address.
                    if (stepState == STATE_CODE_SENT) {
                        sendEmailCode();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Submits a code whenever the field holds CODE_LENGTH or more characters. The request is
     * chosen from bindType and stepState, and the keyboard is hidden afterwards. Example: changing
     * the email in STATE_INPUT_ACCOUNT, the sixth digit calls verifyEmailCode(argString, code).
     */
    public class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            String code = mPiv.getText().toString().trim();
            if (!TextUtils.isEmpty(content) && content.length() >= CODE_LENGTH) {
                if (bindType == MODE_EMAIL_NEW) {
                    bindEmail(code);
                } else if (bindType == MODE_EMAIL_OLD) {
                    if (stepState == STATE_INPUT_ACCOUNT) {
                        verifyEmailCode(argString, code);
                    } else if (stepState == STATE_CODE_SENT) {
                        bindNewEmail(inputEmail, code);
                    }
                }

                // A separate if after the email block; the modes exclude each other, so each
                // change sends at most one request.
                if (bindType == MODE_PHONE_OLD) {//新的手机号码
                    bindPhoneCode();

                } else if (bindType == MODE_PHONE_NEW) {
                    if (stepState == STATE_INPUT_ACCOUNT) {
                        verifyOldPhoneCode();
                    } else if (stepState == STATE_CODE_SENT) {
                        submitNewPhoneCode();
                    }
                }
                hideKeyboard();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Watches mEtPhone and keeps the main button and the clear icon in line with what has been
     * typed.
     */
    public class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Enables the button only for a valid entry. Email modes decide with RegexUtils.isEmail; phone modes
         * use the same +86 split as onGetCodeClicked. Empty text always ends disabled because the
         * last block overrides. The country code is read only when this text changes.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = s.toString();
            if (bindType == MODE_EMAIL_NEW || bindType == MODE_EMAIL_OLD) {
                if (!TextUtils.isEmpty(content) && RegexUtils.isEmail(content)) {
                    mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(AlterBindActivity.this, R.drawable.bg_bind_account_btn_enable_dark));
                    mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(AlterBindActivity.this, R.color.pro_standard_black_121212_dark));
                    mBtnGetVerificationCode.setEnabled(true);
                } else {
                    mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(AlterBindActivity.this, R.drawable.bg_bind_account_btn_disable_dark));
                    mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(AlterBindActivity.this, R.color.pro_standard_white_ffffff_dark));
                    mBtnGetVerificationCode.setEnabled(false);
                }
            }
            if (bindType == MODE_PHONE_OLD || bindType == MODE_PHONE_NEW) {
                String cc = mTvCc.getText() == null ? "" : mTvCc.getText().toString();
                boolean isPhone = TextUtils.equals(cc, "+86") && PhoneUtils.isPhoneNumber(content);
                boolean isEmail = !TextUtils.equals(cc, "+86") && PhoneUtils.isValidPassword(content);
                if (!isPhone && !isEmail) {
                    mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(AlterBindActivity.this, R.drawable.bg_bind_account_btn_disable_dark));
                    mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(AlterBindActivity.this, R.color.pro_standard_white_ffffff_dark));
                    mBtnGetVerificationCode.setEnabled(false);
                } else {
                    mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(AlterBindActivity.this, R.drawable.bg_bind_account_btn_enable_dark));
                    mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(AlterBindActivity.this, R.color.pro_standard_black_121212_dark));
                    mBtnGetVerificationCode.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(content)) {
                mIvClear.setVisibility(View.VISIBLE);
            } else {
                mIvClear.setVisibility(View.GONE);
                mBtnGetVerificationCode.setBackgroundResource(ColorUtils.resolveResId(AlterBindActivity.this, R.drawable.bg_bind_account_btn_disable_dark));
                mBtnGetVerificationCode.setTextColor(ColorUtils.getColor(AlterBindActivity.this, R.color.pro_standard_white_ffffff_dark));
                mBtnGetVerificationCode.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
