/*
 * Shows a floating date banner over a staggered-grid RecyclerView of hottest topics: it slides
 * down with a bounce while the list scrolls and slides back up shortly after scrolling stops.
 * attachRecyclerView adds a scroll listener that refreshes the date text from the first visible
 * item on every scroll, calls show() when scrolling starts, and posts a delayed AnimRunnable that
 * calls hide() once idle. mShowing, mHiding and mShown track the animation phase, and
 * mRunnableHashCode acts as a token so that only the most recently posted AnimRunnable may hide
 * the banner. The views are bound in onViewCreated and used by every other method.
 */
package com.galnera.module.moment.hottest;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.module.moment.hottest.bean.MomentHottestTopic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MomentHottestStickyViewBinder extends ViewBinder {

    private static final int DURATION_IDLE = 2000;

    private ObjectAnimator mHideAnimator;
    private ObjectAnimator mShowAnimator;

    FrameLayout mStickyFl;
    TextView mDateTv;

    /**
     * The date last shown while scrolling; show() skips animating when the first visible item
     * still has this date, so the banner does not drop in again for the same day.
     */
    private String mLastShownDateString;

    private boolean mShowing;
    private boolean mHiding;
    /**
     * Set when a show animation ends or is cancelled, and cleared when a hide ends or is
     * cancelled; while it is set, show() does nothing.
     */
    private boolean mShown;

    private RecyclerView mRecyclerView;

    private Runnable mAnimRunnable = new AnimRunnable();
    /**
     * Token matched in AnimRunnable.run; setting it to 0 or to a newer runnable's hash makes any
     * runnable already posted return without hiding.
     */
    private int mRunnableHashCode = mAnimRunnable.hashCode();

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onDataBinding(View itemView, Object data) {
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleStickyLayout();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mStickyFl.getHandler().removeCallbacks(mAnimRunnable);
                    mAnimRunnable = null;

                    float y = mStickyFl.getY();
                    // Only schedules a hide when part of the banner is still on screen; with the
                    // banner at top 0 and 60 px tall, y = -60 means it is fully hidden and nothing
                    // is posted.
                    if (y > -mStickyFl.getHeight()) {
                        mAnimRunnable = new AnimRunnable();
                        mRunnableHashCode = mAnimRunnable.hashCode();
                        mStickyFl.getHandler().postDelayed(mAnimRunnable, 500);
                    }
                } else {
                    // Zeroing the token without removing the posted runnable still stops it: run()
                    // sees 0 and returns, so a hide queued from the last idle cannot pull the
                    // banner up mid-scroll.
                    mAnimRunnable = null;
                    mRunnableHashCode = 0;
                    show();

                    // Recorded after show(), so show() compared against the previous date; e.g. a
                    // first drag on "Mar.5" shows the banner and records "Mar.5", and a later drag
                    // still on Mar.5 leaves it hidden.
                    String dateString = getDateStringInCurrentScreen();
                    if (!TextUtils.isEmpty(dateString) && !dateString.equals(mLastShownDateString)) {
                        mLastShownDateString = dateString;
                    }
                }
                handleStickyLayout();
            }
        });
    }

    /**
     * Forces the banner in and schedules its hide after 500 ms, like the drag-then-idle path of
     * the scroll listener but without a scroll or its visibility check.
     */
    public void initShow() {
        mAnimRunnable = null;
        mRunnableHashCode = 0;
        show();
        String dateString = getDateStringInCurrentScreen();
        if (!TextUtils.isEmpty(dateString) && !dateString.equals(mLastShownDateString)) {
            mLastShownDateString = dateString;
        }
        handleStickyLayout();

        mStickyFl.getHandler().removeCallbacks(mAnimRunnable);
        mAnimRunnable = null;
        mAnimRunnable = new AnimRunnable();
        mRunnableHashCode = mAnimRunnable.hashCode();
        mStickyFl.getHandler().postDelayed(mAnimRunnable, 500);
    }

    public void handleStickyLayout() {
        String dateString = getDateStringInCurrentScreen();
        mDateTv.setText(dateString);
    }

    private String getDateStringInCurrentScreen() {
        String dateString = null;
        try {
            // Any failure here, such as another layout manager or adapter type or a missing item,
            // is swallowed by the catch and yields null.
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            // 获取第一个可见 item
            int position = manager.findFirstVisibleItemPositions(new int[2])[0];
            if (position == RecyclerView.NO_POSITION) {
                // 没有可见 item 时直接返回 null
                return null;
            } else {
                MomentHottestListAdapter adapter = (MomentHottestListAdapter) mRecyclerView.getAdapter();
                MomentHottestTopic item = adapter.getItem(position);
                // create_time is in seconds, so it is scaled to milliseconds; e.g. a time on March
                // 5 formats as "Mar.5" in English whatever the device locale.
                dateString = new SimpleDateFormat("MMM.d", Locale.ENGLISH).format(new Date(item.create_time * 1000L));
            }
        }
        catch (Exception e) {
            // ignored
        }
        return dateString;
    }

    public void show() {
        String dateString = getDateStringInCurrentScreen();
        boolean needShow = true;
        if (!TextUtils.isEmpty(dateString) && dateString.equals(mLastShownDateString)) {
            // 这里就是给重复的情况过滤掉
            needShow = false;
        }

        if ((null != mShowAnimator && mShowAnimator.isRunning())
            || (null != mHideAnimator && mHideAnimator.isRunning())) {
            return;
        }

        if (mShowing || mShown) {
            return;
        }
        if (needShow) {
            mStickyFl.setVisibility(View.VISIBLE);
            // Slides from one banner height above its rest position down to 0, so the 800 ms
            // bounce ends with the banner fully in view.
            PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY", -mStickyFl.getHeight(), 0);
            mShowAnimator = ObjectAnimator.ofPropertyValuesHolder(mStickyFl, valuesHolder)
                    .setDuration(800);
            mShowAnimator.setInterpolator(new BounceInterpolator());
            mShowAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mShowing = false;
                    mShown = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mShowing = false;
                    mShown = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mShowAnimator.start();
            mShowing = true;
        }
    }

    public void hide() {
        if ((null != mHideAnimator && mHideAnimator.isRunning())) {
            return;
        }

        if (mHiding) {
            return;
        }

        boolean showRunning = null != mShowAnimator && mShowAnimator.isRunning();
        if (showRunning) {
            // Cancelling fires onAnimationCancel, which marks the banner shown, so the hide below
            // starts from wherever the bounce had reached.
            mShowAnimator.cancel();
        }

        float y = mStickyFl.getY();
        // A negative y means the banner is already partly or fully off screen, unless a show was
        // still bouncing it in.
        if (y < 0 && !showRunning) {
            return;
        }

        // Starts from the current translationY, not 0, so a cut-off show animates up smoothly from
        // its midpoint to one height above.
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY", mStickyFl.getTranslationY(), -mStickyFl.getHeight());
        mHideAnimator = ObjectAnimator.ofPropertyValuesHolder(mStickyFl, valuesHolder)
                .setDuration(500);
        mHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHiding = false;
                mShown = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mHiding = false;
                mShown = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mHideAnimator.start();
        mHiding = true;

    }

    class AnimRunnable implements Runnable {

        @Override
        public void run() {
            // Returns unless this is the runnable whose hash was stored last; runnables left in
            // the queue after the token changed therefore never hide the banner.
            if (0 == mRunnableHashCode || mRunnableHashCode != this.hashCode()) {
                return;
            }
            hide();
        }
    }

}
