/*
 * Implements PushAction by first running each default method and then sending a numeric status or
 * a status map to PushChannelManager. Enabling and disabling push report END to the callback as
 * soon as the status update call returns. isAllSwitchOff only reads the given configs and has no
 * shared state.
 */
package com.galnera.module.push

import com.galnera.common.PushConfig

class PushManager : PushAction {

    // true when every config of type 2, 3 and 4 is switched off
    override fun isAllSwitchOff(list: List<PushConfig>): Boolean {
        var isAllSwitchOff = false
        var pushConfigs = ArrayList<PushConfig>()
        list.forEach { pushConfig ->
            isAllSwitchOff = pushConfig.type == 4 || pushConfig.type == 3 || pushConfig.type == 2
            if (isAllSwitchOff) pushConfigs.add(pushConfig)
        }
        // Example: types 1 (on), 2 (off), 3 (off) collect [2, 3], both off, so the result is true;
        // the type 1 config is ignored.
        var  unselectedPushConfigs = pushConfigs.filter { !it.status }
        // True only when at least one type 2, 3 or 4 config was collected and every collected one
        // has status off.
        return  pushConfigs.isNotEmpty() && unselectedPushConfigs.size == pushConfigs.size
    }

    override fun enablePush(callback: PushCallback) {
        super.enablePush(callback)
        PushChannelManager.updateStatus(5, true)
        callback.onStatusChange(PushCallback.CallbackStatus.END)
    }

    override fun disablePush(callback: PushCallback) {
        super.disablePush(callback)
        PushChannelManager.updateStatus(6, true)
        callback.onStatusChange(PushCallback.CallbackStatus.END)
    }

    override fun disableRecommend() {
        super.disableRecommend()
        PushChannelManager.updateStatus(9, true)
    }

    override fun enableNotification() {
        super.enableNotification()
        PushChannelManager.updateStatus(1, true)
    }

    override fun enableTags() {
        super.enableTags()
        // The keys are the same type numbers that isAllSwitchOff checks, here as strings, and all
        // three are sent in one updateStatuses call.
        val collectionState = hashMapOf(
            "2" to "1",
            "3" to "1",
            "4" to "1"
        )
        PushChannelManager.updateStatuses(collectionState)
    }

}
