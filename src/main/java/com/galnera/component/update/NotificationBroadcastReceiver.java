/*
 * Handles broadcasts from the download notification. An intent with the notification_clicked
 * action makes ApkDownloadManager check and resume the download. Any other action, including
 * notification_click_all, only produces a log line, and TYPE_KEY is not read here.
 */
package com.galnera.component.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.galnera.component.update.ui.ApkDownloadManager;

/**
 * 处理通知栏点击的广播接收者
 */

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String TYPE_KEY = "type";
    public static final String NOTIFICATION_CLICKED_ACTION = "notification_clicked";
    public static final String NOTIFICATION_CLICK_ALL_ACTION = "notification_click_all";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.dTag("NotificationBroadcastReceiver::onReceive");
        if (NOTIFICATION_CLICKED_ACTION.equals(intent.getAction())) { //通知栏下载的点击事件
            ApkDownloadManager.getInstance().checkAndResume();
        }
    }
}
