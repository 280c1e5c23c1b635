/*
 * Drives a DynamicScrollbar for a comment RecyclerView whose position 0 is a header. It estimates
 * scroll progress from the last visible item, counting every item after the header as ITEM_HEIGHT
 * tall. It fades the bar in while the list scrolls and out when it goes idle. attach must receive
 * a RecyclerView that already has a LinearLayoutManager and a ProCommentAdapter, or nothing is
 * wired. The scroll listener sets the idle and scrolling flags, and the fade end callbacks read
 * them, so a fade that ends after the scroll state changed starts the opposite fade. Caught
 * exceptions are printed, and the computations then fall back to 0.
 */
package com.galnera.module.articledetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.widget.scrollbar.DynamicScrollbar;

public class ArticleScrollbarController {
    private RecyclerView recyclerView;
    private DynamicScrollbar scrollbar;
    private LinearLayoutManager layoutManager;
    private ProCommentAdapter adapter;
    // 动画
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator fadeInAnimator;
    /**
     * True while either fade runs. It stops a second fade from starting until the current one ends
     * or is cancelled.
     */
    private boolean animating;
    /**
     * Set by onScrollStateChanged, always opposite to scrolling.
     */
    private boolean idle;
    private boolean scrolling;
    private static final int DEFAULT_HEIGHT = 250;
    // 最小指示器高度
    private static final int MIN_HEIGHT = 50;
    // 评论item高度
    private static final int ITEM_HEIGHT = 500;

    /**
     * Maps the raw ratio, which is measured to the viewport's bottom edge, onto 0 to 1. It
     * subtracts the share that one list height takes of the range, then rescales. For example, a
     * 1000 px list over a 4000 px range gives start 0.25: a raw 0.25 at the top maps to 0, and a
     * raw 0.625 maps to 0.5. Results are clamped to 0 to 1.
     */
    private float computePercent(float rawPercent) {
        try {
            int recyclerViewHeight = recyclerView.getHeight();
            float startPercent = (float) recyclerViewHeight / getTotalScrollRange();
            float percent = (rawPercent - startPercent) * (1f / (1f - startPercent));
            if (percent < 0.0f) {
                return 0.0f;
            } else {
                return percent > 1f ? 1f : percent;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Estimates how far the viewport's bottom edge has travelled, as a fraction of
     * getTotalScrollRange. It adds the offset of everything before the last visible item to the
     * part of that item above the bottom edge, weighted by the item's share of the range. Returns
     * 0 when that position has no laid-out view.
     */
    private float computeScrollPercent(@NonNull LinearLayoutManager layoutManager) {
        try {
            int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            View child = layoutManager.findViewByPosition(lastCompletelyVisibleItemPosition);
            if (child == null) {
                return 0f;
            }
            // Index of the item counted after the header: one less than its adapter position. It
            // stays -1 when the item is the header.
            int lastCompletelyVisibleChildTop = -1;
            if (lastCompletelyVisibleItemPosition > 0) {
                lastCompletelyVisibleChildTop = lastCompletelyVisibleItemPosition - 1;
            }
            int top = child.getTop();
            int absTop;
            // 第一种情况是Top为正值
            if (top > 0) {
                absTop = Math.abs(Math.abs(top) - recyclerView.getHeight());
            } else {
                // 第二种情况Top为负值
                absTop = Math.abs(top) + recyclerView.getHeight();
            }

            final float percent;
            // Top item是header
            if (lastCompletelyVisibleItemPosition == 0) {
                float start = (float) getHeaderHeight() / getTotalScrollRange();
                percent = computeOffsetForItem(-1) + absTop / (float) getHeaderHeight() * start;
            } else {
                // Other items use their real height for the fraction but ITEM_HEIGHT for their
                // weight. With header 2000 and total 4000, position 3 with absTop 250 on a 500 px
                // item gives 0.5 + 0.25 + 0.5 × 0.125 = 0.8125.
                float start = (float) ITEM_HEIGHT / getTotalScrollRange();
                percent = computeOffsetForItem(lastCompletelyVisibleChildTop) + absTop / (float) child.getHeight() * start;
            }

            return percent;
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Header height plus ITEM_HEIGHT for each adapter item after the first. For example, a 2000 px
     * header with 5 items gives 4000. An empty adapter leaves only the header height.
     */
    private int getTotalScrollRange() {
        int itemCount = 0;
        if (adapter != null && adapter.getItemCount() > 0) {
            itemCount = adapter.getItemCount() - 1;
        }
        return getHeaderHeight() + itemCount * ITEM_HEIGHT;
    }


    /**
     * Returns 0 when the adapter or its header layout is absent, because the exception is
     * swallowed.
     */
    private int getHeaderHeight() {
        try {
            return adapter.getHeaderLayout().getHeight();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns -1 when the header is missing or not measured yet, 250 up to 5000 px and 50 from
     * 30000 px. In between it loses 1 px per 125 px; for example, 17500 gives 250 - 100 = 150, and
     * 29999 gives 51.
     */
    private int getIndicatorHeight(@Nullable View headerView) {
        if (headerView == null || headerView.getHeight() == 0) {
            return -1;
        }
        final int height = headerView.getHeight();
        if (height <= 5000) {
            return DEFAULT_HEIGHT;
        }
        if (height >= 30000) {
            return MIN_HEIGHT;
        }
        // 固定比例. 单位之间的距离为125
        int delta = height - 5000;
        int offset = delta / 125;
        return DEFAULT_HEIGHT - offset;
    }


    /**
     * Fraction of the range taken by the header plus position items of ITEM_HEIGHT each; negative
     * positions give 0.
     */
    private float computeOffsetForItem(int position) {
        try {
            if (position < 0) {
                return 0f;
            }
            // 评论头部信息占比
            float commentHeaderPercent = (float) getHeaderHeight() / getTotalScrollRange();
            float sizePercent = (float) (position * ITEM_HEIGHT) / getTotalScrollRange();
            return commentHeaderPercent + sizePercent;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Runs fadeInAnimator, which takes alpha from 1 to 0 after a 150 ms delay over 150 ms and then
     * hides the bar. The animator is created once and reused. It does nothing while another fade
     * runs or when the bar is not visible.
     */
    private void fadeOut() {
        try {
            if (!animating && scrollbar.getVisibility() == View.VISIBLE) {
                animating = true;
                if (fadeInAnimator == null) {
                    fadeInAnimator = ObjectAnimator.ofFloat(scrollbar, "alpha", 1f, 0f);
                    fadeInAnimator.setStartDelay(150);
                    fadeInAnimator.setDuration(150);
                    fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            animating = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animating = false;
                            // Setting GONE here is what allows fadeIn, which starts only from
                            // GONE, to run again.
                            scrollbar.setVisibility(View.GONE);
                            // 允许被打断.
                            if (scrolling) {
                                fadeIn();
                            }
                        }
                    });
                }
                fadeInAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the bar visible, then runs fadeOutAnimator from alpha 0 to 1 over 150 ms. It starts
     * only from GONE with no fade active, and the animator is created once and reused.
     */
    private void fadeIn() {
        try {
            if (!animating && scrollbar.getVisibility() == View.GONE) {
                animating = true;
                scrollbar.setVisibility(View.VISIBLE);
                if (fadeOutAnimator == null) {
                    fadeOutAnimator = ObjectAnimator.ofFloat(scrollbar, "alpha", 0f, 1f);
                    fadeOutAnimator.setDuration(150);
                    fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            animating = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animating = false;

                            // If the list went idle during the fade-in, the animating flag made
                            // that fadeOut call do nothing, so it is made here instead.
                            if (idle) {
                                fadeOut();
                            }
                        }
                    });
                }
                fadeOutAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects all four fields to be set. The indicator height is read only once, here, so a header
     * that grows later does not resize it, and a -1 result leaves the indicator height unchanged.
     */
    private void initScrollbar() {
        try {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // Any non-idle state, dragging or settling, counts as scrolling and fades
                        // the bar in.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            idle = true;
                            scrolling = false;
                            fadeOut();
                        } else {
                            idle = false;
                            scrolling = true;
                            fadeIn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // Recomputed from the current layout on every scroll event; dx and dy are
                        // not used.
                        float percent = computeScrollPercent(layoutManager);
                        scrollbar.setPercent(computePercent(percent));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            final int indicatorHeight = getIndicatorHeight(adapter.getHeaderLayout());
            if (indicatorHeight >= MIN_HEIGHT) {
                scrollbar.setScrollbarIndicatorHeight(indicatorHeight);
            }
            scrollbar.bindRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the scrollbar only when the layout manager is a LinearLayoutManager and the adapter a
     * ProCommentAdapter. Otherwise it just stores the two views.
     */
    public void attach(@NonNull RecyclerView recyclerView, @NonNull DynamicScrollbar scrollbar) {
        this.recyclerView = recyclerView;
        this.scrollbar = scrollbar;

        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        }
        if (this.recyclerView.getAdapter() instanceof ProCommentAdapter) {
            this.adapter = (ProCommentAdapter) this.recyclerView.getAdapter();
        }
        if (layoutManager != null && adapter != null) {
            initScrollbar();
        }
    }

}
