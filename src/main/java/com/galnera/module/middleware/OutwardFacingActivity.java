/*
 * Takes an incoming external link and sends it on. When ActivityManager2 has no main activity, it
 * passes the link data through OutwardFacingUriHandler.process to the splash screen and closes
 * with a fade-out. Otherwise it closes itself and opens the unprocessed data string with
 * WebPageRouter.
 */
package com.galnera.module.middleware;

import android.content.Intent;
import android.os.Bundle;

import app.activity.ActivityManager2;

import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.pro.module.splash.ProSplashActivity;

import app.router.WebPageRouter;

import com.galnera.module.middleware.business.OutwardFacingUriHandler;

/**
 * Description： 外部链接的中转页，应用未启动时交给启动页处理，否则直接打开链接
 */
public class OutwardFacingActivity extends BaseActivity {


    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityManager2.getInstance().getMainActivity() == null) {
            final Intent intent = new Intent(this, ProSplashActivity.class);
            intent.setData(OutwardFacingUriHandler.process(getIntent().getData()));
            startActivity(intent);
            finish();
            // A zero enter animation and a fade-out exit are set right after finish(), so this
            // page fades away instead of using the default transition.
            overridePendingTransition(0, R.anim.anim_fade_out);
        } else {
            finish();
            WebPageRouter.openUrl(this, getIntent().getDataString());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_outward_facing;
    }
}
