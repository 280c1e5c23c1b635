/*
 * Shows a cancelable dialog inviting the user to a WeChat mini program, using the user's
 * prompt_msg as the message. The dialog attaches to the previousActivity reported by
 * ActivityManager2, and nothing is shown if that activity is not alive. The positive button opens
 * the mini program given by miniProgramId and miniProgramPath when WeChat is installed; otherwise
 * it shows a toast. In both cases it then dismisses the dialog and records a click log. Showing
 * and dismissing both use the class's simple name as the tag.
 */
package com.galnera.pro.module.login

import app.activity.ActivityManager2
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.common.ToastHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.User
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.WechatSDKUtils

class WechatInviteDialog {

    companion object {

        @JvmStatic
        fun newInstance() = WechatInviteDialog()
    }

    fun showInviteDialog(user: User) {
        // The host is previousActivity, not necessarily the activity on top; the same reference is
        // captured for the button handler and the dismiss call.
        val currentActivity = ActivityManager2.getInstance().previousActivity
        if (!ActivityUtils.isActivityAlive(currentActivity)) {
            return
        }
        val dialog = ProCommonDialog.Builder(currentActivity)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_official_invited)
                .setMessage(user.prompt_msg)
                .setPositiveButton(R.string.pro_community_join) { _, _ ->
                    if (WechatSDKUtils.isWeChatInstalled(currentActivity)) {
                        WechatSDKUtils.gotoWechatMiniProgram(currentActivity, user.miniProgramId, user.miniProgramPath)
                    } else {
                        ToastHelper.showShortRes(R.string.pro_wechat_not_installed)
                    }
                    // This tag must match the one passed to showWithTag below, or the dismiss will
                    // not find the dialog.
                    ProCommonDialog.dismissByTag(WechatInviteDialog::class.java.simpleName, currentActivity);
                    // The click is logged whether or not WeChat was installed.
                    logInviteClick(currentActivity)
                }
                .setNegativeTextRes(R.string.notification_alert_quit)
                .create()
        dialog.showWithTag(WechatInviteDialog::class.java.simpleName)
    }

    /**
     * tracking_id: 08c7f65713f960ca6cfa8ab64bd7f29f
     * */
    private fun logInviteClick(context: Context) {
        // Any exception from building or queueing the log is printed and swallowed, so the button
        // handler itself never fails because of tracking.
        try {
            val log = LogBuilderFactory.create().from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "邀请加微信")
                    .addCustomParam("tracking_id", "08c7f65713f960ca6cfa8ab64bd7f29f")
                    .build()

            HaUploader.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
