/*
 * Stops audio playback when a sleep timer runs out, through one shared instance registered as a
 * player callback. startTimer stores the chosen TimerOption: a type 1 timer schedules a delayed
 * stop on the main handler, while a type 0 timer is counted down by onStatusChanged. Either stop
 * clears the stored timer and destroys the AudioPlayerManager.
 */
package com.galnera.pro.module.audio;

import android.os.Handler;

import com.galnera.base.App;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.PlayerCallback;

import java.io.File;

public class SleepTimerManager implements PlayerCallback {
    private static SleepTimerManager instance;
    /**
     * The running timer or null. It is the caller's own object, so the countdown changes its
     * duration in place.
     */
    private TimerOption timerItem;

    /**
     * Registering here means status events reach tickCountdown from construction onward.
     */
    public SleepTimerManager() {
        AudioPlayerManager.getInstance().addCallback(this);
    }

    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            timerItem = null;
            AudioPlayerManager.getInstance().destroy();
        }
    };

    public static SleepTimerManager getInstance() {
        if (instance == null) {
            synchronized (SleepTimerManager.class) {
                if (instance == null) {
                    instance = new SleepTimerManager();
                }
            }
        }
        return instance;
    }

    // Count-based timers (type 0) lose one step on each status 0 event and stop playback at zero
    private void tickCountdown(@AudioPlayerManager.PlayStatus int status) {
        try {
            if (timerItem == null) return;

            if (status != 0) return;

            if (timerItem.type != 0) return;

            // E.g. a duration of 2 becomes 1 on the first status 0 event and 0 on the second,
            // which stops playback.
            timerItem.duration -= 1;
            if (timerItem.duration  <= 0) {
                timerItem = null;
                AudioPlayerManager.getInstance().destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SleepTimerListener listener;

    private void onPlayStateChanged(@AudioPlayerManager.PlayStatus int status) {
    }

    public TimerOption getTimer() {
        return timerItem;
    }

    public void setListener(SleepTimerListener listener) {
        this.listener = listener;
    }

    public void startTimer(TimerOption timer) {
        if (timer == null) return;

        timerItem = timer;
        Handler handler = App.getMainHandler();
        // Cancelling first means only the newest timer can fire, and a type 0 timer also cancels
        // an earlier type 1; postDelayed reads duration as milliseconds.
        handler.removeCallbacks(stopRunnable);
        // Time-based timers (type 1) stop playback after the given delay
        if (timer.type == 1) {
            handler.postDelayed(stopRunnable, timer.duration);
        }
    }

    @Override
    public void onProgress(int currTime, int duration) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onStatusChanged(@AudioPlayerManager.PlayStatus int status) {
        tickCountdown(status);
        onPlayStateChanged(status);
    }

    @Override
    public void onDownloaded(File file, String url, int percent) {

    }

    public interface SleepTimerListener {
        void onTimerChanged(SleepTimerManager manager);
    }
}
