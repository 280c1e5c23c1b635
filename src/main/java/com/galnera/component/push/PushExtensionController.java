/*
 * Turns a received push message into EventBus events. handle() first asks isCustomAction. A
 * message with display_type "custom" and a non-empty custom payload has that payload parsed as
 * JSON, and its "type" field is mapped to an unread-moment or unread-profile event. Every other
 * message is matched on its "type" extra and mapped to a reward or withdraw-result event. Events
 * go to the default EventBus, so subscribers must be registered there. Unmatched types post
 * nothing, and parsing or lookup errors are printed and dropped.
 */
package com.galnera.component.push;

import android.text.TextUtils;

import com.galnera.component.event.Event;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PushExtensionController {

    private final static String CUSTOM = "custom";
    private final static String TYPE = "type";

    /**
     * A null message is ignored, so callers may pass the notification result without checking it.
     */
    public void handle(UMessage message) {
        if (message == null) {
            return;
        } else {
            if (isCustomAction(message)) {
                doCustomAction(message);
            } else {
                doAction(message);
            }
        }
    }

    private void doAction(UMessage message) {
        try {
            if ("HXPushReward".equals(message.extra.get(TYPE))) {
                // 有新的广告收益
                Event event = new Event("com.galnera.actions_received_reward_message");
                EventBus.getDefault().post(event);
            } else if ("HXPushWithdrawDeposit".equals(message.extra.get(TYPE))) {
                // 广告收益提现结果
                Event event = new Event("com.galnera.action_withdraw_result_notification_received");
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doCustomAction(UMessage message) {
        try {
            // Malformed JSON throws here and is caught below. optString returns "" for a missing
            // key, so a payload without "type" matches no branch.
            JSONObject jsonObject = new JSONObject(message.custom);
            String type = jsonObject.optString(TYPE);
            String id = jsonObject.optString("HXPushId");
            if ("HXPush24HourMessage".equals(type)) {
                // 有新的动态信息
                Event event = new Event("com.galnera.actions_received_unread_moment_message");
                EventBus.getDefault().post(event);
            } else if ("HXPushSystemMessage".equals(type)) {
                // 有新的系统消息
                Event event = new Event("com.galnera.actions_received_unread_profile_message");
                EventBus.getDefault().post(event);
            } else if ("HXPushRewardMessage".equals(type)) {
                // 有新的广告收益
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCustomAction(UMessage message) {
        try {
            if (message != null) {
                // The payload must be non-empty as well as the display type being exactly
                // "custom"; a "custom" message with an empty payload falls through to doAction.
                // Any exception here yields false.
                if (!TextUtils.isEmpty(message.display_type) && CUSTOM.equals(message.display_type) && !TextUtils.isEmpty(message.custom)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
