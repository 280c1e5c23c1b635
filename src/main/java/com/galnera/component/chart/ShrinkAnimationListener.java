/*
 * Second half of the pulse loop on one view. When the grow animation from
 * TimeLineFragment.playPulseAnimation ends, it runs a one-second shrink, then hands off to
 * RepeatAnimationListener, which starts the grow again.
 */
package com.galnera.component.chart;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

class ShrinkAnimationListener implements Animation.AnimationListener{
     final TimeLineFragment fragment;
     final  View view;

    ShrinkAnimationListener(TimeLineFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final AnimationSet animationSet2 = new AnimationSet(true);
        // Scales from twice the size back to normal about the view's centre (pivot 0.5 of its own
        // width and height), undoing the grow step; fillAfter false leaves no scale applied once
        // it ends.
        animationSet2.addAnimation(new ScaleAnimation(2f, 1f, 2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet2.setDuration(1000);
        animationSet2.setInterpolator(new DecelerateInterpolator());
        animationSet2.setFillAfter(false);
        view.startAnimation(animationSet2);
        animationSet2.setAnimationListener(new RepeatAnimationListener(this));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
