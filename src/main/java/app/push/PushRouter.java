/*
 * Reacts to received push messages by notifying the UI. route sends messages whose display_type is
 * "custom" and whose custom body is non-empty to routeCustom. That method parses the body as JSON
 * and posts an EventBus action chosen by its type. All other messages go to routeExtra, which asks
 * the deep container fragment in the top activity to check its update tip when linkType is "10".
 * Any failure is caught, so routing never throws.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.main.deep.ProDeepContainerFragment;
import com.galnera.utils.FragmentUtils;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.activity.ActivityManager2;
import app.route.EventMessage;

public class PushRouter {

    private final static String TYPE_KEY = "type";
    private final static String VALUE_CUSTOM = "custom";

    private void routeExtra(UMessage msg) {
        try {
            Map<String, String> map = msg.extra;
            if (ObjectUtils.isEmpty(map)) return;
            String linkType = map.get("linkType");
            // Only linkType "10" triggers anything; a missing fragment is a silent no-op.
            if ("10".equals(linkType)) {
                Activity activity = ActivityManager2.getInstance().getTopActivity();
                ProDeepContainerFragment deepContainerFragment = FragmentUtils.findFragment(activity, ProDeepContainerFragment.class);
                if (deepContainerFragment == null) return;
                deepContainerFragment.checkUpdateTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void routeCustom(UMessage msg) {
        try {
            // A custom body that is not valid JSON throws here and is only printed, so no event is
            // posted.
            JSONObject jsonObject = new JSONObject(msg.custom);
            String messageType = jsonObject.optString(TYPE_KEY);
            String pushId = jsonObject.optString("HXPushId");
            // Only these two types post EventBus actions; for any other type, the message is
            // consumed without effect.
            if ("HXPush24HourMessage".equals(messageType)) {
                EventBus.getDefault().post(new EventMessage("com.galnera.actions_received_unread_moment_message"));
            } else if ("HXPushSystemMessage".equals(messageType)) {
                EventBus.getDefault().post(new EventMessage("com.galnera.actions_received_unread_profile_message"));
            } else if ("HXPushRewardMessage".equals(messageType)) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void route(UMessage msg) {
        if (msg == null) return;
        if (isCustomMessage(msg)) {
            routeCustom(msg);
        } else {
            routeExtra(msg);
        }
    }

    /**
     * All three conditions must hold; an exception, such as one caused by a null message, returns
     * false.
     */
    public boolean isCustomMessage(UMessage msg) {
        try {
            return !TextUtils.isEmpty(msg.display_type)
                    && VALUE_CUSTOM.equals(msg.display_type)
                    && !TextUtils.isEmpty(msg.custom);
        } catch (Exception e) {

        }
        return false;
    }
}
