/*
 * Shows a one-time registration prompt to guest users on the main screen, queued through a shared
 * priority manager so it does not clash with other popups. A caller gets an instance from create
 * and calls enqueue, which registers a task whose execute decides whether the prompt is due; when
 * it is, the registered callback leads to showDialog. Every branch that ends the prompt, whether
 * skipped, cancelled or dismissed, reports done(100) to release the queue. Each button click is
 * logged to two analytics channels before the dialog closes.
 */
package com.galnera.pro.module.dialog

import android.content.DialogInterface
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.util.priority.BaseTask
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.LoginUtils
import com.galnera.utils.UserManager
import app.tracking2.EventTracker
import com.galnera.component.privacy.PrivacyPolicyManager
import android.text.TextUtils

/**
 * Description: 游客注册引导弹窗
 */
class RegisterGuideDialog {

    /**
     * Host screen used to build the dialog, check liveness and tag analytics logs.
     */
    val activity: ProMainActivity
    /**
     * Private, so instances come only through create.
     */
    private constructor(activity: ProMainActivity) {
        this.activity = activity
    }

    companion object {

        /**
         * JvmStatic lets Java callers write RegisterGuideDialog.create(activity) without going
         * through Companion.
         */
        @JvmStatic
        fun create(activity: ProMainActivity): RegisterGuideDialog {
            return RegisterGuideDialog(activity)
        }
    }

    /**
     * Callback given to the priority manager in enqueue; its Unit argument matches the
     * BaseTask<Unit> type and is not used.
     */
    private fun onPriorityReady(ignored: Unit) {
        showDialog()
    }

    private fun showDialog() {
        // A destroyed activity cannot host a dialog, so the queue slot is released instead of
        // showing.
        if (!ActivityUtils.isActivityAlive(activity)) {
            PriorityManager.getInstance().done(100)
            return
        }
        ProCommonDialog.Builder(activity).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Title and message come from the cache; execute already refused to show when either
            // is empty.
            setTitleText(GalneraSpCache.getRegisterGuideTitle())
            setMessage(GalneraSpCache.getRegisterGuideIntroduce())
            setPositiveButtonText(activity.getString(R.string.pro_guide_register_positive_text)) { dialog, which ->
                this@RegisterGuideDialog.onPositiveClick(dialog, which)
            }
            setNegativeButtonText(activity.getString(R.string.pro_guide_register_negative_text)) { dialog, which ->
                this@RegisterGuideDialog.onNegativeClick(dialog, which)
            }
            // Cancel by back press or outside touch is allowed above, so both the cancel and the
            // dismiss path release the queue with done(100).
            setOnCancelListener { dialog -> this@RegisterGuideDialog.onDismissed(dialog) }
            setOnDismissListener { dialog -> this@RegisterGuideDialog.onCancelled(dialog) }
        }
            .create()
            .showDialog()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // Login check runs first, then the click is logged, then the open dialog is closed.
        LoginUtils.checkLogin(activity)
        trackGoRegisterClick()
        ProCommonDialog.dismissCurrentDialog()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        trackRegisterClick()
        ProCommonDialog.dismissCurrentDialog()
    }

    private fun onDismissed(dialog: DialogInterface) {
        PriorityManager.getInstance().done(100)
    }

    private fun onCancelled(dialog: DialogInterface) {
        PriorityManager.getInstance().done(100)
    }

    /**
     * Logging sits in a try block so a tracking failure cannot stop the caller from closing the
     * dialog.
     */
    private fun trackRegisterClick() {
        try {
            EventTracker.onEvent("miaotou_register_layer", "再想想")
            val builder = LogBuilderFactory.create()
                .from(activity)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("button_name", "再想想")
                .addCustomParam("page_position", "注册引导弹框")
                .addCustomParam("tracking_id", "2aaeb4cbcbbe7856e3ed922623cf69e1")
            HaUploader.addLog(builder.build())
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same log shape as the other button, with action type 1 and event moduleClick, differing only
     * in the button name.
     */
    private fun trackGoRegisterClick() {
        try {
            EventTracker.onEvent("miaotou_register_layer", "去注册")
            val builder = LogBuilderFactory.create()
                .from(activity)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("button_name", "去注册")
                .addCustomParam("page_position", "注册引导弹框")
                .addCustomParam("tracking_id", "2aaeb4cbcbbe7856e3ed922623cf69e1")
            HaUploader.addLog(builder.build())
        } catch (ignored: Exception) {
        }
    }

    /**
     * When the activity is gone nothing is registered, so no done call is owed.
     */
    fun enqueue() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        val task = RegisterGuideTask()
        // A registered task holds back the priority queue until done(100) is called, so every
        // path out of this task must reach done(100).
        PriorityManager.getInstance().register(task) { ignored -> this@RegisterGuideDialog.onPriorityReady(ignored) }
    }

    /**
     * Built with the value 100, the same value every done call in this class passes.
     */
    private class RegisterGuideTask : BaseTask<Unit>(100) {

        override fun execute() {
            // Without privacy policy consent the prompt is skipped before any user or cache check.
            if (!PrivacyPolicyManager.isAgreedPolicy()) {
                PriorityManager.getInstance().done(100)
                return
            }
            // The prompt shows only when all hold: not logged in, the new-device flag set,
            // experience days above zero, and non-empty title and introduction; for example,
            // experience days of 0 skips it.
            if (UserManager.getInstance().isLoggedIn
                || !GalneraSpCache.isNewDeviceIdentification()
                || GalneraSpCache.getRegisterGuideExperienceDays() <= 0
                || TextUtils.isEmpty(GalneraSpCache.getRegisterGuideTitle())
                || TextUtils.isEmpty(GalneraSpCache.getRegisterGuideIntroduce())) {
                PriorityManager.getInstance().done(100)
            } else {
                // Hands the task back to the manager; the dialog itself appears through the
                // callback registered in enqueue.
                PriorityManager.getInstance().show(this)
            }
        }
    }
}
