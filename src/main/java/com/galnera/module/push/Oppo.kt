/*
 * Decides, for each push category, whether a guide dialog should appear, and handles the user
 * agreeing to enable that category's pushes. Every dialog condition also holds when the
 * "notification" channel exists but is closed. Most agreement handlers pass that channel and a
 * category number to onAgreeOpenChannelSwitch. The company handler instead builds a status map for
 * types 2, 3 and 4, and may first send the user to the channel settings.
 */
package com.galnera.module.push

import com.blankj.utilcode.util.ActivityUtils
import com.galnera.common.PushConfig
import com.galnera.component.update.ui.PushChannelSwitchActivity
import com.galnera.utils.NotificationsUtils

class Oppo : PushAction {
    override fun getChoicePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        // && binds tighter than ||, so this reads: base check OR (channel exists AND channel
        // closed).
        return super.getChoicePushGuideDialogCondition(list)
                || NotificationsUtils.haveTargetChannel("notification")
                && NotificationsUtils.judgeTargetChannelIsClose("notification")
    }

    override fun getCirclePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return super.getCirclePushGuideDialogCondition(list)
                || NotificationsUtils.haveTargetChannel("notification")
                && NotificationsUtils.judgeTargetChannelIsClose("notification")
    }

    override fun getCompanyPushGuideDialogCondition(list: List<PushConfig>): Boolean {
        // Company pushes span types 2, 3 and 4. The check holds only when exactly three such
        // entries are off: all three types off gives 3, while two off gives 2 and falls back to
        // the channel check.
        val companyConfigs = list.filter { it.type == 4 || it.type == 3 || it.type == 2 }
        val switchedOffConfigs = companyConfigs.filter { !it.status }

        return switchedOffConfigs.size == 3
                || NotificationsUtils.haveTargetChannel("notification")
                && NotificationsUtils.judgeTargetChannelIsClose("notification")
    }

    override fun getColumnPushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return super.getColumnPushGuideDialogCondition(list)
                || NotificationsUtils.haveTargetChannel("notification")
                && NotificationsUtils.judgeTargetChannelIsClose("notification")
    }

    override fun getLivePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return super.getLivePushGuideDialogCondition(list)
                || NotificationsUtils.haveTargetChannel("notification")
                && NotificationsUtils.judgeTargetChannelIsClose("notification")
    }


    override fun onAgreeOpenChoiceChannelSwitch() {
        onAgreeOpenChannelSwitch("notification", 1)
    }

    override fun onAgreeOpenCircleChannelSwitch() {
        onAgreeOpenChannelSwitch("notification", 9)
    }

    override fun onAgreeOpenCompanyChannelSwitch() {
        // Each company type is marked "1" in a single status update.
        val map = hashMapOf<String, String>(
            2.toString() to "1",
            3.toString() to "1",
            4.toString() to "1"
        )

        val haveTargetChannel =
            NotificationsUtils.haveTargetChannel("notification")
        val judgeTargetChannelIsClose =
            NotificationsUtils.judgeTargetChannelIsClose("notification")
        // When the closed channel would block delivery, the user is sent to its settings, and the
        // update waits for their return.
        if (isTargetVersion() && haveTargetChannel && judgeTargetChannelIsClose) {
            PushChannelSwitchActivity.startChannelSettings(ActivityUtils.getTopActivity(), {
                // If the channel is still closed after settings, the user did not enable it, so
                // nothing is updated.
                if (NotificationsUtils.judgeTargetChannelIsClose("notification")) {
                    return@startChannelSettings
                }
                PushChannelGuideManager.updatePushStatus(map)
            }, "notification")
        } else {
            PushChannelGuideManager.updatePushStatus(map)
        }
    }

    override fun onAgreeOpenColumnChannelSwitch(callback: Callback) {
        // The base handler runs first, then the channel switch, with the same callback.
        super.onAgreeOpenColumnChannelSwitch(callback)
        onAgreeOpenChannelSwitch("notification", 5, callback)
    }

    override fun onAgreeOpenLiveChannelSwitch(callback: Callback) {
        super.onAgreeOpenLiveChannelSwitch(callback)
        onAgreeOpenChannelSwitch("notification", 6, callback)
    }

}
