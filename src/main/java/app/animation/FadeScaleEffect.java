/*
 * Makes a view appear by growing it from zero size and full transparency to full size and opacity
 * over 250 ms, slowing toward the end. playOn runs playWith without a listener.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FadeScaleEffect extends ViewEffect {
    @Override
    public void playOn(@NonNull View targetView) {
        playWith(targetView, null);
    }

    @Override
    public void playWith(@NonNull View targetView, @Nullable Animator.AnimatorListener listener) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.f, 1.f);
        // Scale starts at 0 on both axes, so the view grows out of its pivot point (the center
        // unless a pivot has been set) while fading in. Any scale or alpha the view had before is
        // overwritten.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.f, 1.f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.f, 1.f);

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
