/*
 * Keeps one pulsing animator and its view at a time, so each instance drives at most one dot.
 * Callers must call cancel() when the dot goes away, because the pulse repeats without end.
 */
package com.galnera.utils.helper;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The pulsing red "live" dot: scales the view up and down until cancelled.
 */
public class LivePointHelper {

    private ObjectAnimator animator;
    private View target;

    public void liveRedPointAnim(View view) {
        // Stops any earlier pulse and resets that view's scale before starting on the new view.
        cancel();
        if (view == null) return;
        target = view;
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.6f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.6f, 1f));
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void cancel() {
        if (animator != null) animator.cancel();
        animator = null;
        if (target != null) {
            target.setScaleX(1f);
            target.setScaleY(1f);
            target = null;
        }
    }
}
