/*
 * Runs a forgot-password flow on one screen: the user enters an account, requests a code, types
 * the code, then sets and confirms a new password. Clicks from all bound views funnel into
 * mOnClick, and TextWatchers on the four inputs toggle clear icons and the isLogInCanClick gate.
 * showType decides whether the main button requests a code (0) or saves the password (1). Each
 * network step goes through ProfileDataRepo on an IO thread, with results handled on the main
 * thread. A Handler drives the resend countdown, and animations slide the account label and swap
 * the input rows between stages.
 */
package com.galnera.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.user.UserController;
import com.galnera.module.profile.datarepo.ProfileDataRepo;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.PasswordInputView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 找回密码
public class FindPasswordActivity extends BaseActivity {
    /**
     * Starting value of countDown. The first tick fires immediately and then one tick follows per
     * second, so the resend link shows 59 down to 1 and switches to the resend text on the 60th
     * tick.
     */
    private static final int VERIFY_CODE_TIMEOUT = 60;
    /**
     * Message codes for handler; their values only need to be distinct from one another within
     * that Handler.
     */
    private static final int MSG_COUNT_DOWN = 30;
    private static final int MSG_COUNT_DOWN_BEGIN = 31;
    private static final int MSG_COUNT_DOWN_FINISHED = 32;

    TextView find_title;

    TextView xiugai_phone;

    TextView reset_phone;

    LinearLayout username_all;

    EditText usernameEdit;//手机号 或邮箱输入

    ImageView img_clear;//清除手机号或者邮箱

    PasswordInputView yanzhengma_edit;//验证码

    RelativeLayout password_all;

    EditText passwordEdit;

    ImageView img_inputtype;

    ImageView img_clear_pwd;

    RelativeLayout password_all2;

    EditText passwordEdit2;

    ImageView img_inputtype2;

    ImageView img_clear_pwd2;

    Button log_in_button;//登录按钮

    TextView send_sms_agin;

    LinearLayout guojia_all;

    TextView guojia_text;

    /**
     * Screen stage: 0 while entering the account and code, 1 once the code is verified and the
     * new-password fields are shown. Only showPassWorld sets it to 1, and nothing sets it back to
     * 0.
     */
    private int showType = 0;//0 输入账号 1 设置新密码
    /**
     * Country code sent with every request. It starts as 86 and is replaced by the value delivered
     * with the choose_country event.
     */
    private String countryCode = "86";
    /**
     * True while the code-entry stage is on screen. A successful resend then restarts the
     * countdown without replaying the slide animation. startYZMAnim sets it and closeYZMAnim
     * clears it.
     */
    private boolean isAginGetVerify = false;
    /**
     * Set together with the button's colours by loginCanClick and loginCanotClick. The button is
     * never disabled here, so clicks still arrive and mOnClick drops them when this flag is false.
     */
    private boolean isLogInCanClick = false;
    /**
     * Remaining countdown steps. MSG_COUNT_DOWN decrements it, and only MSG_COUNT_DOWN_FINISHED
     * resets it to VERIFY_CODE_TIMEOUT.
     */
    private int countDown = VERIFY_CODE_TIMEOUT;


    // 验证码
    private String captchaStr;
    /**
     * Horizontal offset for sliding xiugai_phone. startYZMAnim computes it and closeYZMAnim reuses
     * it to move the label back the same distance, so it must not change between the two.
     */
    float spacingX;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_find_pasw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        // The view fields are dereferenced right after super.onCreate, so they must already be
        // bound by then. Without these watchers, typing would not update the clear icons, the
        // country row, the button gate or the automatic code check.
        usernameEdit.addTextChangedListener(new MyTextWatcher());
        passwordEdit.addTextChangedListener(new MyPassWrodWatcher());
        passwordEdit2.addTextChangedListener(new MyPassWrodWatcher2());
        // The code field's watcher submits the code as soon as six characters are present; the
        // main button is hidden during this stage, so there is no other confirm step.
        yanzhengma_edit.addTextChangedListener(new MyYanZhengMaWatcher());

        usernameEdit.setTextColor(ViewUtils.getColor(this,R.color.dn_content_1));
        passwordEdit.setTextColor(ViewUtils.getColor(this,R.color.dn_content_1));
        passwordEdit2.setTextColor(ViewUtils.getColor(this,R.color.dn_content_1));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        // Events with no action are ignored before the switch, because switching on a null String
        // would throw.
        if (event.getAction() == null) {
            return;
        }

        switch (event.getAction()) {
            // 选择国家区号
            case "com.galnera.action.choose_country":
                String guojia_code = event.getBundle().getString("guojia_code");
                // countryCode takes the event's value even when it is empty or missing, but the
                // label is only updated for a non-empty value. In that case the label keeps its
                // previous text.
                countryCode = guojia_code;
                if (!TextUtils.isEmpty(guojia_code)){
                    guojia_text.setText(guojia_code);
                }
                break;
        }

    }

    /**
     * Opens the gate read by mOnClick and switches the button's text colour and background to the
     * enabled resources.
     */
    private void loginCanClick(){
        isLogInCanClick = true;
        log_in_button.setTextColor(ViewUtils.getColor(this, R.color.dn_btn_11));
        log_in_button.setBackgroundResource(ViewUtils.getResource(this, R.drawable.bg_denglu_black_box));
    }

    /**
     * Opposite of loginCanClick. Called whenever an input the current stage needs becomes empty,
     * and when entering the password stage.
     */
    private void loginCanotClick(){
        isLogInCanClick = false;
        log_in_button.setTextColor(ViewUtils.getColor(this,R.color.dn_btn_10));
        log_in_button.setBackgroundResource(ViewUtils.getResource(this, R.drawable.bg_denglu_gray_box));
    }

    // 验证码
    private Handler handler = new Handler() {
        // The Handler is built with no Looper argument during field initialisation, so it runs on
        // the activity's main thread and can touch views directly. Messages arriving after
        // finish() are dropped by the isFinishing check.
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    // Each tick decrements first, then shows the value, so starting from 60 the
                    // first tick displays 59. At 0 the resend text replaces the number, the link
                    // is re-enabled, and FINISHED resets the counter for the next request.
                    countDown--;
                    send_sms_agin.setText(getString(R.string.verification_code, countDown));
                    if (countDown > 0) {
                        sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    } else {
                        send_sms_agin.setText(R.string.get_verify_code_again);
                        send_sms_agin.setEnabled(true);
                        sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
                    }
                    break;

                case MSG_COUNT_DOWN_BEGIN:
                    // 开始发送倒计时消息
                    send_sms_agin.setEnabled(false);
                    // Clears any tick still queued so two tick chains never run at once. BEGIN
                    // does not reset countDown; it continues from the current value, which is 60
                    // only after FINISHED has run.
                    removeMessages(MSG_COUNT_DOWN);
                    sendEmptyMessage(MSG_COUNT_DOWN);
                    break;

                case MSG_COUNT_DOWN_FINISHED:
                    // 结束倒计时
                    removeMessages(MSG_COUNT_DOWN);
                    // Restores the full count so the next BEGIN counts from the top. closeYZMAnim
                    // and douDongYZMAnim also send FINISHED to cancel a running countdown.
                    countDown = VERIFY_CODE_TIMEOUT;
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * Single click entry point for every bound view; it branches on the id of the view the binder
     * passes in.
     */
    public void mOnClick(View view){
        switch(view.getId()){
            case R.id.back:
                // The analytics label depends only on whether the account field is empty when the
                // user leaves.
                if (TextUtils.isEmpty(usernameEdit.getText().toString())){
                    UMEvent.eventMap(this, "app_login_success", "\u627e\u56de\u5bc6\u7801-\u672a\u8f93\u5165\u8fd4\u56de");
                }else{
                    UMEvent.eventMap(this, "app_login_success", "\u627e\u56de\u5bc6\u7801-\u6709\u8f93\u5165\u8fd4\u56de");
                }
                finish();
                break;

            case R.id.guojia_all:
                startActivity(new Intent(this, CountryCodeActivity.class));
                break;

            case R.id.img_clear:
                // Setting empty text also fires MyTextWatcher, which hides the clear icon and
                // country row and closes the gate. The explicit calls below repeat part of that
                // result.
                usernameEdit.setText("");
                guojia_all.setVisibility(View.GONE);
                loginCanotClick();
                break;


            case R.id.img_clear_pwd:
                passwordEdit.setText("");
                img_clear_pwd.setVisibility(View.GONE);
                loginCanotClick();
                break;

            case R.id.img_clear_pwd2:
                passwordEdit2.setText("");
                img_clear_pwd2.setVisibility(View.GONE);
                loginCanotClick();
                break;

            case R.id.img_inputtype:
                // Compares against the shared singleton instances. If the field's transformation
                // is neither of them, the click leaves it unchanged.
                if (passwordEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_inputtype.setImageResource(ViewUtils.getResource(this, R.drawable.icon_eye_n));
                } else if (passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_inputtype.setImageResource(ViewUtils.getResource(this, R.drawable.icon_eye_s));
                }

                break;

            case R.id.img_inputtype2:
                if (passwordEdit2.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    passwordEdit2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_inputtype2.setImageResource(ViewUtils.getResource(this, R.drawable.icon_eye_n));
                } else if (passwordEdit2.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    passwordEdit2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_inputtype2.setImageResource(ViewUtils.getResource(this, R.drawable.icon_eye_s));
                }

                break;


            case R.id.log_in_button:
                // Clicks return without effect while the gate is closed. In stage 0 the button
                // requests a code; in stage 1 it saves the new password only after inputValid
                // passes.
                if (!isLogInCanClick){
                    return;
                }
                if (showType == 0) {
                    getVerifyCode();
                }else{
                    if (inputValid()) {//输入框非空校验
                        resetPassword();
                    }
                }
                break;

            case R.id.send_sms_agin:
                getVerifyCode();
                break;

            case R.id.xiugai_phone:
                // Tapping the moved account label returns to account entry, and closeYZMAnim also
                // cancels the countdown.
                closeYZMAnim();
                break;

        }
    }

    /**
     * Checks in order and shows only the first failing rule: both fields non-empty, identical
     * text, then at least six characters. For example, "abc12" typed into both fields passes the
     * first two checks and fails on length.
     */
    private boolean inputValid() {
        if (TextUtils.isEmpty(passwordEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit2.getText().toString())) {
            Toasts.showShort(R.string.zc_invalid_password);
            return false;
        } else if (!TextUtils.equals(passwordEdit.getText().toString(), passwordEdit2.getText().toString())) {
            Toasts.showShort(R.string.liangci_mima_buyizhi);
            return false;
        } else if (passwordEdit.getText().toString().length() < 6 || passwordEdit2.getText().toString().length() < 6) {
            Toasts.showShort(R.string.zc_invalid_password_len);
            return false;
        }
        return true;
    }

    /**
     * Starts the code stage: hides the password rows and shows the account label before the slide
     * animation moves it.
     */
    private void showYZMZhuCe(){
        xiugai_phone.setVisibility(View.VISIBLE);
        password_all.setVisibility(View.GONE);
        password_all2.setVisibility(View.GONE);

        startYZMAnim();
    }

    /**
     * Switches to the new-password stage after a verified code. Setting showType to 1 makes the
     * main button call resetPassword, and the button starts closed until MyPassWrodWatcher2 sees
     * both fields filled.
     */
    private void showPassWorld(){

        showType = 1;
        xiugai_phone.setVisibility(View.GONE);

        username_all.setVisibility(View.GONE);
        yanzhengma_edit.setVisibility(View.GONE);

        // 显示重置密码布局
        password_all.setVisibility(View.VISIBLE);
        password_all2.setVisibility(View.VISIBLE);
        log_in_button.setVisibility(View.VISIBLE);
        log_in_button.setText(R.string.save);
        find_title.setText(R.string.set_new_password);
        // Shows the full account text, whereas xiugai_phone may hold a version cut to 15
        // characters plus an ellipsis.
        reset_phone.setText(usernameEdit.getText().toString());
        send_sms_agin.setVisibility(View.GONE);

        loginCanotClick();
    }

    /**
     * Reverses startYZMAnim: moves xiugai_phone back by the stored spacingX and down 180, and
     * stops the countdown as the move starts. It fades the account row back in after 200 ms while
     * restoring the button text and title for requesting a code.
     */
    private void closeYZMAnim(){
        yanzhengma_edit.setVisibility(View.GONE);

        ObjectAnimator ptx = ObjectAnimator.ofFloat(xiugai_phone, "translationX", xiugai_phone.getTranslationX(), xiugai_phone.getTranslationX() - spacingX);
        ptx.setDuration(300);
        ObjectAnimator pty = ObjectAnimator.ofFloat(xiugai_phone, "translationY", xiugai_phone.getTranslationY(), xiugai_phone.getTranslationY() + 180);
        pty.setDuration(300);
        pty.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // 发送结束倒计时消息
                handler.sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
                send_sms_agin.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        ObjectAnimator alpha = ObjectAnimator.ofFloat(username_all, "alpha", 0f, 1f);
        alpha.setStartDelay(200);
        alpha.setDuration(100);
        alpha.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                username_all.setVisibility(View.VISIBLE);
                xiugai_phone.setVisibility(View.GONE);

                log_in_button.setVisibility(View.VISIBLE);
                log_in_button.setText(R.string.login_button_get_verify);
                find_title.setText(R.string.retrieve_password);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                yanzhengma_edit.setVisibility(View.GONE);

            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ptx, pty, alpha);
        set.start();
        // Cleared so that the next successful code request plays the forward animation again.
        isAginGetVerify = false;
    }

    /**
     * Animates from account entry to code entry. The account label slides while the account row
     * fades out and the code field fades in.
     */
    private void startYZMAnim(){
        Utils.HidInput(usernameEdit, this);
        String xiugai_str = usernameEdit.getText().toString().trim();
        // Long accounts are cut to 15 characters plus "...", so the label is at most 18 characters
        // long.
        if (xiugai_str.length() > 15){
            xiugai_str = xiugai_str.substring(0,15) + "...";
        }
        xiugai_phone.setText(xiugai_str);
        // The offset shrinks by 10 per character. An 11-digit number gives 180 - 110 = 70, and a
        // truncated 18-character label gives 0, so the value is never negative.
        spacingX = 180 - (xiugai_str.length() * 10);

        //xiugai_phone
        ObjectAnimator ptx = ObjectAnimator.ofFloat(xiugai_phone, "translationX", xiugai_phone.getTranslationX(), xiugai_phone.getTranslationX()+ spacingX);
        ptx.setDuration(300);
        // Moves the label up 180, which the +180 in closeYZMAnim undoes.
        ObjectAnimator pty = ObjectAnimator.ofFloat(xiugai_phone, "translationY", xiugai_phone.getTranslationY(), xiugai_phone.getTranslationY()-180);
        pty.setDuration(300);

        //username_all
        ObjectAnimator alpha = ObjectAnimator.ofFloat(username_all, "alpha", 0.5f, 0f);
        alpha.setDuration(100);
        alpha.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //登录按钮隐藏
                log_in_button.setVisibility(View.GONE);
                send_sms_agin.setVisibility(View.VISIBLE);
                send_sms_agin.setText(R.string.get_verify_code_again);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                username_all.setVisibility(View.INVISIBLE);

            }
        });

        //yanzhengma_edit
        ObjectAnimator codeAlpha = ObjectAnimator.ofFloat(yanzhengma_edit, "alpha", 0f, 1f);
        // The code field fades in after 200 ms, once the account row's 100 ms fade has ended.
        // Clearing it at that point means the watcher starts from an empty code.
        codeAlpha.setStartDelay(200);
        codeAlpha.setDuration(100);
        codeAlpha.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                yanzhengma_edit.setVisibility(View.VISIBLE);
                yanzhengma_edit.setText("");
                Utils.showKeyboard(yanzhengma_edit, FindPasswordActivity.this);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ptx, pty, alpha, codeAlpha);
        set.start();
        // Marks the code stage as shown, so later successful resends skip this animation.
        isAginGetVerify = true;
    }

    /**
     * Shakes the code field to show the code was rejected. The keyframes take 200 ms, and two
     * repeats in REVERSE mode play them three times, about 600 ms in all.
     */
    private void douDongYZMAnim(){
        ObjectAnimator animator = ObjectAnimator.ofFloat(yanzhengma_edit, "translationX", 0f, 70f, 30f, 100f, 0f);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(200);
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();

        // 发送结束倒计时消息
        handler.sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
        yanzhengma_edit.setText("");
        send_sms_agin.setText(R.string.get_verify_code_again);
        send_sms_agin.setEnabled(true);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100://国家区号选中
                    countryCode = data.getStringExtra("guojia_code");
                    guojia_text.setText(countryCode);
                    break;

            }
        }
    }

    private void getVerifyCode() {
        //判断网络
        checkNet();

        //手机号参数判空
        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
            Toasts.showShort(R.string.pls_input_mobile);
            return;
        }
        log_in_button.setText(R.string.retrieving);
        Utils.HidInput(usernameEdit, this);

        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so the callbacks
        // below never reach views of a destroyed screen. The request runs on the IO scheduler and
        // its results return on the main thread.
        new ProfileDataRepo().resetCaptcha(usernameEdit.getText().toString(), countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Only a response whose body reports success starts the countdown. The
                        // animation plays only while isAginGetVerify is false, which is the first
                        // success in the code stage.
                        if (response != null && response.body() != null && response.body().success) {
                            // 发送开始倒计时消息
                            handler.sendEmptyMessage(MSG_COUNT_DOWN_BEGIN);

                            // 首次获取验证码时播放切换动画
                            if (!isAginGetVerify){
                                showYZMZhuCe();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, the button text changes from the in-progress label back to the
                        // request label.
                        log_in_button.setText(R.string.login_button_get_verify);
                    }
                });
    }

    /**
     * Sends the account, the country code and the captchaStr that MyYanZhengMaWatcher captured at
     * six or more characters.
     */
    private void checkVerifyCode() {
        // 判断网络
        checkNet();
        Utils.HidInput(yanzhengma_edit, this);

        new ProfileDataRepo().checkVerifyCode(usernameEdit.getText().toString(), countryCode, captchaStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Success moves on to the password stage. An error shakes and clears the
                        // field, and a response without success does neither.
                        if (response != null && response.body() != null && response.body().success) {
                            showPassWorld();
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
     * Sends the same captchaStr verified earlier together with the first password field;
     * inputValid has already ensured both fields are equal.
     */
    private void resetPassword() {
        // 判断网络
        checkNet();
        log_in_button.setText(R.string.saving);
        Utils.HidInput(passwordEdit2, this);

        new ProfileDataRepo().resetPassword(usernameEdit.getText().toString(), countryCode, captchaStr, passwordEdit.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Success here also requires returned user data, which is passed to
                        // UserController before the screen closes.
                        if (response != null && response.body() != null && response.body().data != null && response.body().success) {
                            Toasts.showShort(R.string.password_retrieve_success);
                            UMEvent.eventMap(FindPasswordActivity.this, "app_login_success", "\u627e\u56de\u5bc6\u7801\u6210\u529f");
                            // 记录用户的信息
                            UserController.loginSuccessEventChore(response.body().data);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        douDongYZMAnim();
                        UMEvent.eventMap(FindPasswordActivity.this, "app_login_success", "\u627e\u56de\u5bc6\u7801-\u9a8c\u8bc1\u5931\u8d25\u540e\u5173\u95ed");
                    }
                });
    }

    /**
     * Shows a toast when no network is available. It returns nothing, so callers go on with their
     * request either way.
     */
    public void checkNet() {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toasts.showShort(R.string.generic_check);
        }
    }

    /**
     * Watches the account field. Empty text closes the gate and hides the clear icon and country
     * row. Any text opens the gate, and the country row appears only for all-digit input longer
     * than five characters.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String inputText = s.toString();

            if (TextUtils.isEmpty(inputText)) {//输入为空
                loginCanotClick();
                img_clear.setVisibility(View.GONE);
                guojia_all.setVisibility(View.GONE);

            } else {
                loginCanClick();
                img_clear.setVisibility(View.VISIBLE);

                // For example, "123456" shows the row, while "12345" or "a123456" hide it.
                if (inputText.length() > 5 && inputText.matches("^\\d+$")){
                    guojia_all.setVisibility(View.VISIBLE);//国家编码显示
                }else{
                    guojia_all.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }

    /**
     * Shows the first password field's clear icon when the field has text and closes the gate when
     * it is emptied. It never opens the gate; MyPassWrodWatcher2 does that.
     */
    public class MyPassWrodWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) {
                img_clear_pwd.setVisibility(View.VISIBLE);
            } else {
                loginCanotClick();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public class MyPassWrodWatcher2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) {
                img_clear_pwd2.setVisibility(View.VISIBLE);
                // Opens the gate only when both password fields have text, judged at the moment
                // the second field changes. Filling the first field after the second leaves the
                // gate as it was.
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())){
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

    public class MyYanZhengMaWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String tempStr = s.toString();
            // Any change that leaves six or more characters stores the text in captchaStr and
            // sends a check, so each further change at that length sends another check.
            if (!TextUtils.isEmpty(tempStr) && tempStr.length() >= 6) {
                captchaStr = tempStr;
                checkVerifyCode();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
