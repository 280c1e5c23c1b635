/*
 * Dispatches a push message according to its "type" extra. A custom-URL push has a visit-source
 * query parameter appended to its URL and is opened through the Columbus router in a new task,
 * with the offline flag passed along as an extra. A log-fetch push starts an APM log upload, but
 * only when the network is connected. Other types do nothing, and any exception during handling is
 * printed and swallowed.
 */
package com.galnera.component.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.refactor.columbus.Columbus;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.apm.upload.UploadManager;
import com.umeng.message.entity.UMessage;

public class ProPushCustomActionHandler {

    private final static String CUSTOM = "custom";
    private final static String TYPE = "type";

    /**
     * The context that routes are started from; the FLAG_ACTIVITY_NEW_TASK set below lets the
     * start work even when this context is not an Activity.
     */
    private Context context;

    public ProPushCustomActionHandler(Context context) {
        this.context = context;
    }

    public void doAction(UMessage message) {
        doAction(message, false);
    }

    /**
     * A null extra map or a missing URL ends quietly, because the exception is caught below or the
     * early return is taken.
     */
    public void doAction(UMessage message, boolean offlineMessage) {
        try {
            if ("HXPushCustomUrl".equals(message.extra.get(TYPE))) {
                String url = message.extra.get("HXPushUrl");
                if (ObjectUtils.isEmpty(url)) {
                    return;
                }
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("___VISIT_SOURCE___", "推送");
                startRouteByUrl(builder.toString(), offlineMessage);
            } else if ("HXFetchLog".equals(message.extra.get(TYPE))) {
                tryUploadAPMLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tryUploadAPMLog() {
        // When offline the upload request is dropped, not queued for later.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // 上传日志
        UploadManager.getInstance().uploadLogs();
    }

    private void startRouteByUrl(String url, boolean offlineMessage) {
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        Columbus.navigation(context, url)
                .putExtra("com.galnera.arg_push_offline_message", offlineMessage)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }
}
