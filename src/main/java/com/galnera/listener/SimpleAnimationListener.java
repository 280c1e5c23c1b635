/*
 * Abstract only so that it is subclassed; each of the three AnimationListener callbacks has an
 * empty body.
 */
package com.galnera.listener;

import android.view.animation.Animation;

/**
 * 空实现的 AnimationListener，只覆写需要的回调
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
