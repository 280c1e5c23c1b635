package com.galnera.component.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations: {@link #animateArticleSwitch(View)} marks an icon whose image just changed
 * by fading and scaling it back in.
 */
public class HXAnimateController {

    private static final long DURATION = 250L;

    public void animateArticleSwitch(View view) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.6f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.6f, 1f));
        set.setDuration(DURATION);
        set.start();
    }
}
