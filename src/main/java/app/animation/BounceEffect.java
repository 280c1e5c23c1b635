/*
 * Plays a press-like bounce: the view shrinks to 70% scale and dips to 97% alpha, then returns to
 * full size and opacity, all within 250 ms. create() returns a new instance each time, and playOn
 * runs playWith with no listener.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BounceEffect extends ViewEffect {

    public static BounceEffect create() {
        return new BounceEffect();
    }

    @Override
    public void playOn(@NonNull View targetView) {
        playWith(targetView, null);
    }

    @Override
    public void playWith(@NonNull View targetView, @Nullable Animator.AnimatorListener listener) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.97f, 1.f);
        // Each holder has three keyframes that begin and end at 1, so when the animation finishes
        // the view's scale and alpha are back at 1 and nothing persists.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.70f, 1.f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.70f, 1.f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, alpha, scaleX, scaleY);
        animator.setDuration(getDuration());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        if (null != listener) {
            animator.addListener(listener);
        }
    }

    public int getDuration() {
        return 250;
    }

}
