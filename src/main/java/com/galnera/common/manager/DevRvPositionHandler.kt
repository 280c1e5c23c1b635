/*
 * Stores the debug rv-position flag in Global. Turning it off also calls
 * clearAllActivityRuledOutMain and recreates the main activity, while turning it on only sets the
 * flag.
 */
package com.galnera.common.manager

import com.galnera.component.ActivityManager
import com.galnera.devtools.interfaces.DevRvPositionShowChangeListener
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.utils.Global

class DevRvPositionHandler(private val activity: ProMainActivity) : DevRvPositionShowChangeListener {

    override fun rvPositionShowChange(isShow: Boolean) {
        Global.showDebugRvPosition = isShow
        if (!isShow) {
            ActivityManager.getInstance().clearAllActivityRuledOutMain()
            activity.recreate()
        }
    }

}
