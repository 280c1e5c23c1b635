/*
 * Shows a one-time dark-mode guide overlay on top of an activity's window and takes it down again.
 * The constructor caches the app version name and, when a navigation bar exists, its height. Both
 * public methods first need a non-null activity and version name 6.3.3, and both stop once the
 * persisted dark-mode flag is set. showDarkModeGuideView inflates the overlay and adds it to the
 * decor view after a delay. A tap on the overlay, or a call to removeDarkModeGuideView, plays the
 * exit animation and sets that flag so the guide does not come back.
 */
package com.galnera.module.guide;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.utils.Global;
import com.galnera.utils.Utils;
import com.galnera.utils.helper.AnimHelper;

public class GuideManager {
    private Activity mActivity;
    private boolean mIsNavigationBar;
    private int mIsNavigationBarHeight;
    private String mVersionName;

    public GuideManager(Activity activity) {
        mActivity = activity;
        mVersionName = Utils.getVersionName(activity);
        mIsNavigationBar = ImmersionBar.hasNavigationBar(mActivity);
        // The height is read only when a bar exists; otherwise it stays 0 and the margin step
        // below is skipped.
        if (mIsNavigationBar) {
            mIsNavigationBarHeight = ImmersionBar.getNavigationBarHeight(mActivity);
        }
    }

    /**
     * Activity 为空或版本不是6.3.3时返回 true
     */
    private boolean checkNullAndNoVersion633(){
        if (mActivity == null) {
            return true;
        }else if (!TextUtils.isEmpty(mVersionName) && mVersionName.equals("6.3.3")) {
            return false;
        }
        return true;
    }

    public void  showDarkModeGuideView(){
        if (checkNullAndNoVersion633()) {
            return;
        }

        // 隐藏标记
        if (PersistenceUtils.getDarkModeFunction()) {
            return;
        }


        // The guide is offered only while the app is in dark mode.
        if (!Global.DARK_MODE) {
            return;
        }

        FrameLayout mDecorView = (FrameLayout) mActivity.getWindow().getDecorView();
        RelativeLayout mGuideLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.guide_dark_mode_layout, null);
        RelativeLayout mGuideContainer = (RelativeLayout) mGuideLayout.findViewById(R.id.guide_container);
        ImageView mIvKnow = (ImageView) mGuideLayout.findViewById(R.id.iv_know);
        // Raises the guide container by the navigation bar height so the bar does not cover its
        // bottom.
        if (mIsNavigationBar) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGuideContainer.getLayoutParams();
            params.bottomMargin = mIsNavigationBarHeight;
            mGuideContainer.setLayoutParams(params);
        }
        // 延迟300毫秒后显示引导
        new Handler().postDelayed(() -> showInAnim(mDecorView, mGuideLayout, mIvKnow), 300);
        // A tap anywhere on the overlay dismisses it and saves the flag, so later calls return at
        // the flag check.
        mGuideLayout.setOnClickListener(v ->{
            showOutAnim(mDecorView, mGuideLayout, mIvKnow);
            PersistenceUtils.setDarkModeFunction(true);
        });
    }

    private void showInAnim(FrameLayout decorView, View guideLayout, View ivKnow){
        decorView.addView(guideLayout);
        AnimHelper.fadeIn(guideLayout, 250);
        AnimHelper.translationY(ivKnow, 250, 60f, 0f);
    }

    /**
     * Fade and slide both last 250 ms, and the view is removed after the same 250 ms so the exit
     * animation is seen before the overlay leaves the hierarchy.
     */
    private void showOutAnim(FrameLayout decorView, View guideLayout, View ivKnow){
        AnimHelper.fadeOut(guideLayout, 250);
        AnimHelper.translationY(ivKnow, 250, 0, 100);
        new Handler().postDelayed(() -> decorView.removeView(guideLayout), 250);
    }

    public boolean removeDarkModeGuideView(){
        if (checkNullAndNoVersion633()) {
            return false;
        }
        if (PersistenceUtils.getDarkModeFunction()) {
            return false;
        }
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        // Takes the topmost decor child, where showInAnim adds the overlay; with no children the
        // index is -1 and getChildAt gives null, handled below.
        View childAt = decorView.getChildAt(decorView.getChildCount() - 1);
        if (childAt == null) {
            return false;
        }
        ImageView ivKnow = (ImageView) childAt.findViewById(R.id.iv_know);
        // Finding iv_know is what marks the child as the guide; true is returned only when an
        // overlay was found and dismissed, false on every early exit.
        if (ivKnow != null){
            showOutAnim(decorView, childAt, ivKnow);
            PersistenceUtils.setDarkModeFunction(true);
            return true;
        }
        return false;
    }
}
