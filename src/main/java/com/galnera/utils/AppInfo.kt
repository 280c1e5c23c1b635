package com.galnera.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ObjectUtils

object AppInfo {
    @JvmStatic
    var udid: String = ""
        get() {
            // The value is fetched once and kept; it is refetched only while ObjectUtils.isEmpty holds for the
            // stored value.
            if (ObjectUtils.isEmpty(field)) {
                field = Utils.getUUid()
            }
            return field
        }
        private set

    @JvmStatic
    var appVersion: String = ""
        get() {
            if (ObjectUtils.isEmpty(field)) {
                // A thrown exception leaves the field unchanged, so the next read tries again.
                try {
                    field = AppUtils.getAppVersionName()
                } catch (ignored: Exception) {
                }
            }
            return field
        }
}
