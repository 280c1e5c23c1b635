/*
 * Ties a repeating 5000 ms SharePriceInterval to a RecyclerView, so each tick re-reports the
 * visible rows and forwards them, shifted past adapter headers, to an OnBatchExposureListener.
 * Binding attaches the exposure listener, creates the interval, and one second later adds a scroll
 * listener. That listener stops the interval while scrolling and reschedules it when scrolling
 * goes idle. onResume and onPause flip mStop, which gates delivery, and restart or stop the
 * schedule. onDestroy removes both listeners. Each reschedule waits one second and resumes only if
 * the list is visible.
 */
package com.galnera.pro.component.interval.monitor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder;
import com.galnera.utils.ViewExtKt;
import com.galnera.utils.ViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description 用于监控最新信息执行定时任务接口
 */
public class SharePriceMonitor extends BaseLifeCycleViewBinder<Void> {

    private SharePriceInterval mInterval;
    private RecyclerView mRecyclerView;
    /**
     * Starts true, so no batch is delivered until onResume runs; onPause sets it back.
     */
    private boolean mStop = true;
    private AbstractSharePriceListOnExposureListener mListOnExposureListener;
    /**
     * Kept so onDestroy can remove this exact instance from the container it was added to.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    private OnBatchExposureListener mOnBatchExposureListener;

    private SharePriceMonitor() {

    }

    /**
     * A null listener is allowed; batches are then dropped in onBatchExposure.
     */
    public SharePriceMonitor(OnBatchExposureListener listener) {
        mOnBatchExposureListener = listener;
    }

    /**
     * 需要自定触发绑定操作必须在其绑定之前操作好OnBatchExposureListener
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        onViewCreated(recyclerView);
    }

    @Override
    protected void onViewCreated(View itemView) {
        // Any other view leaves the monitor unbound: mRecyclerView stays null and no interval is
        // created.
        if (itemView instanceof RecyclerView == false) {
            return;
        }

        mRecyclerView = (RecyclerView) itemView;

        setupViews();
    }

    private void setupViews() {
        // onExposure is left empty; only batch reports reach the outside listener.
        mListOnExposureListener = new AbstractSharePriceListOnExposureListener(mRecyclerView) {
            @Override
            public void onExposure(int pos) {

            }

            @Override
            public void onBatchExposure(List<Integer> list) {
                super.onBatchExposure(list);

                if (ObjectUtils.isEmpty(list)) {
                    return;
                }

                // Batches arriving while paused or with no listener are discarded rather than
                // queued.
                if (mOnBatchExposureListener == null || mStop) {
                    return;
                }

                // asRealPositionList rewrites the list in place before it is handed on.
                mOnBatchExposureListener.onBatchExposure(asRealPositionList(list));
            }
        };
        mRecyclerView.addOnScrollListener(mListOnExposureListener);
        addScrollListenerWithDelay();

        startInterval();
    }


    // 延迟为能够接受滚动事件的容器添加滚动监听，滚动时暂停定时任务，停止后重新调度
    private void addScrollListenerWithDelay() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null) {
                    return;
                }

                RecyclerView reactEventRecyclerView = findReactEventRecyclerView();
                // Any state other than idle, such as dragging or settling, stops the interval;
                // returning to idle calls reSubscribe, which waits another second.
                reactEventRecyclerView.addOnScrollListener(mOnScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            reSubscribe();
                        } else {
                            stopInterval();
                        }
                    }
                });
            }
        }, 1000);
    }


    // 查找能够接受的滚动事件容器
    private RecyclerView findReactEventRecyclerView() {
        // Uses the outer list only when both it and mRecyclerView have layout managers that scroll
        // vertically. For example, a horizontal inner list inside a vertical feed listens on
        // itself.
        RecyclerView parentRecyclerView = ViewHelper.findParent(mRecyclerView, RecyclerView.class);
        if (parentRecyclerView.getLayoutManager() == null || mRecyclerView.getLayoutManager() == null) {
            return mRecyclerView;
        }

        if (!parentRecyclerView.getLayoutManager().canScrollVertically()
                || !mRecyclerView.getLayoutManager().canScrollVertically()) {
            return mRecyclerView;
        }

        return parentRecyclerView;
    }


    @Override
    public void onResume() {
        super.onResume();

        mStop = false;

        reSubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        mStop = true;

        stopInterval();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRecyclerView != null && mListOnExposureListener != null) {
            mRecyclerView.removeOnScrollListener(mListOnExposureListener);
        }

        // The container is looked up again here rather than stored, so it must resolve to the same
        // view that received the listener.
        RecyclerView reactEventRecyclerView = findReactEventRecyclerView();
        if (reactEventRecyclerView != null) {
            reactEventRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
    }

    /**
     * 立即曝光一次
     */
    public void refreshImmediately() {
        if (mRecyclerView == null) {
            return;
        }

        if (mListOnExposureListener == null) {
            return;
        }

        mListOnExposureListener.manualDoExposure(mRecyclerView);
    }

    public void startInterval() {
        if (mInterval == null) {
            mInterval = new SharePriceInterval(5000, 5000, TimeUnit.MILLISECONDS);
            // Each tick calls refreshImmediately, which forces a fresh exposure report of the
            // visible rows. The instance is created once and reused.
            mInterval.addOnNextEventListener(this::refreshImmediately);
        }
    }

    public void stopInterval() {
        if (mInterval != null) {
            // The instance is kept, so reSubscribe can restart the same interval later.
            mInterval.unSubscribe();
        }
    }

    /**
     * 重新调度
     */
    public void reSubscribe() {
        // Requires a bound monitor, since mRecyclerView is dereferenced before the delay.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView == null) {
                    return;
                }

                // An invisible list stops the interval instead of restarting it.
                if (ViewExtKt.isVisible(mRecyclerView)) {
                    if (mInterval != null) {
                        mInterval.reSubscribe();
                    }
                } else {
                    stopInterval();
                }
            }
        }, 1000);

    }

    // 将下标校正为去除头部布局后的下标
    private List<Integer> asRealPositionList(List<Integer> list) {
        // Header views take the first adapter positions, so the header count is subtracted. With 2
        // headers, [2, 3, NO_POSITION] becomes [0, 1, NO_POSITION], and a header row at 0 becomes
        // -2.
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof BaseQuickAdapter) {
            int headerCount = ((BaseQuickAdapter) mRecyclerView.getAdapter()).getHeaderLayoutCount();
            for (int i = 0; i < list.size(); i++) {
                Integer position = list.get(i);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }

                list.set(i, position - headerCount);
            }
        }
        return list;
    }

    @Override
    protected void onDataBinding(View itemView, Void data) {

    }

    /**
     * Receives positions already corrected for header rows.
     */
    public interface OnBatchExposureListener {

        void onBatchExposure(List<Integer> posList);
    }
}
