/*
 * Shows a registration guide dialog through PriorityManager. showDialogIfShould registers a
 * ShowDialogIfShouldTask with a callback that builds the dialog, using a title and message stored
 * in PersistenceUtils. The positive button runs the login check, the negative button only tracks
 * the click, and both buttons then dismiss the dialog. Cancel, dismiss and a dead activity each
 * report done(10) to PriorityManager; 10 is the same value that ShowDialogIfShouldTask passes to
 * BaseTask. Click tracking runs inside try/catch, so a tracking error cannot stop the dismiss.
 */
package com.galnera.pro.module.dialog

import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.db.sp.PersistenceUtils
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.LoginUtils

/**
 * The constructor is private, so instances are created through newInstance.
 */
class RegistrationGuideDialogController private constructor(val activity: ProMainActivity) {

    fun showDialogIfShould() {
        // If the activity is no longer alive, no task is registered.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // isWaitExecute is set inside apply, so the flag is already on the task before register
        // sees it.
        PriorityManager.getInstance().register(ShowDialogIfShouldTask().apply { isWaitExecute = true }) {
            showGuideDialog()
        }
    }


    private fun showGuideDialog() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            // Even when no dialog is shown, done(10) is reported, just as it is when the dialog
            // closes.
            PriorityManager.getInstance().done(10)
            return
        }
        ProCommonDialog.Builder(activity).also {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.setTitleText(PersistenceUtils.getRegisterGuideTitle())
            it.setMessage(PersistenceUtils.getRegisterGuideIntroduce())
            it.setPositiveButtonText(activity.getString(R.string.pro_guide_register_positive_text)) { _, _->
                LoginUtils.checkLogin(activity)
                trackOnClickPositiveButton()
                // Dismissing the dialog fires the OnDismissListener below, which reports done(10).
                ProCommonDialog.dismissCurrentDialog()
            }
            it.setNegativeButtonText(activity.getString(R.string.pro_guide_register_negative_text)) { _, _ ->
                trackOnClickNegativeButton()
                ProCommonDialog.dismissCurrentDialog()
            }
            // The cancel listener covers the back key and touches outside the dialog, which are
            // both allowed above. The dismiss listener covers every other way the dialog closes.
            it.setOnCancelListener { PriorityManager.getInstance().done(10) }
            it.setOnDismissListener { PriorityManager.getInstance().done(10) }
        }.create().showDialog()
    }

    private fun trackOnClickPositiveButton() {
        try {
            // The event goes to two trackers: ProUmTracker and a HaAgent moduleClick event tied to
            // this activity's page.
            ProUmTracker.track("miaotou_register_layer", "去注册")
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(activity)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "去注册")
                    .addCustomParam("page_position", "注册引导弹框")
                    .addCustomParam("tracking_id", "2aaeb4cbcbbe7856e3ed922623cf69e1")
                    .build())
        } catch (e: Exception) {
            // Do nothing
        }
    }

    private fun trackOnClickNegativeButton() {
        try {
            // This mirrors the positive-button tracking and differs only in the button label.
            ProUmTracker.track("miaotou_register_layer", "再想想")
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(activity)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("button_name", "再想想")
                    .addCustomParam("page_position", "注册引导弹框")
                    .addCustomParam("tracking_id", "2aaeb4cbcbbe7856e3ed922623cf69e1")
                    .build())
        } catch (e: Exception) {
            // Do nothing
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(activity: ProMainActivity): RegistrationGuideDialogController {
            return RegistrationGuideDialogController(activity)
        }
    }
}
