/*
 * Plays one audio stream at a time in a started, unbound foreground service driven by command
 * Intents. onStartCommand passes each Intent to handleIntent, which reads a status code plus URL,
 * speed and start position. It asks for audio focus unless the command is pause (2) or stop (4),
 * then dispatches. prepareSource resets the MediaPlayer and prepares asynchronously; onPrepared
 * seeks to the stored position, starts, and begins a 500 ms progress loop. Results go out as
 * app-wide broadcasts carrying either a status code or the position and duration. Focus changes
 * pause, duck or request a resume, and a delayed focus grant parks the source until the gain
 * arrives.
 */
package com.galnera.component.audioplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.utils.Logger;

import java.io.IOException;

import app.activity.ActivityManager2;

public class AudioPlayerService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioPlayerService";

    /**
     * Created once in onCreate and reused for every source; prepareSource resets it before each
     * new data source.
     */
    private MediaPlayer mediaPlayer;

    private AudioManager audioManager;

    /**
     * The most recent request built on API 26+; abandonAudioFocus releases this one.
     */
    private AudioFocusRequest focusRequest;

    /**
     * 是否获取焦点
     */
    private boolean hasAudioFocus;

    /**
     * Focus request answered with a delayed grant; the pending source starts on the later gain.
     */
    private boolean focusDelayed;
    /**
     * pendingUrl, pendingProgress and pendingSpeed hold the source that prepareSource could not
     * start while focus was delayed; pause and stop clear pendingUrl, which cancels that start.
     */
    private String pendingUrl;
    private int pendingProgress;
    private float pendingSpeed;

    /**
     * 准备完成后跳转到的播放位置
     */
    private int seekPosition;

    //进度发送消息handler
    private Handler handler;
    //进度发送间隔
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * 失去音频焦点时是否正在播放
     */
    private volatile boolean isPlaying;

    /**
     * Snapshots whether playback is running just before a focus loss pauses it, so a later focus
     * gain knows whether to ask for a resume.
     */
    private void updatePlayingState() {
        isPlaying = mediaPlayer.isPlaying();
    }

    /**
     * 发送当前进度runnable
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on every tick, but broadcastProgress sends nothing while the player is not
            // playing, so the loop keeps ticking through pauses until onDestroy removes it.
            broadcastProgress();
            final long uptimeMillis = SystemClock.uptimeMillis();
            // Aims at the next multiple of 500 ms of uptime: at 10,230 ms the remainder is 230, so
            // next is 10,500. At exactly 10,500 the remainder is 0 and next is 11,000, so the loop
            // never reposts with zero delay.
            final long next = (PROGRESS_INTERVAL - (uptimeMillis % PROGRESS_INTERVAL)) + uptimeMillis;
            handler.postAtTime(progressRunnable, next);
        }
    };

    @Override
    @androidx.annotation.Nullable
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started with Intents, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26+ the service enters the foreground with AudioPlayerManager's notification
        // under id 100, the same id onStartCommand uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(100, AudioPlayerManager.getInstance().getNotification());
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // Created on the thread running onCreate, which for a Service is the main thread, so
        // progress ticks run there.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Stops the progress loop before the player is released, so no tick touches a released
            // player.
            handler.removeCallbacks(progressRunnable);
        }
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent is skipped entirely: no foreground call and no command.
        if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(100, AudioPlayerManager.getInstance().getNotification());
            }
            handleIntent(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent(Intent intent) {
        // A missing status defaults to 1, a missing speed to 1.0 and a missing position to 0, so
        // an Intent carrying only a URL prepares it and plays from the start.
        int status = intent.getIntExtra(PlayerConstants.ACTION_AUDIO_PLAY_STATUS, 1);
        String audioUrl = intent.getStringExtra(PlayerConstants.AUDIO_URL);
        float audioSpeed = intent.getFloatExtra(PlayerConstants.AUDIO_SPEED, 1.0f);
        int progress = intent.getIntExtra(PlayerConstants.AUDIO_MESC, 0);
        // Focus is requested before every command except pause and stop. prepareSource returns
        // early without focus, so a denied request means nothing starts.
        if (status != 2 && status != 4) {
            requestAudioFocus();
        }

        // Codes 1, 7 and 9 all prepare the source, with 7 and 9 first broadcasting their own code.
        // Codes 5 and 6 stop and then prepare, and 0 only echoes status 0 back. Any other code
        // does nothing beyond the focus request.
        switch (status) {
            case 1:
                prepareSource(audioUrl, progress, audioSpeed);
                break;
            case 2:
                pausePlayback();
                break;
            case 4:
                stopPlayback();
                break;
            case 6:
                resetAndPlay(audioUrl, progress, audioSpeed);
                break;
            case 7:
                broadcastStatus(7);
                prepareSource(audioUrl, progress, audioSpeed);
                break;
            case 9:
                broadcastStatus(9);
                prepareSource(audioUrl, progress, audioSpeed);
                break;
            case 5:
                stopAndPlay(audioUrl, progress, audioSpeed);
                break;
            case 0:
                broadcastStatus(0);
                break;
        }
        Log.d(TAG, "execute: status=======" + status);
    }


    private void stopAndPlay(String audioUrl, int progress, float audioSpeed) {
        mediaPlayer.stop();
        prepareSource(audioUrl, progress, audioSpeed);
        // Status 5 is broadcast once prepareSource returns, whether or not it started a
        // preparation, for example when focus was denied.
        broadcastStatus(5);
    }

    /**
     * 广播进度
     */
    private void broadcastProgress() {
        // Only while playing; a paused, stopped or still-preparing player produces no progress
        // broadcast.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int progress = mediaPlayer.getCurrentPosition();
            Log.d(TAG, "onProgressChanged: " + progress);
            int totalDuration = mediaPlayer.getDuration();
            Intent intent = new Intent();
            intent.putExtra(PlayerConstants.ACTION_AUDIO_PLAY_CURRENT_POSITION, progress);
            intent.putExtra(PlayerConstants.ACTION_AUDIO_PLAY_DURATION, totalDuration);
            intent.setAction(PlayerConstants.ACTION_AUDIO_PLAY_REFRESH_POSITION);
            // Sent through the application context; position and duration are the MediaPlayer
            // values in milliseconds.
            App.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * 广播音频播放状态
     */
    private void broadcastStatus(@AudioPlayerManager.PlayStatus int status) {
        Intent intent = new Intent();
        intent.setAction(PlayerConstants.ACTION_AUDIO_PLAY_REFRESH_STATUS);
        // The code goes out under the same extra key that command Intents use for their status.
        intent.putExtra(PlayerConstants.ACTION_AUDIO_PLAY_STATUS, status);
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * 暂停音频
     */
    private void pausePlayback() {
        // Clearing pendingUrl cancels any start still waiting on a delayed focus grant, even when
        // nothing is playing.
        pendingUrl = null;
        // Status 2 is broadcast only when playback was running, so pausing an idle player sends
        // nothing.
        if (mediaPlayer.isPlaying()) {
            //保持最新的播放进度
            broadcastProgress();
            mediaPlayer.pause();
            broadcastStatus(2);
        }
    }

    /**
     * 准备音频资源
     *
     * @param audioUrl 音频播放地址
     * @param progress 播放进度
     */
    private void prepareSource(String audioUrl, int progress, float speed) {
        // Without focus nothing is prepared. When the grant is delayed, the arguments are parked
        // and onAudioFocusChange replays them on AUDIOFOCUS_GAIN; after a failed request they are
        // dropped.
        if (!hasAudioFocus) {
            if (focusDelayed) {
                pendingUrl = audioUrl;
                pendingProgress = progress;
                pendingSpeed = speed;
            }
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // The proxy's local URL is used when it is non-empty; otherwise the remote URL is played
        // directly.
        String mp3LocalUrl = App.getProxy(App.getInstance()).getLocalUrl(audioUrl);
        // reset returns the player to the Idle state, the only state where setDataSource is
        // allowed, whatever it was doing before.
        mediaPlayer.reset();
        try {
            if (ObjectUtils.isEmpty(mp3LocalUrl)) {
                mediaPlayer.setDataSource(audioUrl);
            } else {
                mediaPlayer.setDataSource(mp3LocalUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A data source that cannot be set is reported as status 3, the same code onError
            // sends, and nothing is prepared.
            broadcastStatus(3);
            return;
        }
        try {
            // Speed is applied only when positive and on API 23+, where PlaybackParams exists; any
            // failure is only logged and preparation goes on.
            if (speed > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams playbackParams = new PlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Preparation completes in onPrepared; an IllegalStateException here is only logged.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        seekPosition = progress;
    }

    /**
     * Same steps as stopAndPlay; only the broadcast code differs, 6 instead of 5.
     */
    private void resetAndPlay(String audioUrl, int progress, float speed) {
        mediaPlayer.stop();
        prepareSource(audioUrl, progress, speed);
        broadcastStatus(6);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.logError(TAG, "播放出错");
        broadcastStatus(3);
        // reset returns the player to Idle, so the next prepareSource can set a new source.
        mediaPlayer.reset();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion, and status 0 does not follow status 3.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A stored position of 0 skips the seek; any other value, such as 42000, is jumped to
        // before start.
        if (seekPosition != 0) {
            mediaPlayer.seekTo(seekPosition);
        }
        mediaPlayer.start();
        if (handler != null) {
            // Removing first keeps a single progress loop running even when several sources are
            // prepared in a row.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
        broadcastStatus(1);
    }

    /**
     * Releases focus with the API matching the request: the stored AudioFocusRequest on API 26+,
     * the listener on older versions. audioManager is set only in requestAudioFocus, so with no
     * earlier request this does nothing.
     */
    private void abandonAudioFocus() {
        if (this.audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest != null) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                }
            } else {
                audioManager.abandonAudioFocus(this);
            }
        }

    }

    private void requestAudioFocus() {
        // Fetched on every request.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            final int status;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final AudioAttributes attr = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                // Accepting a delayed gain lets the system answer AUDIOFOCUS_REQUEST_DELAYED
                // instead of failing; the DELAYED case below handles that answer.
                focusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(attr)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(this)
                                .build();
                status = audioManager.requestAudioFocus(focusRequest);
            } else {
                status = audioManager.requestAudioFocus(this,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            // Each outcome sets both flags. Granted lets prepareSource run, delayed makes it park
            // its arguments, and failed makes it return with nothing saved.
            switch (status) {
                case AudioManager.AUDIOFOCUS_REQUEST_FAILED:
                    hasAudioFocus = false;
                    focusDelayed = false;
                    Logger.logError(TAG, "获取音频焦点失败");
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_DELAYED:
                    hasAudioFocus = false;
                    focusDelayed = true;
                    break;
                case AudioManager.AUDIOFOCUS_REQUEST_GRANTED:
                    hasAudioFocus = true;
                    focusDelayed = false;
                    Logger.logError(TAG, "获取音频焦点成功");
                    break;
            }
        }
    }

    private void stopPlayback() {
        // Clears any delayed start and stops the player; the progress loop keeps running but sends
        // nothing until playback restarts.
        pendingUrl = null;
        mediaPlayer.stop();
        broadcastStatus(4);
    }

    private void releasePlayer() {
        // Focus is given up before the player is released; the service then leaves the foreground,
        // removing its notification, and stops itself.
        abandonAudioFocus();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Status 0 marks the end of the stream; the progress loop stays posted but goes silent.
        broadcastStatus(0);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mediaPlayer == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Gain restores full volume, undoing the duck applied below API 26.
                hasAudioFocus = true;
                // Restores the ducked volume.
                mediaPlayer.setVolume(1f, 1f);
                // A delayed grant starts the parked source, if any, and skips the resume broadcast
                // below.
                if (focusDelayed) {
                    focusDelayed = false;
                    if (pendingUrl != null) {
                        final String url = pendingUrl;
                        pendingUrl = null;
                        prepareSource(url, pendingProgress, pendingSpeed);
                    }
                    break;
                }
                // No resume is requested while a VideoPlayerFullActivity is on top; isPlaying
                // stays set, so a later gain can still resume.
                final BaseActivity topActivity = ActivityManager2.getInstance().getTopActivity();
                if (topActivity != null) {
                    if (VideoPlayerFullActivity.class.isAssignableFrom(topActivity.getClass())) {
                        return;
                    }
                }
                // Resume is requested only if playback was running at the last loss. The flag is
                // then cleared, so one loss yields at most one resume.
                if (!isPlaying) {
                    return;
                }
                isPlaying = false;
                // The resume itself is left to receivers of ACTION_AUDIO_PLAY_PLAY.
                Intent intent = new Intent();
                intent.setAction(PlayerConstants.ACTION_AUDIO_PLAY_PLAY);
                App.getInstance().sendBroadcast(intent);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Both permanent and transient losses record the playing state first, because
                // after pausePlayback the player would always report not playing.
                updatePlayingState();
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                updatePlayingState();
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Only below API 26 is the volume lowered to 10% here, and only while playing;
                // status 1 is broadcast either way.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.setVolume(0.1f, 0.1f);
                    }
                }
                broadcastStatus(1);
                break;
        }
    }
}
