/*
 * Adapts the push-guide rules for Xiaomi devices by adding a check on the app's own notification
 * channels to the default decisions from PushAction. Each guide condition is true when the
 * inherited rule already says so, or when the matching channel, built as prefix plus a numeric id,
 * exists and is switched off. The agree handlers send that composite id to
 * onAgreeOpenChannelSwitch with a type code; column and live also run the inherited handler first
 * and pass their callback along.
 */
package com.galnera.module.push

import com.galnera.common.PushConfig
import com.galnera.module.user.HomeDataHolder
import com.galnera.utils.NotificationsUtils

class XiaoMi: PushAction {

    override fun getChoicePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_CHOICE_CHANNEL_ID
        // Both channel checks run even when directCondition is already true, because they are
        // computed into vals before the ||.
        val directCondition = super.getChoicePushGuideDialogCondition(list)
        val haveTargetChannel = NotificationsUtils.haveTargetChannel(channelId)
        val targetChannelIsClose = NotificationsUtils.judgeTargetChannelIsClose(channelId)
        return  directCondition ||
                (haveTargetChannel && targetChannelIsClose)
    }

    override fun getColumnPushGuideDialogCondition(list: List<PushConfig>): Boolean {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_COLUMN_CHANNEL_ID
        val haveTargetChannel = NotificationsUtils.haveTargetChannel(channelId)
        val targetChannelIsClose = NotificationsUtils.judgeTargetChannelIsClose(channelId)
        return  super.getColumnPushGuideDialogCondition(list) ||
                haveTargetChannel && targetChannelIsClose

    }

    override fun getLivePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_LIVE_CHANNEL_ID
        val directCondition = super.getLivePushGuideDialogCondition(list)
        // Here && and || short-circuit, so the channel lookups are skipped once the inherited rule
        // is true.
        return directCondition ||
                NotificationsUtils.haveTargetChannel(channelId) && NotificationsUtils.judgeTargetChannelIsClose(channelId)

    }

    override fun getCirclePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_CIRCLE_CHANNEL_ID
        val directCondition = super.getCirclePushGuideDialogCondition(list)
        val haveTargetChannel = NotificationsUtils.haveTargetChannel(channelId)
        val targetChannelIsClose = NotificationsUtils.judgeTargetChannelIsClose(channelId)
        return  directCondition || (haveTargetChannel &&
                targetChannelIsClose)
    }

    /**
     * Unlike the other conditions, this one ignores the inherited rule and counts the list itself.
     */
    override fun getCompanyPushGuideDialogCondition(list: List<PushConfig>): Boolean {
        // exactly one company (type 20) config that is switched off
        val collect = list.filter { it.type == 20 && !it.status }
        // Example: two switched-off company configs give size 2 and false; zero also gives false,
        // which leaves the result to the channel check.
        val randomCondition = collect.size == 1

        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_COMPANY_CHANNEL_ID


        return  randomCondition ||
                (NotificationsUtils.haveTargetChannel(channelId) && NotificationsUtils.judgeTargetChannelIsClose(channelId))
    }


    override fun onAgreeOpenChoiceChannelSwitch() {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_CHOICE_CHANNEL_ID
        // Type 1 pairs with the choice id; the handlers below pair column, live, circle and
        // company with 5, 6, 9 and 20.
        onAgreeOpenChannelSwitch(channelId, 1)
    }

    override fun onAgreeOpenColumnChannelSwitch(callback: Callback) {
        // The inherited handler runs before the Xiaomi channel call, so the same callback may be
        // handed to both.
        super.onAgreeOpenColumnChannelSwitch(callback)
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_COLUMN_CHANNEL_ID
        onAgreeOpenChannelSwitch(channelId, 5, callback)
    }

    override fun onAgreeOpenLiveChannelSwitch(callback: Callback) {
        super.onAgreeOpenLiveChannelSwitch(callback)
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_LIVE_CHANNEL_ID
        onAgreeOpenChannelSwitch(channelId, 6, callback)
    }

    override fun onAgreeOpenCircleChannelSwitch() {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_CIRCLE_CHANNEL_ID
        onAgreeOpenChannelSwitch(channelId, 9)
    }

    override fun onAgreeOpenCompanyChannelSwitch() {
        val channelId = XIAOMI_CHANNEL_PREFIX + XIAOMI_COMPANY_CHANNEL_ID
        onAgreeOpenChannelSwitch(channelId, 20)
    }

    companion object {
        /**
         * This is a getter, so the prefix is read from homeData on each use. With the default, the
         * choice id becomes "mipush|com.ralletia|100089".
         */
        private val XIAOMI_CHANNEL_PREFIX: String
            get() = HomeDataHolder.homeData?.xiaomi_channel_prefix ?: "mipush|com.ralletia|"

        const val XIAOMI_CHOICE_CHANNEL_ID = "100089"

        const val XIAOMI_LIVE_CHANNEL_ID = "100090"

        const val XIAOMI_COLUMN_CHANNEL_ID = "100091"

        const val XIAOMI_CIRCLE_CHANNEL_ID = "106036"

        const val XIAOMI_COMPANY_CHANNEL_ID = "100092"

    }

}
