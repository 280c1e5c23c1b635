/*
 * Measures how long a page stays visible and reports it to a StayTimeCallbackAdapter, both every
 * sixty seconds and when tracking stops. A list of timestamps holds the period's start at index 0,
 * followed by the time of each report, so every report carries the period start, the previous
 * report time and the current time. The host lifecycle reaches onStart and onStop, either directly
 * or through getLifecycleCallback. Tracking starts there only when the visible flag, set by
 * setActivity or setFragment, is true, so one of those must be called before onStart. The Interval
 * tick calls stopTracking(false), which reports without ending the period, while stops with
 * clearOld true end the period and cancel the timer.
 */
package com.galnera.component.ha.v2;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.interval.Interval;
import com.galnera.component.interval.OnNextListener;

import lifecycle.LifecycleComponent;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Tracker for tracking stay time on page.
 */
public class StayTimeTrackerImpl implements LifecycleComponent, StayTimeTracker {

    /**
     * Used for both the initial delay and the period, so the first tick comes sixty seconds after
     * a start and later ticks every sixty seconds.
     */
    private static final int INTERVAL_SECONDS = 60;
    private static final boolean ENABLED = true;

    private final Interval interval = new Interval(INTERVAL_SECONDS, INTERVAL_SECONDS, TimeUnit.SECONDS);

    private BaseActivity activity;
    private BaseFragment fragment;
    private StayTimeCallbackAdapter listener;

    private boolean autoStart = true;
    /**
     * Makes the very first start send onReset even though onStart and resumeTracking pass isResume
     * as true.
     */
    private boolean firstTime = true;
    /**
     * Copied from shouldTrack of the activity or fragment; onStart and onStop do nothing while it
     * is false.
     */
    private boolean visible;
    /**
     * The Interval keeps its listener list across subscribe and unSubscribe, so the tick listener
     * is added once; without this flag each start would add another, and each tick would report
     * once per added listener.
     */
    private boolean listenerAdded;

    /**
     * Empty means no period is active, so finishTracking returns early and a second stop in a row
     * is a no-op.
     */
    private final List<Long> timestamps = new ArrayList<>();

    /**
     * Forwards every lifecycle event to this tracker's own handlers, for hosts that register a
     * separate LifecycleComponent.
     */
    private final LifecycleComponent lifecycleCallback = new LifecycleComponent() {
        @Override
        public void onDetach() {
            StayTimeTrackerImpl.this.onDetach();
        }

        @Override
        public void onCreate() {
            StayTimeTrackerImpl.this.onCreate();
        }

        @Override
        public void onDestroy() {
            StayTimeTrackerImpl.this.onDestroy();
        }

        @Override
        public void onPause() {
            StayTimeTrackerImpl.this.onPause();
        }

        @Override
        public void onResume() {
            StayTimeTrackerImpl.this.onResume();
        }

        @Override
        public void onStart() {
            StayTimeTrackerImpl.this.onStart();
        }

        @Override
        public void onStop() {
            StayTimeTrackerImpl.this.onStop();
        }
    };

    @Override
    public void onDetach() {
        // Empty
    }

    /**
     * Appending now makes it the end value of the next report. Example: start at 0 gives [0]; the
     * tick at 60000 reports (0, 0, 60000) and gives [0, 60000]; the tick at 120000 reports (0,
     * 60000, 120000). Nothing is appended when there is no listener.
     */
    private void reportDuration(long start, long end, long now, boolean stopTracking) {
        if (!ENABLED || listener == null) {
            return;
        }
        listener.onReport(start, end, now, stopTracking);
        timestamps.add(now);
    }

    private void notifyListenerReset() {
        if (!ENABLED || listener == null) {
            return;
        }
        listener.onReset();
    }

    /**
     * Drops any earlier timestamps without reporting them and begins a new period at the current
     * time.
     */
    private void recordStart() {
        timestamps.clear();
        timestamps.add(System.currentTimeMillis());
    }

    /**
     * With isResume true the listener keeps its accumulated state; only the first start, or a call
     * with isResume false as restartTracking makes, sends onReset.
     */
    private void startTracking(boolean isResume) {
        if (!ENABLED) {
            return;
        }

        if (!listenerAdded) {
            interval.addOnNextEventListener(new OnNextListener() {
                @Override
                public void onNextEvent() {
                    stopTracking(false);
                }
            });
            listenerAdded = true;
        }

        recordStart();
        if (firstTime) {
            notifyListenerReset();
            firstTime = false;
        } else {
            if (!isResume) {
                notifyListenerReset();
            }
        }
        // Interval.subscribe cancels its own earlier subscription first, so repeated starts leave
        // one running timer.
        interval.subscribe();
    }

    private void stopTracking(boolean clearOld) {
        finishTracking(clearOld, true);
    }

    /**
     * notifyListener false lets setAutoStart end a period silently; clearOld true also cancels the
     * timer and empties the timestamps, while false leaves the period running.
     */
    private void finishTracking(boolean clearOld, boolean notifyListener) {
        if (!ENABLED) {
            return;
        }
        if (ObjectUtils.isEmpty(timestamps)) {
            return;
        }
        long startTime = timestamps.get(0);
        long lastTime = timestamps.get(timestamps.size() - 1);
        if (notifyListener) {
            reportDuration(startTime, lastTime, System.currentTimeMillis(), clearOld);
        }
        // The report is sent with endOfPeriod equal to clearOld, so the listener sees true only on
        // this final report.
        if (clearOld) {
            timestamps.clear();
            interval.unSubscribe();
        }
    }

    @Override
    public void pauseTracking() {
        stopTracking(true);
    }

    /**
     * Overwrites visible with the activity's shouldTrack value.
     */
    public void setActivity(@NonNull BaseActivity activity) {
        this.activity = activity;
        this.visible = activity.shouldTrack();
    }

    /**
     * Sets the activity first so its value is the base; the fragment can then only raise visible
     * to true, never lower it.
     */
    public void setFragment(@NonNull BaseFragment fragment) {
        this.fragment = fragment;
        if (fragment.getActivity() instanceof BaseActivity) {
            setActivity((BaseActivity) fragment.getActivity());
        }
        if (fragment.shouldTrack()) {
            visible = fragment.shouldTrack();
        }
    }

    @NonNull
    public LifecycleComponent getLifecycleCallback() {
        return lifecycleCallback;
    }


    /**
     * Cancels the current tick subscriber directly, then starts a new period without a reset, so
     * the listener keeps its totals.
     */
    @Override
    public void resumeTracking() {
        if (interval.getSubscriber() != null) {
            if (!interval.getSubscriber().isUnsubscribed()) {
                interval.getSubscriber().unsubscribe();
            }
        }
        startTracking(true);
    }

    @Override
    public void setStayTimeListener(@NonNull StayTimeCallbackAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        // Empty
    }

    @Override
    public void onDestroy() {
        // Empty
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Starts with isResume true, so returning to the page does not reset the listener after the
     * first start.
     */
    @Override
    public void onStart() {
        if (visible && autoStart) {
            startTracking(true);
        }
    }

    /**
     * Sends the final report with endOfPeriod true and cancels the timer.
     */
    @Override
    public void onStop() {
        if (visible) {
            stopTracking(true);
        }
    }

    /**
     * Reports and ends the current period, then starts a new one with onReset sent to the
     * listener.
     */
    @Override
    public void restartTracking() {
        stopTracking(true);
        startTracking(false);
    }

    /**
     * Setting it to true does not start tracking by itself; the next onStart does.
     */
    @Override
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        if (!this.autoStart) {
            // 不上报，仅清空记录并停止计时
            finishTracking(true, false);
        }
    }
}
