/*
 * Slides a floating image sideways depending on where an inner event list sits while an outer list
 * scrolls. Each scroll-state change, or manualTrigger, runs handleAnimInternal. That method finds
 * the event RecyclerView inside the outer item at position 1 and checks whether it spans the
 * middle of the screen. It expands the image when the list spans the middle and scrolling has
 * stopped, and collapses it otherwise. The animator listeners keep mAnimationStatus current so a
 * move already running in the same direction is not restarted.
 */
package com.galnera.module.article.ui.anim;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.utils.LogUtil;

public class TimelineFloatAnimViewBinder extends ViewBinder implements ITimelineFloatAnim {
    private final static int IDLE = 0;
    private final static int TO_EXPAND = 1;
    private final static int TO_COLLAPSE = 2;

    /**
     * Half the screen height, found by a right shift and read once when the binder is created: a
     * 2340 px screen gives 1170.
     */
    private final int HALF_LINE = ScreenUtils.getScreenHeight() >> 1;

    ImageView mFloatLayout;

    private RecyclerView mRecyclerView;

    private boolean mAnimationRunning;
    /**
     * Becomes TO_EXPAND or TO_COLLAPSE only when an animation actually starts, and returns to IDLE
     * when it ends or is cancelled.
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
        if (mFloatLayout == null) {
            return;
        }
        // Moves the image 100 dp left of its resting place over 300 ms; collapse returns it to
        // translation 0.
        mFloatLayout.animate()
                .translationX(-ConvertUtils.dp2px(100))
                .setDuration(300)
                .setListener(mToExpandAnimatorListener);
    }

    @Override
    public void collapse() {
        if (mFloatLayout == null) {
            return;
        }
        mFloatLayout.animate()
                .translationX(0)
                .setDuration(300)
                .setListener(mToCollapseAnimatorListener);
    }

    /**
     * Must be called before any trigger, because until then mRecyclerView is null and the
     * exception in handleAnimInternal is caught, so nothing moves. Each call adds one more scroll
     * listener.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i("FloatAnim", "滑动状态: " + newState);
                handleAnimInternal(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    /**
     * Runs the same check as when scrolling has just stopped, so the image expands if the event
     * list already spans the middle.
     */
    public void manualTrigger() {
        handleAnimInternal(true);
    }

    private void handleAnimInternal(boolean isIdle) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Position 1 of the outer list is expected to hold the event list; if that item is not
            // laid out or has no recyclerView child, nothing changes.
            View itemView = layoutManager.findViewByPosition(1);
            // 获取 item 中的 RecyclerView
            if (itemView == null || itemView.findViewById(R.id.recyclerView) == null) {
                return;
            }
            RecyclerView eventRecyclerView = itemView.findViewById(R.id.recyclerView);
            int[] firstLocation = new int[2];
            eventRecyclerView.getLocationInWindow(firstLocation);
            int y1 = firstLocation[1];
            int y3 = getEventRecyclerViewBottomY(eventRecyclerView);
            // 判断 RecyclerView 是否在有效区域
            boolean isValid = false;
            // With HALF_LINE at 1170, a top of 800 and a bottom of 1500 is valid. A bottom of 0
            // from the helper never is.
            if (y1 < HALF_LINE && y3 > HALF_LINE) {
                isValid = true;
            }
            LogUtil.i("FloatAnim", "有效区域: " + isValid + ", 静止: " + isIdle);
            // Valid and idle expands, valid while scrolling collapses, and outside the area it
            // collapses; each branch returns early if an animation in that direction is already
            // running.
            if (isValid) {
                if (isIdle) {
                    if (mAnimationStatus == TO_EXPAND) {
                        return;
                    }
                    expand();
                } else {
                    if (mAnimationStatus == TO_COLLAPSE) {
                        return;
                    }
                    collapse();
                }
            } else {
                if (mAnimationStatus == TO_COLLAPSE) {
                    return;
                }
                collapse();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the window Y of the bottom edge of the last visible child, or 0 when there is no
     * layout manager, no visible position, no view for it, or an exception.
     */
    private int getEventRecyclerViewBottomY(RecyclerView eventRecyclerView) {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) eventRecyclerView.getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }
            // 获取最后一个可见的 item 位置
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                return 0;
            }
            // 根据最后一个可见的位置，找到其对应的 View
            View lastVisibleItemView = layoutManager.findViewByPosition(lastVisibleItemPosition);
            if (lastVisibleItemView == null) {
                return 0;
            }
            // 获取最后一个 item 在窗口中的 Y 坐标
            int[] location = new int[2];
            lastVisibleItemView.getLocationInWindow(location);
            return location[1] + lastVisibleItemView.getHeight();
        } catch (Exception e) {
        }
        return 0;
    }

    private Animator.AnimatorListener mToExpandAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mAnimationRunning = true;
            mAnimationStatus = TO_EXPAND;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mAnimationRunning = false;
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mAnimationRunning = false;
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Animator.AnimatorListener mToCollapseAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mAnimationRunning = true;
            mAnimationStatus = TO_COLLAPSE;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mAnimationRunning = false;
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mAnimationRunning = false;
            mAnimationStatus = IDLE;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
