/*
 * Runs the display settings screen. A 0–100 seek bar previews and stores a brightness that is
 * applied only while Global.DARK_MODE is true; otherwise the window follows the system brightness.
 * Mode controls write mode codes to DarkModeManager, with a three-option row shown from Android 10
 * and a two-option toggle below it. setupViews wires listeners and syncs the selection from the
 * manager, and onDarkModeChange runs it again so the screen follows a switch. The mode present at
 * setup is remembered so onDestroy can count a change.
 */
package com.galnera.module.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.event.Event;
import com.galnera.component.umtrack.SettingsTracker;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

public class BrightnessActivity extends BaseActivity {

    /**
     * Package-private so the generated binder in this package can assign them; the three
     * mDarkMode10 fields are also null-checked in darkModeSetSelect.
     */
    SeekBar mBrightnessSb;
    TitleBar mTitleBar;
    LinearLayout mDarkSetLayout;
    LinearLayout mDarkSetUnder10Layout;
    LinearLayout mDarkSet10Layout;
    TextView mDarkMode10Day;
    TextView mDarkMode10Night;
    TextView mDarkMode10Sys;
    LinearLayout mDarkModeDay;
    LinearLayout mDarkModeNight;
    ImageView mDarkModeIv;

    View mStatusBar;

    /**
     * Mode code read in setupViews, which also runs on each dark mode change; onDestroy compares
     * it with the current code to decide whether to track.
     */
    private int mLastDarkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // Both older-style options call the same toggle, so either one flips the current mode
        // instead of choosing a fixed one.
        mDarkModeDay.setOnClickListener(view -> BrightnessActivity.this.changeDarkMode());
        mDarkModeNight.setOnClickListener(view -> BrightnessActivity.this.changeDarkMode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored brightness when the screen returns, or clears the override if dark
        // mode is off.
        setDarkMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Persists the slider value on leaving, which covers changes that did not end with
        // onStopTrackingTouch.
        DarkModeManager.setBrightness(mBrightnessSb.getProgress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Tracking runs only when the current code differs from the one recorded in
            // setupViews; 1001 and 1002 each pick an event, and any other code tracks nothing.
            // Exceptions are printed and swallowed so tracking cannot stop teardown.
            int lastedDarkMode = DarkModeManager.getInstance().getDarkMode();
            if (lastedDarkMode != mLastDarkMode) {
                if (mLastDarkMode == 1001) {
                    BaseUMTracker.track("me_setting", "停留在日间模式的次数（iOS12/安卓）");
                } else if (mLastDarkMode == 1002) {
                    BaseUMTracker.track("me_setting", "停留在夜间模式的次数（iOS12/安卓）");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, BrightnessActivity.class);
        context.startActivity(intent);
    }

    public ImageView getDarkModeIv() {
        return mDarkModeIv;
    }

    public View getDarkSetView() {
        return mDarkSetLayout;
    }

    private void changeDarkMode() {
        // Toggles on Global.DARK_MODE: when it is false code 1001 is requested, otherwise 1002,
        // and each toggle is counted.
        if (!Global.DARK_MODE) {
            DarkModeManager.getInstance().setDarkMode(1001);
        } else {
            DarkModeManager.getInstance().setDarkMode(1002);
        }
        BaseUMTracker.track("me_setting", "点击颜色模式切换按钮的次数");
    }

    private void setupViews() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mBrightnessSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SettingsTracker.getInstance().trackBrightnessChanged();
                DarkModeManager.setBrightness(seekBar.getProgress());
            }
        });
        // The listener is attached first, so setting the stored progress here already previews it
        // through setBrightness whenever it differs from the current position; onResume then
        // clears the override if dark mode is off.
        mBrightnessSb.setMax(100);
        mBrightnessSb.setProgress(DarkModeManager.getBrightness());

        mLastDarkMode = DarkModeManager.getInstance().getDarkMode();

        //Android 10 及以上显示三种模式选择
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            mDarkSetUnder10Layout.setVisibility(View.GONE);
            mDarkSet10Layout.setVisibility(View.VISIBLE);

            //正确选择状态
            if (DarkModeManager.getInstance().isSystemMode()) {
                mDarkMode10Day.setSelected(false);
                mDarkMode10Night.setSelected(false);
                mDarkMode10Sys.setSelected(true);
            } else {
                mDarkMode10Sys.setSelected(false);
                if (Global.DARK_MODE) {
                    mDarkMode10Day.setSelected(true);
                    mDarkMode10Night.setSelected(false);
                } else {
                    mDarkMode10Day.setSelected(false);
                    mDarkMode10Night.setSelected(true);
                }
            }
        } else {
            mDarkSetUnder10Layout.setVisibility(View.VISIBLE);
            mDarkSet10Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Each option writes its code and updates the selection only when the manager check before it
     * returns false; the selection is set here directly rather than waiting for setupViews.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mode_day:
                if (!DarkModeManager.getInstance().isDarkMode()) {
                    DarkModeManager.getInstance().setDarkMode(1001);
                    darkModeSetSelect(true, false, false);
                }
                break;
            case R.id.tv_mode_night:
                if (!DarkModeManager.getInstance().isLightMode()) {
                    DarkModeManager.getInstance().setDarkMode(1002);
                    darkModeSetSelect(false, true, false);
                }
                break;
            case R.id.tv_mode_sys:
                if (!DarkModeManager.getInstance().isSystemMode()) {
                    DarkModeManager.getInstance().setDarkMode(1003);
                    darkModeSetSelect(false, false, true);
                }
                break;
        }
    }

    /**
     * The null checks keep this from throwing once unbind has cleared the fields.
     */
    private void darkModeSetSelect(boolean daySelect, boolean nightSelect, boolean sysSelect) {
        if (mDarkMode10Day != null) {
            mDarkMode10Day.setSelected(daySelect);
        }
        if (mDarkMode10Night != null) {
            mDarkMode10Night.setSelected(nightSelect);
        }
        if (mDarkMode10Sys != null) {
            mDarkMode10Sys.setSelected(sysSelect);
        }
    }

    @Override
    public void onEvent(Event event) {
        if (event == null) {
            return;
        }
        // Only the dark mode change action makes the manager publish its dark mode event; every
        // non-null event, including that one, then goes to the base class.
        if ("com.galnera.actions_dark_mode_change".equals(event.getAction())) {
            final DarkModeManager darkModeManager = DarkModeManager.getInstance();
            darkModeManager.publishDarkModeEvent();
        }

        super.onEvent(event);
    }

    @Override
    protected void initImmersionBar() {
        // Status and navigation bars are made transparent and full screen, with mStatusBar
        // standing in for the status bar area; dark font and icons follow Global.DARK_MODE, so
        // this has to run again after a switch, as setImmersionBar does when its fade ends.
        mImmersionBar = ImmersionBar
                .with(this)
                .fitsSystemWindows(false)//使用该属性,必须指定状态栏颜色
                .statusBarView(mStatusBar)
                .transparentNavigationBar()
                .transparentBar()
                .statusBarDarkFont(Global.DARK_MODE)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .navigationBarDarkIcon(Global.DARK_MODE)
                .fullScreen(true);
        mImmersionBar.init();
    }

    public void setImmersionBar() {
        // Fades between two navigation bar colors over 300 ms; each frame blends them by the
        // animated fraction, so at 0.5 a channel going from 0x00 to 0xFF is (int)127.5 = 0x7F.
        int lastColor = ContextCompat.getColor(this, Global.DARK_MODE ? R.color.dn_navigation_bar_color_night : R.color.dn_navigation_bar_color);
        int nextColor = ContextCompat.getColor(this, Global.DARK_MODE ? R.color.dn_navigation_bar_color : R.color.dn_navigation_bar_color_night);
        ValueAnimator colorAnim = ValueAnimator.ofFloat(0f, 1f);
        colorAnim.setDuration(300);
        colorAnim.addUpdateListener(valueAnimator -> {
            int midColor = ColorUtils.blendARGB(lastColor, nextColor, (Float) valueAnimator.getAnimatedValue());
            if (mImmersionBar != null) {
                mImmersionBar.navigationBarColorInt(midColor);
                mImmersionBar.init();
            }
        });
        colorAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // After the fade, the full bar setup is rebuilt so font and icon colors match the
                // new mode as well.
                super.onAnimationEnd(animator);
                initImmersionBar();
            }

        });
        colorAnim.start();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // setupViews re-syncs the selection and reattaches listeners; the false-then-true pair
        // first drops any brightness override and then reapplies the stored value only if dark
        // mode is on. The back icon follows the isDarkMode argument, not Global.DARK_MODE.
        super.onDarkModeChange(isDarkMode);
        setupViews();
        setDarkMode(false);
        setDarkMode(true);

        if (mTitleBar != null) {
            mTitleBar.setLeftIcon(isDarkMode ? R.drawable.icon_fanhui : R.drawable.icon_fanhui_night);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_brightness;
    }

    /**
     * Applies a 0-100 brightness to this window at once, so the seek bar previews it.
     */
    private void setBrightness(int brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Math.max keeps the value at least 1, so 0 maps to 0.01, 50 to 0.5 and 100 to 1.0.
        lp.screenBrightness = Math.max(1, brightness) / 100F;
        getWindow().setAttributes(lp);
    }

    /**
     * The stored brightness belongs to dark mode: with apply and dark mode on it is applied,
     * otherwise the window follows the system brightness again.
     */
    private void setDarkMode(boolean apply) {
        if (apply && Global.DARK_MODE) {
            setBrightness(DarkModeManager.getBrightness());
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);
    }
}
