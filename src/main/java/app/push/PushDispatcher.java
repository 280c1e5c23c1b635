/*
 * Carries out the action described by a push message's extra map. handle delegates to
 * handleMessage with isOnline false. A "HXPushCustomUrl" type opens the given URL with a
 * visit-source parameter appended, then may open the preview of the deep fragment. A "HXFetchLog"
 * type uploads APM logs when the network is connected. Errors, including a null message or extra
 * map, are caught and printed.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.refactor.columbus.Columbus;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.apm.upload.UploadManager;
import com.galnera.pro.module.main.deep.ProDeepContainerFragment;
import com.galnera.utils.FragmentUtils;
import com.umeng.message.entity.UMessage;

import app.activity.ActivityManager2;

public class PushDispatcher {

    private final static String TYPE_KEY = "type";
    private final static String TYPE_CUSTOM = "custom";

    /**
     * Used to start the routed screen; it may be a non-Activity context, which is why openRoute
     * adds FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public PushDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Acts only when linkType is "10", finding ProDeepContainerFragment in the current top
     * activity and opening its preview; it does nothing if that fragment is not present.
     */
    private void refreshDeepFragment(UMessage uMessage) {
        if (uMessage == null) return;
        if (ObjectUtils.isEmpty(uMessage.extra)) {
            return;
        }
        String linkType = uMessage.extra.get("linkType");
        if (!"10".equals(linkType)) return;
        Activity activity = ActivityManager2.getInstance().getTopActivity();
        ProDeepContainerFragment deepContainerFragment = FragmentUtils.findFragment(activity, ProDeepContainerFragment.class);
        if (deepContainerFragment == null) return;
        deepContainerFragment.openPreview(true);
    }

    /**
     * Passes isOnline as a boolean extra under the push-offline key. FLAG_ACTIVITY_NEW_TASK is
     * required by Android when starting an activity from a context that is not an Activity.
     */
    private void openRoute(@Nullable String url, boolean isOnline) {
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        Columbus.newRequestFromString(context, url)
                .withBoolean("com.galnera.arg_push_offline_message", isOnline)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigate();
    }

    /**
     * 网络可用时上传 APM 日志
     */
    private void uploadApmLogs() {
        if (!NetworkUtils.isConnected()) return;
        UploadManager.getInstance().uploadLogs();
    }

    public void handle(UMessage msg) {
        handleMessage(msg, false);
    }

    public void handleMessage(UMessage msg, boolean isOnline) {
        try {
            String type = msg.extra.get(TYPE_KEY);
            if ("HXPushCustomUrl".equals(type)) {
                String url = msg.extra.get("HXPushUrl");
                if (ObjectUtils.isEmpty(url)) return;
                openRoute(Uri.parse(url).buildUpon().appendQueryParameter("___VISIT_SOURCE___", "推送").toString(), isOnline);
                refreshDeepFragment(msg);
            } else if ("HXFetchLog".equals(type)) {
                uploadApmLogs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
