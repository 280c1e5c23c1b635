/*
 * Reports audio play segments as analytics logs through HaUploader. A callback that the
 * constructor registers with AudioPlayerManager reacts to status changes: some statuses record a
 * new segment start and start a log timer, and others stop it. Each timer tick goes through
 * scheduleReport to sendTrackingEvent(false), which logs the range from rangeStart to the track's
 * current progress. It then begins the next segment at that position. sendTrackingEvent(true) also
 * sends an end time. The fields are mutable state shared by the callback, the timer ticks and
 * callers of startTracking.
 */
package com.galnera.pro.module.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galnera.common.controller.GalreNiaTimerController;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.EmptyPlayerCallback;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.utils.NumberParser;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.ClickConsumer;

public class AudioPlayTrackCore {
    /**
     * Created lazily in getInstance. Each constructed instance registers its own player callback.
     */
    private static AudioPlayTrackCore sInstance;

    private static final String TAG = "AudioPlayTrackCore";
    private Context context;
    //播放器相关埋点信息
    private long segmentStartTime;// 当前播放片段起始时间（毫秒）
    private long segmentEndTime;// 当前播放片段结束时间（毫秒）
    private long playStartTime;// 用户开始播放时间（毫秒）
    private long playEndTime;// 用户结束播放时间（毫秒），未结束时为 -1
    /**
     * rangeStart and rangeEnd are player progress positions bounding the reported segment, unlike
     * the wall-clock segment times.
     */
    private long rangeStart;
    private long rangeEnd;
    /**
     * The audio_id seen at the previous status change, used by status 1 to tell a new track from
     * the same one.
     */
    private String lastAudioId;
    private GalreNiaTimerController logTimer; //发送日志的定时器
    private AudioPlayerManager playerManager;

    public AudioPlayTrackCore() {
        initPlayerListener();
    }

    public static AudioPlayTrackCore getInstance() {
        if (sInstance == null) {
            synchronized (AudioPlayTrackCore.class) {
                if (sInstance == null) {
                    sInstance = new AudioPlayTrackCore();
                }
            }
        }
        return sInstance;
    }

    public void startTracking(String audioId,Context context) {
        playStartTime = System.currentTimeMillis();
        segmentStartTime = System.currentTimeMillis();
        this.context=context;
        // The first segment starts at the progress the manager saved for this audio id, parsed to
        // an int.
        rangeStart=AudioPlayerManager.getInstance().getSavedProgress(NumberParser.parseInt(audioId));
    }

    public void sendTrackingEvent(boolean isEnd) {
        try {
            Mp3Info track = AudioPlayerManager.getInstance().getCurrentTrack();
            if (track == null) return;

            // Tracks missing either id are not reported, and in that case neither the range nor
            // the segment advances.
            if (TextUtils.isEmpty(track.audio_id)||TextUtils.isEmpty(track.aid)) return;

            rangeEnd= track.playProgress;
            segmentEndTime = System.currentTimeMillis();
            // A value of -1 is sent as an empty play_etime.
            playEndTime =isEnd? System.currentTimeMillis():-1;

            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(19)
                    .setEventName("audioPlay")
                    .addCustomParam("page_position", "播放器")
                    .addCustomParam("article_id", track.aid)
                    .addCustomParam("audio_id", track.audio_id)
                    .addCustomParam("audio_duration", String.valueOf(track.getDuration()))
                    .addCustomParam("ranges_start", String.valueOf(rangeStart))
                    .addCustomParam("ranges_end", String.valueOf(rangeEnd))
                    .addCustomParam("durations_start", String.valueOf(segmentStartTime))
                    .addCustomParam("durations_end", String.valueOf(segmentEndTime))
                    .addCustomParam("play_stime", playStartTime < 0?"":String.valueOf(playStartTime))
                    .addCustomParam("play_etime", playEndTime < 0?"":String.valueOf(playEndTime))
                    .addCustomParam("tracking_id", "5c9a1dae38d2340e44d8ae20fbe80f0e")
                    .build());
            // For interim reports the next segment starts where this one ended. With rangeStart 30
            // and playProgress 90, the log covers 30 to 90, rangeStart becomes 90 and
            // segmentStartTime is refreshed.
            if (!isEnd){
                recordProgress(track.playProgress);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPlayerListener() {
        playerManager = AudioPlayerManager.getInstance();
        playerManager.addCallback(new EmptyPlayerCallback(){
            @Override
            public void onStatusChanged(int status) {
                super.onStatusChanged(status);
                Log.d(TAG,"onStatusstatus >> "+status);
                Mp3Info track =AudioPlayerManager.getInstance().getCurrentTrack() ;
                if (track==null) return;
                // This is the saved progress for the current track. A negative value makes
                // recordProgress ignore it.
                int position= AudioPlayerManager.getInstance().getSavedProgress(NumberParser.parseInt(track.audio_id));
                switch (status) {
                    case 1: {
                        // 切换到新的音频时重新记录开始播放时间
                        if(lastAudioId==null || !lastAudioId.equals(track.audio_id)){
                            playStartTime = System.currentTimeMillis();
                        }
                        recordProgress(position);
                        startLogTimer();
                        break;
                    }

                    // These statuses only stop the timer. The segment fields are left for the next
                    // status or report.
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                        stopLogTimer();
                        break;

                    // Status 9 begins a segment and starts the timer but keeps playStartTime.
                    case 9:
                        recordProgress(position);
                        startLogTimer();
                        break;

                    // Statuses 5 to 7 always reset playStartTime as well.
                    case 5:
                    case 6:
                    case 7:
                    {
                        playStartTime = System.currentTimeMillis();
                        recordProgress(position);
                        startLogTimer();
                        break;
                    }
                }
                // Updated on every status change, including statuses the switch does not handle.
                lastAudioId=track.audio_id;
            }
        });
    }

    /**
     * 记录进度条位置
     */
    private void recordProgress(int position) {
        // A negative position leaves both the range start and the segment time unchanged.
        if (position < 0) {
            return;
        }
        rangeStart = position;
        segmentStartTime = System.currentTimeMillis();
    }

    /**
     * 启动统计定时器
     */
    private void startLogTimer() {

        // A running timer is unsubscribed first. With no current track it then stays stopped and
        // the method returns.
        if (this.logTimer != null && this.logTimer.isRunning()) {
            this.logTimer.unsubscribe();
        }
        Mp3Info track = AudioPlayerManager.getInstance().getCurrentTrack();
        if (track == null) {
            return;
        }

        // The payload is the class name plus the track id, for example AudioPlayTrackCore:77.
        String payload = this.getClass().getSimpleName() + ":" + track.audio_id ;
        // The controller and its listener are built once and reused until stopLogTimer clears the
        // reference.
        if (this.logTimer == null) {
            this.logTimer = new GalreNiaTimerController();
            this.logTimer.setGalreNiaTimerListener(payload1 -> scheduleReport(payload1));
        }
        this.logTimer.start(payload);

    }

    private void stopLogTimer() {
        if (this.logTimer != null) {
            String payload = this.logTimer.getId();
            this.logTimer.unsubscribe();
            // Clearing the reference makes the next startLogTimer build a new controller and
            // listener.
            this.logTimer = null;
        }
    }

    private void scheduleReport(final String payload) {

        // Subscribing Observable.just on the main thread runs sendTrackingEvent(false) there,
        // whatever thread the tick arrived on.
        Observable.just(null).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ClickConsumer<Object>() {
            @Override
            public void accept(Object o) {
                sendTrackingEvent(false);
            }
        });
    }

}
