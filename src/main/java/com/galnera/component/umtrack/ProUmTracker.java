/*
 * Forwards analytics events to Umeng's MobclickAgent and drops each one silently whenever
 * PrivacyPolicyManager reports that the policy has not been accepted; dropped events are not
 * queued for later. The overloads without a Context use App.getInstance().
 */
package com.galnera.component.umtrack;

import android.content.Context;

import com.galnera.base.App;
import com.galnera.component.ha.utils.GalreNiaUtils;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class ProUmTracker {
    private static final String TAG = "ProUmTracker";

    public static void track(Context context, String eventId) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    public static void track(String eventId, String label) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            return;
        }
        MobclickAgent.onEvent(App.getInstance(), eventId, label);
        // Only this label overload logs, and only when the debug setting is on.
        if (Config.isDebugGod()) {
            GalreNiaUtils.i(TAG, "友盟埋点日志信息 eventId=" + eventId + ",label=" + label);
        }
    }

    public static void track(String eventId, Map<String, String> map) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            return;
        }
        MobclickAgent.onEvent(App.getInstance(), eventId, map);
    }

    public static void track(Context context, String eventId, Map<String, String> map) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, map);
    }
}
