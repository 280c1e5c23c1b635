/*
 * Lets a list page show short toasts only while that page is resumed and in front. A host attaches
 * its activity or fragment, forwards onResume and onPause, then calls showShort. The first
 * showShort call is swallowed and only arms later calls. If both an activity and a fragment are
 * attached, only the activity check runs.
 */
package com.galnera.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.base.BaseActivity;
import com.galnera.component.ActivityManager;

public class ProMainPageListToasts {
    private Activity attachedActivity;
    private Fragment attachedFragment;

    private boolean showToastEnable;
    /**
     * Mirrors the host's lifecycle and starts false, so nothing shows before the first onResume
     * call.
     */
    private boolean onResume;

    public static ProMainPageListToasts newInstance() {
        return new ProMainPageListToasts();
    }

    public void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        attachedActivity = activity;
    }

    public void attach(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        attachedFragment = fragment;
    }

    public void onResume() {
        onResume = true;
    }

    public void onPause() {
        onResume = false;
    }

    public void showShort(int resId) {
        // The first call only enables toasts without showing one
        if (!showToastEnable) {
            showToastEnable = true;
            return;
        }
        // Checks the activity first; the fragment check runs only when no activity is attached.
        if (attachedActivity != null) {
            if (shouldShowToastInActivity()) {
                Toasts.showShort(resId);
            }
        } else if (attachedFragment != null) {
            if (shouldShowToastInFragment()) {
                Toasts.showShort(resId);
            }
        }
    }

    private boolean shouldShowToastInActivity() {
        BaseActivity topActivity = ActivityManager.getInstance().getStackTopActivity();
        if (!ActivityUtils.isActivityAlive(topActivity)) {
            return false;
        }
        // Compared by reference, so another activity on top, even an instance of the same class,
        // suppresses the toast.
        if (topActivity != attachedActivity) {
            return false;
        }
        return onResume;
    }

    private boolean shouldShowToastInFragment() {
        if (attachedFragment == null) {
            return false;
        }
        boolean hidden = attachedFragment.isHidden();
        // A nested fragment uses its parent's hidden flag in place of its own, so a child hidden
        // inside a visible parent still shows toasts.
        if (attachedFragment.getParentFragment() != null) {
            hidden = attachedFragment.getParentFragment().isHidden();
        }
        if (onResume && !hidden) {
            return true;
        }
        return false;
    }
}
