/*
 * Umeng notification click handler that adds analytics to each SDK action. Every override first
 * checks PrivacyPolicyManager.shouldSkipPrivacyDialog(); when that returns false, the event is
 * dropped entirely, including the SDK's default behaviour in super. Otherwise it runs the default
 * behaviour, records a click_notification event tagged with the action, and reports the message id
 * through PushAnalytics. Custom actions are also routed through PushDispatcher, while a dismissal
 * only records dismiss_notification.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.galnera.component.privacy.PrivacyPolicyManager;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventTracker;

public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * Filters out null messages and blank msg_id values, so PushAnalytics.reportMessageClick only
     * ever receives a non-empty id from this class.
     */
    private void reportMessageClick(UMessage uMessage) {
        if (uMessage == null) return;
        if (TextUtils.isEmpty(uMessage.msg_id)) return;
        try {
            PushAnalytics.reportMessageClick(uMessage.msg_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        // This gate comes before super, so a false result suppresses the SDK's handling as well as
        // the tracking.
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }
        super.dealWithCustomAction(context, uMessage);
        Map<String, String> map = new HashMap<>();
        map.put("action", "custom_actiaon");
        EventTracker.trackEventWithParams(context, "click_notification", map);

        // Runs the custom action's payload (URL routing or log upload) after the click has been
        // tracked and before the message id is reported.
        PushDispatcher dispatcher = new PushDispatcher(context);
        dispatcher.handle(uMessage);
        reportMessageClick(uMessage);
    }

    @Override
    public void dismissNotification(Context context, UMessage uMessage) {
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }
        super.dismissNotification(context, uMessage);
        EventTracker.trackEvent(context, "dismiss_notification");
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }
        super.launchApp(context, uMessage);
        Map<String, String> map = new HashMap<>();
        map.put("action", "launch_app");
        EventTracker.trackEventWithParams(context, "click_notification", map);
        reportMessageClick(uMessage);
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }
        super.openActivity(context, uMessage);
        Map<String, String> map = new HashMap<>();
        map.put("action", "open_activity");
        EventTracker.trackEventWithParams(context, "click_notification", map);
        reportMessageClick(uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return;
        }
        super.openUrl(context, uMessage);
        Map<String, String> map = new HashMap<>();
        map.put("action", "open_url");
        EventTracker.trackEventWithParams(context, "click_notification", map);
        reportMessageClick(uMessage);
    }
}
