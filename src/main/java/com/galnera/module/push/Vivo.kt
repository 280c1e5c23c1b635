/*
 * Wraps another PushAction and forwards each method it overrides to it unchanged, passing every
 * argument and returning every result as is. It has no logic of its own, so vivo behaviour is
 * whatever the wrapped action does, and a different action can be supplied at construction without
 * touching callers. Any PushAction method not overridden here runs the interface's own default
 * instead of reaching the wrapped action.
 */
package com.galnera.module.push

import android.content.Context

import com.galnera.common.PushConfig

class Vivo(val action: PushAction) : PushAction {
    override fun showCirclePushGuideDialogIfNeed(context: Context) {
        action.showCirclePushGuideDialogIfNeed(context)
    }

    override fun showChoicePushGuideDialogIfNeed(context: Context) {
        action.showChoicePushGuideDialogIfNeed(context)
    }

    /**
     * The callback is passed through untouched, so the wrapped action alone decides whether and
     * when it fires.
     */
    override fun showColumnPushGuideDialogIfNeed(context: Context, callback: Callback) {
        action.showColumnPushGuideDialogIfNeed(context, callback)
    }

    override fun showLivePushGuideDialogIfNeed(context: Context, callback: Callback) {
        action.showLivePushGuideDialogIfNeed(context, callback)
    }

    override fun showCompanyPushGuideDialogIfNeed(context: Context) {
        action.showCompanyPushGuideDialogIfNeed(context)
    }

    override fun showChoicePushGuideDialog(context: Context) {
        action.showChoicePushGuideDialog(context)
    }

    override fun showCirclePushGuideDialog(context: Context) {
        action.showCirclePushGuideDialog(context)
    }

    override fun showCompanyPushGuideDialog(context: Context) {
        action.showCompanyPushGuideDialog(context)
    }

    override fun onAgreeOpenChoiceChannelSwitch() {
        action.onAgreeOpenChoiceChannelSwitch()
    }

    override fun onAgreeOpenCircleChannelSwitch() {
        action.onAgreeOpenCircleChannelSwitch()
    }

    override fun onAgreeOpenColumnChannelSwitch(callback: Callback) {
        action.onAgreeOpenColumnChannelSwitch(callback)
    }

    override fun onAgreeOpenLiveChannelSwitch(callback: Callback) {
        action.onAgreeOpenLiveChannelSwitch(callback)
    }

    override fun onAgreeOpenCompanyChannelSwitch() {
        action.onAgreeOpenCompanyChannelSwitch()
    }

    /**
     * Condition methods return the wrapped action's answer unchanged; the list is not filtered or
     * copied before it is handed on.
     */
    override fun getCompanyPushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return action.getCompanyPushGuideDialogCondition(list)
    }

    /**
     * A null callback is forwarded as null, and handling it is left to the wrapped action.
     */
    override fun onAgreeOpenChannelSwitch(channelId: String, type: Int, callback: Callback?) {
        action.onAgreeOpenChannelSwitch(channelId, type, callback)
    }

    override fun getCirclePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return action.getCirclePushGuideDialogCondition(list)
    }

    override fun getLivePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return action.getLivePushGuideDialogCondition(list)
    }

    override fun getColumnPushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return action.getColumnPushGuideDialogCondition(list)
    }

    override fun getChoicePushGuideDialogCondition(list: List<PushConfig>): Boolean {
        return action.getChoicePushGuideDialogCondition(list)
    }
}
