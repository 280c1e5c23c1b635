/*
 * Gives ViewBinding pages built on BaseVBFragment the same visibility-driven stay-time reporting
 * as BasePageViewFragment. In non-lazy mode auto start is off: the first visible hint binds a
 * filtering listener and restarts tracking, later visible hints and restarts resume it, and
 * invisible hints or hiding pause it while marking the next report to be passed on. In lazy mode,
 * chosen with setLazyLoad before onCreate, onViewCreated binds a listener that forwards
 * everything. Subclasses override onPageStats and onPageInvisible to receive results.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnera.component.ha.v2.StayTimeCallbackAdapter;

public abstract class BaseVBPageViewFragment<VB extends ViewBinding> extends BaseVBFragment<VB> {
    /**
     * Read in onCreate and onViewCreated, so it must be set before onCreate for the modes not to
     * mix.
     */
    private boolean lazyLoad;
    /**
     * The first visible hint restarts tracking; every later one resumes it instead.
     */
    private boolean initialLoadRequested;
    public boolean listenerRegistered;
    /**
     * True after any pause, so exactly one following report is forwarded while hidden or
     * invisible; onReport then clears it.
     */
    public boolean pendingVisibleDispatch;
    public boolean hidden;
    /**
     * The first onStart only clears this; tracking for the first span is started by the visible
     * hint.
     */
    public boolean firstStart = true;
    public boolean isPageVisible;

    private void bindVisibilityListener() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long invisibleStartTime,
                                 long invisibleEndTime, long stayDuration, boolean visible) {
                super.onReport(invisibleStartTime, invisibleEndTime, stayDuration, visible);
                // The pending check comes first. Otherwise reports pass only while not hidden and
                // visible, for example a report while hidden with no pending flag is dropped.
                if (pendingVisibleDispatch) {
                    onPageStats(invisibleStartTime, invisibleEndTime, stayDuration, visible);
                    pendingVisibleDispatch = false;
                    return;
                }

                if (hidden) {
                    return;
                }

                if (!isPageVisible) {
                    return;
                }
                onPageStats(invisibleStartTime, invisibleEndTime, stayDuration, visible);
            }

            @Override
            public void onReset() {
                // A reset is forwarded only while the page is shown and visible.
                if (hidden) {
                    return;
                }
                if (!isPageVisible) {
                    return;
                }
                onPageInvisible();
            }
        });
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    @Override
    public void reloadData() {
        super.reloadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without auto start, tracking starts only from setUserVisibleHint.
        if (!isLazyLoad()) {
            // 取消基类自动上报统计数据
            setAutoStart(false);
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isLazyLoad()) {
            bindLazyListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Saved after super; read by the listener filter and onStart.
        this.hidden = hidden;
        if (!isLazyLoad()) {

            if (this.hidden && isPageVisible) {
                // 可见 -> 不可见，页面隐藏时，停止更新
                pendingVisibleDispatch = true;
                // Visible to hidden pauses and lets the closing report through; hidden to shown
                // resumes only when the page is also visible.
                pauseTracking();

            }
            if (!this.hidden && isPageVisible) {
                // 不可见 -> 可见 ， 页面显示时，开始更新
                resumeTracking();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isLazyLoad()) {
            // On later starts, such as returning from another screen, tracking resumes only when
            // shown and visible.
            if (!firstStart) {
                if (!hidden && isPageVisible) {
                    // 不可见 -> 可见 ， 页面显示时，开始更新
                    resumeTracking();
                }

            }
            firstStart = false;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isPageVisible = isVisibleToUser;
        if (!isLazyLoad()) {
            if (isPageVisible) {
                // Bound on the first visible hint only, so one filtering listener serves the page.
                if (!listenerRegistered) {
                    bindVisibilityListener();
                    listenerRegistered = true;
                }

                if (!initialLoadRequested) {
                    // 首次曝光请求
                    initialLoadRequested = true;
                    // Before attach there is no context, so the call is posted to the main handler
                    // 300 ms later and runs whatever the state is then.
                    if (getContext() == null) {
                        App.getMainHandler().postDelayed(this::restartTracking, 300);
                    } else {
                        restartTracking();
                    }
                } else {
                    if (getContext() == null) {
                        App.getMainHandler().postDelayed(this::resumeTracking, 300);
                    } else {
                        resumeTracking();
                    }

                }

            } else {
                // Invisible: mark the next report to be forwarded, then pause.
                pendingVisibleDispatch = true;
                pauseTracking();
            }
        }
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    private void bindLazyListener() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long invisibleStartTime, long invisibleEndTime, long stayDuration, boolean visible) {
                // Lazy mode forwards every report and reset without checking visibility.
                super.onReport(invisibleStartTime, invisibleEndTime, stayDuration, visible);
                onPageStats(invisibleStartTime, invisibleEndTime, stayDuration, visible);
            }

            @Override
            public void onReset() {
                onPageInvisible();
            }
        });
    }

    public void onPageStats(long invisibleStartTime, long invisibleEndTime, long stayDuration, boolean visible) {
        // Subclasses implement
    }

    public void onPageInvisible() {
        // Subclasses implement
    }

}
