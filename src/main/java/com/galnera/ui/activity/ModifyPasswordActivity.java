/*
 * Lets the signed-in user either set a first password or change an existing one on the same
 * screen. onCreate reads UserCache.currentUser once to pick the mode, title and hints and to
 * install the title-bar listener. The right button runs validateInput and then one of two
 * UserRepository requests. Both requests run on the io scheduler, report on the main thread and
 * are dropped when the activity is destroyed. Validation and server errors share one error
 * TextView that hides itself after ERROR_HIDE_DELAY.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.lzy.okgo.model.Response;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle.android.ActivityEvent;
import subscriber.HttpSubscriber;

/**
 * 修改密码 + 设置密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    /**
     * Milliseconds the error text stays visible, so 3000 means about three seconds after the
     * latest showError call.
     */
    public static final int ERROR_HIDE_DELAY = 3000;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.edit_password1)
    EditText edit_password1;
    @Bind(R.id.edit_password2)
    EditText edit_password2;
    @Bind(R.id.edit_password3)
    EditText edit_password3;
    @Bind(R.id.tv_error)
    TextView mErrorTv;

    /**
     * Chosen in setupPasswordViews and read by both validateInput and the submit branch; it stays
     * true if there is no current user, though then no submit listener is installed either.
     */
    private boolean hasOriginPassword = true;

    /**
     * Kept as a single instance so showError can cancel a pending hide with removeCallbacks before
     * posting a new one.
     */
    private Runnable hideErrorRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils2.setVisibilityAll(View.INVISIBLE, mErrorTv);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPasswordViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_modify_password;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        if (!ActivityUtils.isActivityAlive(this)) return;

        initStatusBar();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // There is nothing to style when the base class leaves no helper.
        if (statusBarHelper == null) return;
        statusBarHelper.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isNightMode, 0.2f)
                .init();
    }

    private void setupPasswordViews() {
        // Without a cached user the method returns before initTitleBar, so the screen keeps its
        // layout defaults and no submit listener is attached.
        if (UserCache.currentUser == null) return;

        initTitleBar();

        // Only the value 1 selects modify mode; any other value shows the set-password form with
        // two fields.
        if (UserCache.currentUser.is_set_password == 1) { // 设置过密码
            mTitleBar.setTitleText(R.string.modify_password);
            hasOriginPassword = true;
            edit_password1.setVisibility(View.VISIBLE);
            edit_password1.setHint(R.string.input_origin_password);
            edit_password2.setHint(R.string.input_new_password);
            edit_password3.setHint(R.string.input_new_password_again);
        } else { // 未设置过密码
            mTitleBar.setTitleText(R.string.set_password);
            hasOriginPassword = false;
            // Hiding the old-password field matches validateInput, which skips it when
            // hasOriginPassword is false.
            edit_password1.setVisibility(View.GONE);
            edit_password2.setHint(R.string.input_password);
            edit_password3.setHint(R.string.confirm_password);
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Nothing is sent unless every check passes; the failing check has already shown
                // its message.
                if (validateInput()) {
                    if (hasOriginPassword) {
                        submitModifyPassword();
                    } else {
                        submitSetPassword();
                    }
                }
            }
        });
    }

    /**
     * Checks run in the order empty fields, mismatch, then length, and only the first failure is
     * shown; for example new and repeated values of "abc12" pass the first two checks and stop at
     * the length rule with zc_invalid_password_len.
     */
    private boolean validateInput() {
        if (hasOriginPassword) {
            if (TextUtils.isEmpty(edit_password1.getText().toString()) ||
                    TextUtils.isEmpty(edit_password2.getText().toString()) ||
                    TextUtils.isEmpty(edit_password3.getText().toString())) {
                showErrorRes(R.string.zc_invalid_password);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(edit_password2.getText().toString()) ||
                    TextUtils.isEmpty(edit_password3.getText().toString())) {
                showErrorRes(R.string.zc_invalid_password);
                return false;
            }
        }

        if (!TextUtils.equals(edit_password2.getText().toString(), edit_password3.getText().toString())) {
            showErrorRes(R.string.liangci_mima_buyizhi);
            return false;
        }
        // Both values are equal here, so this enforces a minimum of six characters on the new
        // password; "abc12" has length 5 and is rejected.
        if (edit_password2.getText().toString().length() < 6 ||
                edit_password3.getText().toString().length() < 6) {
            showErrorRes(R.string.zc_invalid_password_len);
            return false;
        }

        return true;
    }

    private void submitSetPassword() {
        // Sends only the new password from edit_password2; edit_password3 served just for
        // confirmation.
        new UserRepository()
                .setPassword(edit_password2.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // A null response, a missing body or success false leaves the screen open
                        // with no message.
                        if (response != null && response.body() != null && response.body().success) {
                            ToastHelper.showShortRes(R.string.password_set_success);
                            User currentUser = UserCache.currentUser;
                            // Marking the cached user as having a password and saving it means the
                            // next visit opens in modify mode.
                            currentUser.is_set_password = 1;
                            PreferenceStore.setProfile(new Gson().toJson(currentUser));
                            UserCache.saveUserFromJson(currentUser.toString());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors without a message are ignored, so the user sees nothing in that
                        // case.
                        if (error != null && ObjectUtils.isNotEmpty(error.getMessage())) {
                            showError(error.getMessage());
                        }
                    }
                });
    }

    private void submitModifyPassword() {
        // Passes the old password and the new one; as in submitSetPassword, only a successful body
        // closes the screen.
        new UserRepository()
                .changePassword(edit_password1.getText().toString(), edit_password2.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            ToastHelper.showShortRes(R.string.modify_password_success);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (error != null && ObjectUtils.isNotEmpty(error.getMessage())) {
                            showError(error.getMessage());
                        }
                    }
                });
    }

    private void showErrorRes(@StringRes int errorRes) {
        showError(getString(errorRes));
    }

    private void showError(String error) {
        // Returns quietly when the view field is null, for example after the binder has cleared
        // it.
        if (mErrorTv == null) return;

        // Cancelling the earlier hide first restarts the timer, so a second error shown 2.5 s
        // after the first still stays the full 3 s instead of vanishing after 0.5 s.
        mErrorTv.removeCallbacks(hideErrorRunnable);
        mErrorTv.setText(error);
        mErrorTv.setVisibility(View.VISIBLE);
        mErrorTv.postDelayed(hideErrorRunnable, ERROR_HIDE_DELAY);
    }
}
