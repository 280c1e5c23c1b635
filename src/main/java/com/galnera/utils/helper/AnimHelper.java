/*
 * Static helpers for simple view animations. The vertical slide uses an ObjectAnimator, and the
 * fades use the view's own ViewPropertyAnimator and also switch visibility, so a faded-out view
 * takes no layout space. Every method returns without effect on a null view.
 */
package com.galnera.utils.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations: a vertical slide and fading in and out.
 */
public class AnimHelper {

    private static final long DEFAULT_DURATION = 300L;

    public static void translationY(View view, long duration, float from, float to) {
        translationY(view, duration, from, to, null);
    }

    public static void translationY(View view, long duration, float from, float to, Animator.AnimatorListener listener) {
        if (view == null) return;
        // The animator puts the view at from when it starts, so a view resting elsewhere jumps
        // there before sliding to to.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to).setDuration(duration);
        if (listener != null) animator.addListener(listener);
        animator.start();
    }

    public static void fadeIn(View view) {
        fadeIn(view, DEFAULT_DURATION);
    }

    /**
     * Shows the view and fades it from transparent to opaque.
     */
    public static void fadeIn(View view, long duration) {
        if (view == null) return;
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener drops any end callback that an earlier fadeOut left on this view's
        // animator, which would otherwise hide the view when this fade ends.
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /**
     * Fades the view out and then hides it (GONE).
     */
    public static void fadeOut(View view, long duration) {
        if (view == null) return;
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 so that a later plain show() displays the view opaque.
                view.setAlpha(1f);
            }
        }).start();
    }
}
