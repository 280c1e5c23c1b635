package com.galnera.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计事件
 */
public class UMEvent {

    /**
     * Whether the user centre was opened from "my subscriptions".
     */
    public static boolean IS_FROM_MYSUBSRCIBE = false;

    /**
     * Type of the article being read (6 and 7 are column articles).
     */
    public static int ARTICLE_TYPE = 0;

    /**
     * Counts one event with its label as the value of the event's own key.
     */
    public static void eventMap(Context context, String eventId, String label) {
        if (context == null || eventId == null) return;
        Map<String, String> map = new HashMap<>();
        map.put(eventId, label);
        MobclickAgent.onEvent(context, eventId, map);
    }
}
