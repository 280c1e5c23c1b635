/*
 * Runs the appearance settings screen, where the user picks dark, light or follow-system mode. The
 * choice is stored in DarkModeManager as 1001 for dark, 1002 for light or 1003 for follow-system,
 * and shown with two check icons and a switch. initView reads the stored mode to set the switch
 * and icons, and it runs again when the night mode changes. Row clicks and the switch each store a
 * mode, update the icons and send a log through reportSkinMode. The row handlers turn the switch
 * off without firing its listener. The public animateThemeSwitch fades the status bar color
 * through statusBarHelper and then rebuilds the bar.
 */
package com.galnera.pro.module.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;

import app.tracking2.EventTracker;

public class ProDarkModeSettingActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;

    @Bind(R.id.dark_mode_layout)
    View darkModeLayout;

    @Bind(R.id.light_mode_layout)
    View lightModeLayout;

    @Bind(R.id.iv_dark_view)
    ImageView ivDarkCheck;

    @Bind(R.id.iv_light_view)
    ImageView ivLightCheck;

    /**
     * Checked when the stored mode follows the system. The row clicks swap its listener out and
     * back in while they uncheck it.
     */
    @Bind(R.id.switch_follow_system)
    SwitchCompat followSystem;

    /**
     * Exposed to other code through getDarkModeIv.
     */
    @Bind(R.id.iv_dark_mode_holder)
    ImageView mDarkModeIv;

    /**
     * Handed to ImmersionBar as the status bar view it sizes and colors.
     */
    @Bind(R.id.status_bar)
    View mStatusBar;

    /**
     * Row holding the follow-system switch. initView hides it on Android 9 and below.
     */
    @Bind(R.id.follow_system_ll)
    View followSystemLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_drak_mode_setting_layout;
    }

    /**
     * UserCache.isDarkMode flips the status bar styling. statusBarHelper is kept so applyAnimatedColor
     * can recolor the bar later.
     */
    @Override
    protected void initStatusBar() {
        // Transparent bars with fullScreen let content draw beneath them. Dark font and dark
        // navigation icons are used only when the cached mode is light.
        statusBarHelper = ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .statusBarView(mStatusBar)
                .transparentNavigationBar()
                .transparentBar()
                .statusBarDarkFont(!UserCache.isDarkMode)
                .navigationBarColor(com.galnera.utils.ColorUtils.getStatusBarColor())
                .navigationBarDarkIcon(!UserCache.isDarkMode)
                .fullScreen(true);
        // None of the builder settings take effect until init is called.
        statusBarHelper.init();
    }

    private void initView() {
        titleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });

        followSystem.setChecked(DarkModeManager.getInstance()
                .isSystemMode());
        // Wraps the same handler that the row clicks reattach by method reference.
        followSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onFollowSystemToggled(buttonView, isChecked);
        });

        // Shown only above API 28, that is, on Android 10 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            followSystemLl.setVisibility(View.VISIBLE);
        } else {
            followSystemLl.setVisibility(View.GONE);
        }
        applyDarkModeSetting();
    }

    private void applyDarkModeSetting() {
        // 1001 checks dark, 1002 checks light, and 1003 follows the current configuration's night
        // flag. Any other value leaves both icons untouched.
        switch (DarkModeManager.getInstance()
                .getDarkMode()) {
            case 1001:
                updateCheckIcons(true);
                break;
            case 1002:
                updateCheckIcons(false);
                break;
            case 1003:
                // Any night value other than NO counts as dark, so an undefined night flag also
                // checks the dark icon.
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
                    updateCheckIcons(true);
                } else {
                    updateCheckIcons(false);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.dark_mode_layout, R.id.light_mode_layout})
    public void onClick(View view) {
        // Each branch acts only when the manager does not already report its mode, so tapping the
        // row that is already selected stores and logs nothing.
        switch (view.getId()) {
            case R.id.dark_mode_layout:
                if (!DarkModeManager.getInstance()
                        .isDarkMode()) {
                    DarkModeManager.getInstance()
                            .setDarkMode(1001);
                    EventTracker.trackEvent("miaotou_apperence", "\u6df1\u8272\u6a21\u5f0f\u70b9\u51fb");
                    updateCheckIcons(true);
                    // The listener is detached while unchecking, so onFollowSystemToggled does not
                    // write its own mode or log again after this branch.
                    followSystem.setOnCheckedChangeListener(null);
                    followSystem.setChecked(false);
                    followSystem.setOnCheckedChangeListener(this::onFollowSystemToggled);
                    reportSkinMode(1001);
                }
                break;
            case R.id.light_mode_layout:
                if (!DarkModeManager.getInstance()
                        .isLightMode()) {
                    DarkModeManager.getInstance()
                            .setDarkMode(1002);
                    EventTracker.trackEvent("miaotou_apperence", "\u6d45\u8272\u6a21\u5f0f\u70b9\u51fb");
                    updateCheckIcons(false);
                    // Detached while unchecking, as in the dark branch.
                    followSystem.setOnCheckedChangeListener(null);
                    followSystem.setChecked(false);
                    followSystem.setOnCheckedChangeListener(this::onFollowSystemToggled);
                    reportSkinMode(1002);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightModeOn) {
        super.onNightModeChanged(isNightModeOn);
        // Rebuilds the switch state and the icons from the stored mode so they match the new
        // configuration.
        initView();
    }

    private void onFollowSystemToggled(CompoundButton buttonView, boolean isChecked) {
        // On stores 1003 and picks the icons from the current system night flag. Off falls back to
        // 1001 if dark and 1002 otherwise, without touching the icons. The event is tracked either
        // way.
        if (isChecked) {
            DarkModeManager.getInstance()
                    .setDarkMode(1003);
            if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
                updateCheckIcons(true);
            } else {
                updateCheckIcons(false);
            }

            reportSkinMode(1003);
        } else {
            DarkModeManager.getInstance()
                    .setDarkMode(UserCache.isDarkMode ? 1001 : 1002);

            reportSkinMode(UserCache.isDarkMode ? 1001 : 1002);
        }
        EventTracker.trackEvent("miaotou_apperence", "\u8ddf\u968f\u7cfb\u7edf\u70b9\u51fb");
    }

    private void reportSkinMode(int mode) {
        // Stays null for any mode other than the three, and the log is still sent with a null
        // item_content.
        String itemContent = null;
        switch (mode) {
            case 1001:
                itemContent = "\u6df1\u8272\u6a21\u5f0f";
                break;
            case 1002:
                itemContent = "\u6d45\u8272\u6a21\u5f0f";
                break;
            case 1003:
                itemContent = "\u8ddf\u968f\u7cfb\u7edf";
                break;
        }
        // Errors while building or uploading the log are printed and swallowed, so the mode that
        // was already stored is kept.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("item_content", itemContent)
                    .addCustomParam("tracking_id", "067a50d11511f1081bd7fb990f8f7973")
                    .addCustomParam("page_position", "\u76ae\u80a4\u5207\u6362")
                    .addCustomParam("system_skin", DarkModeManager.getInstance()
                            .getSystemSkin())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One icon is set selected and the other unselected, so the two can never both show checked.
     */
    private void updateCheckIcons(boolean isSelectingDark) {
        if (isSelectingDark) {
            ViewUtils2.setImageResAll(R.drawable.ic_skin_check_unselected, ivLightCheck);
            ViewUtils2.setImageResAll(R.drawable.ic_skin_check_selected, ivDarkCheck);
        } else {
            ViewUtils2.setImageResAll(R.drawable.ic_skin_check_unselected, ivDarkCheck);
            ViewUtils2.setImageResAll(R.drawable.ic_skin_check_selected, ivLightCheck);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "skin_switch";
    }

    public ImageView getDarkModeIv() {
        return mDarkModeIv;
    }

    /**
     * Day mode animates from the dark to the light color, dark the reverse, over 300 ms. When it
     * ends, initStatusBar reapplies the full status bar setup.
     */
    public void animateThemeSwitch() {
        // 定义主题颜色
        int colorFrom = ContextCompat.getColor(this, !UserCache.isDarkMode ? R.color.pro_standard_black_121212_dark : R.color.pro_standard_black_121212_light);
        int colorTo = ContextCompat.getColor(this, !UserCache.isDarkMode ? R.color.pro_standard_black_121212_light : R.color.pro_standard_black_121212_dark);

        // 创建颜色插值动画
        ValueAnimator colorAnim = ValueAnimator.ofFloat(0, 1);
        colorAnim.setDuration(300); // 持续时间 300ms

        // 颜色更新逻辑
        colorAnim.addUpdateListener(animator -> applyAnimatedColor(colorFrom, colorTo, animator));

        // 动画结束后重新初始化状态栏
        colorAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // initStatusBar assigns a new statusBarHelper, which replaces the instance that
                // the animation frames were updating.
                ProDarkModeSettingActivity.this.initStatusBar();
            }
        });
        colorAnim.start();
    }

    /**
     * Runs on every animation frame with a fraction from 0 to 1. For example, at 0.5 the bar gets
     * the midpoint blend of the two colors.
     */
    private void applyAnimatedColor(int colorFrom, int colorTo, ValueAnimator animator) {
        // 颜色插值计算
        int animatedColor = ColorUtils.blendARGB(colorFrom, colorTo, (Float) animator.getAnimatedValue());

        // 应用颜色到状态栏
        if (statusBarHelper != null) {
            // Skipped while statusBarHelper is null. When it is set, init is called after each
            // color change so that ImmersionBar applies it.
            statusBarHelper.statusBarColorInt(animatedColor);
            statusBarHelper.init();
        }
    }
}
