/*
 * Shows a short toast only when its owner, an activity or fragment set through the setters, is
 * visible and tracking is enabled. An activity counts as visible when it is alive and is the top
 * activity in ActivityManager2. A fragment counts as visible when neither it nor its parent is
 * hidden. enabled starts false, so enable() must be called first, and the first trackExposure call
 * after creation never shows anything.
 */
package com.galnera.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.activity.ActivityManager2;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.base.BaseActivity;

public class VisibilityTracker {

    private Activity activity;
    private Fragment fragment;
    private boolean enabled;
    private boolean skipFirst;

    public static VisibilityTracker create() {
        return new VisibilityTracker();
    }

    /**
     * 判断当前 Activity 是否处于活跃状态
     */
    private boolean isActivityVisible() {
        BaseActivity topActivity = ActivityManager2.getInstance().getTopActivity();
        if (!ActivityUtils.isActivityAlive(topActivity)) {
            return false;
        }
        // The comparison is by reference, so only the exact registered instance counts.
        if (topActivity != activity) {
            return false;
        }
        return enabled;
    }


    /**
     * 判断当前 Fragment 是否处于活跃状态
     */
    private boolean isFragmentVisible() {
        if (fragment == null) {
            return false;
        }
        boolean isHidden = fragment.isHidden();
        // When the fragment has a parent, the parent's hidden flag is combined with the
        // fragment's own flag.
        if (fragment.getParentFragment() != null) {
            isHidden = isHidden || fragment.getParentFragment().isHidden();
        }
        return enabled && !isHidden;
    }

    /**
     * A null argument is ignored, so the previously set activity stays.
     */
    public void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        this.fragment = fragment;
    }

    public void disable() {
        this.enabled = false;
    }

    public void enable() {
        this.enabled = true;
    }

    public void trackExposure(@StringRes int resid) {
        // The first call is skipped
        if (!skipFirst) {
            skipFirst = true;
            return;
        }

        // When both an activity and a fragment are set, only the activity is checked.
        if (activity != null) {
            if (isActivityVisible()) {
                ToastHelper.showShortRes(resid);
            }
        } else if (fragment != null) {
            if (isFragmentVisible()) {
                ToastHelper.showShortRes(resid);
            }
        }
    }
}
