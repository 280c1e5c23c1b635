/*
 * Queries the app's notification channels through NotificationManagerCompat and checks whether a
 * push channel is blocked. Below API 26 there are no channels, so the channel queries return
 * false. checkPushChannel looks for the first channel whose id starts with the Heytap prefix. If
 * that channel is blocked, it shows a dialog that leads to its settings screen; otherwise it shows
 * a toast.
 */
package com.galnera.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ToastHelper;
import com.galnera.component.update.InstallPermissionCallback;
import com.galnera.component.update.ui.PushChannelSwitchActivity;
import com.galnera.pro.widget.ProCommonDialog;

import java.util.List;

public class PushChannelUtils {

    private static final String HEYTAP_CHANNEL_PREFIX = "Heytap PUSH";

    /**
     * 判断当前通道Id是否存在
     *
     * @param notificationChannelId 通道Id
     */
    public static boolean hasChannel(String notificationChannelId) {
        // Channel ids are matched ignoring case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        final List<NotificationChannel> notificationChannels = NotificationManagerCompat.from(App.getInstance()).getNotificationChannels();
        for (NotificationChannel notificationChannel : notificationChannels) {
            if (notificationChannel.getId().equalsIgnoreCase(notificationChannelId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null context counts as enabled. An exception from the check counts as disabled.
     */
    public static boolean areNotificationsEnabled(final Context context) {
        if (context == null) {
            return true;
        }
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前通道Id是否关闭
     *
     * @param notificationChannelId 通道Id
     */
    public static boolean isChannelBlocked(String notificationChannelId) {
        // A channel counts as blocked only when its importance is IMPORTANCE_NONE; a channel that
        // is not found gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        final List<NotificationChannel> notificationChannels = NotificationManagerCompat.from(App.getInstance()).getNotificationChannels();
        for (NotificationChannel notificationChannel : notificationChannels) {
            if (notificationChannel.getId().equalsIgnoreCase(notificationChannelId) && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断推送通道是否被关闭
     */
    public static void checkPushChannel(final Context context) {
        LogUtilsKt.logObject("justTest");

        // The channel list is read before the version check; below API 26 it is empty, so the loop
        // never runs there.
        List<NotificationChannel> manager = NotificationManagerCompat.from(context).getNotificationChannels();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationChannel channel : manager) {
                final String id = channel.getId();
                final CharSequence name = channel.getName();
                // Only the first channel with the prefix is acted on, and the method returns after
                // it. The channels seen before it are only logged by id and name.
                if (id.startsWith(HEYTAP_CHANNEL_PREFIX)) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        ProCommonDialog build = new ProCommonDialog.Builder(context)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitleText("推送渠道开关验证")
                                .setMessage("通知渠道-" + name + "-已关闭，去打开")
                                .setPositiveButtonText("走你", (dialog, which) -> {
                                    // 引导用户打开推送权限
                                    openChannelSettings(context, id, dialog, which);
                                })
                                .setNegativeTextValue(context.getString(R.string.cancel))
                                .create();
                        build.showDialog();
                    } else {
                        // Reached when the prefixed channel exists and is not blocked.
                        ToastHelper.showLongText("请先去应用管理-通知管理-关闭音频服务这个通知渠道");
                    }
                    return;
                }
                LogUtilsKt.logObject("id : " + id);
                LogUtilsKt.logObject("name : " + name);

            }
        }
    }

    /**
     * 打开设置页面引导用户手动打开通道开关
     */
    private static void openChannelSettings(final Context context, final String channelId, DialogInterface dialog, int which) {
        // The channel id captured in the dialog's click handler selects the settings screen. The
        // boolean passed to onResult is not read.
        PushChannelSwitchActivity.startChannelSettings(context, new InstallPermissionCallback() {
            @Override
            public void onResult(boolean toInstall) {
                PushChannelUtils.onPushChannelChanged();
            }
        }, channelId);
    }

    public static void onPushChannelChanged() {
    }

    public static boolean isNotificationEnabled(final Context context) {
        return areNotificationsEnabled(context);
    }

    /**
     * Whether this build is debuggable.
     */
    public static boolean isDebug(Context context) {
        // True only when context is non-null and the FLAG_DEBUGGABLE bit is set in the application
        // flags.
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
