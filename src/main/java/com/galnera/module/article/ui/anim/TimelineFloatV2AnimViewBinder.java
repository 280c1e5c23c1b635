/*
 * Shows or hides a floating image by sliding it sideways as a list scrolls. attachRecyclerView
 * maps scroll up to collapse and scroll down to expand, and showInitAnim plays a one-off slide-in
 * after a delay. The two animator listeners keep mAnimationStatus updated so a slide already
 * running in the same direction is not started again.
 */
package com.galnera.module.article.ui.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.widget.scrolldirection.OnRecyclerViewScrollChangedListener;

public class TimelineFloatV2AnimViewBinder extends ViewBinder implements ITimelineFloatAnim {
    private final static int IDLE = 0;
    private final static int TO_EXPAND = 1;
    private final static int TO_COLLAPSE = 2;

    ImageView mFloatImageView;

    private RecyclerView mRecyclerView;

    /**
     * Changes only through the animator callbacks: it is set when an animation starts and returns
     * to IDLE when it ends or is cancelled.
     */
    private int mAnimationStatus = IDLE;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDataBinding(View view, Object data) {
    }

    @Override
    public void expand() {
        if (mFloatImageView == null) {
            return;
        }
        // Translation 0 is the fully shown resting position.
        mFloatImageView.animate()
                .translationX(0)
                .setDuration(300)
                .setListener(mToExpandAnimatorListener);
    }

    @Override
    public void collapse() {
        if (mFloatImageView == null) {
            return;
        }
        // Moves the image right by its own width; before layout the width is 0, so the image does
        // not move.
        mFloatImageView.animate()
                .translationX(mFloatImageView.getWidth())
                .setDuration(300)
                .setListener(mToCollapseAnimatorListener);
    }

    /**
     * Hides the image, then after 1000 ms makes it visible and slides it from its own width to 0
     * over 300 ms with deceleration. This animator has no listener, so mAnimationStatus stays as
     * it was.
     */
    public void showInitAnim() {
        if (mFloatImageView == null) {
            return;
        }
        mFloatImageView.setVisibility(View.INVISIBLE);
        mFloatImageView.postDelayed(() -> {
            // Checked again because unbind may have cleared the field during the delay.
            if (mFloatImageView == null) {
                return;
            }
            mFloatImageView.setVisibility(View.VISIBLE);
            PropertyValuesHolder rotationProperty = PropertyValuesHolder.ofFloat("translationX", mFloatImageView.getWidth(), 0);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mFloatImageView, rotationProperty);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }, 1000);
    }

    /**
     * Each call adds another scroll listener; the status checks skip a collapse or expand when one
     * in the same direction is already running.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mRecyclerView.addOnScrollListener(new OnRecyclerViewScrollChangedListener() {
            @Override
            public void onScrollUp() {
                if (mAnimationStatus == TO_COLLAPSE) {
                    return;
                }
                collapse();
            }

            @Override
            public void onScrollDown() {
                if (mAnimationStatus == TO_EXPAND) {
                    return;
                }
                expand();
            }
        });
    }

    private Animator.AnimatorListener mToExpandAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mAnimationStatus = TO_EXPAND;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Animator.AnimatorListener mToCollapseAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mAnimationStatus = TO_COLLAPSE;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
