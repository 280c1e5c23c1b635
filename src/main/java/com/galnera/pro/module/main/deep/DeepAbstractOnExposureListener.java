/*
 * Reports which adapter positions of a RecyclerView count as exposed once the list has come to
 * rest. Going idle, or calling refreshExposure(boolean), snapshots the first visible item's
 * position and screen y, waits the configured idle duration and snapshots again on the main
 * thread. Only an unchanged snapshot leads to a visibility pass. That pass tests laid-out items in
 * the visible range against a visible-ratio threshold and calls onItemExposed for positions
 * outside the previously recorded range. It then reports the batch through onExposedItems and
 * records the new range. Subclasses override the hooks to set ratio, eligibility and repeats.
 */
package com.galnera.pro.module.main.deep;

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

/**
 * Holds the list used by refreshExposure(boolean); the other entry points take the list as a
 * parameter.
 */
public abstract class DeepAbstractOnExposureListener extends RecyclerView.OnScrollListener implements Clearable {
    protected RecyclerView recyclerView;

    //默认item可见比例 50%
    private static final float DEFAULT_VISIBLE_RATIO = 0.5F;

    //是否允许重复曝光
    private static final boolean ALLOW_REPEAT_EXPOSURE = false;

    //纪录上一次遍历的第一个位置和最后一个位置 , 用于跳过曝光过的位置
    private int firstExposedPosition = -1;
    /**
     * Together with firstExposedPosition this is the inclusive range from the last non-empty pass.
     * With -1 for both, only -1 lies in range, so no real position matches and every visible item
     * is reported again.
     */
    private int lastExposedPosition = -1;


    public DeepAbstractOnExposureListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private boolean isInExposedRange(int position, int exposedFirstPosition, int exposedLastPosition) {
        return exposedFirstPosition <= position && exposedLastPosition >= position;
    }


    /**
     * 停止滑动 , 并空闲状态 , 此时位置不动了 , 而且没任何而外事件干扰
     * 存放上一次曝光的第一个位置和对应item父容器的YOnScreen
     */
    @Nullable
    private ExposureMarkerPoint getExposureMarkerPoint(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisibleItemPosition = -1;
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass; a
        // manager that is none of the three leaves -1 and gives null.
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // findFirstVisibleItemPositions needs an array at least as long as the span count, so
            // this assumes at most two spans and uses the first span's position.
            firstVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(new int[2])[0];
        }
        // 曝光的第一个view 不能是 -1
        if (firstVisibleItemPosition > -1) {
            View childAt = layoutManager.findViewByPosition(firstVisibleItemPosition);
            // A position whose view the layout manager cannot find gives no snapshot either.
            if (childAt == null) {
                return null;
            }
            int[] location = new int[2];
            childAt.getLocationOnScreen(location);

            int y = location[1];
            return new ExposureMarkerPoint(firstVisibleItemPosition, y);
        }
        return null;
    }

    /**
     * Takes a snapshot now and compares it with a second one taken after HaConfigHolder's idle
     * duration. interval with that initial delay, limited by take(1), emits exactly once and is
     * delivered on the main thread.
     */
    private void scheduleExposureCheck(@NonNull RecyclerView recyclerView) {
        // 滚动停止时曝光策略
        // 空闲一段时间后，判断第一个可见的item有没有变化
        ExposureMarkerPoint markerPoint = getExposureMarkerPoint(recyclerView);
        Observable
                .interval(HaConfigHolder.getBuilder().getExposureIdleDuration(), 1, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (recyclerView == null) {
                            return;
                        }
                        ExposureMarkerPoint markerPointAfter100ms = getExposureMarkerPoint(recyclerView);
                        // A missing snapshot on either side skips the pass, as does any change of
                        // position or screen y. E.g. item 5 at y 300 both times runs the check,
                        // while item 5 moving from 300 to 280 reports nothing until the next idle
                        // event.
                        if (markerPoint == null || markerPointAfter100ms == null) {
                            return;
                        }
                        boolean equal = markerPoint.getFirstVisibleItemPosition() == markerPointAfter100ms.getFirstVisibleItemPosition()
                                && markerPoint.getFirstVisibleItemYOnScreen() == markerPointAfter100ms.getFirstVisibleItemYOnScreen();
                        if (equal) {
                            checkExposure(recyclerView);
                        }
                    }
                });
    }

    private void checkExposure(@NonNull RecyclerView recyclerView) {
        int first = getFirstVisiblePosition(recyclerView);
        int last = getLastVisiblePosition(recyclerView);
        collectExposedItems(recyclerView, first, last);
    }

    private void resetExposedRange() {
        firstExposedPosition = -1;
        lastExposedPosition = -1;
    }

    /**
     * 收集曝光的views
     *
     * @param recyclerView recyclerView
     */
    private void collectExposedItems(@NonNull RecyclerView recyclerView, int first, int last) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        List<Integer> exposedItems = new ArrayList<>();
        int totalItemCount = layoutManager.getItemCount();
        // Walks every adapter position, not only the visible ones, so each pass calls
        // onItemNotVisible for every position outside first..last, whether or not it was ever
        // exposed. With first and last both -1, that is every position.
        for (int index = 0; index < totalItemCount; index++) {

            // 1.需要是在RecyclerView 的可见范围里的比如 GridLayoutManager ，firstPosition 和 endPosition 之间的 view 有可能还未 onCreateView
            if (index >= first && index <= last) { // 1.满足上述条件
            } else { // 2.满足这个条件的需要触发 onItemNotVisible , 被加入到曝光中的item , 如果移动到了这个区域 , 需要触顶一次不可见
                onItemNotVisible(index); //通知 不可见时间
                continue;
            }
            View view = layoutManager.findViewByPosition(index);
            // Items inside the range whose view is not laid out or has zero height are skipped
            // with no callback.
            if (view == null || view.getHeight() == 0) {
                continue;
            }
            float visibleRatio = getVisibleRatio(recyclerView, index);
            Rect rect = new Rect();
            boolean visible = view.getLocalVisibleRect(rect);
            if (visible) {
                // getLocalVisibleRect gives the part of the view not clipped, and its height must
                // reach the ratio of the full height. E.g. a 200px item at ratio 0.5 needs at
                // least 100px showing. Horizontal linear and grid managers must meet the ratio on
                // width too.
                visible = Math.abs(rect.top - rect.bottom) >= view.getHeight() * visibleRatio;
                if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                    visible = visible && Math.abs(rect.left - rect.right) >= (view.getWidth() * visibleRatio);
                }
            }
            if (visible && isExposable(index)) {
                exposedItems.add(index);
            }
        }
        // 记录已曝光的view，用于统计; 判断下exposedViews里view是否和之前的有所区别
        List<Integer> result = new ArrayList<>();

        for (Integer integer : exposedItems) {
            // A position is reported when it lies outside the previous range, or inside it when
            // shouldSkipItem returns true. E.g. with previous range 3..7 and exposed 5..9, only 8
            // and 9 are reported.
            if (!isInExposedRange(integer, firstExposedPosition, lastExposedPosition) || shouldSkipItem(recyclerView, integer)) {
                // 不在纪录范围内 , 或在范围内但需要再次曝光
                onItemExposed(integer);
                result.add(integer);
            }
        }
        // onExposedItems runs after the per-item callbacks on every pass, with an empty list when
        // nothing new was reported.
        if (result.size() > 0) {
            onExposedItems(result);
        } else {
            onExposedItems(Collections.emptyList());
        }

        // The range comes from the first and last eligible positions, ascending from the loop, so
        // the example above becomes 5..9. A pass with nothing eligible keeps the old range.
        if (ObjectUtils.isNotEmpty(exposedItems)) {
            firstExposedPosition = exposedItems.get(0);
            lastExposedPosition = exposedItems.get(exposedItems.size() - 1);
        }
    }

    public void onExposedItems(@NonNull List<Integer> positions) { // 被曝光的items
    }


    protected void onItemNotVisible(int position) {
        //曝光的item不可见时回调 , 默认不处理
    }

    @Override
    public void clear() {
        // Forgets the recorded range, so the next pass reports every visible item again.
        resetExposedRange();
    }

    /**
     * don't override
     * 否则会导致{@link #firstExposedPosition} 和 {@link #lastExposedPosition}失效
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the change to idle starts a check; dragging and settling do nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleExposureCheck(recyclerView);
        }
    }

    /**
     * 每个item可见比例范围
     */
    public float getVisibleRatio(@NonNull RecyclerView recyclerView, int position) {
        return DEFAULT_VISIBLE_RATIO;
    }


    /**
     * 当前位置是否可以曝光
     */
    public boolean isExposable(int position) {
        return true;
    }

    /**
     * 需要触发曝光的item
     */
    public boolean shouldSkipItem(@NonNull RecyclerView recyclerView, int position) {
        // Returns false, so positions inside the previous range are not reported again; a subclass
        // returning true makes them be reported on every pass.
        return ALLOW_REPEAT_EXPOSURE;
    }

    protected int getFirstVisiblePosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Same order of checks as the snapshot lookup; BannerLayoutManager's current position
        // serves as both ends of the visible range.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(new int[2])[0];
        } else if (layoutManager instanceof BannerLayoutManager) {
            return ((BannerLayoutManager) layoutManager).getCurrentPosition();
        }
        return -1;
    }

    protected int getLastVisiblePosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisiblePosition = -1;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(new int[2]);
            // Takes the larger of the two spans' last positions, e.g. [10, 11] gives 11, so the
            // last row is covered.
            lastVisiblePosition = Math.max(into[0], into[1]);
        } else if (layoutManager instanceof BannerLayoutManager) {
            lastVisiblePosition = ((BannerLayoutManager) layoutManager).getCurrentPosition();
        }
        return lastVisiblePosition;
    }


    /**
     * 滚动相关位置不动的view , 需要手动调用此方法
     *
     * @param refreshClear 是否先清除已曝光的范围
     */
    public void refreshExposure(boolean refreshClear) {
        if (refreshClear) {
            // 首先清理曝光
            resetExposedRange();
        }
        // Uses the delayed settle check on the list given to the constructor, unlike the
        // two-argument overload, which runs the pass at once.
        scheduleExposureCheck(recyclerView);
    }

    public void refreshExposure(@NonNull RecyclerView recyclerView) {
        refreshExposure(recyclerView, true);
    }

    /**
     * 滚动相关位置不动的view , 需要手动调用此方法
     * 视图有大改异动时，更新下曝光
     */
    public void refreshExposure(@NonNull RecyclerView recyclerView, boolean refreshClear) {
        if (refreshClear)
        {
            // 首先清理曝光
            resetExposedRange();
        }
        // Runs the visibility pass immediately on the caller's thread, with no settle check.
        checkExposure(recyclerView);
    }

    /**
     * 曝光时 , 触发一次
     */
    public abstract void onItemExposed(int position);

    /**
     * Snapshot of the first visible position and its view's y on screen, compared field by field
     * to decide whether the list has settled.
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
