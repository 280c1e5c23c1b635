/*
 * Calls onExposed once each time the list's first item settles into a target band on screen, and
 * rearms when it leaves. An idle scroll state or checkExposure records the first visible position
 * and screen Y, waits the configured idle duration, and reads them again on the main thread. Only
 * if both match does it ask ViewExposureChecker whether item 0 is visible at a 0.5 threshold. The
 * topItemExposed flag is the only state kept between checks: a positive result sets it, and a
 * negative result, reset or setExposed(false) clears it.
 */
package com.galnera.component.ha.extension;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.component.ha.HaConfigHolder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 置顶itemView的曝光监听器抽象类
 * <p>
 * ⚠️ 设计原则:
 * 1. 只在列表滑动停止后才检测曝光状态
 * 2. 置顶item曝光后只回调一次，离开后重置
 * 3. 每次滚动停止都进行检测，确保及时响应
 */
public abstract class AbstractTopItemExposureListener extends RecyclerView.OnScrollListener {

    /**
     * Used only by checkExposure; scroll callbacks use the RecyclerView passed to them.
     */
    private RecyclerView recyclerView;
    /** 置顶item是否已曝光 */
    private boolean topItemExposed;

    /**
     * Hidden so subclasses must pass the RecyclerView that checkExposure uses.
     */
    private AbstractTopItemExposureListener() {
    }

    public AbstractTopItemExposureListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 获取第一个可见 item 的位置及其在屏幕上的 y 坐标
     */
    @Nullable
    private AbstractOnExposureListener.ExposureMarkerPoint getFirstVisibleMarkerPoint(@NonNull RecyclerView recyclerView) {
        // Same snapshot as in AbstractOnExposureListener: Flexbox and other managers leave -1, so
        // null is returned and no check follows.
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
            return new AbstractOnExposureListener.ExposureMarkerPoint(firstItemPosition, top);
        } else {
            return null;
        }
    }

    /**
     * 调度曝光检测
     * <p>
     * 在滑动停止后执行延迟检测，确认第一个 item 的位置未变化后才触发检测
     *
     * @param recyclerView RecyclerView 实例
     */
    private void scheduleExposureCheck(@NonNull final RecyclerView recyclerView) {
        final AbstractOnExposureListener.ExposureMarkerPoint markerPoint = getFirstVisibleMarkerPoint(recyclerView);
        // One tick after getExposureIdleDuration() milliseconds; take(1) ends the interval, and
        // observeOn moves onNext to the main thread where the second snapshot is read.
        Observable.interval(HaConfigHolder.getBuilder().getExposureIdleDuration(), 1, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (recyclerView == null) {
                            return;
                        }
                        AbstractOnExposureListener.ExposureMarkerPoint currentMarkerPoint = getFirstVisibleMarkerPoint(recyclerView);
                        // A null snapshot or any change of position or screen Y means the list
                        // moved during the delay; the flag is left untouched and the next idle
                        // event schedules a fresh check.
                        if (markerPoint == null ||
                                currentMarkerPoint == null ||
                                markerPoint.getFirstVisibleItemPosition() != currentMarkerPoint.getFirstVisibleItemPosition() ||
                                markerPoint.getFirstVisibleItemYOnScreen() != currentMarkerPoint.getFirstVisibleItemYOnScreen()) {
                            //位置已变化，忽略
                        } else {
                            checkTopItemExposure(recyclerView);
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
     * 检测第一个项是否达到曝光条件
     *
     * @param recyclerView RecyclerView 实例
     * @return 第一个项是否可见
     */
    private boolean isTopItemFullyVisible(@NonNull RecyclerView recyclerView) {
        // The cast accepts LinearLayoutManager and subclasses such as GridLayoutManager; 0.5 is
        // the share of the first item's last child that bounds its allowed screen Y in
        // ViewExposureChecker.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return ViewExposureChecker.isTopItemVisible(recyclerView, layoutManager, 0.5f);
    }

    /**
     * 检测置顶item是否曝光
     * <p>
     * 第一个item满足可见条件且尚未曝光时回调一次
     *
     * @param recyclerView RecyclerView 实例
     */
    private void checkTopItemExposure(@NonNull RecyclerView recyclerView) {
        // Edge-triggered: onExposed fires only when the result changes from not visible to
        // visible. Example: visible, visible, hidden, visible over four idle checks gives two
        // callbacks.
        if (isTopItemFullyVisible(recyclerView)) {
            if (!topItemExposed) {
                topItemExposed = true;
                onTopItemExposed();
            }
        } else {
            // 第一个item不再可见，重置曝光状态
            topItemExposed = false;
        }
    }

    /**
     * 置顶item曝光回调
     */
    private void onTopItemExposed() {
        onExposed();
    }

    /**
     * Subclass hook, reached on the main thread through the scheduled check.
     */
    public abstract void onExposed();

    /**
     * 手动触发曝光检测
     */
    public void checkExposure() {
        // Delayed like a scroll stop and leaves the flag as it is, so an already exposed top item
        // is not reported again unless reset is called first.
        scheduleExposureCheck(recyclerView);
    }

    /**
     * 重置曝光状态
     */
    public void reset() {
        // The next positive check calls onExposed again, even if the item never left.
        topItemExposed = false;
    }

    /**
     * 设置已曝光状态
     *
     * @param exposed 是否已曝光
     */
    public void setExposed(boolean exposed) {
        // true suppresses the callback until a check finds the item not visible; false works like
        // reset.
        this.topItemExposed = exposed;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only the idle state schedules, so each stop gets its own delayed check.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleExposureCheck(recyclerView);
        }
    }
}
