/*
 * An AppBarLayout behavior that skips the base stop-of-nested-scroll handling once a nested fling
 * has started. onNestedFling raises a flag, a non-touch pre-scroll clears it, and
 * onStopNestedScroll calls the base behavior only while the flag is clear.
 */
package com.galnera.module.choicev2.corporate.dynamic.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 在嵌套 fling 期间不处理 onStopNestedScroll
 */
public class FilterFlingBehavior extends AppBarLayout.Behavior {

    /**
     * Shared by the three callbacks. It starts false, so stops are handled normally until the
     * first fling.
     */
    private boolean mOnNestedFling;

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // A TYPE_NON_TOUCH pre-scroll clears the flag, so later stop events reach the base
        // behavior again.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            mOnNestedFling = false;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        mOnNestedFling = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if (!mOnNestedFling) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

}
