package com.galnera.module.rn.base

import java.io.Serializable

/**
 * How a React Native page is opened: the Intent flags (0 leaves them untouched), the page source
 * handed to a native fallback screen, and the page name used for tracking.
 */
class RnLaunchParameter : Serializable {
    var flags: Int = 0
    var from: Int = 0
    var currentPageName: String? = null
}
