/*
 * Watches a RecyclerView and reports which items are visible enough to count as exposed once
 * scrolling has stopped. When the scroll state turns idle or refresh is called, it records the
 * first visible item and its screen y. After the configured idle delay it records them again, and
 * only an unchanged pair triggers a report. A report walks every adapter position, calls
 * onOutOfRange outside the visible span, and measures the visible share of each item in the span.
 * It then drops positions already inside the range stored by the last pass, calls onItemExposed
 * for each remaining one, and finally calls onExposureResult with them.
 */
package com.galnera.pro.module.main.choice.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.ha.extension.Clearable;
import com.galnera.component.net.model.BaseModel;
import com.galnera.widget.rvbanner.BannerLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class ChoiceAbstractOnExposureListener extends RecyclerView.OnScrollListener implements Clearable {

    /**
     * 元素可见比例
     * 控制RecyclerView itemView曝光上报逻辑
     */
    private static final float VISIBLE_RATIO = 0.5f;

    /**
     * The list that refresh schedules checks on; subclasses also use it to look up holders.
     */
    protected RecyclerView recyclerView;

    /**
     * Ascending range stored by the last pass that found any exposed item. The value -1/-1 means
     * no range, and because positions are never negative, no position falls inside it then.
     */
    private int firstExposedPosition = -1;
    private int lastExposedPosition = -1;

    private static final boolean ENABLED = false;

    public ChoiceAbstractOnExposureListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private boolean isInRange(int position, final int first, final int last) {
        return first <= position && last >= position;
    }

    /**
     * 获取RecyclerView第一个可见元素的位置及其top在屏幕上的y轴坐标值；
     * 用于验证RecyclerView是否在滚动，若不等则还在滚动
     *
     * @param recyclerView RecyclerView
     * @return ExposureMarkerPoint
     */
    @Nullable
    private ExposureMarkerPoint getFirstVisibleMarkerPoint(@NonNull final RecyclerView recyclerView) {
        // A list that is still scrolling gets no marker. The delayed check in
        // scheduleExposureCheck then does nothing.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return null;
        }
        int firstPosition = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both branches make the same call. A
        // staggered grid reads the first span's value from a two-slot array.
        if (layoutManager instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            firstPosition = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstVisibleItemPositions(new int[2])[0];
        }
        if (firstPosition > -1) {
            View firstView = layoutManager.findViewByPosition(firstPosition);
            if (firstView == null) {
                return null;
            }
            int[] top = new int[2];
            // getLocationOnScreen writes x to index 0 and y to index 1.
            firstView.getLocationOnScreen(top);
            return new ExposureMarkerPoint(firstPosition, top[1]);
        }
        return null;
    }

    /**
     * 延迟后再次检查列表是否静止，静止则上报可见区域曝光
     *
     * @param recyclerView RecyclerView
     */
    private void scheduleExposureCheck(@NonNull final RecyclerView recyclerView) {
        // This snapshot is taken now and compared after the idle delay. If either snapshot is
        // null, there is no report and no retry.
        final ExposureMarkerPoint previousPoint = getFirstVisibleMarkerPoint(recyclerView);
        // interval combined with take(1) emits once, after the configured idle duration in
        // milliseconds, and delivers on the main thread. The 1 ms period never comes into play.
        Observable.interval(HaConfigHolder.getBuilder().getExposureIdleDuration(), 1L, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (recyclerView == null) {
                            return;
                        }
                        // 判断异步回调时滚动状态必须是静止状态
                        ExposureMarkerPoint current = getFirstVisibleMarkerPoint(recyclerView);
                        if (previousPoint != null && current != null) {
                            // 静止状态的再次判断，保证topSpace一致
                            if (previousPoint.getFirstVisibleItemPosition() == current.getFirstVisibleItemPosition()
                                    && previousPoint.getFirstVisibleItemYOnScreen() == current.getFirstVisibleItemYOnScreen()) {
                                reportVisibleExposure(recyclerView);
                            } else {
                                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                    scheduleExposureCheck(recyclerView);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 上报可见区域item曝光
     *
     * @param recyclerView RecyclerView
     */
    private void reportVisibleExposure(@NonNull RecyclerView recyclerView) {
        // Both ends depend on the layout manager type. For an unsupported type both are -1, so
        // collectExposedItems treats every position as out of range.
        int firstVisiblePosition = getFirstVisiblePosition(recyclerView);
        int lastVisiblePosition = getLastVisiblePosition(recyclerView);
        collectExposedItems(recyclerView, firstVisiblePosition, lastVisiblePosition);
    }

    /**
     * 重置第一个/最后一个曝光元素位置
     */
    private void resetExposedRange() {
        firstExposedPosition = -1;
        lastExposedPosition = -1;
    }

    /**
     * 解析所有可见区域曝光元素
     * [记录第一个/最后一个曝光元素 来更新曝光范围：first、last]
     *
     * @param recyclerView RecyclerView
     * @param first        - 第一个可见元素
     * @param last         - 最后一个可见元素
     */
    private void collectExposedItems(@NonNull RecyclerView recyclerView, int first, int last) {
        // 存放当前曝光元素
        List<Integer> positions = new ArrayList<>();
        // 检查范围：可见区域内所有元素
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int totalCount = layoutManager.getItemCount();
        // Walks every adapter position, not just the visible ones, so onOutOfRange fires for each
        // position outside [first, last]. For example, 10 items with 3..6 visible call it for 0,
        // 1, 2, 7, 8 and 9.
        for (int position = 0; position < totalCount; position++) {
            if (position < first || position > last) {
                onOutOfRange(position);
                continue;
            }
            View view = layoutManager.findViewByPosition(position);
            // Views that are not laid out or have zero height are skipped without calling
            // onOutOfRange.
            if (view == null || view.getHeight() == 0) {
                continue;
            }
            // 比例计算
            float ratio = getExposureRatio(recyclerView, position);
            boolean conditionA = false;
            boolean conditionB = true;
            Rect rect = new Rect();
            // If no part of the view is visible, getLocalVisibleRect returns false and conditionA
            // stays false, so the item is not exposed.
            if (view.getLocalVisibleRect(rect)) {
                // Visible height must reach the item height times the ratio; with height 200 and
                // ratio 0.5, at least 100 px must show. Horizontal linear and grid layouts check
                // visible width the same way as well.
                conditionA = Math.abs(rect.top - rect.bottom) >= view.getHeight() * ratio;
                if ((layoutManager instanceof LinearLayoutManager)
                        && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    conditionB = Math.abs(rect.left - rect.right) >= view.getWidth() * ratio;
                }
            }
            boolean exposed = conditionA & conditionB;
            if (exposed && canExpose(position)) {
                positions.add(position);
            }
        }
        List<Integer> list = new ArrayList<>();
        for (Integer position : positions) {
            // 已在上次曝光范围内的元素，仅当isExposureBlocked返回true时再次曝光
            boolean needExpose = !(isInRange(position, firstExposedPosition, lastExposedPosition) && !isExposureBlocked(recyclerView, position));
            if (needExpose) {
                onItemExposed(position);
                list.add(position);
            }
        }
        // onItemExposed has already run for each reported position, in ascending order, before
        // this single call. When nothing was reported, it receives the immutable empty list.
        if (list.size() > 0) {
            onExposureResult(list);
        } else {
            onExposureResult(Collections.emptyList());
        }

        // The stored range comes from all exposed positions in ascending order, including ones not
        // reported again. It is replaced only when ObjectUtils.isNotEmpty(positions) returns true; otherwise the
        // previous range stays.
        if (ObjectUtils.isNotEmpty(positions)) {
            // In the example above, the range becomes 4..7.
            firstExposedPosition = positions.get(0);
            lastExposedPosition = positions.get(positions.size() - 1);
        }
    }

    @Override
    public void clear() {
        // Only the stored range is cleared, so the next pass reports every qualifying visible item
        // again.
        resetExposedRange();
    }

    /**
     * The default is 0.5 for every position; overrides may vary it per position.
     */
    public float getExposureRatio(@NonNull RecyclerView recyclerView, int position) {
        return VISIBLE_RATIO;
    }

    protected int getFirstVisiblePosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int position = -1;
        if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Only the first span's first visible position is used.
            position = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstVisibleItemPositions(new int[2])[0];
        } else if (layoutManager instanceof BannerLayoutManager) {
            position = ((BannerLayoutManager) layoutManager).getCurrentPosition();
        }
        return position;
    }

    protected int getLastVisiblePosition(@NonNull RecyclerView recyclerView) {
        int position = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] ints = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(new int[2]);
            // In a two-span staggered grid the last visible item may sit in either span, so the
            // larger value is taken. A BannerLayoutManager gives its current page for both ends,
            // so only that page is checked.
            position = Math.max(ints[0], ints[1]);
        } else if (layoutManager instanceof BannerLayoutManager) {
            position = ((BannerLayoutManager) layoutManager).getCurrentPosition();
        }
        return position;
    }

    /**
     * 可选地重置曝光范围，然后等待列表静止后检查曝光
     */
    public void refresh(boolean reset) {
        if (reset) {
            resetExposedRange();
        }
        // Unlike exposeVisible, this reports only after the list has stayed still through the idle
        // delay.
        scheduleExposureCheck(recyclerView);
    }

    /**
     * Returning true makes a position inside the previous range be reported again on every pass.
     */
    public boolean isExposureBlocked(@NonNull RecyclerView recyclerView, int position) {
        return false;
    }

    /**
     * Returning false keeps a position out of the exposed set entirely, so it also does not widen
     * the stored range.
     */
    public boolean canExpose(int position) {
        return true;
    }

    /**
     * Clears the range and reports at once without the idle wait, so every qualifying visible item
     * is reported again.
     */
    public void forceExpose(@NonNull RecyclerView recyclerView) {
        exposeVisible(recyclerView, true);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the change to idle triggers a check; dragging and settling do not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleExposureCheck(recyclerView);
        }
    }

    public void exposeVisible(@NonNull RecyclerView recyclerView, boolean clearExposedRange) {
        if (clearExposedRange) {
            resetExposedRange();
        }
        reportVisibleExposure(recyclerView);
    }

    /**
     * Called once per reported position, in ascending order, before onExposureResult.
     */
    public abstract void onItemExposed(int position);

    public void onExposureResult(@NonNull List<Integer> exposedPositions) {
    }

    /**
     * Called on each pass for every position outside the visible span, including positions never
     * shown.
     */
    protected void onOutOfRange(final int position) {

    }

    /**
     * 第一个可见元素的位置及其在屏幕上的y坐标，用于判断列表是否已静止
     */
    public static class ExposureMarkerPoint extends BaseModel {

        private int firstVisibleItemPosition;
        private int firstVisibleItemYOnScreen;

        public ExposureMarkerPoint(int firstVisibleItemPosition, int firstVisibleItemYOnScreen) {
            this.firstVisibleItemPosition = firstVisibleItemPosition;
            this.firstVisibleItemYOnScreen = firstVisibleItemYOnScreen;
        }

        public int getFirstVisibleItemPosition() {
            return firstVisibleItemPosition;
        }

        public int getFirstVisibleItemYOnScreen() {
            return firstVisibleItemYOnScreen;
        }

        public void setFirstVisibleItemPosition(int firstVisibleItemPosition) {
            this.firstVisibleItemPosition = firstVisibleItemPosition;
        }

        public void setFirstVisibleItemYOnScreen(int firstVisibleItemYOnScreen) {
            this.firstVisibleItemYOnScreen = firstVisibleItemYOnScreen;
        }
    }
}
