/*
 * Shows a bottom sheet where the user picks night, light or follow-system appearance. ButterKnife
 * binds the layout in onCreateView. onViewCreated sets up the views and rounds the top background.
 * onStart tints the status and navigation bars and configures the sheet, while setupDialog allows
 * outside taps to cancel and sets the animation and dim level. A row tap applies the chosen mode
 * at once through DarkModeManager and logs it; confirm and close only dismiss. onDestroyView
 * releases priority slot 40, which DarkModeDialogLauncher occupies.
 */
package com.galnera.pro.module.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.utils.BottomSheetUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.SystemVersionUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.ui.drawable.DrawableFactory;
import app.tracking2.EventTracker;

public class ProDarkModeDialog extends BottomSheetDialogFragment {
    /**
     * Read once when the class initializes, so every instance uses that same dim value.
     */
    private final static float DIM_AMOUNT = ColorUtils.getDimAmount();

    @Bind(R.id.follow_system_ll)
    View mFollowSystemLl;
    @Bind(R.id.tv_positive)
    TextView mPositiveTv;
    @Bind(R.id.night_mode_ck)
    CheckBox mNightModeCk;
    @Bind(R.id.light_mode_ck)
    CheckBox mLightModeCk;
    @Bind(R.id.follow_system_ck)
    CheckBox mFollowSystemCk;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;

    @Override
    public int getTheme() {
        return R.style.NavigationBarDialog;
    }

    public static ProDarkModeDialog newInstance() {
        Bundle args = new Bundle();
        ProDarkModeDialog dialog = new ProDarkModeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Dialog显示
     */
    private void applyStatusBar() {
        // The status bar is tinted only on newer versions and only when ActivityUtils.isActivityAlive accepts
        // the context.
        if (!SystemVersionUtils.isLowVersion() && ActivityUtils.isActivityAlive(getContext())) {
            com.gyf.barlibrary.ImmersionBar.with(this)
                    .transparentBar()
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                    .init();
        }
    }

    /**
     * Dialog消失
     */
    private void restoreStatusBar() {
        // Teardown errors are printed and swallowed, so onDestroyView still goes on to done(40).
        try {
            if (!SystemVersionUtils.isLowVersion()) {
                com.gyf.barlibrary.ImmersionBar.with(this)
                        .destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // Converted to pixels, for example 7 dp becomes 21 px at a density of 3.
        final float strokeWidth = ConvertUtils.dp2px(1);
        final float radiusSize = ConvertUtils.dp2px(7);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(getContext(),
                radiusSize,
                radiusSize,
                strokeWidth,
                radiusSize,
                R.color.pro_standard_red_f53452
        ), mPositiveTv);

        // Above P means API 29 or newer. Older systems hide the follow-system row.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            mFollowSystemLl.setVisibility(View.VISIBLE);
        } else {
            mFollowSystemLl.setVisibility(View.GONE);
        }

        // Both buttons only dismiss, because any mode change has already been applied by a row
        // tap.
        ViewClickUtils.click(mPositiveTv, view -> onConfirmClicked(view));
        ViewClickUtils.click(mCloseIv, view -> onCloseClicked(view));

        // Opening the dialog checks the box of the stored mode and changes nothing until the user
        // picks a row.
        mNightModeCk.setChecked(DarkModeManager.getInstance().isDarkMode());
        mLightModeCk.setChecked(DarkModeManager.getInstance().isLightMode());
        mFollowSystemCk.setChecked(DarkModeManager.getInstance().isSystemMode());
    }

    private void onConfirmClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Clearing all three first leaves exactly one box checked after onClick.
     */
    public void resetCheckboxes() {
        mFollowSystemCk.setChecked(false);
        mLightModeCk.setChecked(false);
        mNightModeCk.setChecked(false);
    }

    @OnClick({R.id.night_mode_ll, R.id.light_mode_ll, R.id.follow_system_ll})
    public void onClick(View v) {
        // Each row checks its box, records an event, stores the mode and logs it. Night passes
        // 1001, light 1002 and follow-system 1003, and trackThemeClick maps each of these back to
        // a label.
        resetCheckboxes();
        switch (v.getId()) {
            case R.id.night_mode_ll:
                mNightModeCk.setChecked(true);
                EventTracker.onEvent("miaotou_apperence_layer", "深色模式点击");
                DarkModeManager.getInstance().setDarkMode(1001);
                trackThemeClick(1001);
                break;
            case R.id.light_mode_ll:
                mLightModeCk.setChecked(true);
                EventTracker.onEvent("miaotou_apperence_layer", "浅色模式点击");
                DarkModeManager.getInstance().setDarkMode(1002);
                trackThemeClick(1002);
                break;
            case R.id.follow_system_ll:
                mFollowSystemCk.setChecked(true);
                EventTracker.onEvent("miaotou_apperence_layer", "跟随系统点击");
                DarkModeManager.getInstance().setDarkMode(1003);
                trackThemeClick(1003);
                break;
            default:
                break;
        }
    }

    private void trackThemeClick(int themeType) {
        // item stays null for any value other than the three handled below. onClick only passes
        // those three.
        String item = null;
        switch (themeType) {
            case 1002:
                item = "浅色模式";
                break;
            case 1001:
                item = "深色模式";
                break;
            case 1003:
                item = "跟随系统";
                break;
        }

        // A failure while building or uploading the log is printed and ignored, so the mode change
        // stands.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("item_content", item)
                    .addCustomParam("tracking_id", "50735ab2ba2cf618bf74ca142a481c31")
                    .addCustomParam("page_position", "皮肤切换弹窗")
                    .addCustomParam("system_skin", DarkModeManager.getInstance().getSystemSkin())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dark_chaged_dialog, container);
        // Binding must happen before onViewCreated, because setupViews reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs on every way the sheet closes (confirm, close, outside tap, back), so slot 40 is
        // released each time.
        restoreStatusBar();
        PriorityManager.getInstance().done(40);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or an activity, neither the bar styling nor the sheet setup is applied.
        if (getDialog() == null) return;

        if (getActivity() == null) return;
        applyStatusBar();
        BottomSheetUtils.setup(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // 顶部圆角背景
        final Activity activity = ContextCompactUtils.getActivity(view);
        // The 24 dp radius is converted to pixels before the background is drawn.
        final float radius = ConvertUtils.dp2px(24);
        ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(activity, radius, radius, 0, 0, R.color.pro_standard_white_ffffff_dark), view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // An outside tap cancels the dialog, which leads to onDestroyView and done(40).
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setDimAmount(DIM_AMOUNT);
        }
    }
}
