/*
 * Decides when to show push-notification guide dialogs for several content types, and records or
 * enables the matching push channel when the user agrees. Each showXxxIfNeed call hands
 * PushChannelGuideManager.fetchPushStatus a predicate over the fetched PushConfig list plus an
 * action to run. The choice and circle dialogs are queued through PriorityManager at priority 13
 * and release that slot with done(13). The company dialog is shown directly instead. The agree
 * hooks are empty defaults that implementing classes may override, and each dialog stores its show
 * time in the "user_buy_guide" SPUtils store under its own key.
 */
package com.galnera.module.push

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galnera.R
import com.galnera.common.PushConfig
import com.galnera.component.update.ui.PushChannelSwitchActivity
import com.galnera.pro.util.priority.BaseTask
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.NotificationsUtils

interface PushAction {

  fun showChoicePushGuideDialogIfNeed(context: Context) {
    // The first lambda is given the fetched PushConfig list and returns whether the guide applies;
    // the second registers the dialog as a priority task.
    PushChannelGuideManager.fetchPushStatus({
      getChoicePushGuideDialogCondition(it)
    }, {
      // Queued at priority 13; the dialog reports done(13) when it closes
      PriorityManager.getInstance().register(object : BaseTask<Void>(13) {
        override fun execute() {
          // execute only asks PriorityManager to show this task; the dialog itself is built by the
          // trailing lambda passed to register.
          PriorityManager.getInstance().show(this)
        }
      }) {
        showChoicePushGuideDialog(context)
      }
    })
  }

  fun getChoicePushGuideDialogCondition(list: List<PushConfig>): Boolean {
    // Exactly one disabled focus entry is required: one TYPE_FOCUS with status false gives true,
    // while two such entries or an empty list give false.
    val pushConfig = list.filter { it.type == TYPE_FOCUS && !it.status }
    return 1 == pushConfig.size
  }

  fun showChoicePushGuideDialog(context: Context) {
    // Both the dismiss and cancel listeners call done(13), so the queued slot is released whether
    // the user closes the dialog normally or cancels it.
    val dialog = ProCommonDialog
        .Builder(context)
        .setTitleRes(R.string.pro_push_choice_remind_title)
        .setMessageRes(R.string.pro_push_choice_remind_guide)
        .setNegativeTextRes(R.string.pro_push_guide_refuse)
        .setPositiveButton(R.string.pro_push_guide_agree) { _, _ ->
          onAgreeOpenChoiceChannelSwitch()
          // The override hook runs first, so it sees the dialog still open.
          ProCommonDialog.dismissDialog(context)
        }
        .setOnShowListener {
          // The timestamp is written when the dialog actually appears, not when it is queued.
          SPUtils.getInstance("user_buy_guide").put("push_choice_show_time", System.currentTimeMillis())
        }
        .setOnDismissListener { PriorityManager.getInstance().done(13) }
        .setOnCancelListener { PriorityManager.getInstance().done(13) }
        .create()
    dialog.showDialog()
  }

  /**
   * 显示圈子推送通知栏弹窗
   */
  fun showCirclePushGuideDialogIfNeed(context: Context) {
    PushChannelGuideManager.fetchPushStatus({
      getCirclePushGuideDialogCondition(it)
    }, {
      PriorityManager.getInstance().register(object : BaseTask<Void>(13) {
        override fun execute() {
          PriorityManager.getInstance().show(this)
        }
      }) {
        showCirclePushGuideDialog(context)
      }
    })
  }

  /**
   * 检查当前是否满足显示圈子推送的条件
   */
  fun getCirclePushGuideDialogCondition(list: List<PushConfig>): Boolean {
    // Same single-match rule as the choice dialog, applied to TYPE_DYNAMIC entries.
    val pushConfig = list.filter { it.type == TYPE_DYNAMIC && !it.status }
    return 1 == pushConfig.size
  }

  fun showCirclePushGuideDialog(context: Context) {
    val dialog = ProCommonDialog
        .Builder(context)
        .setTitleRes(R.string.pro_push_circle_remind_title)
        .setMessageRes(R.string.pro_push_circle_remind_guide)
        .setNegativeTextRes(R.string.pro_push_guide_refuse)
        .setPositiveButton(R.string.pro_push_guide_agree) { _, _ ->
          onAgreeOpenCircleChannelSwitch()
          ProCommonDialog.dismissDialog(context)
        }
        .setOnShowListener {
          SPUtils.getInstance("user_buy_guide").put("push_circle_show_time", System.currentTimeMillis())
        }
        .setOnDismissListener { PriorityManager.getInstance().done(13) }
        .setOnCancelListener { PriorityManager.getInstance().done(13) }
        .create()
    dialog.showDialog()
  }

  fun onAgreeOpenChoiceChannelSwitch() {}

  fun onAgreeOpenCircleChannelSwitch() {}

  fun onAgreeOpenCompanyChannelSwitch() {}

  /**
   * 显示公司动态推送通知栏弹窗
   */
  fun showCompanyPushGuideDialogIfNeed(context: Context) {
    PushChannelGuideManager.fetchPushStatus({
      getCompanyPushGuideDialogCondition(it)
    }, {
      // No PriorityManager task is registered here, which is why this dialog sets no done(13)
      // listeners.
      showCompanyPushGuideDialog(context)
    })
  }

  /**
   * 检查当前是否满足显示公司动态推送的条件
   */
  fun getCompanyPushGuideDialogCondition(list: List<PushConfig>): Boolean {
    return false
  }

  fun showCompanyPushGuideDialog(context: Context) {
    val dialog = ProCommonDialog
        .Builder(context)
        .setTitleRes(R.string.pro_push_stock_remind_title)
        .setMessageRes(R.string.pro_push_company_remind_guide)
        .setNegativeTextRes(R.string.pro_push_guide_refuse)
        .setPositiveButton(R.string.pro_push_guide_agree) { _, _ ->
          onAgreeOpenCompanyChannelSwitch()
          ProCommonDialog.dismissDialog(context)
        }
        .setOnShowListener {
          SPUtils.getInstance("user_buy_guide").put("push_company_show_time", System.currentTimeMillis())
        }
        .create()
    dialog.showDialog()
  }

  /**
   * 显示专栏的通知栏推送弹框
   */
  fun showColumnPushGuideDialogIfNeed(context: Context, callback: Callback) {
    // The callback is also passed through to fetchPushStatus; the action here records a show time
    // instead of building a dialog.
    PushChannelGuideManager.fetchPushStatus({
      getColumnPushGuideDialogCondition(it)
    }, {
      onAgreeOpenColumnChannelSwitch(callback)
    }, callback)
  }

  fun getColumnPushGuideDialogCondition(list: List<PushConfig>): Boolean {
    // For example, a list whose only disabled entry has type 5 satisfies this, while a second
    // disabled type-5 entry makes it false.
    val pushConfig = list.filter { it.type == TYPE_VIP_COLUMN_ARTICLE && !it.status }
    return 1 == pushConfig.size
  }

  /**
   * 显示预约直播的通知栏推送弹框
   */
  fun showLivePushGuideDialogIfNeed(context: Context, callback: Callback) {
    PushChannelGuideManager.fetchPushStatus({
      getLivePushGuideDialogCondition(it)
    }, {
      onAgreeOpenLiveChannelSwitch(callback)
    }, callback)
  }

  fun getLivePushGuideDialogCondition(list: List<PushConfig>): Boolean {
    val pushConfig = list.filter { it.type == TYPE_RESERVATION_LIVE && !it.status }
    return 1 == pushConfig.size
  }

  fun onAgreeOpenColumnChannelSwitch(callback: Callback) {
    // Stores only the column guide's show time.
    SPUtils.getInstance("user_buy_guide").put("push_column_show_time", System.currentTimeMillis())
  }

  fun onAgreeOpenLiveChannelSwitch(callback: Callback) {
    SPUtils.getInstance("user_buy_guide").put("push_live_show_time", System.currentTimeMillis())
  }

  fun onAgreeOpenChannelSwitch(channelId: String, type: Int, callback: Callback? = null) {
    // Both channel checks go through NotificationsUtils using the same channelId.
    val haveChannel = NotificationsUtils.haveTargetChannel(channelId)
    val judgeClose = NotificationsUtils.judgeTargetChannelIsClose(channelId)
    // The settings screen is opened only when isTargetVersion() holds and the channel exists but
    // is closed; every other case falls to the else branch.
    if (isTargetVersion() && haveChannel && judgeClose) {
      // After returning from settings, the channel is checked again: if it is still closed the
      // result is NOT_OPEN, otherwise the type is marked enabled and OPEN is reported.
      PushChannelSwitchActivity.startChannelSettings(ActivityUtils.getTopActivity(), {
        if (NotificationsUtils.judgeTargetChannelIsClose(channelId)) {
          callback?.callback(Callback.FlowStatus.NOT_OPEN)
        } else {
          PushChannelGuideManager.updatePushStatus(type, true)
          callback?.callback(Callback.FlowStatus.OPEN)
        }
      }, channelId)
    } else {
      // For example, when the channel does not exist, the type is marked enabled directly and END
      // is reported without showing any settings screen.
      PushChannelGuideManager.updatePushStatus(type, true)
      callback?.callback(Callback.FlowStatus.END)
    }
  }

  companion object {

    /**
     * These codes are compared with PushConfig.type in the condition filters and passed as type to
     * updatePushStatus.
     */
    const val TYPE_FOCUS = 1

    const val TYPE_VIP_COLUMN_COMPANY = 2

    /**
     * 是否接收 观点里公司动态 推送
     */
    const val TYPE_VIEWPOINT_COMPANY = 3

    /**
     * 是否接收 时刻里公司动态 推送
     */
    const val TYPE_MOMENT_COMPANY = 4

    /**
     * 专栏
     */
    const val TYPE_VIP_COLUMN_ARTICLE = 5

    /**
     * 直播
     */
    const val TYPE_RESERVATION_LIVE = 6

    const val TYPE_DYNAMIC = 9

    const val TYPE_COMPANY = 20
  }
}
