/*
 * Adds visibility-aware stay-time reporting to BaseFragment for pages whose visibility comes from
 * setUserVisibleHint, as in a pager. In the default non-lazy mode onCreate turns off auto start.
 * The first visible hint installs a filtering listener and restarts tracking, and later visible
 * hints or starts resume it. Invisible hints or hiding pause it and mark the next report to be
 * passed on. In lazy mode a listener installed in onViewCreated passes every report and reset
 * straight through. Subclasses get the results through onPageStats and onPageInvisible.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.galnera.component.ha.v2.StayTimeCallbackAdapter;

public abstract class BasePageViewFragment extends BaseFragment {
    /**
     * Read in onCreate and onViewCreated, so setLazyLoad must be called before onCreate for one
     * mode to be used throughout.
     */
    private boolean lazyLoad;
    /**
     * False until the first visible hint, which restarts tracking; later visible hints only
     * resume.
     */
    private boolean initialLoadRequested;
    public boolean listenerRegistered;
    /**
     * Set whenever tracking pauses, so the report that closes the visible span is passed on once
     * even though the page is no longer visible.
     */
    public boolean pendingVisibleDispatch;
    public boolean hidden;
    /**
     * Skips resuming on the first onStart, because tracking for the first visible span is started
     * by the first visible hint.
     */
    public boolean firstStart = true;
    public boolean isPageVisible;

    private void bindVisibilityListener() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long invisibleStartTime,
                                 long invisibleEndTime, long stayDuration, boolean visible) {
                super.onReport(invisibleStartTime, invisibleEndTime, stayDuration, visible);
                // Example: a false hint sets the flag and pauses. The next report is forwarded and
                // clears the flag, and later reports while invisible are dropped.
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
                // A reset reaches onPageInvisible only while the page is shown and visible.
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

    private void bindLazyListener() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long invisibleStartTime, long invisibleEndTime, long stayDuration, boolean visible) {
                // Lazy mode does no filtering: every report and reset goes straight to the
                // subclass.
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

    @Override
    public void reloadData() {
        super.reloadData();
    }

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Auto start is turned off so tracking begins only from setUserVisibleHint.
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
        // Stored after super, and read by the listener filter and onStart.
        this.hidden = hidden;
        if (!isLazyLoad()) {
            if (this.hidden && isPageVisible) {
                // 可见 -> 不可见，页面隐藏时，停止更新
                pendingVisibleDispatch = true;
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
                // Installed on the first visible hint only, replacing the base stay-time listener.
                if (!listenerRegistered) {
                    bindVisibilityListener();
                    listenerRegistered = true;
                }

                if (!initialLoadRequested) {
                    // 首次曝光请求
                    initialLoadRequested = true;
                    // No context means not yet attached, so the call is posted to the main handler
                    // 300 ms later; the posted call runs whatever the state is by then.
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
                // Invisible: pause and let the closing report through.
                pendingVisibleDispatch = true;
                pauseTracking();
            }
        }
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

}
