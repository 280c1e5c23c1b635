/*
 * Builds a log tag from the NewsAnalytics prefix plus the first eight characters of
 * param.customize.tracking_id in the given JSON.
 */
package com.galnera.component.ha.utils

import org.json.JSONObject

class GalreNiaUtilsKt {

    companion object {

        /**
         * 构造日志发送的日志 tag
         */
        @JvmStatic
        fun generateTag(jo: JSONObject?): String {
            val prefix = "NewsAnalytics"
            var tag: String = prefix
            try {
                val trackingId =
                    jo?.optJSONObject("param")?.optJSONObject("customize")?.optString("tracking_id") ?: ""
                // An id shorter than eight characters, including the empty fallback, makes
                // substring throw, so the tag stays the bare prefix.
                tag = prefix.plus(trackingId.substring(0, 8))
            } catch (throwble: Exception) {
            }
            return tag
        }
    }
}
