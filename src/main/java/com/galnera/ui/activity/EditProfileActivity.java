/*
 * Edits one profile field of the signed-in user and sends it to the server. onCreate reads the
 * type extra, then initViews shows either the multi-line introduction box or the single-line box
 * and prefills it from the stored user. On confirm, checkInput trims and stores the text in
 * inputText, and submit then posts it to the endpoint for that type. On success, the activity
 * writes the same raw text into UserCache.currentUser, saves the profile and finishes. The order
 * matters because submit and its callback read inputText, which only checkInput sets.
 */
package com.galnera.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import app.endpoints.ApiEndpoints;
import app.route.EventMessage;
import subscriber.HttpSubscriber;

/**
 * Edits one profile field, chosen by the int extra "com.galnera.arg_type". Type 11 uses the
 * introduction box and its length warning. Types 12 to 16 share the single-line box.
 */
public class EditProfileActivity extends BaseActivity implements TextWatcher {

    /**
     * These five fields are null until the view binder's bind runs, and unbind resets them to
     * null.
     */
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.sign_ll)
    LinearLayout mSignAll;

    @Bind(R.id.edit_sign)
    EditText mEditSign;

    @Bind(R.id.warning)
    TextView mWarning;

    @Bind(R.id.edit_no_sign)
    EditText mEditNoSign;

    // 11 introduction, 12 email, 13 weixin, 14 position, 15 username, 16 company
    private int argType;

    /**
     * Holds the last trimmed, non-empty text accepted by checkInput. It is read both when building
     * the request and when updating the cache after success.
     */
    private String inputText;

    /**
     * Without a user from UserManager the activity closes at once. Because finish is overridden,
     * that early exit still plays the slide-down animation.
     */
    private void initViews() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            finish();
            return;
        }

        if (argType == 11) {
            mSignAll.setVisibility(View.VISIBLE);
            mEditNoSign.setVisibility(View.GONE);

            // The watcher is added before setText, so a prefilled introduction also runs
            // afterTextChanged. A 20-character value keeps the warning shown and a 10-character
            // value hides it. With only the hint, the warning stays visible until the user types.
            mEditSign.addTextChangedListener(this);
            mWarning.setVisibility(View.VISIBLE);
            // The introduction is prefilled from UserCache.currentUser, while the other types read
            // the user from UserManager.
            if (TextUtils.isEmpty(UserCache.currentUser.yijuhua)) {
                mEditSign.setHint(R.string.yijuhua_hint);
            } else {
                mEditSign.setText(UserCache.currentUser.yijuhua);
                mEditSign.setSelection(mEditSign.length());
            }

            title.setText(R.string.one_sentence_introduction);

        } else {
            mSignAll.setVisibility(View.GONE);
            mEditNoSign.setVisibility(View.VISIBLE);

            // An unknown type, including the -1 default, matches no case. All three values stay
            // null, so the box opens empty with no hint and an empty title.
            String titleText = null;
            String hitText = null;
            String content = null;

            switch (argType) {
                case 12:
                    titleText = getString(R.string.email_hint);
                    hitText = getString(R.string.email_hint);
                    content = user.often_email;
                    break;
                case 13:
                    titleText = getString(R.string.wxcode_string);
                    hitText = getString(R.string.mine_weixin_hint);
                    content = user.weixin;
                    break;
                case 14:
                    titleText = getString(R.string.profession);
                    hitText = getString(R.string.mine_zhiye_hint);
                    content = user.position;
                    break;
                case 15:
                    hitText = getString(R.string.mine_username_hint);
                    titleText = getString(R.string.change_username);
                    content = user.username;
                    break;
                case 16:
                    hitText = getString(R.string.mine_company_hint);
                    titleText = getString(R.string.company_name);
                    content = user.company;
                    break;
            }

            mEditNoSign.setHint(hitText);
            mEditNoSign.setText(content);
            mEditNoSign.setSelection(mEditNoSign.length());

            title.setText(titleText);
        }
    }

    /**
     * Reads whichever box the type made visible and stores the trimmed text. For example, "  a "
     * becomes "a". Text made only of spaces trims to empty, so it is rejected with the same toast
     * as empty input.
     */
    private boolean checkInput() {
        if (argType == 11) {
            inputText = mEditSign.getText().toString().trim();
            if (TextUtils.isEmpty(inputText)) {
                ToastHelper.showShortRes(R.string.no_empty_text);
                return false;
            }
        } else {
            inputText = mEditNoSign.getText().toString().trim();
            if (TextUtils.isEmpty(inputText)) {
                ToastHelper.showShortRes(R.string.no_empty_text);
                return false;
            }
        }
        return true;
    }

    /**
     * The type goes into the extra that onCreate reads back. The slide-up entry animation is
     * applied only when the caller is an Activity, since a plain Context has no transition to
     * override.
     */
    public static void start(@NonNull Context context, int argType) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("com.galnera.arg_type", argType);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.base_slide_down_to_up, R.anim.anim_exit_alpha);
        }
    }

    /**
     * The URL starts as the introduction endpoint and each other branch replaces it. Any type
     * outside 11 to 16 returns before a request is made, so nothing is sent and nothing happens.
     */
    private void submit() {
        String key = null;
        String url = ApiEndpoints.getUpdateYijuhuaV1();
        boolean needEncode = false;
        if (argType == 11) {
            key = "yijuhua";
        } else if (argType == 12) {
            url = ApiEndpoints.getUpdateEmailV2();
            key = "email";
            needEncode = true;
        } else if (argType == 13) {
            url = ApiEndpoints.getUpdateWeixinV1();
            key = "weixin";
        } else if (argType == 14) {
            url = ApiEndpoints.getUpdateUserPosition();
            key = "position";
        } else if (argType == 15) {
            url = ApiEndpoints.getUpdateUsernameV2();
            key = "username";
            needEncode = true;
        } else if (argType == 16) {
            url = ApiEndpoints.getUpdateUserCompany();
            key = "company";
        } else {
            return;
        }

        String value = inputText;
        // Only email (12) and username (15) are encoded before sending. inputText itself stays
        // raw, and the raw text is what gets cached on success.
        if (needEncode) {
            value = CommonUtils.encodeWithPrefix(value);
        }

        UserRepository userRepo = new UserRepository();
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // bindUntilEvent ends the subscription when the activity reaches DESTROY, so closing the
        // screen early skips onSuccess.
        userRepo.postCustom(url,key,value)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> response) {
                        // A null response, a null body or a failed success flag does nothing: no
                        // toast, and the activity stays open for another try.
                        if (response != null && response.body() != null) {
                            if (response.body().success) {
                                // Every field type shows this same success message.
                                ToastHelper.showShortRes(R.string.change_yijuhua_success);
                                // Mutates the shared UserCache.currentUser in place. The field set
                                // here must match the key mapping in submit.
                                User user = UserCache.currentUser;
                                if (argType == 11) {
                                    user.yijuhua = inputText;
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(
                                            "com.galnera.actions_update_introduction"));
                                } else if (argType == 12) {
                                    user.often_email = inputText;
                                } else if (argType == 13) {
                                    user.weixin = inputText;
                                } else if (argType == 14) {
                                    user.position = inputText;
                                    UMEvent.eventMap(App.getInstance(), "app_usercenter_setting",
                                            "\u5728\u7f16\u8f91\u804c\u4e1a\u9875\u9762\u70b9\u5b8c\u6210\u7684\u6570\u91cf");
                                } else if (argType == 15) {
                                    user.username = inputText;
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.action.updateusername"));
                                } else if (argType == 16) {
                                    user.company = inputText;
                                    UMEvent.eventMap(App.getInstance(), "app_usercenter_setting",
                                            "\u5728\u7f16\u8f91\u516c\u53f8\u9875\u9762\u70b9\u5b8c\u6210\u7684\u6570\u91cf");
                                }
                                // The updated user is saved twice: first as Gson JSON in
                                // PreferenceStore, then through UserCache.saveUserFromJson with
                                // the user's toString output.
                                PreferenceStore.setProfile(new Gson().toJson(user));
                                UserCache.saveUserFromJson(user.toString());
                                // This goes through the overridden finish, so a successful save
                                // closes with the slide-down exit.
                                EditProfileActivity.this.finish();
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_yijuhua;
    }

    /**
     * The status bar is styled again so its colors follow the new night-mode setting.
     */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        initStatusBar();
    }

    /**
     * Every close route uses this override: the exit button, a missing user and a successful save.
     * All of them end with the slide-up-to-down exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }

    /**
     * The back key gets the same exit animation as finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // If the extra is missing, the type becomes -1. initViews then shows the empty single-line
        // box, and submit returns without sending.
        argType = getIntent().getIntExtra("com.galnera.arg_type", -1);
        initViews();
    }


    /**
     * If the base class left statusBarHelper null, no styling is applied. In the chain, the second
     * statusBarDarkFont call takes its value from UserCache.isDarkMode.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper == null) {
            return;
        }

        statusBarHelper
                .statusBarDarkFont(ColorUtils.isStatusBarDarkFont())
                .navigationBarColor(ColorUtils.getStatusBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only mEditSign has this watcher attached. The warning shows once the text exceeds 14
     * characters, so 15 shows it and 14 hides it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 14) {
            mWarning.setVisibility(View.VISIBLE);
        } else {
            mWarning.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm checks the input and submits only when checkInput accepts it. Exit closes without
     * saving anything.
     */
    @OnClick({R.id.text_sure, R.id.text_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_sure:
                if (checkInput()) {
                    submit();
                }
                break;
            case R.id.text_exit:
                finish();
                break;
            default:
                break;
        }
    }
}
