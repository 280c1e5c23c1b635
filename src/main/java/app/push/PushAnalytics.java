/*
 * Queues push-related click events with the HA analytics uploader. Both methods turn a push
 * message id into a log record and hand it to HaUploader.addLog, catching any failure so that
 * callers are never interrupted.
 */
package app.push;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;

import java.util.HashMap;
import java.util.Map;

public class PushAnalytics {

    @Deprecated
    public static void reportPushClick(@Nullable String pid) {
        if (ObjectUtils.isEmpty(pid)) return;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("msg_id", pid);
            GalreNia log = GalreNiaFactory.createClickLog("push", null, Param.createClickParams(null, null, "点击消息", null, map));
            log.curPage = null;
            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a moduleClick event with action type 1, the message id, a fixed page position and a
     * fixed tracking id. Unlike the method above, this one does no empty check, so callers filter
     * the id first.
     */
    public static void reportMessageClick(@Nullable String pid) {
        try {
            GalreNia log = LogBuilderFactory.create().newBuilder()
                    .setActionType(1).setEventName("moduleClick")
                    .addCustomParam("msg_id", pid)
                    .addCustomParam("page_position", "推送消息")
                    .addCustomParam("tracking_id", "4b69193e2c31b01b7dc12042b3bff561")
                    .build();

            HaUploader.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
