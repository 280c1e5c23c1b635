/*
 * Reports clicks on push notifications to HaAgent. The deprecated method builds a click log
 * through GalreNiaFactory, puts the message id in the custom data and clears the current page. The
 * current method builds a "moduleClick" event with HXLog's builder, detached from any page,
 * carrying the message id, the position and a fixed tracking id. Both methods print and swallow
 * failures.
 */
package com.galnera.component.push;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.HXLog;

import java.util.HashMap;
import java.util.Map;

public class PushTracker {

    @Deprecated
    public static void trackClickNotification(String msgId) {
        // An empty id sends nothing here, whereas trackClickPushNotification has no such check and
        // passes its id on as given.
        if (ObjectUtils.isEmpty(msgId)) {
            return;
        }
        try {
            Map<String, String> customData = new HashMap<>();
            customData.put("msg_id", msgId);
            GalreNia log = GalreNiaFactory.createClickLog(
                    "push",
                    null,
                    Param.createClickParams(null, null, "点击消息", null, customData)
            );
            log.curPage = null;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackClickPushNotification(String mgsId) {
        try {
            GalreNia hxLog = HXLog.builder()
                    .detachPage()
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("msg_id", mgsId)
                    .addCustomParam("page_position", "推送消息")
                    .addCustomParam("tracking_id", "4b69193e2c31b01b7dc12042b3bff561")
                    .build();
            HaAgent.onEvent(hxLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
