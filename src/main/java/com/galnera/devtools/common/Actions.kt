/*
 * Holds the broadcast intent action names shared across the dev tools.
 */
package com.galnera.devtools.common

object Actions {

    /**
     * 埋点开关广播Action
     */
    const val ACTIONS_TRACK_HA_LOG_UPDATE = "com.galnera.actions_track_ha_log_update"
}
