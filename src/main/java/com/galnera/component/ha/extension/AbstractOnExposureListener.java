/*
 * Reports which RecyclerView items became visible enough once the list settles. When scrolling
 * goes idle or a caller forces a check, the first visible item's position and screen Y are
 * recorded. They are read again on the main thread after the configured idle delay, and the
 * visible range is scanned only if both still match. Each scanned item whose visible rect meets
 * getVisibleRatio and passes isItemExposable goes to onItemExposed, then in one list to
 * onItemsExposed. firstExposedPosition and lastExposedPosition keep the previous scan's range,
 * shared by the delayed and immediate paths, so items inside it are not reported again until the
 * range is reset or shouldSkipItem returns true.
 */
package com.galnera.component.ha.extension;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.net.model.BaseModel;
import com.galnera.pro.component.interval.monitor.RecyclerExposureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

/**
 * 曝光监听器抽象类
 * <p>
 * 核心设计原则:
 * 1. 只有在滑动停止后才触发曝光检测(onScrollStateChanged)
 * 2. 只检测可见范围内的itemView，不遍历所有数据
 * <p>
 * 核心方法说明:
 * - onScrollStateChanged: 只在滚动空闲时触发曝光检测
 * - isItemExposable(int position): 判断item是否可以曝光上报, 子类重写判断是否可以上报
 * - shouldSkipItem(RecyclerView, int position): 返回true时, 上次曝光范围内的item也会再次上报
 * - onItemExposed(int position): 必须实现，处理曝光上报业务,单个 item 曝光上报
 * - onItemsExposed(List&lt;Integer&gt; positions): 可选实现，批量处理曝光
 */
public abstract class AbstractOnExposureListener extends RecyclerView.OnScrollListener implements Clearable {

    private static final boolean DEBUG_MODE = false;
    private static final float DEFAULT_VISIBLE_RATIO = 0.5f;
    /**
     * Both -1 means no range is held: adapter positions are never negative here, so isInRange
     * fails and every qualifying item is reported.
     */
    private int firstExposedPosition = -1;  // 上次曝光范围的起点
    private int lastExposedPosition = -1;   // 上次曝光范围的终点
    /**
     * Set once at construction and used only by forceExposureCheck; scroll callbacks and
     * reportExposure use the RecyclerView passed to them.
     */
    private RecyclerView recyclerView;

    /**
     * Hidden so subclasses must supply the RecyclerView that forceExposureCheck relies on.
     */
    private AbstractOnExposureListener() {
    }

    public AbstractOnExposureListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Inclusive on both ends: range 3..7 contains 3 and 7, and with start and end both -1 no valid
     * position falls inside.
     */
    private boolean isInRange(int position, int start, int end) {
        return start <= position && end >= position;
    }

    /**
     * Snapshot of the list's resting point: the first visible adapter position and the top of its
     * view in screen coordinates. Grid and linear managers are asked directly and a staggered grid
     * uses its first span's entry. Any other manager, Flexbox included, leaves the position at -1
     * and gets null, as does a position with no attached view.
     */
    @Nullable
    private ExposureMarkerPoint getFirstVisibleMarkerPoint(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstItemPosition = -1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstItemPositionArray = new int[staggeredGridLayoutManager.getSpanCount()];
            firstItemPositionArray = staggeredGridLayoutManager.findFirstVisibleItemPositions(firstItemPositionArray);
            firstItemPosition = firstItemPositionArray[0];
        }
        int[] firstVisibleItemLocationOnScreen = new int[2];
        if (firstItemPosition > -1) {
            View view = layoutManager.findViewByPosition(firstItemPosition);
            if (view == null) {
                return null;
            }
            view.getLocationOnScreen(firstVisibleItemLocationOnScreen);
            int top = firstVisibleItemLocationOnScreen[1];
            return new ExposureMarkerPoint(firstItemPosition, top);
        } else {
            return null;
        }
    }

    private void scheduleExposureCheck(@NonNull final RecyclerView recyclerView) {
        final ExposureMarkerPoint markerPoint = getFirstVisibleMarkerPoint(recyclerView);
        // One tick after getExposureIdleDuration() milliseconds, with take(1) ending the interval;
        // observeOn moves the second snapshot and onNext to the main thread, where view positions
        // are read.
        Observable.interval(HaConfigHolder.getBuilder().getExposureIdleDuration(), 1, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(l -> AbstractOnExposureListener.this.fetchMarkerPoint(recyclerView, l))
                .subscribe(new Subscriber<ExposureMarkerPoint>() {
                    @Override
                    public void onNext(ExposureMarkerPoint currentMarkerPoint) {
                        if (recyclerView == null) {
                            return;
                        }
                        // Reports only if the list stood still through the delay. Example: marker
                        // (4, 120) at idle and (4, 120) after the delay reports; (4, 90), or null
                        // on either side, drops this check, and the next idle event schedules a
                        // fresh one.
                        if (markerPoint == null ||
                                currentMarkerPoint == null ||
                                markerPoint.getFirstVisibleItemPosition() != currentMarkerPoint.getFirstVisibleItemPosition() ||
                                markerPoint.getFirstVisibleItemYOnScreen() != currentMarkerPoint.getFirstVisibleItemYOnScreen()) {
                            //位置已变化，忽略
                        } else {
                            reportVisibleRange(recyclerView);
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
     * Adapter for map(); the tick value is ignored.
     */
    private ExposureMarkerPoint fetchMarkerPoint(final RecyclerView recyclerView, Long l) {
        return getFirstVisibleMarkerPoint(recyclerView);
    }

    /**
     * Scans from the first to the last visible position, both inclusive; with an unsupported
     * layout manager both are -1 and no view is found.
     */
    private void reportVisibleRange(@NonNull RecyclerView recyclerView) {
        int visibleStart = getFirstVisiblePosition(recyclerView);
        int visibleEnd = getLastVisiblePosition(recyclerView);
        collectExposedItems(recyclerView, visibleStart, visibleEnd);
    }

    /**
     * 找出指定范围内可见比例达标的item并回调曝光，
     * 已在上次曝光范围内的item默认不再上报
     */
    private void collectExposedItems(@NonNull RecyclerView recyclerView, int visibleStart, int visibleEnd) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Positions that pass the ratio and isItemExposable, in ascending order; this list also
        // becomes the next remembered range, whether or not each item is reported below.
        List<Integer> rawExposedPositions = new ArrayList<Integer>();

        for (int i = visibleStart; i <= visibleEnd; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            // Detached or zero-height views are skipped: with a height of 0 the threshold would be
            // 0 and any rect would pass.
            if (itemView == null || itemView.getHeight() == 0) {
                continue;
            }

            // Asked per position, so subclasses can vary the threshold by item.
            float visibleRatio = getVisibleRatio(recyclerView, i);
            Rect rect = new Rect();
            boolean visibleRectCanBeFound = this instanceof RecyclerExposureListener ? true : itemView.getLocalVisibleRect(rect);
            boolean visible = false;
            if (visibleRectCanBeFound) {
                // Vertical test: visible rect height against item height times ratio. Example: a
                // 200 px item at ratio 0.5 needs at least 100 px of visible rect.
                visible = Math.abs(rect.top - rect.bottom) >= itemView.getHeight() * visibleRatio;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int orientation = linearLayoutManager.getOrientation();
                    // A horizontal LinearLayoutManager, or a GridLayoutManager since it extends
                    // it, replaces the vertical result with the same test on widths.
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        visible = Math.abs(rect.left - rect.right) >= itemView.getWidth() * visibleRatio;
                    }
                }
                if (visible && isItemExposable(i)) {
                    rawExposedPositions.add(i);
                }
            }
        }

        // 过滤已曝光范围
        List<Integer> itemExposedPositions = new ArrayList<>();
        for (Integer integer : rawExposedPositions) {
            // Items inside the previous range are skipped unless shouldSkipItem returns true for
            // them. Example: previous range 3..7 and this scan passes 5..10, so 5, 6 and 7 are
            // skipped and 8, 9 and 10 are reported.
            boolean shouldSkipReportItem = isInRange(integer, firstExposedPosition, lastExposedPosition) && !shouldSkipItem(recyclerView, integer);
            if (shouldSkipReportItem) {
                continue;
            }
            // Each item gets its single callback first; the batch callback below then receives the
            // same positions together.
            onItemExposed(integer);
            itemExposedPositions.add(integer);
        }

        // 批量回调本次上报的item
        if (itemExposedPositions.size() > 0) {
            // Skipped when everything was filtered out, so onItemsExposed never gets an empty
            // list.
            onItemsExposed(itemExposedPositions);
        }

        // The range is replaced only when something passed, so a scan with no qualifying item
        // keeps the old range. It spans the first and last raw positions, including skipped ones,
        // which makes 5..10 in the example above.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(rawExposedPositions)) {
            firstExposedPosition = rawExposedPositions.get(0);
            lastExposedPosition = rawExposedPositions.get(rawExposedPositions.size() - 1);
        }
    }

    private void resetExposureRange() {
        firstExposedPosition = -1;
        lastExposedPosition = -1;
    }

    /**
     * 曝光上报回调
     */
    public abstract void onItemExposed(int position);

    /**
     * 是否可以执行上报
     */
    public boolean isItemExposable(int position) {
        // Default accepts every position; returning false keeps the item out of both the report
        // and the remembered range.
        return true;
    }

    /**
     * 获取item可见比例 默认50%
     */
    public float getVisibleRatio(@NonNull RecyclerView recyclerView, int position) {
        // Default 0.5 for every position; subclasses override it, per position if needed.
        return DEFAULT_VISIBLE_RATIO;
    }

    /**
     * 获取第一个可见item的位置
     */
    protected int getFirstVisiblePosition(@NonNull RecyclerView recyclerView) {
        // Staggered grids use only the first span's entry; managers outside these four give -1.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            return gridLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisibleItem = new int[staggeredGridLayoutManager.getSpanCount()];
            firstVisibleItem = staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItem);
            return firstVisibleItem[0];
        } else if (layoutManager instanceof FlexboxLayoutManager) {
            FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) layoutManager;
            return flexboxLayoutManager.findFirstVisibleItemPosition();
        }
        return -1;
    }

    /**
     * 获取最后一个可见item的位置
     */
    protected int getLastVisiblePosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Sized at least 2 so index 1 exists; the scan ends at the larger of the first two
            // span entries. With one span, the second slot keeps its initial 0.
            int[] lastVisibleItemPositions = new int[Math.max(2, staggeredGridLayoutManager.getSpanCount())];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
            lastVisibleItemPosition = Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1]);
        } else if (layoutManager instanceof FlexboxLayoutManager) {
            FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) layoutManager;
            lastVisibleItemPosition = flexboxLayoutManager.findLastVisibleItemPosition();
        }
        return lastVisibleItemPosition;
    }

    @Override
    public void clear() {
        // Forgets the previous range, so the next scan reports every qualifying visible item
        // again.
        resetExposureRange();
    }

    /**
     * 强制执行一次曝光上报检测
     * <p>
     * 注意：此方法会：
     * 1. 根据传入的 fullReset 参数决定是否重置曝光范围
     * 2. 延迟触发曝光检测
     *
     * @param fullReset       是否重置曝光范围
     */
    public void forceExposureCheck(boolean fullReset) {
        // With fullReset, the next delayed scan reports items that were shown before; without it,
        // only items outside the last range count as new.
        if (fullReset) {
            resetExposureRange();
        }
        scheduleExposureCheck(recyclerView);
    }

    /**
     * 上次曝光范围内的item是否需要再次上报, 返回true则再次上报
     */
    public boolean shouldSkipItem(@NonNull RecyclerView recyclerView, int position) {
        // Default false keeps items of the previous range unreported; returning true reports that
        // position again.
        return false;
    }

    public void resetAndReportExposure(@NonNull RecyclerView recyclerView) {
        // Immediate rather than delayed: resets the range and scans the current layout at once.
        reportExposure(recyclerView, true);
    }

    /**
     * 屏幕滚动监听
     * 滑动停止后延迟检测, 第一个可见item位置不变时才执行曝光检测
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the change to idle schedules a check; dragging and settling are ignored, so each
        // stop yields one delayed check.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleExposureCheck(recyclerView);
        }
    }

    /**
     * 批量曝光上报
     * 子类可重写本方法获取本次曝光的item, 然后执行批量item上报
     */
    public void onItemsExposed(@NonNull List<Integer> exposedPositions) {
    }

    /**
     * 手动触发打点, 用于没有滑动事件触发的场景, 立即执行 collectExposedItems 操作
     */
    public void reportExposure(@NonNull RecyclerView recyclerView, boolean isFullReset) {
        // Unlike forceExposureCheck there is no delay and no stillness comparison; the scan runs
        // on the calling thread against the current layout.
        if (isFullReset) {
            resetExposureRange();
        }
        reportVisibleRange(recyclerView);
    }

    /**
     * 精确到item的标记点
     */
    public static class ExposureMarkerPoint extends BaseModel {

        /**
         * 可见的第一个item
         */
        private int firstVisibleItemPosition;
        /**
         * 可见的第一个itemView的 y轴位置
         */
        private int firstVisibleItemYOnScreen;

        /**
         * Holds the position and screen Y that are compared before and after the idle delay.
         */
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
