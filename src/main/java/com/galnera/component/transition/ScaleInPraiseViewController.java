package com.galnera.component.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The "pop" of a praise, favorite or share icon when tapped: the view scales up and back to its
 * size.
 */
public class ScaleInPraiseViewController {

    private static final long DURATION = 300L;

    public long getDuration() {
        return DURATION;
    }

    public void start(View view) {
        start(view, null);
    }

    public void start(View view, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.3f, 1f));
        set.setDuration(DURATION);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
