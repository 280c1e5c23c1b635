/*
 * Acts as a gate on launch: right after creation it asks LoginUtils whether a login exists, and if
 * so opens ProMainActivity, carries over any data URI from its own intent and finishes itself with
 * a fade-out. When no login is found it simply stays, showing its layout under a transparent,
 * full-screen status bar.
 */
package com.galnera.pro.module.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.route.EventMessage;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.LoginUtils;

public class ProLoginTokenActivity extends BaseActivity {

    private void checkLoginState() {
        if (LoginUtils.checkLogin(this)) {
            enterMainActivity();
        }
    }

    private void enterMainActivity() {
        Intent intent = new Intent(this, ProMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ObjectUtils.isEmpty treats null and empty text alike, so the data URI is copied only
        // when the launching intent actually carried one.
        if (!ObjectUtils.isEmpty(getIntent().getDataString())) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
        finish();
        // Called after finish so the closing transition has no enter animation and this screen
        // fades out.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base setup is done before this may start the main
        // screen and finish.
        checkLoginState();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_login_token;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper != null) {
            statusBarHelper.fitsSystemWindows(false).navigationBarColor(R.color.pro_standard_black_222429_dark)
                           .navigationBarDarkIcon(false)
                           .transparentStatusBar().fullScreen(true)
                           .init();
        }
    }
}
