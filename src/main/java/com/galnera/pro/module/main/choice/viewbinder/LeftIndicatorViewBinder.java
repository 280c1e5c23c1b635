/*
 * Slides a left-edge indicator image out of sight while the bound list scrolls and back in when
 * scrolling settles, and lets callers place it by a slide fraction. onViewCreated binds the views,
 * then registers a scroll listener that calls hide and show. Both move translationX between 0
 * (visible) and minus the image width (hidden), either at once or over 300 ms. They share
 * mAnimationRunning with their animation listeners.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.pro.widget.scroll.extension.QuickPointOnScrollListener;

/**
 * 左侧支持左滑的指引
 */
public class LeftIndicatorViewBinder extends ViewBinder<Void> {

    // Bound by LeftIndicatorViewBinder$$ViewBinder
    ImageView mLeftIndicatorIv;
    RecyclerView mRecyclerView;

    /**
     * True from an animation's start until its end or cancel. While set, every hide call is
     * ignored, animated or not, and a show call cancels the running animation first.
     */
    private boolean mAnimationRunning;

    /**
     * While a show animation runs, the flag is set, so move reports arriving then are ignored and
     * do not reverse it.
     */
    private final QuickPointOnScrollListener mOnScrollListener = new QuickPointOnScrollListener() {
        @Override
        public void onScrollMove() {
            hide(true);
        }

        @Override
        public void onScrollIdle() {
            show(true);
        }
    };

    @Override
    protected void onViewCreated(View view) {
        // Binding must come first, since setupListeners reads mRecyclerView.
        ButterKnife.bind(this, view);
        setupListeners();
    }

    @Override
    protected void onDataBinding(View view, Void data) {

    }

    private void setupListeners() {
        // With no list bound, no listener is added and the indicator moves only through direct
        // calls.
        if (mRecyclerView == null) {
            return;
        }

        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void show() {
        show(false);
    }

    public void show(boolean animated) {
        // Cancelling triggers onAnimationCancel, which clears the flag before the new position
        // applies.
        if (mAnimationRunning) {
            mLeftIndicatorIv.animate().cancel();
        }
        if (!animated) {
            // Zero is the resting, fully visible position.
            mLeftIndicatorIv.setTranslationX(0);
            return;
        }

        mLeftIndicatorIv.animate()
            .translationX(0)
            .setDuration(300)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mAnimationRunning = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    mAnimationRunning = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mAnimationRunning = false;
                }
            });
    }

    public void hide() {
        hide(false);
    }

    public void hide(boolean animated) {
        if (mAnimationRunning) return;
        if (!animated) {
            // Shifting by its own width puts the image just left of its layout position, e.g.
            // width 48 gives -48. A zero width before layout leaves it in place.
            mLeftIndicatorIv.setTranslationX(-mLeftIndicatorIv.getWidth());
            return;
        }

        mLeftIndicatorIv.animate()
            .translationX(-mLeftIndicatorIv.getWidth())
            .setDuration(300)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mAnimationRunning = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    mAnimationRunning = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mAnimationRunning = false;
                }
            });
    }

    /**
     * Maps a fraction to a translation of 0 to minus the width: width 80 and offset 0.25 give -20,
     * and 1.5 is clamped to 1, giving -80.
     */
    public void setTranslationXBySlideOffset(float slideOffset) {
        // Zero width means the image is not laid out yet, so there is nothing to scale.
        if (mLeftIndicatorIv == null || mLeftIndicatorIv.getWidth() == 0) {
            return;
        }

        slideOffset = Math.max(0.0f, Math.min(1.0f, slideOffset));
        // This does not touch mAnimationRunning or stop a running animation.
        mLeftIndicatorIv.setTranslationX(- slideOffset * mLeftIndicatorIv.getWidth());
    }
}
