/*
 * Launch parameter that carries panel settings: isDebugServer defaults to true, the other flags to
 * false, and data and devQuickLoginUser to null.
 */
package com.galnera.devtools.toolspanel

import com.galnera.devtools.base.BaseLaunchParameter
import com.galnera.devtools.quicklogin.DevQuickLoginUser

open class DevToolsPanelParameter : BaseLaunchParameter() {

    var isDebugServer: Boolean = true

    var isShowRvPosition: Boolean = false

    var isOpenProxy: Boolean = false

    var data: String? = null

    var devQuickLoginUser: DevQuickLoginUser? = null

}
