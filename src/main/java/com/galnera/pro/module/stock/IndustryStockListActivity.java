/*
 * Hosts the industry stock list fragment in the window's content area and manages its bars and
 * orientation. start packs the industry code and name into extras, and onCreate reads them back to
 * build the fragment. Bar colors follow UserCache.isDarkMode and are applied again on every dark
 * mode change. Back in landscape turns the screen to portrait instead of closing it.
 */
package com.galnera.pro.module.stock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.BarHide;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;

public class IndustryStockListActivity extends BaseActivity {

    /**
     * The code goes under arg_code and the name under arg_string, and onCreate passes them to the
     * fragment in the order name, then code.
     */
    public static void start(Context context, String industryCode, String industryName) {
        Intent intent = new Intent(context, IndustryStockListActivity.class);
        intent.putExtra("com.galnera.arg_code", industryCode);
        intent.putExtra("com.galnera.arg_string", industryName);
        context.startActivity(intent);
    }

    @Override
    public void onDarkModeChanged(boolean visible) {
        super.onDarkModeChanged(visible);
        // Status bar styling depends on UserCache.isDarkMode and screen dimensions, so it is applied
        // again on every dark mode change.
        initStatusBar();
    }

    @Override
    public String getPageName() {
        return "industry_list";
    }

    /**
     * Does nothing when statusBarHelper is null; otherwise it hides the status bar and lets
     * content draw under it, which showStatusBar undoes.
     */
    public void hideStatusBar() {
        if (statusBarHelper == null) {
            return;
        }
        this.statusBarHelper.fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    public void showStatusBar() {
        if (statusBarHelper == null) {
            return;
        }
        this.statusBarHelper.fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Example: in landscape the first back press only requests sensor portrait, and a second
        // press in portrait runs the normal back handling.
        if (ScreenUtils.isLandscape()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment fills android.R.id.content rather than a view from the layout, and
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content,
                        IndustryStockListFragment.newInstance(getIntent().getStringExtra("com.galnera.arg_string"), getIntent().getStringExtra("com.galnera.arg_code")))
                .commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (statusBarHelper != null) {
            statusBarHelper
                    .fitsSystemWindows(ScreenUtils.getScreenWidth() < ScreenUtils.getScreenHeight())
                    .navigationBarDarkIcon(!UserCache.isDarkMode)
                    .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                    .statusBarColor(ColorUtils.getBarColor())
                    .navigationBarColor(ColorUtils.getBarAccentColor())
                    .init();
        }
    }
}
