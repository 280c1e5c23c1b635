/*
 * Keeps one shared sleep-timer selection for audio playback and closes the player when it runs
 * out. The instance registers itself as a player callback when it is constructed. For type 1,
 * setSelectInfo schedules a delayed close on the main handler. For type 0, onStatusChanged
 * decrements the count on each status-0 callback. Both paths clear the selection and destroy the
 * player through AudioPlayerManager.
 */
package com.galnera.pro.module.audio;

import com.galnera.base.App;
import com.galnera.component.audioplayer.PlayerCallback;
import com.galnera.component.audioplayer.AudioPlayerManager;

import java.io.File;

public class AudioDataRepoStatic implements PlayerCallback {
    /**
     * Created lazily by getInstance under a class lock, so concurrent first calls build one
     * instance and register one callback.
     */
    private static AudioDataRepoStatic mInstance;

    public static AudioDataRepoStatic getInstance() {
        if (mInstance == null) {
            synchronized (AudioDataRepoStatic.class) {
                if (mInstance == null) {
                    mInstance = new AudioDataRepoStatic();
                }
            }
        }
        return mInstance;
    }

    private TimerOption selectInfo;
    private OnCurrentSwitchListener listener;

    public AudioDataRepoStatic() {
        AudioPlayerManager.getInstance().addCallback(this);
    }

    public void setSelectInfo(TimerOption selectInfo) {
        if (selectInfo == null) {
            return;
        }
        this.selectInfo = selectInfo;
        // Cancels any pending timed close first, so a new selection replaces the old one; choosing
        // a type-0 option therefore stops an earlier type-1 countdown.
        App.getMainHandler().removeCallbacks(mRunnable);
        // type 1: 按时间关闭，duration 为延迟毫秒数
        if (selectInfo.type == 1) {
            App.getMainHandler().postDelayed(mRunnable, selectInfo.duration);
        }
    }

    public TimerOption getSelectInfo() {
        return selectInfo;
    }

    /**
     * Posted only for type 1; clearing selectInfo before destroy makes later status callbacks
     * return early in handleTimeClose.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            selectInfo = null;
            AudioPlayerManager.getInstance().destroy();
        }
    };

    @Override
    public void onProgress(int progress, int duration) {

    }

    @Override
    public void onStatusChanged(int status) {
        handleTimeClose(status);
        handleSaveCurrentPlayerData(status);
    }

    private void handleSaveCurrentPlayerData(int status) {
    }

    @Override
    public void onDownloaded(File file, String url, int percent) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Only status 0 counts toward the type-0 countdown. For example, duration 3 destroys the player
     * on the third status-0 callback.
     */
    private void handleTimeClose(int status) {
        try {
            if (selectInfo == null) {
                return;
            }
            if (status != 0) {
                return;
            }
            // type 0: 按条数关闭，每播完一条减一
            if (selectInfo.type == 0) {
                // Decrements the TimerOption object passed to setSelectInfo, so callers of
                // getSelectInfo see the remaining count.
                selectInfo.duration--;
                if (selectInfo.duration <= 0) {
                    selectInfo = null;
                    AudioPlayerManager.getInstance().destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnCurrentSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnCurrentSwitchListener {
        void onChange(AudioDataRepoStatic current);
    }
}
