/*
 * Ties a ValueAnimator to a LifecycleOwner: when a lifecycle event arrives and the owner is
 * DESTROYED, the animator's update listeners are removed and the observer unregisters itself.
 */
package com.galnera.pro.module.main;

import android.animation.ValueAnimator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class AnimatorLifecycleObserver implements LifecycleEventObserver {
    private ValueAnimator mAnimator;

    private AnimatorLifecycleObserver(ValueAnimator valueAnimator) {
        mAnimator = valueAnimator;
    }

    public static AnimatorLifecycleObserver newInstance(ValueAnimator valueAnimator) {
        return new AnimatorLifecycleObserver(valueAnimator);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (mAnimator == null) {
            return;
        }
        // Any event seen while the owner is still in a live state is ignored, so the listeners
        // stay attached until destruction.
        if (source.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            return;
        }
        mAnimator.removeAllUpdateListeners();
        source.getLifecycle().removeObserver(this);
    }
}
