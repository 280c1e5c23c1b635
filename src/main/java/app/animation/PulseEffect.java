/*
 * Plays a faint pulse: alpha and scale both dip to 97% and return to 1 within 250 ms, so the view
 * ends as it began. The keyframes have the same shape as BounceEffect's, but the shrink is 3%
 * instead of 30%; playOn runs playWith with no listener.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// pluseEffect的动画
public class PulseEffect extends ViewEffect {
    @Override
    public void playOn(@NonNull View targetView) {
        playWith(targetView, null);
    }

    @Override
    public void playWith(@NonNull View targetView, @Nullable Animator.AnimatorListener listener) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.97f, 1.f);
        // At 0.97 scale, a view 200 pixels wide loses about 6 pixels of width at the dip, so the
        // pulse stays barely visible.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.97f, 1.f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.97f, 1.f);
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
