/*
 * Reads notification state through NotificationManagerCompat: whether the app may post
 * notifications at all, and whether a given channel exists or is blocked. Channel lookups use the
 * application instance and return false below Android O, where channels do not exist. justTest
 * walks the channels looking for one whose id starts with the push prefix. If that channel is
 * blocked, it offers a dialog that opens that channel's settings; otherwise it shows a toast.
 */
package com.galnera.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.component.update.InstallPermissionCallback;
import com.galnera.component.update.ui.PushChannelSwitchActivity;
import com.galnera.pro.widget.ProCommonDialog;

import java.util.List;

public class NotificationsUtils {
    private static final String CHANNEL_ID = "Heytap PUSH";

    /**
     * A null context is reported as enabled, while any exception from the manager is reported as
     * disabled.
     */
    public static boolean isNotificationsEnabled(Context context) {
        if (context == null) {
            return true;
        }
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断有没有这个通道
     */
    public static boolean haveTargetChannel(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(App.getInstance());
        List<NotificationChannel> channels = manager.getNotificationChannels();
        // Ids are compared without regard to case, so "heytap push" matches a channel named
        // "Heytap PUSH".
        for (NotificationChannel channel : channels) {
            if (channel.getId().equalsIgnoreCase(channelId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断这个channel是否已关闭
     */
    public static boolean judgeTargetChannelIsClose(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(App.getInstance());
        List<NotificationChannel> channels = manager.getNotificationChannels();
        for (NotificationChannel channel : channels) {
            // A channel counts as closed only when it exists and its importance is
            // IMPORTANCE_NONE; a missing channel also gives false.
            if (channel.getId().equalsIgnoreCase(channelId)
                    && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return true;
            }
        }
        return false;
    }



    /**
     * Logs the id and name of each channel it passes on the way to the first channel matching the
     * prefix, then handles that channel and stops.
     */
    public static void justTest(Context context) {
        AnyExtKt.log("justTest");

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        List<NotificationChannel> channels = manager.getNotificationChannels();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (NotificationChannel channel : channels) {
                String id = channel.getId();
                CharSequence name = channel.getName();
                // The match is a case-sensitive prefix test, so suffixed ids such as "Heytap
                // PUSH-..." match, unlike the exact lookups above.
                if (id.startsWith(CHANNEL_ID)) {
                    // Heytap PUSH  比如 什么 Heytap PUSH-立即更新
                    int importance = channel.getImportance();

                    if (importance == NotificationManager.IMPORTANCE_NONE) {
                        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(context)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitleText("推送渠道开关验证")
                                .setMessage("通知渠道-" + name + "-已关闭，去打开")
                                .setPositiveButtonText("走你", (dialog1, which) ->
                                        PushChannelSwitchActivity.startChannelSettings(context, new InstallPermissionCallback() {
                                            @Override
                                            public void onResult(boolean success) {

                                                printPushChanelInfo();

                                            }
                                        }, id))
                                .setNegativeTextValue(context.getString(R.string.cancel));
                        builder.create().showDialog();
                    } else {
                        String text = "请先去应用管理-通知管理-关闭音频服务这个通知渠道";
                        Toasts.showLong(text);
                    }

                    // Only the first matching channel is handled, even if later channels share the
                    // prefix.
                    return;
                }
                AnyExtKt.log("id : " + id);
                AnyExtKt.log("name : " + name);
            }
        }
    }

    public static void printPushChanelInfo() {
    }
}
