/*
 * Coordinates audio playback as a single shared player: it holds the playlist, current index, loop
 * mode and status, and turns user actions into start intents for AudioPlayerService carrying a
 * URL, a status, a start offset and a speed. Control comes back as local broadcasts from the
 * notification buttons, the UI and the service, and the inner receiver maps each action onto
 * playAt, togglePlayPause, playNext, seekTo and similar calls. Status broadcasts pass through
 * setPlayStatus, which informs callbacks, syncs the float window, prefetches the current URL
 * through the caching proxy and redraws the ongoing notification. Before a track switch the old
 * position is written to the audio history store, and non-members are steered to tracks that are
 * free or allowed to read. A playlist must be set before the play methods run, since they read the
 * current track from it.
 */
package com.galnera.component.audioplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.audiohistory.AudioHistory;
import com.galnera.component.audiohistory.AudioHistoryRepository;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.module.audio.AudioPlayTrackCore;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListFragment;
import com.galnera.utils.UserCache;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.UserManager;

import app.activity.ActivityManager2;
import app.floatwindow.FloatWindowPermission;
import app.route.EventMessage;

import dialog.AudioPlayerDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 音频播放管理：负责播放列表、播放状态、通知栏以及与播放服务之间的协调
 */
public class AudioPlayerManager {

    private static final String TAG = "AudioPlayerManager";

    // 通知渠道 ID
    private static final String CHANNEL_ID = "galnera_audio_service";
    /**
     * The same id is used for notify in showNotification and updateNotification and for cancel in
     * stopPlayback, so each call replaces or removes the one entry instead of adding another.
     */
    private static final int NOTIFICATION_ID = 100;

    // 悬浮窗权限申请重试
    private static final int MAX_RETRY = 5;
    /**
     * Used together with MAX_RETRY by retryFloatPermission to poll the overlay permission after
     * the user returns from the permission screen.
     */
    private static final int RETRY_DELAY_MS = 100;

    /**
     * Shared with the Runnable posted by retryFloatPermission; each call to that method sets it
     * back to 0 before the first post.
     */
    private int retryCount;

    // PendingIntent 请求码
    private static final int REQUEST_CODE_CONTENT = 1; // 打开播放页
    /**
     * With FLAG_UPDATE_CURRENT, a later request that matches the same code and intent updates the
     * existing PendingIntent rather than creating a new one; launchPlayback reuses code 1 for the
     * same activity intent.
     */
    private static final int REQUEST_CODE_CLOSE = 2;   // 关闭播放器与通知
    private static final int REQUEST_CODE_PLAY = 5;    // 播放
    /**
     * Codes 4 and 5 both target the play button; updateNotification swaps between them depending
     * on whether the status is PLAYING.
     */
    private static final int REQUEST_CODE_PAUSE = 4;   // 暂停
    private static final int REQUEST_CODE_NEXT = 6;    // 下一首
    /**
     * Public and mutable; playList copies it into playSource, while setSingleTrack clears
     * playSource to null.
     */
    public static String DEFAULT_SOURCE = "mix";

    // 核心播放状态
    private @LoopMode int playMode = LoopMode.LIST_LOOP;
    /**
     * Starts as RESET. setPlayStatus writes it and notifies listeners, but togglePlayPause and
     * playTrack also assign it directly, and those direct writes reach no listener.
     */
    private @PlayStatus int playStatus = PlayStatus.RESET;
    /**
     * Not range-checked on write (setCurrentIndex, playAt, setPlaylistKeepCurrent may leave -1),
     * so readers such as getCurrentTrack return null for any out-of-range value.
     */
    private int currentIndex;
    /**
     * Null before the first list is set and after destroy; the reference is kept as passed, and
     * Mp3Info entries are changed in place (playProgress, duration, alreadyPlayed, isNew).
     */
    private List<Mp3Info> playlist;
    /**
     * Source tag of the current list; null after setSingleTrack unless the caller sets it
     * afterwards.
     */
    private String playSource;

    /**
     * 通知相关组件
     */
    private AudioPlayerManager.AudioPlayerReceiver receiver;
    /**
     * One instance for the whole process; the constructor, launchPlayback and updateNotification
     * change its texts, icon and click intents in place before the notification is posted again.
     */
    private final RemoteViews remoteViews;
    private final NotificationCompat.Builder builder;
    private final NotificationManager notificationManager;
    /**
     * Replaced by a fresh builder.build() in updateNotification after more than 100 updates.
     */
    private Notification notification;
    /**
     * Counts updateNotification calls since the last rebuild of the notification.
     */
    private int notifyCount;

    /**
     * 监听器列表
     */
    private List<PlayerCallback> listeners;

    /**
     * 最近一次以播放状态启动的音频 ID
     */
    private int lastAudioId = 0;

    /**
     * 缓存进度监听器
     */
    private final CacheListener cacheListener = this::dispatchDownloaded;

    /**
     * True until ensureReceiver registers the receiver, and set back to true as the last step of
     * destroy so that the next play call registers again.
     */
    private volatile boolean receiverUnregistered = true;

    /**
     * Plain annotation type used as a holder for int constants; the values travel to the service
     * as the status extra and come back in refresh broadcasts.
     */
    public @interface PlayStatus {
        /**
         * When setPlayStatus receives IDLE it treats the track as finished and replays or
         * advances. seekTo also sends IDLE when the target is at or past the track's duration.
         */
        int IDLE = 0;
        int PLAYING = 1;
        int PAUSED = 2;
        int PREPARING = 3;
        /**
         * Sent by replayFromStart; togglePlayPause restarts from firstPlayableIndex when the
         * status is STOPPED.
         */
        int STOPPED = 4;
        /**
         * Status sent by playNext; playPrevious sends LOADING and playAt sends SWITCHING.
         */
        int STARTING = 5;
        int LOADING = 6;
        int SWITCHING = 7;
        /**
         * Initial value, and the status set by stopPlayback and destroy.
         */
        int RESET = 8;
        int SEEKING = 9;
    }

    /**
     * Only LIST_LOOP is tested anywhere below; every other value makes next and previous walk the
     * list in reverse, and no branch reads SINGLE_LOOP or RANDOM specifically.
     */
    public @interface LoopMode {
        int SINGLE_LOOP = 0;
        int RANDOM = 1;
        int LIST_LOOP = 2;
        int REVERSE = 3;
    }



    /**
     * 单例模式
     */
    public static AudioPlayerManager getInstance() {
        // Uses the holder-class idiom, so the constructor runs once, lazily and thread-safely, on
        // the first call. That constructor registers the receiver through App.getInstance(), so
        // the application object must already exist.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    }

    public @LoopMode int getPlayMode(){
        return playMode;
    }

    public int getCurrentIndex(){
        return currentIndex;
    }
    public String getSource(){
        return playSource;
    }
    public int getPlaylistSize(){
        return playlist==null? 0 : playlist.size();
    }
    /**
     * Returns the live list, not a copy; it may be null or an immutable singleton list.
     */
    public List<Mp3Info> getPlaylist(){
        return playlist;
    }
    /**
     * Returns null for a null or empty list or an out-of-range index. For example, an index of -1
     * left by setPlaylistKeepCurrent gives null.
     */
    public Mp3Info getCurrentTrack() {
        if (ObjectUtils.isEmpty(playlist)) return null;
        if (currentIndex >= playlist.size() || currentIndex < 0) return null;
        return playlist.get(currentIndex);
    }

    /**
     * When the current entry is an ad (is_ad_audio == 1), it returns the neighbour from
     * peekPrevious instead, which depends on loop mode and may itself be null.
     */
    public Mp3Info getPlayableTrack() {
        if (ObjectUtils.isEmpty(playlist)) return null;
        if (currentIndex >= playlist.size() || currentIndex < 0) return null;
        Mp3Info track = playlist.get(currentIndex);
        if (track == null) {
            return null;
        }
        if (track.is_ad_audio == 1) {
            return peekPrevious();
        }
        return track;
    }

    /**
     * Unlike playNext, this does not wrap around. With LIST_LOOP, size 3 and index 2 it returns
     * null, while playNext would move to index 0; in the other modes it looks at index - 1.
     */
    public Mp3Info peekNext() {
        if (getPlayMode() == LoopMode.LIST_LOOP) {
            if (playlist != null && currentIndex + 1 < playlist.size()) {
                return playlist.get(currentIndex + 1);
            }else{
                return null;
            }
        } else {
            if (playlist != null && currentIndex - 1 >= 0) {
                return playlist.get(currentIndex - 1);
            }else{
                return null;
            }
        }
    }

    /**
     * Mirror of peekNext: index - 1 under LIST_LOOP and index + 1 otherwise, with no wrap-around.
     */
    public Mp3Info peekPrevious() {
        if (getPlayMode() == LoopMode.LIST_LOOP) {
            if (playlist != null && currentIndex - 1 >= 0) {
                return playlist.get(currentIndex - 1);
            }else{
                return null;
            }
        } else {
            if (playlist != null && currentIndex + 1 < playlist.size()) {
                return playlist.get(currentIndex + 1);
            }else{
                return null;
            }
        }
    }

    /**
     * Returns 0 for members, for a null or empty list, for an out-of-range index, or when no track
     * is free or allowed; otherwise it returns the first free or allowed index. The current index
     * only gates the check, and the scan always starts at 0.
     */
    public int firstPlayableIndex() {
        if (ObjectUtils.isEmpty(playlist)) return 0;
        if (currentIndex >= playlist.size() || currentIndex < 0) return 0;
        if (UserManager.getInstance().isMember()) return 0;
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).isFree() || playlist.get(i).is_allow_read) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The flag is cleared before registerReceiver runs, so a nested call made during registration
     * does not register a second time.
     */
    private void ensureReceiver() {
        if (receiverUnregistered) {
            receiverUnregistered = false;
            registerReceiver();
        }
    }

    /**
     * Asks the system through ServiceUtils; callers use it to decide whether a tracking event for
     * the previous segment should be sent.
     */
    public boolean isServiceRunning() {
        return ServiceUtils.isServiceRunning(AudioPlayerService.class);
    }

    /**
     * Package-private access to the current notification object, which updateNotification may
     * replace with a rebuilt one.
     */
    Notification getNotification() {
        return notification;
    }

    /**
     * 构造方法：初始化通知栏视图、通知与通知渠道
     */
    private AudioPlayerManager() {
        remoteViews = new RemoteViews(App.getInstance().getPackageName(), R.layout.notice_audio_player);
        // 点击通知 → 打开播放页
        Intent intent = new Intent(App.getInstance(), ProAudioPlayerActivity.class);
        // Tapping the notification body opens the player activity; launchPlayback builds this same
        // PendingIntent again on every start.
        PendingIntent pendingContentIntent = PendingIntent.getActivity(
                App.getInstance(),
                REQUEST_CODE_CONTENT,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_ly, pendingContentIntent);

        // 点击关闭按钮 → 关闭播放器与通知
        Intent closeIntent = new Intent();
        // Each action wired to a button here is also in registerReceiver's filter, so the close,
        // play and next buttons arrive at AudioPlayerReceiver.
        closeIntent.setAction("com.galnera.pro.musicplayer.close_notice_bar");
        PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(App.getInstance(), REQUEST_CODE_CLOSE, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_close_img, pendingCloseIntent);

        // 点击播放/暂停按钮 → 播放/暂停
        remoteViews.setImageViewResource(R.id.audio_player_notice_play_img, R.drawable.audio_player_notice_puse);
        Intent playIntent = new Intent();
        playIntent.setAction("com.galnera.pro.musicplayer.play");
        PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(App.getInstance(), REQUEST_CODE_PLAY, playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_play_img, pendingPlayIntent);

        // 点击下一首按钮 → 播放下一首
        Intent nextIntent = new Intent();
        nextIntent.setAction("com.galnera.pro.musicplayer.next");
        PendingIntent pendingNextIntent = PendingIntent.getBroadcast(App.getInstance(), REQUEST_CODE_NEXT, nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_next_img, pendingNextIntent);

        // 构建 Notification
        builder = new NotificationCompat.Builder(App.getInstance(), CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_notification_small);
        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews);
        // Ongoing here, and again through FLAG_ONGOING_EVENT below, so the user cannot swipe the
        // entry away.
        builder.setOngoing(true);

        // 创建 Notification
        notification = builder.build();
        // Plain assignment, so FLAG_ONGOING_EVENT becomes the only flag and any flags set by
        // build() are dropped; updateNotification does the same after each rebuild.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 常驻通知

        // 创建通知渠道（Android 8.0+）
        notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only on API 26 and later. The channel is created at minimum importance,
        // and creating it again with the same id on a later launch does not override the
        // importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, App.getInstance().getString(R.string.audio_notification_name), NotificationManager.IMPORTANCE_MIN));
        }
        // 确保 Receiver 已注册（用于接收其他组件的播放控制广播）
        ensureReceiver();
    }

    public boolean isPaused() {
        return getPlayStatus() == PlayStatus.PAUSED;
    }
    public boolean isPlaying() {
        return getPlayStatus() == PlayStatus.PLAYING;
    }

    /**
     * 注册广播接收器（接收播放控制广播）
     * 广播来源：通知、悬浮窗、UI 组件、播放服务
     */
    private void registerReceiver() {
        // 创建 IntentFilter
        IntentFilter filter = new IntentFilter();
        // 播放列表点击
        filter.addAction("com.galnera.pro.musicplayer.listitem");
        // 播放暂停
        filter.addAction("com.galnera.pro.musicplayer.pause");
        // 播放
        filter.addAction("com.galnera.pro.musicplayer.play");
        // 播放下一首
        filter.addAction("com.galnera.pro.musicplayer.next");
        // 播放上一首
        filter.addAction("com.galnera.pro.musicplayer.prv");
        // 拖动播放进度
        filter.addAction("com.galnera.pro.musicplayer.seek");
        // 播放停止
        filter.addAction("com.galnera.pro.musicplayer.stop");
        // 播放关闭通知条
        filter.addAction("com.galnera.pro.musicplayer.close_notice_bar");
        // 播放刷新状态  播放器收到service发来这个刷新状态的广播
        filter.addAction("com.galnera.pro.musicplayer.action_audio_play_refresh_status");
        // 播放进度
        filter.addAction("com.galnera.pro.musicplayer.action_audio_play_position");
        // 权限请求失败广播
        filter.addAction("com.ralletia.req_permission_failure");
        // 权限请求成功广播
        filter.addAction("com.ralletia.req_permission_success");
        // 监听耳机拔出广播（AUDIO_BECOMING_NOISY）
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // 设置优先级
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        // 创建接收器
        receiver = new AudioPlayerReceiver();
        // 注册接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) App.getInstance().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else App.getInstance().registerReceiver(receiver, filter);

    }

    /**
     * 显示通知；通知渠道被关闭时跳转到渠道设置页
     */
    private void showNotification() {
        // If the user has turned the channel off (IMPORTANCE_NONE), it opens that channel's
        // settings page in a new task and shows a toast instead of posting. The channel lookup
        // relies on the constructor having created it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(CHANNEL_ID).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", App.getInstance().getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", CHANNEL_ID);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
                ToastHelper.showShortRes(R.string.please_manual_open_notify);
            } else {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }



    /**
     * 统一广播接收器（聚焦核心播放控制）
     */
    public class AudioPlayerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops broadcasts that have a null intent or an empty action before the switch, which
            // would otherwise fail on a null string.
            if (!ObjectUtils.isNotEmpty(intent) || !ObjectUtils.isNotEmpty(intent.getAction())) return;
            // Read for every action with a default of 0, but only the progress action uses these
            // values.
            int duration = intent.getIntExtra("com.galnera.pro.musicplayer.action_audio_play_duration", 0);
            int currentPosition = intent.getIntExtra("com.galnera.pro.musicplayer.action_audio_play_current_position", 0);
            String action = intent.getAction();

            switch (action) {

                case "com.galnera.pro.musicplayer.action_audio_play_position":
                    dispatchProgress(currentPosition, duration);
                    break;

                case "com.galnera.pro.musicplayer.listitem":
                    // Defaults to 0; no range check is done here, so an out-of-range position
                    // leaves getCurrentTrack null and playAt only logs.
                    int listItemIndex = intent.getIntExtra("position", 0);
                    playAt(listItemIndex);
                    break;

                case "com.galnera.pro.musicplayer.pause":
                    // The pause and play actions both toggle, so the notification button works
                    // whichever of the two PendingIntents it currently holds.
                    togglePlayPause();
                    break;

                case "com.galnera.pro.musicplayer.action_audio_play_refresh_status":
                    // 收到播放服务发来的播放状态，并把这个状态通过事件转发给 UI 层
                    int playStatus = intent.getIntExtra("com.galnera.pro.musicplayer.action_audio_play_status", 0);

                    // A missing status extra defaults to 0, which equals IDLE, and setPlayStatus
                    // treats IDLE as the end of the track and moves on.
                    setPlayStatus(playStatus);

                    // Posted after setPlayStatus returns, so EventBus subscribers see the status
                    // only after listeners and any auto-advance it started.
                    EventMessage message = new EventMessage("com.galnera.pro.musicplayer.action_audio_play_refresh_status");
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.galnera.pro.musicplayer.action_audio_play_status", playStatus);
                    message.setBundle(bundle);
                    EventBus.getDefault().post(message);

                    break;

                case "com.galnera.pro.musicplayer.play":
                    togglePlayPause(); // 播放/暂停切换
                    break;

                case "com.galnera.pro.musicplayer.next":
                    // The notification's next button refuses at the list edge (end under
                    // LIST_LOOP, start otherwise) and on ad entries. playNext itself would wrap,
                    // but this path never does.
                    if(AudioPlayerManager.getInstance().peekNext()!=null){

                        if(AudioPlayerManager.getInstance().peekNext().is_ad_audio==1){
                            ToastHelper.showShortText(App.getInstance().getString(R.string.audio_palyer_next_error_tips_string));
                            return;
                        }
                        playNext();
                    }else {
                        ToastHelper.showShortText(App.getInstance().getString(R.string.audio_palyer_next_error_tips_string));
                    }
                    break;

                case "com.galnera.pro.musicplayer.prv":
                    // No edge or ad check here; playPrevious wraps around the list.
                    playPrevious();
                    break;

                case "com.galnera.pro.musicplayer.close_notice_bar":
                    // The close button tears everything down through destroy, including the
                    // service, the receiver and the playlist.
                    destroy();
                    break;

                case "com.galnera.pro.musicplayer.seek":
                    int position = intent.getIntExtra("position", 0);
                    seekTo(position);
                    break;

                case "com.galnera.pro.musicplayer.stop":
                    // Stop restarts the current track by sending STOPPED through replayFromStart.
                    replayFromStart();
                    break;

                case "com.ralletia.req_permission_success":
                case "com.ralletia.req_permission_failure":
                    // Success and failure go to the same handler, which checks the real overlay
                    // permission itself; the tag extra keeps broadcasts for other float windows
                    // out.
                    if ("audio_float_window".equals(intent.getStringExtra("float_video_tag"))) {
                        handleFloatPermission();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Linear scan comparing each track's getUrl() with equals; returns false for an empty url or
     * an empty or null list.
     */
    public boolean containsUrl(@NonNull String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (ObjectUtils.isEmpty(playlist)) return false;
        for (Mp3Info audio : playlist) {
            if (url.equals(audio.getUrl())) return true;
        }
        return false;
    }

    /**
     * Writes the current track's in-memory playProgress, kept up to date by dispatchProgress, to
     * history. Switch methods call it first so the old track's position is stored before
     * currentIndex moves. Exceptions are caught and printed.
     */
    public void saveProgress() {
        try {
            Mp3Info currentAudioInfo = getCurrentTrack();
            if (currentAudioInfo == null) {
                return;
            }
            Log.d(TAG, "saveProgress: "+getCurrentTrack().playProgress+"========="+getPlayStatus());
            saveHistory(currentAudioInfo, currentAudioInfo.playProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理悬浮窗权限申请结果 再次展示播放器悬浮窗
     * 权限未生效时延迟重试，最多 5 次
     */
    private void handleFloatPermission() {
        // Once the permission is granted, it clears the shown flag so showIfNeeded will display
        // the window again, and it hides the bottom float view through EventBus.
        if (FloatWindowPermission.canDrawOverlays(App.getInstance())) {
            AudioFloatHelper.getInstance().setFloatShown(false);
            AudioFloatHelper.getInstance().attach(App.getInstance());
            AudioFloatHelper.getInstance().showIfNeeded();
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_hide_audio_bottom_float_view"));
        } else {
            // Marks the float as shown and notifies the UI of the failure, then polls a few more
            // times in case the grant is applied with a delay.
            AudioFloatHelper.getInstance().setFloatShown(true);
            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
            retryFloatPermission();
        }
    }

    public void playNext() {
        // 保存当前播放进度
        saveProgress();


        // When playNext runs from setPlayStatus(IDLE), that method has already sent the
        // end-of-play event and the status is IDLE, so this check keeps the event from being sent
        // twice.
        if (getPlayStatus() != PlayStatus.IDLE) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
        }

        // 防止空播放列表和索引越界
        if (ObjectUtils.isEmpty(playlist)) {
            DebugLog.logError(TAG, "播放列表为空");
            return;
        }

        // 逻辑：移动当前索引
        int lastIndex = currentIndex;
        // Wraps in both directions. With LIST_LOOP and size 3, index 2 moves to 0; in any other
        // mode, index 0 moves to 2.
        if (getPlayMode() == LoopMode.LIST_LOOP) {
            currentIndex++;
            if (currentIndex >= playlist.size()) {
                currentIndex = 0; // 列表循环：播完最后一首，从头播
            }
        } else {
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = playlist.size() - 1;
            }
        }

        // 获取当前音频信息，更新播放状态
        Mp3Info audio = getCurrentTrack();
        if (audio == null) {
            DebugLog.logError(TAG, "获取当前播放信息失败");
            return;
        }
        // 过滤会员音频
        if (!UserManager.getInstance().isMember() && !audio.isFree() && !audio.is_allow_read) {
            if (ObjectUtils.isEmpty(getPlayableTracks())) {
                currentIndex = lastIndex;
                return;
            }
            playNext();
            return;
        }
        // Clears the track's isNew flag and, when the column article list is on top, marks it read
        // there.
        notifyArticleRead(audio); // 标记音频已读

        // An offset of 0 makes launchPlayback use the saved history progress for this track.
        startPlayback(audio.getUrl(), PlayStatus.STARTING, 0);
    }

    /**
     * Unlike playNext, this sends the end-of-play event without checking the status first.
     */
    public void playPrevious() {

        // 保存当前播放进度
        saveProgress();
        // 发送播放结束事件，触发反馈上报
        AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
        // 防止空播放列表和索引越界
        if (ObjectUtils.isEmpty(playlist)) {
            DebugLog.logError(TAG, "播放列表为空");
            return;
        }
        // 逻辑：移动当前索引
        int lastIndex = currentIndex;
        // Mirror of playNext: LIST_LOOP moves backwards with wrap-around (index 0 to size - 1),
        // and other modes move forwards (last index to 0).
        if (getPlayMode() == LoopMode.LIST_LOOP) {
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = playlist.size() - 1;
            }
        } else {
            currentIndex++;
            if (currentIndex >= playlist.size()) {
                currentIndex = 0;
            }
        }
        Mp3Info currentAudioInfo = getCurrentTrack();
        // 过滤会员音频
        if (!UserManager.getInstance().isMember() && !currentAudioInfo.isFree() && !currentAudioInfo.is_allow_read) {
            if (ObjectUtils.isEmpty(getPlayableTracks())) {
                currentIndex = lastIndex;
                return;
            }
            playPrevious();
            return;
        }
        notifyArticleRead(currentAudioInfo);
        // 获取当前音频信息，更新播放状态
        if (currentAudioInfo != null) {
            // Sends LOADING with an offset of 0, so the saved history progress is used.
            startPlayback(currentAudioInfo.getUrl(), PlayStatus.LOADING, 0);
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");

        }
    }


    /**
     * 设置当前播放状态
     *
     * @param playStatus 播放状态（对应 PlayStatus 常量）
     */
    private void setPlayStatus(@PlayStatus int playStatus) {
        // Listeners are walked by index, and each call has its own try, so one listener that
        // throws does not stop the others.
        this.playStatus = playStatus;
        // 同步状态到监听器（UI 层更新）
        if (ObjectUtils.isNotEmpty(listeners)) {
            try {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) != null) {
                        try {
                            listeners.get(i).onStatusChanged(playStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 同步悬浮窗状态
        if (playStatus == PlayStatus.PLAYING) {
            AudioFloatHelper.getInstance().resumeFloat();
        } else {
            AudioFloatHelper.getInstance().pauseFloat();
        }
        // End of track: progress is set to the full duration and alreadyPlayed to true so the
        // tracking event reports a complete play, then progress returns to 0 so the next start
        // begins from the head.
        if (playStatus == PlayStatus.IDLE) {
            Mp3Info currentAudioInfo = getCurrentTrack();
            if (currentAudioInfo != null) {
                currentAudioInfo.playProgress = (int) currentAudioInfo.getDuration();
                currentAudioInfo.alreadyPlayed = true;
            }

            // 发送播放结束事件，触发反馈上报
            AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
            if (currentAudioInfo != null) {
                currentAudioInfo.playProgress = 0;
            }

            // No playable tracks, or the current one is the last playable by audio_id, means
            // replay the current track; otherwise advance. With playable ids [a, b, c], finishing
            // c replays c, and finishing a calls playNext.
            List<Mp3Info> tracks = getPlayableTracks();
            // 没有可播放列表或已是最后一集时重新播放当前音频，否则播放下一集
            if (ObjectUtils.isEmpty(tracks)) {
                replayFromStart();
            } else if (tracks.get(tracks.size() - 1).audio_id.equals(currentAudioInfo.audio_id)) {
                replayFromStart();
            } else {
                playNext();
            }
        }
        // Runs on every status change. destroy nulls the playlist before setting RESET, so at that
        // point both calls find no track and return without posting the cancelled notification
        // again.
        prefetchAudio();
        updateNotification(); // 更新通知栏状态
    }

    /**
     * 显示悬浮窗 见 AudioFloatHelper
     */
    private void showFloatWindow() {
        AudioFloatHelper.getInstance().showIfNeeded();
    }

    /**
     * 隐藏悬浮窗
     */
    private void hideFloatView() {
        // Hides the window and clears its shown flag, then tells the UI to hide the bottom float
        // view as well.
        AudioFloatHelper.getInstance().hideFloatWindow();
        AudioFloatHelper.getInstance().setFloatShown(false);
        EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_hide_audio_bottom_float_view"));
    }

    /**
     * UI层点击播放列表某个 position
     *
     * @param position 播放列表索引
     */

    public void playAt(int position) {
        // Shows the float window, saves the old track's progress and reports the old segment, then
        // moves to position with no range check and starts it as SWITCHING from its saved
        // progress.
        showFloatWindow();
        saveProgress();
        //发送播放结束事件
        if (isServiceRunning()) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
        }
        //重新赋值播放列表索引
        currentIndex = position;
        Mp3Info audio = getCurrentTrack();
        if (audio != null) {
            startPlayback(audio.getUrl(), PlayStatus.SWITCHING, 0);
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");

        }
    }

    /**
     * 设置播放列表并播放第一个音频
     *
     * @param audios     音频列表
     * @param autoPlay 是否自动播放
     */
    public void playList(List<Mp3Info> audios, boolean autoPlay) {
        // audios must hold at least one item, because get(0) on an empty list throws. playTrack
        // may start the first track a non-member can play rather than audios[0].
        setPlaylist(audios);
        playSource = AudioPlayerManager.DEFAULT_SOURCE;
        Mp3Info audio = audios.get(0);
        playTrack(audio, autoPlay);
    }

    /**
     * 是否是播放状态 切换为暂停状态
     * 是否是停止状态 从第一个可播放的音频开始播放
     * 是否是其他状态 切换为播放状态
     * 使用示例：AudioPlayerManager.getInstance().togglePlayPause()
     */
    public void togglePlayPause() {
        Mp3Info mp3Info = getCurrentTrack();
        if (mp3Info != null) {
            // While PLAYING, pause(): it sets PAUSED and sends a PAUSED start to the
            // service at the current progress.
            if (playStatus == PlayStatus.PLAYING) {
                pause();
            } else if (playStatus == PlayStatus.STOPPED) {
                // From STOPPED, playback restarts at the first track a non-member may play, or at
                // index 0 for members.
                playAt(firstPlayableIndex());
            } else {
                // 记录开始播放状态（后续根据实际播放场景更新）
                playStatus = PlayStatus.PLAYING;
                // Resumes at the in-memory progress; a value of 0 makes launchPlayback fall back
                // to the saved history.
                startPlayback(mp3Info.getUrl(), PlayStatus.PLAYING, mp3Info.playProgress);
            }
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");
        }
    }

    /**
     * 从头播放
     */
    public void replayFromStart() {
        // 保存当前播放进度
        saveProgress();

        // 逻辑：播放发送播放结束事件，触发反馈上报
        if (isPlaying()) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
        }

        Mp3Info audio = getCurrentTrack();

        if (audio != null) {
            // In-memory progress is cleared, and the service receives STOPPED with an offset of 0.
            audio.playProgress = 0;
            startPlayback(audio.getUrl(), PlayStatus.STOPPED, 0);
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");
        }

    }

    public void setSource(String source) {
        this.playSource = source;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * 修改播放列表并尽量保留当前播放歌曲，同时更新 currentIndex
     *
     * @param newList 新的播放列表
     */
    public void setPlaylistKeepCurrent(@NonNull List<Mp3Info> newList) {
        // Matches the old current track in the new list by audio_id. For example, old list [x, y,
        // z] with y current and new list [y, z] gives index 0. When there is no match or no
        // current track, the index stays -1.
        Mp3Info current = getCurrentTrack();
        currentIndex = -1;

        if (current != null) {
            for (int i = 0; i < newList.size(); i++) {
                Mp3Info audio = newList.get(i);
                if (audio != null && !ObjectUtils.isEmpty(audio.audio_id)
                        && audio.audio_id.equals(current.audio_id)) {
                    AudioPlayerManager.getInstance().setCurrentIndex(i);
                    break;
                }
            }
        }
        // Unlike setPlaylist, this assignment sends no tracking event, saves no progress,
        // registers no receiver and notifies no playlist listeners.
        this.playlist = newList;
    }

    /**
     * Sets the list, resets the index to 0 and posts the notification; no start intent is sent to
     * the service here.
     */
    public void setPlaylistAndStart(@NonNull List<Mp3Info> newList) {
        this.playlist = newList;
        // 重置播放索引
        setCurrentIndex(0);
        showNotification();
    }

    public void setLoopMode(@LoopMode int mode) {
        this.playMode = mode;
    }

    /**
     * 跳转到指定播放的位置
     *
     * @param position 跳转位置
     */
    public void seekTo(int position) {
        // The target position is saved to history before the service is told. Tracking here passes
        // false, unlike the track-switch paths, which pass true.
        Mp3Info mp3Info = getCurrentTrack();

        //保存当前播放进度
        saveHistory(mp3Info, position);

        // 逻辑：播放中发送事件，触发反馈上报
        if (isPlaying()) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(false);
        }

        if (mp3Info != null) {
            //跳到结尾时按播放结束处理
            int state = PlayStatus.IDLE;
            // Positions before the end seek; a position at or past duration ends the track as
            // IDLE. With duration 300000, a seek to 299999 sends SEEKING and 300000 sends IDLE.
            if (position < mp3Info.duration) {
                //拖拽播放
                state = PlayStatus.SEEKING;
            }
            startPlayback(mp3Info.getUrl(), state, position);
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");
        }
    }

    /**
     * 保存播放记录到数据库
     *
     * @param audio      音频信息
     * @param playedTime 播放进度
     */
    public void saveHistory(Mp3Info audio, int playedTime) {
        // alreadyPlayed is sticky: it stays true once either the track object or its stored record
        // has it. Any exception, including one from a null audio, is caught and printed.
        try {
            AudioHistory oldHis = AudioHistoryRepository.getInstance().findByAudioId(audio.audio_id);
            audio.alreadyPlayed = audio.alreadyPlayed || (oldHis != null && oldHis.alreadyPlayed);
            AudioHistoryRepository.getInstance().saveHistoryWithProgress(audio, playedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整播放速度
     *
     * @param speed 速度
     */
    public void changeSpeed(float speed) {
        // Sends the given speed with status PLAYING at the current in-memory progress, whatever
        // the status is now; the speed is not written to GalneraSpCache here.
        Mp3Info mp3Info = getCurrentTrack();
        if (mp3Info != null) {
            launchPlayback(mp3Info.getUrl(), PlayStatus.PLAYING, mp3Info.playProgress, speed);
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");
        }
    }

    /**
     * 跳转到播放详情页
     */
    public void openPlayerPopup() {
        // 关闭悬浮窗
        AudioFloatHelper.getInstance().stopFloatWindow();
        // Closes the float window first, then asks the UI through EventBus to open the player
        // popup.
        EventBus.getDefault().post(new EventMessage("com.ralletia.actions_pop_audio_player"));
    }

    /**
     * UI层点击播放某个音频
     *
     * @param autoPlay 是否自动播放
     */

    public void playTrack(Mp3Info audio, boolean autoPlay) {

        // 确保广播接收器已注册（防止未注册导致的广播失效）
        ensureReceiver();
        // Read before anything changes, so the resume check below compares against the track that
        // was already current.
        Mp3Info currentTrack = AudioPlayerManager.getInstance().getCurrentTrack();
        // 根据autoPlay参数决定如何处理悬浮窗
        if (autoPlay) {
            // 自动打开播放器并关闭悬浮窗
            openPlayerPopup();
        } else {
            // 显示悬浮窗
            showFloatWindow();
        }
        // 处理暂停恢复的情况
        if (currentTrack != null && currentTrack.getUrl() != null && currentTrack.audio_id.equals(audio.audio_id) && currentTrack.isFree() && currentTrack.is_allow_read) {
            // 重新播放当前音频
            startPlayback(audio.getUrl(), PlayStatus.PLAYING, currentTrack.playProgress);
            // Set directly after the intent, without notifying listeners.
            playStatus = PlayStatus.PLAYING;
            return;
        }
        if (isServiceRunning()) {
            // 上报上一段播放
            AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
        }

        // Picks the first track a non-member may play (members get index 0) and makes it current.
        // The URL sent is that track's URL when one is found. launchPlayback reads progress and history from
        // playlist[position].
        int position = 0;
        //默认取第一个可播放的音频，如果没有 则播放位置为 0
        Mp3Info temp = null;
        if (null != playlist) {
            int playListSize = playlist.size();
            for (int i = 0; i < playListSize; i++) {
                Mp3Info candidate = playlist.get(i);
                if (UserManager.getInstance().isMember() || candidate.isFree() || candidate.is_allow_read) {
                    temp = candidate;
                    position = i;
                    break;
                }
            }
        }
        // Assigned even when playlist is null, where it stays at 0 and getCurrentTrack returns
        // null.
        currentIndex = position;
        // 设置 状态 为 正在播放
        if (temp == null) {
            startPlayback(audio.getUrl(), PlayStatus.PLAYING, 0);
            // 设置音频播放状态
            playStatus = PlayStatus.PLAYING;
        } else {
            startPlayback(temp.getUrl(), PlayStatus.PLAYING, temp.playProgress);
            // 设置音频播放状态
            playStatus = PlayStatus.PLAYING;
        }


    }

    /**
     * UI层点击播放某个音频，并记录来源
     *
     * @param audio 音频信息
     */

    public void playWithSource(Mp3Info audio, String source, boolean autoPlay) {
        // setSingleTrack clears playSource, so the source has to be assigned after it and before
        // playback starts.
        setSingleTrack(audio);
        playSource = source;
        playTrack(audio, autoPlay);
    }

    /**
     * 单个音频播放
     * 弃用该方法 使用playTrack代替
     */
    @Deprecated
    public void playSingle(Mp3Info audio) {
        setSingleTrack(audio);
        playTrack(audio, false);
    }

    /**
     * 弃用该方法 使用playTrack代替
     */
    @Deprecated
    public void playAudio(Mp3Info audio, boolean autoPlay) {
        playTrack(audio, autoPlay);
    }

    /**
     * 添加播放监听器
     *
     * @param listener 监听器
     */
    public void addCallback(@Nullable PlayerCallback listener) {
        // The list is created on first use; a listener already present by equals is not added
        // twice.
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除播放监听器
     *
     * @param listener 监听器
     */
    public void removeCallback(@Nullable PlayerCallback listener) {
        // Null listeners and a list that was never created are ignored.
        try {
            if (listeners != null && listener != null) {
                listeners.remove(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分发进度事件（进度更新时调用）
     *
     * @param currentPosition 当前播放位置
     * @param duration        总时长
     */
    private void dispatchProgress(int currentPosition, int duration) {
        // Listeners receive the track's own getDuration() rather than the duration from the
        // broadcast, and nothing is sent when there is no current track.
        Mp3Info track = getCurrentTrack();
        // 监听器回调
        if (ObjectUtils.isNotEmpty(listeners)) {
            for (PlayerCallback listener : listeners) {
                if (track != null) {
                    listener.onProgress(currentPosition, (int) track.getDuration());
                }
            }
        }

        // 悬浮窗实时更新
        if (track != null) {
            // Storing playProgress lets saveProgress, togglePlayPause and launchPlayback resume
            // from the latest reported position.
            track.duration = track.getDuration();
            track.playProgress = currentPosition;
            AudioFloatHelper.getInstance().updateProgress();
        }
    }

    /**
     * 分发缓存进度事件
     *
     * @param file           音频文件
     * @param url            音频 URL
     * @param percentsAvaile 缓存进度
     */
    private void dispatchDownloaded(File file, String url, int percentsAvaile) {
        // Forwards each cache progress report unchanged to every callback; it runs from the
        // proxy's listener and directly from prefetchAudio.
        if (ObjectUtils.isNotEmpty(listeners)) {
            for (PlayerCallback listener : listeners) {
                listener.onDownloaded(file, url, percentsAvaile);
            }
        }
    }

    /**
     * 启动当前播放音频（使用保存的播放速度）
     *
     * @param audioUrl 音频 URL
     * @param status   播放状态（见 PlayStatus）
     */
    private void startPlayback(@NonNull String audioUrl, @PlayStatus int status, int startTime) {
        // A stored speed of 0 or less becomes 1.0: 0 gives 1.0, and 1.5 stays 1.5.
        float speed = GalneraSpCache.getAudioSpeed();
        launchPlayback(audioUrl, status, startTime, speed <= 0 ? 1.0f : speed);
    }

    /**
     * 启动当前播放音频
     *
     * @param audioUrl  音频 URL
     * @param status    播放状态（见 PlayStatus）
     * @param audioMsec 起始播放位置
     * @param speed     播放速度
     */
    private void launchPlayback(@NonNull String audioUrl, @PlayStatus int status, int audioMsec, float speed) {
        // 确保接收器已注册
        ensureReceiver();

        // Used without a null check below, so every caller must first make sure getCurrentTrack is
        // non-null.
        Mp3Info mp3Info = getCurrentTrack();

        // 点击通知条打开播放页
        Intent pendingIntent = new Intent(App.getInstance(), ProAudioPlayerActivity.class);
        PendingIntent pendingPIntent = PendingIntent.getActivity(App.getInstance(), REQUEST_CODE_CONTENT, pendingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        //为指定视图中的【通知条】设置点击事件
        remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_ly, pendingPIntent);

        Intent intent = new Intent();
        intent.setClass(App.getInstance(), AudioPlayerService.class);
        intent.putExtra("com.galnera.pro.musicplayer.audio_url", audioUrl);
        // Remembers the last played track for each column when the track belongs to one.
        if (ObjectUtils.isNotEmpty(mp3Info.getColumnId())) {
            GalneraSpCache.setLastColumnAudioRecord(mp3Info.getId(), mp3Info.getColumnId());
        }
        // An offset of 0 or less asks history for the saved position of this audio_id, and history
        // answers 0 when it has none.
        if (audioMsec <= 0) {
            audioMsec = getSavedProgress(NumberParser.parseInt(mp3Info.audio_id));
        }
        // 已播放到 99% 以上视为播完，从头开始
        if (NumberParser.parseInt(mp3Info.audio_id) != lastAudioId && (float) audioMsec / mp3Info.getDuration() >= 0.99F) {
            mp3Info.alreadyPlayed = true;
            audioMsec = 0;
            saveHistory(mp3Info, audioMsec);
        }
        // Only PLAYING starts update the seek bar baseline, the in-memory progress and
        // lastAudioId.
        if (status == PlayStatus.PLAYING) {
            mp3Info.preSeekBarProgress = audioMsec;
            mp3Info.playProgress = audioMsec;
            lastAudioId = NumberParser.parseInt(getCurrentTrack().audio_id);
        }
        intent.putExtra("com.galnera.pro.musicplayer.audio_speed", speed);
        intent.putExtra("com.galnera.pro.musicplayer.action_audio_play_status", status);
        intent.putExtra("com.galnera.pro.musicplayer.audio_mesc", audioMsec);
        // 启动播放服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a started service must run in the foreground, so the service is expected
            // to call startForeground soon after receiving this intent.
            App.getInstance().startForegroundService(intent);
        } else {
            App.getInstance().startService(intent);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Progress is saved and the segment reported before the status changes.
        // setPlayStatus(PAUSED) then updates listeners, the float window and the notification
        // before the service receives PAUSED at the same position.
        saveProgress();
        if (isPlaying()) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(false);
        }

        setPlayStatus(PlayStatus.PAUSED);

        Mp3Info audio = getCurrentTrack();
        if (audio != null) {
            startPlayback(audio.getUrl(), PlayStatus.PAUSED, audio.playProgress);
        } else {
            DebugLog.logError(TAG, "获取当前播放信息失败");
        }


    }

    // 释放资源（停止播放、通知、服务、广播接收器等）
    public void destroy() {

        // Saves progress and reports the last segment before stopPlayback resets every track's
        // progress to 0.
        saveProgress();
        if (isServiceRunning()) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(true);
        }

        // 逻辑：彻底停止播放
        // 逻辑：取消通知
        // 逻辑：停止音频服务
        // 逻辑：注销广播接收器
        stopPlayback();

        Intent intent = new Intent();
        intent.setClass(App.getInstance(), AudioPlayerService.class);
        App.getInstance().stopService(intent);
        // Unregisters only while the flag says the receiver is registered, so a second destroy
        // does not throw.
        if (receiver != null && !receiverUnregistered) {
            App.getInstance().unregisterReceiver(receiver);
        }

        // The list is nulled before RESET, so the setPlayStatus call below finds no current track
        // and neither reposts the notification nor prefetches.
        playlist = null;
        currentIndex = 0;
        setPlayStatus(PlayStatus.RESET);
        // 通知其他组件（如 UI 层）销毁资源
        EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_destroy_audio_service"));
        // 隐藏悬浮窗
        hideFloatView();
        // Shows a new AudioPlayerDialog after the teardown.
        showPlayerDialog();
        // Set last, so the next ensureReceiver call registers a fresh receiver.
        receiverUnregistered = true;

    }


    /**
     * Wraps the track in an immutable single-item list through setPlaylist, which also saves the
     * previous track's progress, and clears the source.
     */
    public void setSingleTrack(@NonNull Mp3Info audio) {
        setPlaylist(Collections.singletonList(audio));
        playSource = null;
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // 逻辑：更新播放状态为重置
        setPlayStatus(PlayStatus.RESET);

        // 逻辑：重置播放列表中所有音频的进度
        if (ObjectUtils.isNotEmpty(playlist)) {
            // Clears each track's in-memory progress; history already holds the values written
            // before this runs.
            for (Mp3Info playlist : playlist) {
                playlist.playProgress = 0;
            }
        }

        // Runs after setPlayStatus(RESET) has already posted the notification, so this cancel is
        // the last notification change.
        notificationManager.cancel(NOTIFICATION_ID); // 逻辑：取消通知栏播放控件

        // 逻辑：关闭悬浮窗
        AudioFloatHelper.getInstance().stopFloatWindow();

        // 逻辑：停止播放服务 AudioPlayerService
        stopService();

        // 逻辑：通知UI层播放已被停止
        EventMessage event = new EventMessage("com.galnera.pro.musicplayer.action_audio_play_refresh_status");
        // UI subscribers receive RESET in the same event shape the receiver uses for service
        // status.
        Bundle extras = new Bundle();
        extras.putInt("com.galnera.pro.musicplayer.action_audio_play_status", PlayStatus.RESET);
        event.setBundle(extras);
        EventBus.getDefault().post(event);

    }

    /**
     * Creates and shows a new dialog on each call.
     */
    public void showPlayerDialog() {
        new AudioPlayerDialog().show();
    }

    private void stopService() {
        Intent stopIntent = new Intent();
        stopIntent.setClass(App.getInstance(), AudioPlayerService.class);
        App.getInstance().stopService(stopIntent);
    }

    private void notifyArticleRead(Mp3Info track) {
        // isNew is cleared before the activity check, so the flag is cleared even when the column
        // list is not on top.
        if (track == null || !track.isNew) {
            return;
        }
        track.isNew = false;
        BaseActivity activity = ActivityManager2.getInstance().getTopActivity();
        if (!(activity instanceof ProColumnArticleListActivity)) {
            return;
        }

        ProColumnArticleListFragment f = FragmentUtils.findFragment(activity, ProColumnArticleListFragment.class);
        if (f == null) {
            return;
        }
        f.markArticleRead(track);
    }

    private void prefetchAudio() {
        Context appContext = App.getInstance();
        String url = null;
        Mp3Info audioInfo = getCurrentTrack();
        if (audioInfo == null) {
            return;
        }
        url = audioInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpProxyCacheServer proxy = App.getProxy(appContext);
        // A cached URL is reported at once. Otherwise the one shared listener is unregistered and
        // then registered for the new URL, so only the current track reports progress.
        if (proxy.isCached(url)) {
            dispatchDownloaded(new File(url), String.valueOf(audioInfo.audio_id), 1000);
        } else {
            proxy.unregisterCacheListener(cacheListener);
            proxy.registerCacheListener(cacheListener, url);
        }
    }

    /**
     * Polls every 100 ms for up to 5 retries. With the first delay, that is six checks between 100
     * and 600 ms. retryCount starts at 0 on each call.
     */
    private void retryFloatPermission() {
        retryCount = 0;
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlike handleFloatPermission, this success path does not call attach before
                // showIfNeeded.
                if (FloatWindowPermission.canDrawOverlays(App.getInstance())) {
                    AudioFloatHelper.getInstance().setFloatShown(false);
                    AudioFloatHelper.getInstance().showIfNeeded();
                    EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_hide_audio_bottom_float_view"));
                } else if (retryCount < MAX_RETRY) {
                    retryCount++;
                    App.getMainHandler().postDelayed(this, RETRY_DELAY_MS);
                } else {
                    UserCache.isShowingAd = true;
                }
            }
        }, RETRY_DELAY_MS);
    }


    private void updateNotification() {

        Mp3Info currentTrack = getCurrentTrack();
        // Ad tracks and a missing track leave the notification as it is.
        if (currentTrack == null || currentTrack.is_ad_audio == 1) {
            return;
        }

        // Removes <em> and </em> tags from the title before display; the title must not be null.
        String title = currentTrack.title.replaceAll("<em>", "").replaceAll("</em>", "");
        String author = currentTrack.getAuthor();

        // 设置标题和作者
        remoteViews.setTextViewText(R.id.audio_player_notice_title_tv, title);
        remoteViews.setTextViewText(R.id.audio_player_notice_author_tv, author);
        // While PLAYING, the button shows the play drawable and sends the pause action with code
        // 4; any other status shows the other drawable and sends the play action with code 5.
        if (playStatus == PlayStatus.PLAYING) {
            remoteViews.setImageViewResource(R.id.audio_player_notice_play_img, R.drawable.audio_player_notice_play);
            Intent pause = new Intent();
            pause.setAction("com.galnera.pro.musicplayer.pause");
            PendingIntent pendingPause = PendingIntent.getBroadcast(App.getInstance(), REQUEST_CODE_PAUSE, pause,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_play_img, pendingPause);
        } else {
            remoteViews.setImageViewResource(R.id.audio_player_notice_play_img, R.drawable.audio_player_notice_puse);
            Intent player = new Intent();
            player.setAction("com.galnera.pro.musicplayer.play");
            PendingIntent pendingPlay = PendingIntent.getBroadcast(App.getInstance(), REQUEST_CODE_PLAY, player,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            remoteViews.setOnClickPendingIntent(R.id.audio_player_notice_play_img, pendingPlay);
        }

        // 每更新 100 次重新构建一次 Notification
        if (notifyCount > 100) {
            notifyCount = 0;
            notification = builder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        }
        notifyCount++;
        // 更新通知栏
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 设置播放列表
     *
     * @param audios      音频列表
     */
    public void setPlaylist(@NonNull List<Mp3Info> audios) {
        // The index is not reset, so saveProgress stores the old current track and the index then
        // points into the new list.
        if (isServiceRunning()) {
            AudioPlayTrackCore.getInstance().sendTrackingEvent(false);
        }
        saveProgress();
        playlist = audios;
        // 确保接收器已注册
        ensureReceiver();
        // Playlist observers are told about the change after the receiver is registered.
        AudioPlaylistNotifier.notifyChanged();
    }

    /**
     * Returns null for an empty list or an out-of-range index, even though the filter does not use
     * the index. Members get the live list; non-members get a new list of the free or allowed
     * tracks, so [free, locked, allowed] gives two items.
     */
    public List<Mp3Info> getPlayableTracks() {
        if (ObjectUtils.isEmpty(playlist)) return null;
        if (currentIndex >= playlist.size() || currentIndex < 0) return null;

        if (UserManager.getInstance().isMember()) {
            return playlist;
        }
        List<Mp3Info> tracks = new ArrayList<>();
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).isFree() || playlist.get(i).is_allow_read) {
                tracks.add(playlist.get(i));
            }
        }
        return tracks;
    }

    /**
     * 获取保存的播放进度
     *
     * @return 播放进度
     */
    public int getSavedProgress(int audioId) {
        // Looks up history by the id turned back into a string; it returns 0 when there is no
        // record or when an exception is thrown.
        try {
            AudioHistory record = AudioHistoryRepository.getInstance().findByAudioId(String.valueOf(audioId));
            if (record != null) {
                return record.getProgress_time();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public @PlayStatus
    int getPlayStatus() {
        return playStatus;
    }
}
