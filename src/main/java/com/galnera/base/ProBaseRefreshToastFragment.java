/*
 * Fragment base that passes showToast string resources to a VisibilityTracker made in the
 * constructor. The tracker is attached to the fragment once the view exists, and is enabled only
 * between onResume and onPause. Subclasses overriding these callbacks must call super to keep
 * this.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import androidx.annotation.StringRes;

import com.galnera.common.VisibilityTracker;

public abstract class ProBaseRefreshToastFragment extends BaseFragment {
    private VisibilityTracker toast;

    public ProBaseRefreshToastFragment() {
        // Made at construction, so the tracker exists before any lifecycle callback or showToast
        // call.
        toast = VisibilityTracker.create();
    }

    /**
     * 展示需要toast的文字
     *
     * @param message toast文字内容
     */
    @CallSuper
    public void showToast(@StringRes int message) {
        if (toast != null) {
            toast.trackExposure(message);
        }
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (toast != null) {
            // Attached only after super.onViewCreated, once the base tracking and EventBus setup
            // are done.
            toast.setFragment(this);
        }

    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        if (toast != null) {
            // Disabled on pause and enabled again on resume, so it is active only while the page
            // is resumed.
            toast.disable();
        }
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        if (toast != null) {
            toast.enable();
        }
    }

    @Override
    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
