package com.galnera.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.o0_2

object AppInfo {
    @JvmStatic
    var udid: String = ""
        get() {
            // The value is fetched once and kept; it is refetched only while o0_2.k holds for the
            // stored value.
            if (o0_2.k(field)) {
                field = CommonUtils.getUUid()
            }
            return field
        }
        private set

    @JvmStatic
    var appVersion: String = ""
        get() {
            if (o0_2.k(field)) {
                // A thrown exception leaves the field unchanged, so the next read tries again.
                try {
                    field = AppUtils.getAppVersionName()
                } catch (ignored: Exception) {
                }
            }
            return field
        }
}
