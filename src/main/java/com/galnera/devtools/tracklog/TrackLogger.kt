/*
 * Sends debug track-log text to EventBus subscribers as an Event, through one shared TrackLogger
 * reached by getInstance(). Nothing is posted unless DevToolsGlobal.galreNiaSwitch is on.
 */
package com.galnera.devtools.tracklog

import android.os.Bundle
import android.text.TextUtils
import com.galnera.component.event.Event
import com.galnera.devtools.common.DevToolsGlobal
import org.greenrobot.eventbus.EventBus

/**
 * 埋点日志
 */
class TrackLogger private constructor() {
    fun logMessage(logMessage: String?) {
        if (!DevToolsGlobal.galreNiaSwitch) {
            return
        }
        // Null and empty strings are dropped here, so subscribers only ever receive non-empty
        // text.
        if (TextUtils.isEmpty(logMessage)) {
            return
        }
        val args = Bundle()
        // The message travels under the "com.galnera.arg_string" key with the track-log-update
        // action, so receivers must read both names.
        args.putString("com.galnera.arg_string", logMessage)
        val event = Event("com.galnera.actions_track_ha_log_update", args)
        EventBus.getDefault().post(event)
    }

    object SingletonHolder {
        /**
         * Built once, the first time SingletonHolder is touched through getInstance(). The private
         * constructor stops other instances being made.
         */
        val instance = TrackLogger()
    }

    companion object {
        fun getInstance(): TrackLogger {
            return SingletonHolder.instance
        }
    }
}
