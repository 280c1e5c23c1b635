/*
 * Launch screen that forwards to ProMainActivity. On create it drops a duplicate launcher start,
 * sets the first-publish logo's visibility, asks NewsTabDataRepo to fetch tab data, and requests
 * splash data from BCManager. When that data arrives, or the request throws, it keeps any
 * unexpired data in HodorDataRepo. It then opens the main screen, passing on any incoming data
 * URI, and finishes itself.
 */
package com.galnera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenvabex.bc.manager.BCManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.baichuan.BcUtils;
import com.galnera.module.hole.bean.HodorDataRepo;
import com.galnera.module.news.NewsTabDataRepo;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.Global;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Channel name compared with Utils.getSource() to decide whether the first-publish logo is
     * shown.
     */
    public static final String CHANNEL_FIRST_PUBLISH = "";

    FrameLayout mRootFl;

    ImageView mFirstPublishIv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean finishAnimation() {
        return true;
    }

    @Override
    public boolean getScreenshotEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the task root and the launcher started it with MAIN and
        // LAUNCHER, it finishes at once and skips loading and navigation.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        initFirstPublishLogo();
        NewsTabDataRepo.getInstance().fetchNewsTabDataFromServer(this);
        executeShowSplashImage();
    }

    public boolean applyDarkMode() {
        return false;
    }

    private void hideNavigation() {
        View decorView = getWindow() == null ? null : getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

    private void initFirstPublishLogo() {
        if (mFirstPublishIv != null) {
            // The logo is VISIBLE only when the channel constant is non-empty and equals the
            // source; otherwise it is GONE and takes no space.
            mFirstPublishIv.setVisibility(!TextUtils.isEmpty(CHANNEL_FIRST_PUBLISH)
                    && CHANNEL_FIRST_PUBLISH.equals(Utils.getSource()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            mImmersionBar
                    .fitsSystemWindows(false)
                    .transparentBar()
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                    .navigationBarDarkIcon(Global.DARK_MODE)
                    .fullScreen(true)
                    .init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void executeShowSplashImage() {
        try {
            // The callback may run later. Whatever it receives, it goes on to the main screen, and
            // only non-null, unexpired data is stored in the static HodorDataRepo.mBCData.
            BCManager.getInstance(this).getOpenViewData(bcData -> {
                if (bcData != null && !BcUtils.isExpired(bcData)) {
                    HodorDataRepo.mBCData = bcData;
                }
                gotoMainActivityWithCheckSdkInit();
            });
        } catch (Exception e) {
            // If getOpenViewData throws, navigation still happens here.
            e.printStackTrace();
            gotoMainActivityWithCheckSdkInit();
        }
    }


    private void gotoMainActivityWithCheckSdkInit() {
        jumpToMainActivity();
    }

    private void jumpToMainActivity() {
        Intent intent = new Intent(SplashActivity.this, ProMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtils.i("SplashActivity jumpToMainActivity");
        // A data URI that came with the splash intent is passed on to ProMainActivity; an empty
        // data string means nothing is forwarded.
        if (!ObjectUtils.isEmpty(getIntent().getDataString())) {
            intent.setData(getIntent().getData());
            LogUtils.i("SplashActivity getIntent().getData()" + getIntent().getData());
        }
        startActivity(intent);
        SplashActivity.this.finish();
        // Called after finish so that anim_fade_out plays as the splash closes.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

}
