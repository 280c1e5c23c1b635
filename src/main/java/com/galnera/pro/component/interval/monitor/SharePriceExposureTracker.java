/*
 * Reports which rows of one RecyclerView are on screen and drives a repeating price-refresh timer,
 * bound through the view-binder lifecycle. Once the view is created, three things are set up: an
 * exposure listener, a scroll listener added one second later on the outermost vertically
 * scrolling list, and the timer. Each timer tick asks the exposure listener to report again, and
 * the reported positions go to the callback with header rows subtracted. Scrolling stops the timer
 * and going idle restarts it after a delay, while pause, resume and destroy gate reporting through
 * mPaused and remove the listeners.
 */
package com.galnera.pro.component.interval.monitor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.ViewExtKt;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 行情曝光埋点收集（独立绑定于组件）
 */
public class SharePriceExposureTracker extends LifecycleViewBinder<Void> {

    /**
     * Created in initExposure; reportExposure does nothing while it is still null.
     */
    private RecyclerExposureListener exposureListener;
    private RecyclerView mRecyclerView;
    /**
     * Kept so onDestroy can remove it; stays null until the delayed attach has run.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    private OnExposureCallback mCallback;
    //后台时暂停曝光上报
    private boolean mPaused = true;
    //行情定时器
    private SharePriceInterval mSharePriceInterval;


    /**
     * A null callback is allowed; onItemsExposed then drops every report.
     */
    public SharePriceExposureTracker(OnExposureCallback callback) {
        this.mCallback = callback;
    }

    private SharePriceExposureTracker() {
        //不可见的
    }

    public interface OnExposureCallback {

        void onExposed(@NonNull List<Integer> visibleItems);

    }

    /**
     * The attach waits one second and re-checks mRecyclerView, so a tracker destroyed in that
     * window adds nothing. The listener goes on findScrollableView's result, so inside a nested
     * vertical list it follows the outer list's scrolling.
     */
    private void attachScrollListener() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null) {
                    return;
                }
                findScrollableView().addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                        super.onScrollStateChanged(view, newState);
                        // Any non-idle state, such as dragging or settling, stops the timer; only
                        // idle restarts it, after restartPriceUpdates' own one-second delay.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //滑动停止，开始更新行情
                            restartPriceUpdates();
                        } else {
                            //滑动时停止更新
                            stopPriceInterval();
                        }
                    }
                });
            }
        }, 1000L);
    }

    /**
     * <pre>
     *  这里对位置做一次转换
     *  存在Header的情况下，适配器中的位置包含了Header
     *  所以这里对所有位置索引减掉Header的数量（不严谨先假设只有Header）
     *  值为-1的位置保持不变
     * </pre>
     */
    @NonNull
    private List<Integer> adjustForHeaders(@NonNull List<Integer> positions) {
        // Only BaseQuickAdapter adapters are adjusted; any other adapter gets the list back unchanged. The list
        // is changed in place, e.g. with 1 header [-1, 3, 4] becomes [-1, 2, 3].
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof BaseQuickAdapter) {
            // The header count is read on each call, so headers added or removed later are taken
            // into account.
            int headers = ((BaseQuickAdapter) mRecyclerView.getAdapter()).getHeaderLayoutCount();
            for (int i = 0; i < positions.size(); i++) {
                Integer pos = positions.get(i);
                if (pos != -1) {
                    positions.set(i, pos - headers);
                }
            }
        }
        return positions;
    }

    /**
     * Needs mRecyclerView to be set. If either list lacks a layout manager, the inner list is
     * used, and the outer one wins only when both scroll vertically; for example, a vertical list
     * inside a horizontal one keeps the inner list.
     */
    private RecyclerView findScrollableView() {
        //嵌套时，外层与内层都可纵向滚动则返回外层
        RecyclerView topRecyclerView = ViewUtils2.findParentByType(mRecyclerView, RecyclerView.class);
        if (topRecyclerView.getLayoutManager() == null || mRecyclerView.getLayoutManager() == null) {
            return mRecyclerView;
        }
        if (topRecyclerView.getLayoutManager().canScrollVertically()
                && mRecyclerView.getLayoutManager().canScrollVertically()) {
            return topRecyclerView;
        }
        return mRecyclerView;
    }

    /**
     * Wires exposure reporting, the delayed scroll hook and the price timer for the current
     * mRecyclerView.
     */
    private void initExposure() {
        //RecyclerView当前可见的元素曝光
        exposureListener = new RecyclerExposureListener(mRecyclerView) {

            @Override
            public void onItemsExposed(@NonNull List<Integer> visibleItems) {
                super.onItemsExposed(visibleItems);
                // Stops here when ObjectUtils.isEmpty flags the list. Otherwise it reports only if a callback
                // is set and the tracker is not paused.
                if (ObjectUtils.isEmpty(visibleItems)) {
                    return;
                }
                if (mCallback != null && !mPaused) {
                    // The callback gets the listener's own list, shifted in place.
                    mCallback.onExposed(adjustForHeaders(visibleItems));
                }
            }

            @Override
            public void onItemExposed(int position) {

            }
        };
        mRecyclerView.addOnScrollListener(exposureListener);
        //兼容嵌套滚动
        attachScrollListener();
        //创建行情定时器
        createPriceInterval();
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // Views other than RecyclerView are ignored, which leaves the tracker inert.
        if (view instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) view;
            initExposure();
        }
    }

    public void setRecyclerView(@NonNull RecyclerView recyclerView) {
        attachView(recyclerView);
    }

    @Override
    protected void onDataBinding(@NonNull View view, Void data) {
    }

    /**
     * After one second it returns if the tracker was destroyed or paused. A visible list has its
     * timer unsubscribed and subscribed again; a hidden list has it stopped instead.
     */
    public void restartPriceUpdates() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null || mPaused) {
                    return;
                }
                if (ViewExtKt.isVisible(mRecyclerView)) {
                    //启动定时更新
                    if (mSharePriceInterval != null) {
                        mSharePriceInterval.reSubscribe();
                    }
                } else {
                    //暂停定时更新
                    stopPriceInterval();
                }
            }
        }, 1000L);
    }

    /**
     * Runs on every timer tick, and returns quietly before initExposure has run or after
     * onDestroy.
     */
    public void reportExposure() {
        if (mRecyclerView == null) {
            return;
        }
        if (exposureListener == null) {
            return;
        }
        exposureListener.resetAndReportExposure(mRecyclerView);
    }

    /**
     * Only the first call builds the timer, with 5000 ms as both the initial delay and the period,
     * and registers the tick listener. The timer is not subscribed here; restartPriceUpdates
     * starts it.
     */
    public void createPriceInterval() {
        if (mSharePriceInterval == null) {
            mSharePriceInterval = new SharePriceInterval(SharePriceInterval.INTERVAL_PERIOD, SharePriceInterval.INTERVAL_PERIOD, TimeUnit.MILLISECONDS);
            //每次定时触发一次曝光上报
            mSharePriceInterval.addOnNextEventListener(this::reportExposure);
        }
    }

    public void stopPriceInterval() {
        if (mSharePriceInterval != null) {
            mSharePriceInterval.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPriceInterval();
        // Both this removal and findScrollableView read mRecyclerView, so they have to run before
        // the field is cleared below.
        if (mRecyclerView != null && exposureListener != null) {
            mRecyclerView.removeOnScrollListener(exposureListener);
        }
        //兼容嵌套滚动
        RecyclerView topRecyclerView = mRecyclerView != null ? findScrollableView() : null;
        if (topRecyclerView != null) {
            topRecyclerView.removeOnScrollListener(mScrollListener);
        }
        // With the view cleared, pending delayed runnables and later reportExposure calls return
        // early.
        mRecyclerView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before stopping, so a restart that is already queued sees the pause and
        // returns.
        mPaused = true;
        stopPriceInterval();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first, because the delayed check in restartPriceUpdates would otherwise return
        // without starting the timer.
        mPaused = false;
        //回到前台时，视图可见则重新开启定时更新
        restartPriceUpdates();
    }
}
