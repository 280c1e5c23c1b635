/*
 * Shows a floating date header over a staggered-grid list while it scrolls, and slides the header
 * away shortly after scrolling stops. attachRecyclerView installs a scroll listener. Each scroll
 * event cancels any pending hide and reads the date of the first visible item, and slides the
 * header in when that date changes. Going idle posts a delayed hide. A pending hide is valid only
 * while its hash code matches the latest token, so older posts do nothing. Two running flags stop
 * the show and hide animations from overlapping, and each one starts only from the fully hidden or
 * fully shown position.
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

public class MomentTopicStickyViewBinder extends ViewBinder {

    /**
     * The hide delay is DURATION_IDLE / 3 in int division, so 2000 / 3 gives 666 ms.
     */
    private static final int DURATION_IDLE = 2000;

    FrameLayout mStickyFl;
    TextView mDateTv;

    /**
     * Each flag is set just after start() and cleared in onAnimationEnd or onAnimationCancel;
     * while either flag is true, neither animation can start.
     */
    private boolean              mShowAnimatorRunning = false;
    private boolean              mHideAnimatorRunning = false;
    private Runnable             mDelayHideRunnable   = new DelayHideRunnable();
    /**
     * Token for the delayed hide: a DelayHideRunnable runs only if its own hashCode equals this
     * value, and 0 means no hide is pending.
     */
    private int                  mRunnableHashCode    = mDelayHideRunnable.hashCode();
    private RecyclerView         mRecyclerView;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDataBinding(View view, Object data) {

    }

    /**
     * 依附列表
     *
     * @param recyclerView
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        // Must be called before any scrolling, since handleStickyWhenScroll returns while
        // mRecyclerView is null.
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Clearing the token first makes a hide that was posted at the previous idle do
                // nothing while the list is moving.
                resetRunnable();
                handleStickyWhenScroll();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postDelayStartHideAnimator();
                }
            }
        });
    }

    /**
     * 处理头部悬浮
     */
    public void handleStickyWhenScroll() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getLayoutManager() == null) return;

        // 得到第一个可见条目的日期
        String prevDateText = TextUtils.isEmpty(mDateTv.getText()) ? "" : mDateTv.getText().toString();
        String curretTopicDate = getDateStringInCurrentScreen();

        // A null date never equals the previous text, so it clears the label and tries to show the
        // header.
        if (!prevDateText.equals(curretTopicDate)) {
            mDateTv.setText(curretTopicDate);
            startShowAnimator();
        }
    }

    private void resetRunnable() {
        mDelayHideRunnable = null;
        mRunnableHashCode = 0;
    }

    private void postDelayStartHideAnimator() {
        // The new token replaces the old one before the null checks, so an earlier pending hide is
        // dropped even when this one cannot be posted.
        mDelayHideRunnable = new DelayHideRunnable();
        mRunnableHashCode = mDelayHideRunnable.hashCode();
        if (mStickyFl == null) return;
        if (mStickyFl.getHandler() == null) return;
        mStickyFl.getHandler().postDelayed(mDelayHideRunnable, DURATION_IDLE / 3);
    }

    class DelayHideRunnable implements Runnable {
        @Override
        public void run() {
            // hashCode() here is the runnable's own, so a stale or reset token makes it return.
            if (mRunnableHashCode == 0 || mRunnableHashCode != hashCode()) {
                return;
            }
            if (mStickyFl == null) return;
            startHideAnimator();
        }
    }

    private void startShowAnimator() {
        if (mShowAnimatorRunning || mHideAnimatorRunning) return;
        // Starts only from fully hidden; for example, a height of 120 needs getY() <= -120.
        if (mStickyFl.getY() > -mStickyFl.getHeight()) return;

        mStickyFl.setVisibility(View.VISIBLE);
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY", -mStickyFl.getHeight(), 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mStickyFl, valuesHolder).setDuration(800);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mShowAnimatorRunning = false;
                // 如果 idle 的情况下，就直接开启延迟隐藏的 Runnable
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    postDelayStartHideAnimator();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mShowAnimatorRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        mShowAnimatorRunning = true;
    }

    private void startHideAnimator() {
        if (mShowAnimatorRunning || mHideAnimatorRunning) return;
        // 悬停头部在屏幕可见的情况下
        if (mStickyFl.getY() < 0) return;
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY", 0, -mStickyFl.getHeight());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mStickyFl, valuesHolder).setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHideAnimatorRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mHideAnimatorRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        mHideAnimatorRunning = true;
    }

    private String getDateStringInCurrentScreen() {
        String date = null;
        try {
            StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) mRecyclerView.getLayoutManager());
            // The array has room for two spans and only the first span's position is read; if the
            // array is shorter than the span count, the call throws and the catch turns that into
            // null.
            int position = layoutManager.findFirstVisibleItemPositions(new int[2])[0];
            if (position == -1) return null;
            // Another adapter type fails this cast and the method yields null.
            MomentHottestTopic momentPicture = ((MomentHottestListAdapter) mRecyclerView.getAdapter()).getItem(position);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM.d", Locale.ENGLISH);
            // create_time is in seconds, so it is scaled to milliseconds; the English "MMM.d"
            // pattern gives, for example, "Mar.5".
            date = dateFormat.format(new Date(momentPicture.create_time * 1000L));
        } catch (Exception e) {
            // 并非是瀑布流的 Layout
        }
        return date;
    }

}
