/*
 * A repeating timer that hands a stored payload string to an OnTimerTickListener every
 * intervalSeconds seconds. startLogging replaces any previous Interval. onStop cancels the timer,
 * and onResume restarts it with the last payload and the current interval.
 */
package com.galnera.pro.module.audio;

import com.galnera.component.interval.Interval;

import lifecycle.LifecycleComponent;

import java.util.concurrent.TimeUnit;

/**
 * des   :轮数定时器
 **/
public class GalreNiaTimerController implements LifecycleComponent {
    public static final String TAG="GalreNiaTimerController";
    /**默认时间间隔：60秒*/
    public static final long DEFAULT_INTERVAL_SECONDS=60;
    private OnTimerTickListener listener;
    private String payload;//定时器携带的参数

    //自定义时间间隔，默认为60s
    private long intervalSeconds= DEFAULT_INTERVAL_SECONDS;
    private boolean running;
    private Interval timer;

    /**
     * intervalSeconds is accepted, but only the payload reaches the listener.
     */
    private void notifyListener(long intervalSeconds, String payload) {
        if (listener!=null){
            listener.onTick(payload);
        }

    }

    public GalreNiaTimerController() {

    }

    public String getPayload() {
        return payload;
    }

    public boolean isRunning() {
        return running;
    }

    public void setListener(OnTimerTickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义时间间隔
     * @param intervalSeconds
     */
    public void setIntervalSeconds(long intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * After setIntervalSeconds(30), startWithDefault("x") calls onTick("x") at 30 s, 60 s, and so
     * on.
     */
    public void startWithDefault(String payload) {
        //使用当前设置的时间间隔
        startLogging(payload, intervalSeconds);
    }

    public void startLogging(String payload, long intervalSeconds) {
        // The payload is stored before the interval check, so even a start that sets no timer
        // changes what onResume reuses.
        this.payload = payload;
        //取消上一个未完成的任务,销毁定时器
        cancelTimer();
        //时间间隔不大于0的话则不设置定时器
        if (intervalSeconds <= 0) {
            return;
        }
        //轮数定时器：首次延迟与间隔均为 intervalSeconds 秒
        timer = new Interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
        timer.addOnNextEventListener(() -> notifyListener(intervalSeconds, payload));
        // 轮数定时器开始
        timer.subscribe();
        // running is true exactly while timer is non-null, because cancelTimer clears both
        // together.
        running = true;
    }

    public void cancelTimer() {
        if (timer != null) {
            //取消定时器本身
            timer.unSubscribe();
            //取消引用
            timer = null;
            running = false;
        }
    }
    @Override
    public void onResume() {
        startWithDefault(payload);
    }

    @Override
    public void onStop() {
        cancelTimer();
    }


}
