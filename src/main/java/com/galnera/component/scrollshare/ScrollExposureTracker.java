/*
 * Measures how much of a WebView's content has been shown inside a RecyclerView, in 1 % buckets of
 * contentHeight. After attach, each idle scroll state turns the WebView's on-screen top into a
 * visible pixel span, records it as buckets and as a Range, and reports the share of distinct
 * buckets as progress. Content shorter than twice the list height gets onThresholdReached after 5
 * s instead of at 70 %. Recorded spans are read merged, or consumed in steps through
 * getPendingRanges and shiftRangeStart.
 */
package com.galnera.component.scrollshare;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.galnera.component.ha.bean.Range;

import com.galnera.component.ha.utils.HaUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ScrollExposureTracker {
    private static final int FULL_PERCENT = 100;
    private static final float SHARE_THRESHOLD = 0.7F;

    private RecyclerView recyclerView;
    private WebView webView;
    private int contentHeight;
    private int listHeight;
    private ScrollShareListener listener;
    // 记录所有展示过的数字存入  按顺序
    private final LinkedHashSet<Integer> exposedIndices         = new LinkedHashSet<>();
    private final List<Range>            exposedRanges          = new ArrayList<>();
    // 上一个分段的开始（未结束）
    private       int                    rangeStartIndex        = -1;
    private boolean thresholdReached;
    // 记录短内容已经存在的默认情况
    private boolean shortContent;

    /**
     * Exposure is measured only when scrolling comes to rest, so positions passed during a fling
     * are not recorded.
     */
    private RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkExposure(recyclerView, webView);
                    }
                }
            };

    private void recordScrollDelta(int currentTopWebView) {
        // Both bounds stay -1 when the WebView top sits exactly at 0, so that position records
        // nothing.
        int startScroll = -1;
        int endScroll   = -1;

        // Example with contentHeight 3000 and listHeight 1000: top 400 gives the span 0 to 600,
        // top -500 gives 500 to 1500, and top -2500 gives 2500 to 3000.
        if (currentTopWebView > 0) { // WebView 顶部在列表可见区域内
            startScroll = 0;
            boolean isDown = (contentHeight + currentTopWebView) < listHeight;
            if (!isDown) {
                endScroll   = listHeight - currentTopWebView;
            } else {
                endScroll   = contentHeight;
            }
        } else if (currentTopWebView < 0) { // WebView 顶部已移出屏幕
            startScroll = Math.abs(currentTopWebView);
            boolean isUp = (contentHeight + currentTopWebView) < listHeight;
            if (!isUp) {
                endScroll = listHeight + Math.abs(startScroll);
            } else {
                endScroll = contentHeight;
            }
        }

        if (startScroll >= 0 && endScroll >= 0 && startScroll <= endScroll) {
            recordRange(startScroll, endScroll);
        }
    }

    private void recordRange(int start, int end) {
        // Continuing the example, the span 500 to 1500 becomes buckets 16 to 50; an end equal to
        // contentHeight gives 100 and is moved to 99.
        int startIdx = (int) Math.floor(start * 1F / contentHeight * FULL_PERCENT);
        int endIdx   = (int) Math.floor(end * 1F / contentHeight * FULL_PERCENT);

        if (endIdx == FULL_PERCENT) {
            endIdx--; // 100 % 前一个
        }

        // A span starting at or past the content end, such as top -3000 with the figures above,
        // gives start index 100 and is dropped here.
        if (startIdx < 0 || startIdx >= FULL_PERCENT
                || endIdx < 0 || endIdx >= FULL_PERCENT) {
            return;
        }

        System.out.println(startIdx);
        System.out.println(endIdx);

        addExposedRange(startIdx, endIdx);
        // Only distinct buckets count, so revisiting a span adds nothing to the ratio; the
        // threshold fires once, while progress is reported after every recorded span.
        float ratio = exposedIndices.size() * 1F / FULL_PERCENT;
        if (listener == null) {return;}
        if (ratio >= SHARE_THRESHOLD && !shortContent && !thresholdReached) {
            listener.onThresholdReached();
            thresholdReached = true;
        }
        listener.onProgressChanged(ratio);
    }

    private void checkExposure(RecyclerView recyclerView, WebView webView) {
        if (recyclerView == null || webView == null) {return;}
        listHeight = recyclerView.getHeight();
        int[] viewPos = new int[2];
        webView.getLocationOnScreen(viewPos);
        recordScrollDelta(viewPos[1]);
    }

    private void triggerShortContentShare() {
        if (listener == null || thresholdReached) {return;}
        listener.onThresholdReached();
        thresholdReached = true;
    }

    private void onDelayedCheck(Activity activity) {
        if (activity.isFinishing()) return;
        if (recyclerView != null && webView != null) {
            checkExposure(recyclerView, webView);
        }
    }

    public static ScrollExposureTracker create() {
        return new ScrollExposureTracker();
    }

    private void addExposedRange(int start, int end) {
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        for (int i = min; i <= max; i++) {
            exposedIndices.add(i);
        }
        exposedRanges.add(new Range(start, end));
    }

    public void attach(RecyclerView recyclerView, WebView webView) {
        if (recyclerView == null || webView == null) {return;}
        this.webView = webView;
        this.recyclerView = recyclerView;
        // The short-content test uses the contentHeight set so far and the list's current height,
        // so setContentHeight must come first; 2500 against a list 1500 high counts as short.
        if (contentHeight < recyclerView.getHeight() * 2) {
            shortContent = true;
            this.webView.postDelayed(this::triggerShortContentShare, 5_000);
        } else {
            shortContent = false;
        }
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public List<Range> getMergedRanges() {
        // Merging works on a copy, so exposedRanges keeps its recorded order whatever merge does
        // to its argument.
        return HaUtils.merge(new ArrayList<>(exposedRanges));
    }

    public List<Range> getPendingRanges() {
        try {
            // The result is exposedRanges itself or a subList view of it, not a copy. With five
            // spans recorded, shiftRangeStart(3) makes this return the last two, and a later
            // shiftRangeStart(2) gives an empty list until more spans arrive.
            if (rangeStartIndex < 0) {return exposedRanges;}

            // 避免越界
            if (rangeStartIndex >= exposedRanges.size()) {
                return new ArrayList<>();
            }
            return exposedRanges.subList(rangeStartIndex, exposedRanges.size());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void scheduleExposureCheck(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // The Handler is bound to the calling thread's looper, and the check is skipped if the
        // activity has started finishing during the 50 ms wait.
        new Handler().postDelayed(() -> onDelayedCheck(activity), 50);
    }

    public void shiftRangeStart(int entireRangePendingLength) {
        // The first shift starts from -1, meaning every range is pending, so it sets the index to
        // the given count instead of adding to -1.
        rangeStartIndex = (rangeStartIndex >= 0)
                ? rangeStartIndex + entireRangePendingLength
                : entireRangePendingLength;
    }

    public void setListener(ScrollShareListener listener) {
        this.listener = listener;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }
}
