/*
 * Process-wide values. udid and appVersion fill themselves on first read while empty and then keep
 * the result, and the three mode flags read UserCache on every access.
 */
package com.galnera.utils

import com.blankj.utilcode.util.ObjectUtils

object AppConfig {

    @JvmStatic
    var udid = ""
        get() {
            // If getUUid returns an empty value the field stays empty, so the next read tries
            // again.
            if (ObjectUtils.isEmpty(field)){
                field = Utils.getUUid()
            }
            return field
        }
        private set

    @JvmStatic
    var appVersion = ""
        get() {
            if (ObjectUtils.isEmpty(field)) {
                // A failure stores an empty string, so the lookup is retried on the next read.
                try {
                    field = com.blankj.utilcode.util.AppUtils.getAppVersionName()
                } catch (e: Exception) {
                    field = ""
                }
            }
            return field
        }

    /** The current day/night mode (see [UserCache.isDarkMode], the dark flag). */
    @JvmStatic
    val isDarkMode: Boolean
        get() = UserCache.isDarkMode

    /**
     * Always the negation of isDarkMode, while DARK_MODE gives the same value as isDarkMode.
     */
    @JvmStatic
    val isDayMode: Boolean
        get() = !UserCache.isDarkMode

    @JvmStatic
    val DARK_MODE: Boolean
        get() = UserCache.isDarkMode
}
