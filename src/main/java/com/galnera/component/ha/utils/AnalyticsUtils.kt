/*
 * Builds a logging tag from an analytics payload, adding the first eight characters of its
 * tracking id when there are that many.
 */
package com.galnera.component.ha.utils

import org.json.JSONObject

class AnalyticsUtils {
    companion object {

        @JvmStatic
        fun getTrackingTag(jo: JSONObject?): String {
            var tag = "PortalAnalytics"
            var trackingId = ""
            try {
                trackingId = jo?.optJSONObject("param")?.optJSONObject("customize")?.optString("tracking_id") ?: ""
                // If the id is null, missing or shorter than 8 characters, substring throws and
                // the tag stays unchanged. For example, "abcdef1234" gives
                // "PortalAnalyticsabcdef12".
                trackingId = trackingId.substring(0, 8)
                tag += trackingId
            } catch (e: Exception) {
                // an id shorter than 8 characters leaves the plain tag
            }

            return tag
        }
    }
}
