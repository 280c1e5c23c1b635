/*
 * Fades a view's alpha over 270 ms: fadeIn animates it from 0 to 1, and fadeOut animates it from 1
 * to 0 and then sets the view GONE. The shown flag is only stored and returned, and neither fade
 * method reads or changes it, so callers keep it in step with the view themselves.
 */
package com.galnera.module.articledetail.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewFader {
    private boolean shown = false;

    public static ViewFader create() {
        return new ViewFader();
    }

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean state) {
        shown = state;
    }

    public void fadeIn(View view) {
        if (view == null) {
            return;
        }

        // fadeIn never touches visibility, so a view that fadeOut left GONE stays hidden unless
        // the caller makes it VISIBLE first.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F);
        fadeIn.setDuration(270);
        fadeIn.start();
    }

    public void fadeOut(View view) {
        if (view == null) {
            return;
        }

        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        // Both the cancel and the end callbacks hide the view, so an interrupted fade still leaves
        // it GONE rather than half transparent.
        fadeInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        fadeInAnim.setDuration(270);
        fadeInAnim.start();
    }
}
