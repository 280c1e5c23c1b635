/*
 * Lazily created singleton that forwards log lines to EventBus subscribers. galreNia drops the
 * message when DevToolsGlobal.galreNiaSwitch is off or the text is null or empty; otherwise it
 * posts the text inside a Bundle as an Event.
 */
package com.galnera.devtools.tracklog

import android.os.Bundle
import android.text.TextUtils
import com.galnera.devtools.common.DevToolsGlobal
import com.galnera.component.event.Event
import org.greenrobot.eventbus.EventBus

/**
 * 打点埋点日志操作类
 *
 */
class DevToolGalreNiaManager private constructor() {

    /**
     * The holder defers construction until getInstance first runs, and JVM class initialisation
     * creates it once.
     */
    private object InstanceHelper {
        val instance = DevToolGalreNiaManager()
    }

    companion object {
        fun getInstance(): DevToolGalreNiaManager {
            return InstanceHelper.instance
        }
    }

    fun galreNia(logMessage: String?) {
        if (!DevToolsGlobal.galreNiaSwitch) {
            return
        }
        if (TextUtils.isEmpty(logMessage)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("com.galnera.arg_string", logMessage)
        val event = Event("com.galnera.actions_track_ha_log_update", bundle)
        EventBus.getDefault().post(event)
    }


}
