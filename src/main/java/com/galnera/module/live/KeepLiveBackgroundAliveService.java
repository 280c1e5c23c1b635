/*
 * Keeps a live room on screen as an ongoing custom notification while the app is in the
 * background. Each start reads a serialized LiveInfo and a status from the intent and fills a
 * RemoteViews layout with the title, a status line and text colours that follow the night mode. It
 * then posts the notification under one fixed id: as a foreground service from Android O onward,
 * and through notify before that. Glide then loads the cover and reposts the same id with the
 * image. onStartCommand, the Glide callback and onConfigurationChanged share the remoteViews,
 * builder and notificationManager fields. onDestroy sets the destroyed flag and removes the
 * notification.
 */
package com.galnera.module.live;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnera.utils.ObjectUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.ColorUtils;

public class KeepLiveBackgroundAliveService extends Service {

    // 消息通知ID
    public static final int NOTIFICATION_ID = 17;

    // 消息通道ID
    public static final String CHANNEL_ID = "live_notification";

    // 消息通道名称
    private static final String CHANNEL_NAME = App.getInstance().getString(R.string.live_notification);

    // 自定义通知栏视图
    private RemoteViews remoteViews;

    // 系统消息通知管理者
    private NotificationManager notificationManager;

    // 通知构建器
    private Notification.Builder builder;

    // 直播信息
    private LiveInfo liveInfo;

    // Set once the service is destroyed, so late cover loads are not posted.
    private boolean destroyed;
    private static final String TAG = KeepLiveBackgroundAliveService.class.getSimpleName();

    /**
     * Prefers pro_live_avatar and falls back to img_path when the avatar is empty. It needs
     * liveInfo to be set, which only happens after a start that carried data.
     */
    private String getCoverUrl() {
        if (ObjectUtils.isEmpty(liveInfo.pro_live_avatar)) {
            return liveInfo.img_path;
        } else {
            return liveInfo.pro_live_avatar;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // remoteViews stays null until a start succeeds, so configuration changes before that are
        // ignored. A night mode that is neither yes nor no keeps the old colours but still
        // reposts.
        if (ServiceUtils.isServiceRunning(KeepLiveBackgroundAliveService.class) && remoteViews != null) {
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    remoteViews.setTextColor(R.id.title, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_dark));
                    remoteViews.setTextColor(R.id.tips, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_dark));
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    remoteViews.setTextColor(R.id.title, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_light));
                    remoteViews.setTextColor(R.id.tips, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_light));
                    break;
            }
            // Setting the content again and calling notify with the same id replaces the
            // notification that is showing instead of adding a new one.
            builder.setContent(remoteViews);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is set before the notification is removed, so a cover load that finishes afterwards
        // returns early instead of posting the notification again.
        destroyed = true;
        // Passing true removes the foreground notification; the cancel also removes one that was
        // only posted via notify.
        stopForeground(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @SuppressLint("RemoteViewLayout")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without an intent there is no LiveInfo, so no notification is built.
        if (intent == null) {
            return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
        }

        // These extra keys must match the ones the starting code uses. A missing status reads as
        // 0.
        liveInfo = (LiveInfo) intent.getSerializableExtra("com.galnera.arg_data");
        int status = intent.getIntExtra("com.galnera.arg_status", 0);
        // Missing live data leaves any notification from an earlier start as it is.
        if (liveInfo == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, LiveRoomActivity.class);
        // SINGLE_TOP lets a LiveRoomActivity already on top receive the intent instead of stacking
        // a new instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("com.galnera.arg_id", liveInfo.moment_live_id);

        // Request code 0 with FLAG_UPDATE_CURRENT means every start rewrites the extras of one
        // shared PendingIntent, so a tap opens the room from the latest start.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews = new RemoteViews(getPackageName(), R.layout.keep_alive_live_notification_layout);
        remoteViews.setTextViewText(R.id.title, liveInfo.title);
        // RemoteViews calls setBackgroundColor on root_view by name, passing the colour as an int.
        remoteViews.setInt(R.id.root_view, "setBackgroundColor", ContextCompat.getColor(getApplicationContext(), R.color.tranparnt));

        String content = getApplicationContext().getString(R.string.notification_live_in_progress);
        // Only status 2 switches to the ended text; any other value shows the in-progress text.
        if (status == 2) {
            content = getApplicationContext().getString(R.string.notification_live_end);
        }

        remoteViews.setTextViewText(R.id.title, liveInfo.title);
        remoteViews.setTextViewText(R.id.tips, content);

        // This repeats the colour choice from onConfigurationChanged, so keep the two switches in
        // step.
        switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                remoteViews.setTextColor(R.id.title, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_dark));
                remoteViews.setTextColor(R.id.tips, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_dark));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                remoteViews.setTextColor(R.id.title, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_light));
                remoteViews.setTextColor(R.id.tips, ContextCompat.getColor(getApplicationContext(), R.color.pro_standard_white_ffffff_light));
                break;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            // Creating a channel whose id already exists does not add a second channel.
            // IMPORTANCE_LOW keeps it from making a sound.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        Notification notification = builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher).setContent(remoteViews)
                .setWhen(System.currentTimeMillis())
                .setColor(ColorUtils.getColor(getApplicationContext(), R.color.tranparnt))
                .build();
        // defaults is set on the built object, so it does not carry into the later notifications
        // rebuilt from builder.
        notification.defaults = Notification.DEFAULT_SOUND;

        // android O版本以及以上调用startForeground方法保证应用在后台运行而不被杀死
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O and above the service becomes a foreground service. On earlier versions it only
            // posts a notification and stays a normal service.
            startForeground(NOTIFICATION_ID, notification);
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }

        // The cover loads asynchronously. When it arrives before destroy, it is set into the current remoteViews
        // and reposted under the same id, replacing the text-only notification. A later start
        // replaces the remoteViews and builder fields, so the callback posts to whichever were set
        // last.
        Glide.with(getApplicationContext()).asBitmap().load(getCoverUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Stops a cover that arrives after onDestroy from bringing back the notification
                // that was just cancelled.
                if (destroyed) {
                    return;
                }
                remoteViews.setImageViewBitmap(R.id.cover, resource);
                builder.setContent(remoteViews);
                notificationManager.notify(NOTIFICATION_ID, builder.build());
            }
        });

        return super.onStartCommand(intent, flags, startId);
    }
}
