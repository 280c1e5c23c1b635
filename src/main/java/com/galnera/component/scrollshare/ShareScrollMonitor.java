/*
 * Measures how much of an article shown in a WebView inside a RecyclerView has been on screen,
 * with the article height split into 100 parts. After setTotalHeight and attachView, every time
 * scrolling goes idle it reads the WebView's on-screen top, turns the visible span into a range of
 * part indices, stores them, and reports distinct parts divided by 100 through onProgressChanged.
 * Reaching 70 percent fires onThresholdReached once. Articles shorter than twice the RecyclerView
 * height instead fire it from a 5-second timer. getRangeList returns the ranges recorded after a
 * movable start index, and getCombineRangeList hands a copy of all ranges to HaUtils.merge.
 */
package com.galnera.component.scrollshare;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.ha.bean.Range;
import com.galnera.component.ha.utils.HaUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 用于监听加权阅读量,默认将文章分为 100 份.
 */
public class ShareScrollMonitor {

    private static final int DEFAULT_PART_NUM = 100; // 默认分份
    private static final float TRIGGER_FRACTION = 70f / 100; // 触发比例

    /**
     * Holds distinct part indices 0 to 99; re-reading a part adds nothing, so the set size is the
     * count of distinct parts read.
     */
    private final LinkedHashSet<Integer> mPartHashSet = new LinkedHashSet<>(); // 已读片段.
    /**
     * Every accepted range, in order, including overlaps and repeats.
     */
    private final List<Range> mRangeList = new ArrayList<>();

    private ScrollShareListener mListener;
    private RecyclerView mRecyclerView;
    private WebView mWebView;

    /**
     * Must be set before attachView, because the short-article check there reads it.
     */
    private int mWebViewTotalHeight;

    /**
     * Refreshed from the RecyclerView height on every idle event and used as the visible window.
     */
    private int mScreenHeightWithoutBar;

    private boolean mShortTextArticle;
    private boolean mCalledTrigger; // 是否触发已读

    public static ShareScrollMonitor newInstance() {
        return new ShareScrollMonitor();
    }

    /**
     * 设置文章全文高度
     */
    public void setTotalHeight(int totalHeight) {
        this.mWebViewTotalHeight = totalHeight;
    }

    public void setShareScrollChangedListener(ScrollShareListener listener) {
        this.mListener = listener;
    }

    /**
     * 绑定指定的WebView和RecyclerView
     */
    public void attachView(RecyclerView pRecyclerView, WebView pWebView) {
        if (pRecyclerView == null || pWebView == null) {
            return;
        }
        mWebView = pWebView;
        mRecyclerView = pRecyclerView;
        // Example: a RecyclerView 1800 tall and an article 3000 tall is short, since 3000 < 3600.
        if (mWebViewTotalHeight < pRecyclerView.getHeight() * 2) {
            mShortTextArticle = true;
            // 短文章访问5s后触发已读事件
            mWebView.postDelayed(() -> {
                if (mListener != null && !mCalledTrigger) {
                    mListener.onThresholdReached();
                    mCalledTrigger = true;
                }
            }, 5 * 1000);
        } else {
            mShortTextArticle = false;
        }

        // Removing first means calling attachView again does not register the listener twice.
        pRecyclerView.removeOnScrollListener(mOnScrollListener);
        pRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 停止滚动调用
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handleOnScrollStateChangedToIdle(recyclerView, mWebView);
            }
        }
    };

    /**
     * 延迟获取数据
     */
    public void handleOnScrollStateChangedToIdleDelay(Activity pActivity) {
        if (pActivity == null || pActivity.isFinishing()) {
            return;
        }
        // The Handler binds to the calling thread's Looper. It measures 50 ms later without
        // waiting for a scroll to end, and checks again that the activity is not finishing.
        new Handler().postDelayed(() -> {
            if (pActivity.isFinishing()) {
                return;
            }

            if (mRecyclerView != null && mWebView != null) {
                handleOnScrollStateChangedToIdle(mRecyclerView, mWebView);
            }
        }, (long) 50);
    }

    /**
     * 根据WebView在屏幕上的位置计算已读区间
     */
    private void handleOnScrollStateChangedToIdle(RecyclerView recyclerView, WebView webView) {
        if (recyclerView == null || webView == null) {
            return;
        }
        mScreenHeightWithoutBar = recyclerView.getHeight();
        int[] loc = new int[2];
        webView.getLocationOnScreen(loc);
        calcScrollOffset(loc[1]);
    }

    private void calcScrollOffset(int currentY) {
        int start;
        int end;
        // Example: top at 400, total 3000, window 1800 gives start 0 and end 1400.
        if (currentY > 0) {
            start = 0;
            boolean allShow = currentY + mWebViewTotalHeight < mScreenHeightWithoutBar;
            if (allShow) {
                // 整个已经显示
                end = mWebViewTotalHeight;
            } else {
                // 只显示了上半部分
                end = mScreenHeightWithoutBar - currentY;
            }
        } else if (currentY < 0) {
            // WebView顶部已滚出屏幕
            start = Math.abs(currentY);

            boolean allShow =
                    mWebViewTotalHeight + currentY < mScreenHeightWithoutBar;

            if (allShow) {
                // 剩余部分已经显示
                end = mWebViewTotalHeight;
            } else {
                // 只显示了中间部分
                end = start + mScreenHeightWithoutBar;
            }
        } else {
            // A top at exactly 0 yields -1, so nothing is recorded for that position.
            start = -1;
            end = -1;
        }
        if (start < 0) {
            return;
        }
        if (end < 0) {
            return;
        }
        if (start > end) {
            return;
        }
        calcScrollOffsetInternal(start, end);
    }

    private void calcScrollOffsetInternal(int start, int end) {
        // Example: start 1000 and end 2800 out of 3000 give parts 33 and 93.
        int startPosition = (int) Math.floor(start / (float) mWebViewTotalHeight * 100);
        int endPosition = (int) Math.floor(end / (float) mWebViewTotalHeight * 100);
        // 滚到末尾的时候是100，限定在0~99
        if (endPosition == 100) {
            // Only exactly 100 is pulled back to 99; anything larger is rejected below.
            endPosition -= 1;
        }
        if (startPosition < 0 || startPosition >= 100) {
            return;
        }
        if (endPosition < 0 || endPosition >= 100) {
            return;
        }
        System.out.println(startPosition);
        System.out.println(endPosition);
        saveRangeValue(startPosition, endPosition);
        // Example: 70 distinct parts give 0.7, which meets the trigger.
        float ratio = mPartHashSet.size() / (float) DEFAULT_PART_NUM;
        if (mListener != null) {

            // Short articles never trigger here, only through the timer. mCalledTrigger limits
            // onThresholdReached to once per instance.
            if (ratio >= TRIGGER_FRACTION
                    && !mShortTextArticle
                    && !mCalledTrigger) {
                mListener.onThresholdReached();
                mCalledTrigger = true;
            }
            // Reported on every accepted idle event, even when the ratio has not changed.
            mListener.onProgressChanged(ratio);
        }
    }

    private void saveRangeValue(int start, int end) {
        // 按大小排序
        int startPosition = Math.min(start, end);
        int endPosition = Math.max(start, end);
        // 保存已经阅读过的位置
        for (int index = startPosition; index <= endPosition; index++) {
            mPartHashSet.add(index);
        }
        // Stores start and end in the order they were passed, not the sorted order used for the
        // set.
        mRangeList.add(new Range(start, end));
    }

    public List<Range> getRangeList() {
        try {
            // A negative index means no offset has been set, so the live list itself is returned.
            if (mPartStartIndex < 0) {
                return mRangeList;
            } else {
                if (mPartStartIndex < mRangeList.size()) {
                    // The returned subList is backed by mRangeList, so callers should read it
                    // before another range is recorded.
                    return mRangeList.subList(mPartStartIndex, mRangeList.size());
                } else {
                    return new ArrayList<>();
                }
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * -1 means no offset has been set.
     */
    private int mPartStartIndex = -1;

    public void setRangePartStartIndexIncrement(int size) {
        // The first call sets the offset and later calls add to it. Example: calls with 3 and then
        // 2 make getRangeList skip the first five ranges.
        if (mPartStartIndex < 0) {
            mPartStartIndex = size;
        } else {
            mPartStartIndex = mPartStartIndex + size;
        }
    }

    public List<Range> getCombineRangeList() {
        // Passes a copy, so the stored list itself is not handed to HaUtils.merge.
        return HaUtils.merge(new ArrayList<>(mRangeList));
    }
}
