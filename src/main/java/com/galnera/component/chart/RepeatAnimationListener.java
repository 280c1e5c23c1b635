/*
 * Restarts the pulse cycle: when the shrink step ends, it asks the fragment held by the given
 * ShrinkAnimationListener to play a new grow step on that listener's view.
 */
package com.galnera.component.chart;

import android.view.animation.Animation;

class RepeatAnimationListener implements Animation.AnimationListener {

    final ShrinkAnimationListener shrinkListener;


    RepeatAnimationListener(ShrinkAnimationListener listener) {
        this.shrinkListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        shrinkListener.fragment.playPulseAnimation(shrinkListener.view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
