/*
 * Runs a repeating timer that passes an id to a listener every N seconds, 60 by default. start
 * cancels any existing Interval and, when the period is positive, creates one whose first and
 * later ticks each come after that many seconds. onStop and unsubscribe cancel it.
 */
package com.galnera.common.controller;

import lifecycle.LifecycleComponent;
import com.galnera.pro.module.audio.GalreNiaTimerListener;
import com.galnera.component.interval.Interval;

import java.util.concurrent.TimeUnit;

/**
 * 回到界面之后进行操作
 * 离开界面之后需要取消订阅
 */
public class GalreNiaTimerController implements LifecycleComponent {

    public static final String TAG = GalreNiaTimerController.class.getSimpleName();

    public static final long DEFAULT_TIME = 60;
    private Interval mTaskInterval;
    private long mTime = DEFAULT_TIME;
    private GalreNiaTimerListener mGalreNiaTimerListener;
    private String mId;
    private boolean mIsRunning;

    public void setGalreNiaTimerListener(GalreNiaTimerListener galreNiaTimerListener) {
        mGalreNiaTimerListener = galreNiaTimerListener;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public String getId() {
        return mId;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void start(String id) {
        start(id, mTime);
    }

    /**
     * The id is stored even when timeSecond is zero or less, so onResume retries with it; a
     * non-positive period just leaves the timer stopped.
     */
    public void start(String id, long timeSecond) {

        this.mId = id;

        unsubscribe();

        if (timeSecond <= 0) {
            return;
        }
        mTaskInterval = new Interval(timeSecond, timeSecond, TimeUnit.SECONDS);
        // The listener gets the id argument captured here, not the current mId.
        mTaskInterval.addOnNextEventListener(() -> {
            if (null != mGalreNiaTimerListener) {
                mGalreNiaTimerListener.galreNia(id);
            }
        });

        mTaskInterval.subscribe();
        mIsRunning = true;
    }


    @Override
    public void onResume() {
        // Restarts with mTime, not the last explicit period: start("a", 10) followed by onResume
        // ticks every 60 s unless setTime changed it.
        start(mId);
    }

    @Override
    public void onStop() {
        unsubscribe();
    }

    public void unsubscribe() {

        if (null != mTaskInterval) {
            mTaskInterval.unSubscribe();
            mTaskInterval = null;
            mIsRunning = false;
        }
    }
}
