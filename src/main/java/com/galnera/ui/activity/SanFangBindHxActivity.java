/*
 * Binds a third-party sign-in to an account, either by username and password or by phone number
 * plus a verification code of at least six characters. The mode lives in showType (0 for account
 * and password, 1 for phone). The onClick switch, the text watchers and the show methods keep the
 * visible rows, the button label and the isLogInCanClick flag in step with that mode. In phone
 * mode, a successful code request starts the countdown handler and, the first time, animates the
 * phone row up and reveals the code box; typing six characters then sends the bind request. A
 * successful bind of either kind hands the returned user to UserController, posts a BindOkEvent
 * and finishes.
 */
package com.galnera.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.exception.HXResponseException;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.user.UserController;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.auth.AuthRepo;
import com.galnera.module.user.UserListenerRegistry;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.BindOkEvent;
import com.galnera.widget.PasswordInputView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SanFangBindHxActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_san_fang_bind_hx;
    }
    /**
     * These view fields are assigned by the view binder and nulled again in its unbind.
     */
    ImageView sanfang_touxiang;
    LinearLayout guojia_all;
    TextView guojia_text;
    LinearLayout username_all;
    EditText usernameEdit;
    ImageView img_clear;
    RelativeLayout password_all;
    EditText passwordEdit;
    ImageView img_inputtype;
    Button log_in_button;
    TextView denglu_kuaisu;
    TextView xiugai_phone;
    RelativeLayout mPhoneAllRel;
    PasswordInputView yanzhengma_edit;
    TextView mTitle;
    /**
     * Country code sent with every request; it is replaced by the picker result in
     * onActivityResult or by a country-code event in onEvent.
     */
    private String countryCode = "+86";
    /**
     * Gate read by the log-in button click. It is set only through loginCanClick and
     * loginCanotClick, so the flag and the button's colours change together.
     */
    private boolean isLogInCanClick = false;
    /**
     * True from the start of startYZMAnim until closeYZMAnim runs. It decides whether the second
     * link resends a code and whether a successful code request runs the reveal animation.
     */
    private boolean isAginGetVerify = false;//再次请求验证码 不再执行动画
    /**
     * Seconds left on the resend countdown; the handler decrements it once per tick and resets it
     * to VERIFY_CODE_TIMEOUT on MSG_COUNT_DOWN_FINISHED.
     */
    private int countDown = VERIFY_CODE_TIMEOUT;
    private static final int VERIFY_CODE_TIMEOUT = 60;
    /**
     * Handler message codes; they only need to differ from each other.
     */
    private static final int MSG_COUNT_DOWN = 30;
    private static final int MSG_COUNT_DOWN_BEGIN = 31;
    private static final int MSG_COUNT_DOWN_FINISHED = 32;
    private String oauthUid;
    private String token;
    /**
     * Selects which sign-in label zhangHaoBind stores as the last login method; the default of 0,
     * used when the extra is absent, stores nothing.
     */
    private int typeId;
    private String avatarStr;

    //登录显示 第三方登录 绑定 状态
    private int showType = 0;    //0  是显示用户名密码登录状态
    //1 是显示快速登录状态

    public static void launchActivity(Context mContext, String bid, String avatar) {
        // Passing -1 leaves the intent's flags untouched, since only positive values are applied.
        launchActivity(mContext, bid, -1, avatar);
    }

    /**
     * Only bid and avatar are put on the intent, so on this launch path the type, token and
     * open-id extras read in initView come back as 0 or null.
     */
    public static void launchActivity(Context mContext, String bid, int flags, String avatar) {
        Intent intent = new Intent(mContext, SanFangBindHxActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("avatar", avatar);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the view fields, so it runs only after super.onCreate.
        initView();
    }

    private void initView() {
        typeId = getIntent().getIntExtra("type_id", 0);
        token = getIntent().getStringExtra("tokenStr");
        oauthUid = getIntent().getStringExtra("openIdStr");
        avatarStr = getIntent().getStringExtra("avatar");
        Options avatarOptions = new Options().scaleType(0)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // Shows the avatar passed in through the intent until getAvatar replaces it with the one
        // the server returns for the typed username.
        ImageLoader.displayCircleImage(this, sanfang_touxiang, CDNImageArguments.getSmallAvatarUrl(avatarStr), avatarOptions);
        usernameEdit.addTextChangedListener(new MyTextWatcher()); //判断自己是否应该显示国家代码
        passwordEdit.addTextChangedListener(new MyPassWrodWatcher()); //判断自己的确定登录按钮是否应该变色
        yanzhengma_edit.addTextChangedListener(new MyYanZhengMaWatcher()); //验证码输入满6位后绑定

        //密码输入焦点监听 请求头像.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This fires each time the password box gains focus, so the avatar is fetched
                // again for whatever username is typed at that moment.
                if (hasFocus) {
                    getAvatar(); //请求用户头像
                }
            }
        });

        // The screen opens in phone mode, so it first asks for a number.
        showKuaiSu(); //显示快速登录
    }

    public class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { //判断 是否显示国家代码 是否变色
            checkAccounts(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public class MyPassWrodWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A non-empty password enables the button only when a username is also present; with
            // an empty username the button keeps its previous state. Clearing the password
            // disables the button.
            if (!TextUtils.isEmpty(s.toString())) {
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

    public class MyYanZhengMaWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String yanzhengma = s.toString();
            // This runs on every change that leaves six or more characters. A seventh character
            // therefore sends a second bind request with the longer code, while shorter input
            // sends nothing.
            if (!TextUtils.isEmpty(yanzhengma) && yanzhengma.length() >= 6) {
                shoujiBind(yanzhengma); //请求手机验证码绑定
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Called both by the username watcher and by showKuaiSu, so the button state and the country
     * row are recomputed on typing and on a mode switch.
     */
    private void checkAccounts(CharSequence s) {
        String fieldValue = s.toString();
        if (!TextUtils.isEmpty(fieldValue)) {
            img_clear.setVisibility(View.VISIBLE);
            // Example: "138001" (six digits) shows the country row, and in phone mode it also
            // enables the button. "12345" (five digits) or "ab1234" hides the row and disables the
            // button.
            if (fieldValue.length() > 5 && fieldValue.matches("^\\d+$")) {
                guojia_all.setVisibility(View.VISIBLE);
                if (showType == 1) {
                    loginCanClick();
                }
            } else {
                guojia_all.setVisibility(View.GONE);
                loginCanotClick();
            }
            // This runs after the branch above, so a filled password re-enables the button even
            // for input the branch just disabled, such as "abc" with any password typed.
            if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                loginCanClick();
            }
        } else {
            // Emptying the field leaves the button state as it was.
            img_clear.setVisibility(View.GONE);
            guojia_all.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the view binder for every bound clickable view; it dispatches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The two analytics labels differ only in whether a username had been typed before
                // leaving.
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    UMEvent.eventMap(App.getInstance(), "app_login_success",
                            "\u7b2c\u4e09\u65b9-\u672a\u8f93\u5165\u4e0d\u5173\u8054");
                } else {
                    UMEvent.eventMap(App.getInstance(), "app_login_success",
                            "\u7b2c\u4e09\u65b9-\u6709\u8f93\u5165\u4e0d\u5173\u8054");
                }
                finish();
                break;
            case R.id.guojia_all:
                // Request code 100 is matched in onActivityResult to read the chosen country code.
                startActivityForResult(new Intent(SanFangBindHxActivity.this, CountryCodeActivity.class), 100);
                break;
            case R.id.img_inputtype:
                // The checks compare against the shared singleton instances. If the box holds any
                // other transformation, or none, neither branch matches and the click does
                // nothing.
                if (passwordEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_inputtype.setImageResource(ViewUtils.getResource(SanFangBindHxActivity.this, R.drawable.icon_eye_s));
                } else if (passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_inputtype.setImageResource(ViewUtils.getResource(SanFangBindHxActivity.this, R.drawable.icon_eye_n));
                }
                break;
            case R.id.img_clear:
                // Clearing the username also fires MyTextWatcher with empty text, which hides the
                // clear icon.
                usernameEdit.setText("");
                passwordEdit.setText("");
                guojia_all.setVisibility(View.GONE);
                loginCanotClick();
                break;
            case R.id.denglu_kuaisu:
                // The link has three roles. In account mode it switches to phone mode. In phone
                // mode with the code box showing it resends the code, and the countdown keeps it
                // disabled while running. In phone mode before a code was sent it switches back to
                // account mode.
                if (showType == 0) {
                    showKuaiSu();
                } else if (showType == 1 && isAginGetVerify) {
                    getVerifyCode();
                } else {
                    showZhangHao();
                }
                break;
            case R.id.log_in_button:
                // Clicks are ignored while the button is styled as disabled.
                if (!isLogInCanClick) {
                    return;
                }
                if (showType == 0) {
                    if (inputValid()) {
                        zhangHaoBind();
                    }
                } else {
                    // In phone mode the button only asks for a code; binding happens when the code
                    // box reaches six characters.
                    getVerifyCode();
                }
                break;
            case R.id.xiugai_phone:
            // Tapping the shown phone number returns to the number-entry layout so the number can
            // be edited.
            case R.id.rel_phone_all:
                closeYZMAnim();
                break;
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // This is a second way to set the country code besides the picker result; whichever
        // arrives last wins.
        if ("com.galnera.action.getcountrycode".equals(event.getAction())) {
            countryCode = event.getBundle().getString("com.galnera.arg_code");
            guojia_text.setText(countryCode);
        }
    }

    //抖动验证码
    private void douDongYZMAnim() {
        // Shakes the code box sideways through the listed offsets. Each run takes 200 ms, and two
        // reversing repeats make three runs, about 600 ms in all.
        ObjectAnimator animator = ObjectAnimator.ofFloat(yanzhengma_edit, "translationX",
                0.0F, 70.0F, 30.0F, 100.0F, 0.0F);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(200);
        animator.setRepeatCount(2);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        // Stops and resets the countdown so the link can resend at once. Clearing the box sends no
        // request, because the watcher needs six characters.
        handler.sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
        yanzhengma_edit.setText("");
        denglu_kuaisu.setText(R.string.get_verify_code_again);
        denglu_kuaisu.setEnabled(true);
    }

    //找动+渐变 修改手机号
    private void closeYZMAnim() {
        //隐藏验证码
        yanzhengma_edit.setVisibility(View.GONE);
        // x is the phone label's total horizontal padding, and the X animation runs from the
        // current offset to half of x minus that offset. Example: padding 20+20 gives 20, so an
        // offset of 0 moves to 20 and an offset of 20 moves back to 0. startYZMAnim uses the same
        // formula, so the two methods toggle between these positions.
        int x = xiugai_phone.getPaddingLeft() + xiugai_phone.getPaddingRight();
        ObjectAnimator mhXAnim = ObjectAnimator.ofFloat(
                mPhoneAllRel,
                "translationX",
                mPhoneAllRel.getTranslationX(),
                (x >> 1) - mPhoneAllRel.getTranslationX());
        mhXAnim.setDuration(300);
        // Moves the phone row down 135 px, undoing the 135 px rise in startYZMAnim.
        ObjectAnimator mhYAnim = ObjectAnimator.ofFloat(
                mPhoneAllRel,
                "translationY",
                mPhoneAllRel.getTranslationY(),
                mPhoneAllRel.getTranslationY() + 135);
        mhYAnim.setDuration(300);
        mhYAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Animation callbacks can run after unbind has nulled the view fields, hence the
                // null checks here and in the other listeners.
                if (null == yanzhengma_edit) {
                    return;
                }
                yanzhengma_edit.setVisibility(View.INVISIBLE);
                password_all.setVisibility(View.GONE);
                // Cancels the running countdown so the link is re-enabled and relabelled straight
                // away.
                handler.sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
                denglu_kuaisu.setEnabled(true);
                denglu_kuaisu.setText(R.string.account_password_binder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator alphaAnimator
                = ObjectAnimator.ofFloat(username_all, "alpha", 0.0F, 1.0F);
        // Starts 200 ms into the 300 ms move, so the username row fades in as the phone row
        // settles.
        alphaAnimator.setStartDelay(200);
        alphaAnimator.setDuration(100);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null == username_all) {
                    return;
                }
                username_all.setVisibility(View.VISIBLE);
                mPhoneAllRel.setVisibility(View.GONE);
                log_in_button.setVisibility(View.VISIBLE);
                log_in_button.setText(R.string.login_button_get_verify);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null == yanzhengma_edit) {
                    return;
                }
                // The code box was made INVISIBLE when the move started; switching it to GONE here
                // also frees its layout space.
                yanzhengma_edit.setVisibility(View.GONE);
            }
        });
        AnimatorSet ps = new AnimatorSet();
        ps.playTogether(mhXAnim, mhYAnim, alphaAnimator);
        ps.start();
        // This is set when the animations start, not when they end, so a tap during the animation
        // already sees the pre-code state.
        isAginGetVerify = false;
    }

    //往上 走-往下 走
    private void startYZMAnim() {
        Utils.HidInput(usernameEdit, this);
        String phone = usernameEdit.getText().toString().trim();
        // Example: a 17-character entry is shown as its first 15 characters plus "...", which
        // makes 18 characters.
        if (phone.length() > 15) {
            phone = phone.substring(0, 15) + "...";
        }
        xiugai_phone.setText(phone);
        // With that example, spacingX is 180 - 18*10 = 0; an 11-digit number gives 180 - 110 = 70.
        spacingX = 180 - (phone.length() * 10);
        int x = xiugai_phone.getPaddingLeft() + xiugai_phone.getPaddingRight();
        ObjectAnimator mhXAnim = ObjectAnimator.ofFloat(
                mPhoneAllRel,
                "translationX",
                mPhoneAllRel.getTranslationX(),
                (x >> 1) - mPhoneAllRel.getTranslationX());
        mhXAnim.setDuration(300);

        // Lifts the phone row by 135 px; closeYZMAnim moves it back down by the same amount.
        ObjectAnimator mhYAnim = ObjectAnimator.ofFloat(
                mPhoneAllRel,
                "translationY",
                mPhoneAllRel.getTranslationY(),
                mPhoneAllRel.getTranslationY() - 135);
        mhYAnim.setDuration(300);

        // Fades the username row from half to zero opacity. At the end the row becomes INVISIBLE
        // rather than GONE, so it keeps its space and the layout does not jump.
        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(username_all, "alpha", 0.5F, 0.0F);
        alphaAnimator.setDuration(100);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null == log_in_button) {
                    return;
                }
                log_in_button.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null == username_all) {
                    return;
                }
                username_all.setVisibility(View.INVISIBLE);
            }
        });

        // Delayed by 200 ms so the code box appears after the username row has faded; at that
        // point the box is cleared and given the keyboard.
        ObjectAnimator yzmAnimator =
                ObjectAnimator.ofFloat(yanzhengma_edit, "alpha", 0.0F, 1.0F);
        yzmAnimator.setStartDelay(200);
        yzmAnimator.setDuration(100);
        yzmAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null == yanzhengma_edit) {
                    return;
                }
                yanzhengma_edit.setVisibility(View.VISIBLE);
                yanzhengma_edit.setText("");
                Utils.showKeyboard(yanzhengma_edit, SanFangBindHxActivity.this);
            }
        });

        AnimatorSet ps = new AnimatorSet();
        ps.playTogether(mhXAnim, mhYAnim, alphaAnimator, yzmAnimator);
        ps.start();
        // Marks the code box as showing, so later successful code requests skip this animation and
        // the link resends instead.
        isAginGetVerify = true;
    }

    float spacingX;

    /**
     * Reached only from a successful code request made before the code box was shown. An empty
     * username shows a toast and skips the animation, but the mode is still set to phone.
     */
    private void showYZMZhuCe() {
        showType = 1;
        mPhoneAllRel.setVisibility(View.VISIBLE);
        password_all.setVisibility(View.INVISIBLE);
        denglu_kuaisu.setText(R.string.get_verify_code_again);
        if (TextUtils.isEmpty(usernameEdit.getText())) {
            Toasts.showShort(R.string.phone_number_empty);
        } else {
            startYZMAnim();
        }
    }

    //显示用户名密码登录
    private void showZhangHao() {
        // Plain text input lets an email or account name be typed. The button state is recomputed
        // at the end because changing modes does not fire the text watchers.
        usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        showType = 0;
        mPhoneAllRel.setVisibility(View.GONE);
        guojia_all.setVisibility(View.GONE);
        yanzhengma_edit.setVisibility(View.GONE);
        password_all.setVisibility(View.VISIBLE);
        log_in_button.setVisibility(View.VISIBLE);
        log_in_button.setText(R.string.liji_guanlian);
        denglu_kuaisu.setText(R.string.bind_mobile_string);
        mTitle.setText(R.string.bind_galnera_account);
        usernameEdit.setHint(R.string.mobile_email_account);
        //判断输入了手机号码和密码
        if (ObjectUtils.isEmpty(usernameEdit.getText().toString()) || ObjectUtils.isEmpty(passwordEdit.getText().toString())) {
            loginCanotClick();
        } else {
            loginCanClick();
        }
    }

    //验证码登录界面
    private void showKuaiSu() {
        // Switches to numeric input for phone numbers; text already typed is kept.
        usernameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        showType = 1;
        mPhoneAllRel.setVisibility(View.GONE);
        guojia_all.setVisibility(View.VISIBLE);
        username_all.setVisibility(View.VISIBLE);
        yanzhengma_edit.setVisibility(View.GONE);
        password_all.setVisibility(View.GONE);
        log_in_button.setVisibility(View.VISIBLE);
        log_in_button.setText(R.string.login_button_get_verify);
        usernameEdit.setHint(R.string.pls_input_mobile);
        denglu_kuaisu.setText(R.string.bind_galnera_account);
        mTitle.setText(R.string.bind_mobile_string);
        // Re-evaluates the typed text for the new mode. With an empty field this hides the country
        // row that was just made visible and leaves the button state unchanged.
        checkAccounts(usernameEdit.getText().toString());
    }

    private void loginCanClick() {
        isLogInCanClick = true;
        log_in_button.setTextColor(ViewUtils.getColor(SanFangBindHxActivity.this, R.color.dn_btn_11));
        log_in_button.setBackgroundResource(ViewUtils.getResource(SanFangBindHxActivity.this, R.drawable.bg_denglu_black_box));
    }

    private void loginCanotClick() {
        isLogInCanClick = false;
        log_in_button.setTextColor(ViewUtils.getColor(SanFangBindHxActivity.this, R.color.dn_btn_10));
        log_in_button.setBackgroundResource(ViewUtils.getResource(SanFangBindHxActivity.this, R.drawable.bg_denglu_gray_box));
    }

    /**
     * The username is checked first, so with both fields empty only the username message is shown.
     */
    private boolean inputValid() {
        //判断输入了用户名
        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
            Toasts.showShort(R.string.invalid_username);
            return false;
        }
        //判断输入了密码
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            Toasts.showShort(R.string.invalid_password);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker started with request code 100 is handled; a cancelled pick keeps
        // the old code.
        if (resultCode == RESULT_OK && requestCode == 100) {
            countryCode = data.getStringExtra("guojia_code");
            guojia_text.setText(countryCode);
        }
    }

    /**
     * This only shows a warning; callers go on to send their request either way.
     */
    public void checkNet() {
        boolean isConnected = NetworkChecker.isNetworkAvailable(this);
        if (!isConnected) {
            Toasts.showShort(R.string.generic_check);
        }
    }

    //帐号密码绑定、
    private void zhangHaoBind() {
        checkNet();
        log_in_button.setText(R.string.binding);
        Utils.HidInput(passwordEdit, this);
        HttpParams httpParams = new HttpParams();
        // bid comes from the launch intent; the username, password and current country code come
        // from the screen.
        httpParams.put("bid", getIntent().getStringExtra("bid"));
        httpParams.put("username", usernameEdit.getText().toString());
        httpParams.put("password", passwordEdit.getText().toString());
        httpParams.put("country", countryCode);
        new AuthRepo().reqUserBinding(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Success here means the body's success flag, whereas the phone bind in
                        // shoujiBind checks for returned user data instead.
                        if (null != response && null != response.body() && response.body().success) {
                            Toasts.showShort(R.string.attach_success);
                            // typeId values 1 to 4 store the matching sign-in label; any other
                            // value leaves the last-login entry unchanged.
                            if (typeId == 1) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_qq));
                            } else if (typeId == 2) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_sina));
                            } else if (typeId == 3) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_wechat));
                            } else if (typeId == 4) {
                                CacheUtils.putString(App.getInstance(), "last_time_logged_in", getString(R.string.login_alipay));
                            }
                            UserController.loginSuccessEventChore(response.body().data);
                            EventBus.getDefault().post(new BindOkEvent(true));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (log_in_button != null) {
                            // Restores the label that was switched to R.string.binding when the
                            // request started.
                            log_in_button.setText(R.string.liji_guanlian);
                        }
                    }
                });
    }

    //获取绑定验证码
    private void getVerifyCode() {
        checkNet();
        log_in_button.setText(R.string.retrieving);
        Utils.HidInput(usernameEdit, this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("username", usernameEdit.getText().toString());
        httpParams.put("country", countryCode);
        new AuthRepo().reqBindCaptcha(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (null != response && null != response.body() && response.body().success) {
                            // Starts the resend countdown for both the first request and any
                            // resend.
                            handler.sendEmptyMessage(MSG_COUNT_DOWN_BEGIN);
                            // Only a request made before the code box is shown reveals it; a
                            // resend leaves the layout as it is.
                            if (!isAginGetVerify) {
                                showYZMZhuCe();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The user sees only server errors that carry a non-empty message.
                        if (e instanceof HXResponseException) {
                            HXResponseException exception = (HXResponseException) e;
                            com.galnera.component.net.Error error = exception.getResponseError();
                            if (null != error && !TextUtils.isEmpty(error.message)) {
                                Toasts.showShort(error.message);
                            }
                        }
                        if (log_in_button != null) {
                            log_in_button.setText(R.string.login_button_get_verify);
                        }
                    }
                });
    }

    //验证码倒计时
    private Handler handler = new Handler() {
        // Drives the resend countdown on the main thread: BEGIN starts it, each MSG_COUNT_DOWN
        // tick counts one second, and FINISHED stops it and resets countDown.
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity starts finishing are dropped, so they do not
            // touch its views.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNT_DOWN_BEGIN:
                    denglu_kuaisu.setEnabled(false);
                    // Removing queued ticks first keeps a second BEGIN from running two countdowns
                    // at once.
                    removeMessages(MSG_COUNT_DOWN);
                    sendEmptyMessage(MSG_COUNT_DOWN);
                    break;
                case MSG_COUNT_DOWN:
                    // The count drops before it is shown, so starting from 60 the first text shows
                    // 59 right away. It reaches 0 after 59 further one-second ticks.
                    countDown--;
                    denglu_kuaisu.setText(getString(R.string.verification_code_prompt,
                            countDown));
                    if (countDown > 0) {
                        sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    } else {
                        denglu_kuaisu.setText(R.string.get_verify_code_again);
                        denglu_kuaisu.setEnabled(true);
                        // Sends FINISHED so countDown is back at 60 for the next request.
                        sendEmptyMessage(MSG_COUNT_DOWN_FINISHED);
                    }
                    break;
                case MSG_COUNT_DOWN_FINISHED:
                    // The shake and close animations also send this to abort a running countdown.
                    removeMessages(MSG_COUNT_DOWN);
                    countDown = VERIFY_CODE_TIMEOUT;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the typed code as the captcha, together with the same bid, username and country as the
     * account bind; no password is sent.
     */
    private void shoujiBind(final String yanzhengma) {
        checkNet();
        Utils.HidInput(yanzhengma_edit, this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("bid", getIntent().getStringExtra("bid"));
        httpParams.put("username", usernameEdit.getText().toString());
        httpParams.put("country", countryCode);
        httpParams.put("captcha", yanzhengma);
        new AuthRepo().reqUserBinding(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // Success requires user data in the body; a response without it leaves the
                        // screen unchanged.
                        if (null != response && null != response.body() && null != response.body().data) {
                            Toasts.showShort(R.string.attach_success);
                            UMEvent.eventMap(App.getInstance(), "app_login_success",
                                    "\u7b2c\u4e09\u65b9-\u5173\u8054\u6210\u529f");
                            UserController.loginSuccessEventChore(response.body().data);
                            EventBus.getDefault().post(new BindOkEvent(true));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure shakes the code box, clears it and cancels the countdown so
                        // a new code can be requested.
                        douDongYZMAnim();
                    }
                });
    }

    //输入密码后 请求用户的头像
    private void getAvatar() {
        // Unlike checkNet, this returns without sending a request when the device is offline.
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toasts.showShort(R.string.generic_check);
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("username", usernameEdit.getText().toString());
        httpParams.put("country", countryCode);
        new AuthRepo().reqUserAvatar(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (null != response && null != response.body() && null != response.body().data) {
                            Options avatarOptions = new Options().dontAnimate()
                                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                                    .error(R.drawable.ic_avatar_placeholder_150_150);
                            // Uses the avatar URL from the response as-is, while initView passes
                            // the intent avatar through CDNImageArguments.
                            ImageLoader.displayCircleImage(SanFangBindHxActivity.this, sanfang_touxiang, response.body().data.avatar, avatarOptions);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // If no user is logged in at destroy time, the registered user listeners are notified with
        // -1 and cleared before the base class tears down.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserListenerRegistry.getInstance().notifyAndClear(-1);
        }
        super.onDestroy();
    }
}
