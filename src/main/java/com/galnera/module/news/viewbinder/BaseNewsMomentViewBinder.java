/*
 * Drives a repeating carousel step for news rows and binds ButterKnife views when the row view is
 * created. resumeInternal posts a fresh CycleRunnable on mParentView, and pause and destroy remove
 * it. Each new runnable replaces mRunnableHashCode, so an older runnable that still fires sees a
 * mismatch and skips task(). Subclasses supply task() and the dark-mode reaction.
 */
package com.galnera.module.news.viewbinder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

public abstract class BaseNewsMomentViewBinder<T> extends ViewBinder<T> {

    /**
     * 轮播间隔
     */
    private static final int DURATION_CAROUSEL = 5 * 1000;
    /**
     * 轮播一次动画的时长
     */
    private static final int DURATION_CHANGE = (int) (0.15f * 4 * 1000);


    protected ViewGroup mParentView;

    protected Runnable mAnimRunnable = new CycleRunnable();
    /**
     * Hash of the runnable currently allowed to run; CycleRunnable.run compares itself against it.
     */
    protected int mRunnableHashCode = mAnimRunnable.hashCode();

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    public void onDestroy() {
        // With no parent view set, nothing was posted, so there is nothing to clear.
        if (null == mParentView) {
            return;
        }
        mParentView.clearAnimation();

        mParentView.removeCallbacks(mAnimRunnable);
        // Left null until resumeInternal creates a new runnable.
        mAnimRunnable = null;
    }

    public void onPause() {
        pauseInternal();
    }

    private void pauseInternal() {
        if (null == mParentView) {
            return;
        }
        mParentView.removeCallbacks(mAnimRunnable);
    }

    public void onResume() {
        resumeInternal();
    }

    private void resumeInternal() {
        if (mParentView == null) {
            return;
        }

        // Replacing the runnable and its hash disarms any copy already posted.
        mAnimRunnable = null;
        mAnimRunnable = new CycleRunnable();
        mRunnableHashCode = mAnimRunnable.hashCode();
        // The first step fires after 5000 + 600 = 5600 ms.
        mParentView.postDelayed(mAnimRunnable, DURATION_CAROUSEL + DURATION_CHANGE);
    }

    /**
     * 轮播循环
     */
    public class CycleRunnable implements Runnable {

        @Override
        public void run() {
            if (mRunnableHashCode != hashCode()) {
                return;
            }
            task();
        }
    }

    public abstract void task();

    public abstract void onDarkModeChange(boolean isDarkMode);
}
