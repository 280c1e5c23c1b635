/*
 * Fades a view in from fully transparent to opaque over 200 ms on a decelerating curve. playOn
 * passes a null listener to playWith, so both entry points build the same animator.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlphaEffect extends ViewEffect {

    @Override
    public void playOn(@NonNull View targetView) {
        playWith(targetView, null);
    }

    @Override
    public void playWith(@NonNull View targetView, @Nullable Animator.AnimatorListener listener) {
        // Keyframes start at alpha 0 whatever the view's current alpha is, so an already visible
        // view jumps to transparent and then fades back in.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.f, 1.f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, alpha);
        animator.setDuration(getDuration());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        // Only a non-null listener is attached; with null the animation still runs, just without
        // callbacks.
        if (null != listener) {
            animator.addListener(listener);
        }
    }

    /**
     * Milliseconds handed to setDuration; ViewEffect does not declare this method, so code holding
     * only a ViewEffect reference cannot call it.
     */
    public int getDuration() {
        return 200;
    }

}
