/*
 * Offers a one-time dialog where the user picks content categories with checkboxes and turns on
 * push for each category with a paired switch, then sends the chosen push settings to the server.
 * show checks a chain of gates and, if all of them pass, queues a task with PriorityManager under
 * PRIORITY_ID, and showDialog builds the dialog once that slot is granted. Checkbox and switch
 * listeners keep each pair consistent, store each checkbox choice in MMKV and send tracking logs.
 * A plain Boolean view tag silences tracking during programmatic changes. Either button submits a
 * push map through MiscApi, and PushSubscribeCallback dismisses the dialog and releases the
 * priority slot when the request ends.
 */
package com.galnera.pro.module.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galnera.R
import com.galnera.common.ToastHelper
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommonResponse
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.databinding.DialogMessageSubscribeBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.push.isOreoOrLater
import com.galnera.module.user.HomeDataHolder
import com.galnera.pro.module.action.MiscApi
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.util.priority.BaseTask
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.AppConstants
import com.galnera.utils.getString
import com.galnera.utils.logObject
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV
import subscriber.HttpSubscriber

/**
 * Built only through create, since the constructor is private; the instance keeps the context used
 * for liveness checks, inflation and the dialog builder.
 */
class MessageSubscribeDialog private constructor(
    private val context: Context?,
) {

    fun getContext(): Context? {
        return context
    }

    /**
     * The gates run in order and each returns without showing anything: a dead activity, a
     * pre-Oreo device, a privacy dialog still pending, or an earlier showing recorded in
     * GalneraSpCache.
     */
    fun show() {
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        if (!isOreoOrLater()) {
            return
        }
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return
        }
        if (GalneraSpCache.isMessageSubscribeAlreadyShow()) {
            return
        }
        // When isDebugForced is set, the dialog is recorded as shown without being displayed, so
        // later calls stop at the previous gate.
        if (AppConstants.isDebugForced) {
            GalneraSpCache.markMessageSubscribeShown()
            return
        }
        // Missing home data or a false factory_push_switch only logs and returns without recording
        // anything, so a later call can still show the dialog.
        val homeData = HomeDataHolder.homeData
        if (homeData == null || !homeData.factory_push_switch) {
            logObject("ProCommonConfigCache.homeData : " + homeData)
            return
        }
        // The slot taken under PRIORITY_ID is released in PushSubscribeCallback, after the
        // push-config request returns with success or error, or in showDialog when the activity
        // is gone by then.
        PriorityManager.getInstance().register(SubscribePriorityTask()) { showDialog() }
    }

    private fun showDialog() {
        if (!ActivityUtils.isActivityAlive(context)) {
            PriorityManager.getInstance().done(PRIORITY_ID)
            return
        }
        // keyMap gives each checkbox its MMKV key, viewMap pairs each checkbox with its switch,
        // and pushMap gives each switch the numeric key sent to the server. All three are filled
        // after the dialog is shown and are shared with the listeners and button handlers through
        // closures.
        val keyMap = hashMapOf<CompoundButton, String>()
        val viewMap = hashMapOf<CheckBox, SwitchCompat>()
        val pushMap = hashMapOf<SwitchCompat, Int>()

        val binding = DialogMessageSubscribeBinding.inflate(LayoutInflater.from(context))
        val builder = ProCommonDialog.Builder(context).apply {
            setTitleText(getString(R.string.message_subscribe))
            setMessageVisibility(View.GONE)
            setCloseVisibility(View.GONE)
            setCustomView(binding.root)
            setCustomViewMargin(RectF(0F, 0F, 0F, 0F))
            setContentTopMargin(18F)
            // Subscribing does not dismiss the dialog here; it stays open until
            // PushSubscribeCallback dismisses it when the request ends.
            setPositiveButtonText(getString(R.string.subscribe_all_and_push)) { di, _ ->
                onSubscribeAllClick(viewMap, pushMap, di)
            }
            setNegativeButtonText(getString(R.string.talk_about_it_later)) { di, _ ->
                onTalkLaterClick(pushMap, di)
            }
            setOnShowListener { dialog -> recordShowTime(dialog) }
        }
        val dialog = builder.create()
        dialog.showDialog()
        binding.run {
            with(cbNewsChoice) {
                // The id-keyed tag holds the label sent as switch_state in tracking. It is
                // separate from the plain tag that carries the Boolean silence flag, so setting
                // one never overwrites the other.
                keyMap[this] = "message_subscribe_choice"
                setTag(this.id, "快点精选")
            }
            with(cbCircleChoice) {
                keyMap[this] = "message_subscribe_circle"
                setTag(this.id, "行话精选")
            }
            with(cbOptionalStocksContent) {
                keyMap[this] = "message_subscribe_company"
                setTag(this.id, "自选股内容")
            }
            with(cbColumnUpdate) {
                keyMap[this] = "message_subscribe_column"
                setTag(this.id, "专栏更新")
            }
            with(scNewsChoice) {
                setTag(this.id, "快点精选")
            }
            with(scCircleChoice) {
                setTag(this.id, "行话精选")
            }
            with(scOptionalStocksContent) {
                setTag(this.id, "自选股内容")
            }
            with(scColumnUpdate) {
                setTag(this.id, "专栏更新")
            }
            viewMap[cbNewsChoice] = scNewsChoice
            viewMap[cbCircleChoice] = scCircleChoice
            viewMap[cbOptionalStocksContent] = scOptionalStocksContent
            viewMap[cbColumnUpdate] = scColumnUpdate
            pushMap[scNewsChoice] = 1
            pushMap[scCircleChoice] = 9
            pushMap[scOptionalStocksContent] = 20
            pushMap[scColumnUpdate] = 5
        }
        // Listeners are attached only after every map is filled, so each callback can look up any
        // pair.
        viewMap.forEach { entry ->
            entry.key.setOnCheckedChangeListener { compoundButton, isChecked -> onCheckBoxChanged(entry, keyMap, compoundButton, isChecked) }
            entry.value.setOnCheckedChangeListener { compoundButton, isChecked -> onSwitchChecked(entry, viewMap, dialog, compoundButton, isChecked) }
        }
    }

    /**
     * Keeps a switch from staying on while its checkbox is off; otherwise it updates the positive
     * button label from how many switches are on.
     */
    private fun onSwitchChecked(
        pair: Map.Entry<CheckBox, SwitchCompat>,
        viewMap: HashMap<CheckBox, SwitchCompat>,
        dialog: ProCommonDialog,
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        // Turning a switch on while its checkbox is off shows a toast and forces the switch back
        // off. That forced change re-enters here with isChecked false, so no second toast appears,
        // and neither pass is tracked.
        if (!pair.key.isChecked) {
            if (isChecked) ToastHelper.showShortText(getString(R.string.must_turn_push_first))
            pair.value.isChecked = false
        } else {
            // Example: with one switch on, the label becomes subscribe_immediately; when the last
            // switch is turned off, the filter is empty and the label returns to
            // subscribe_all_and_push.
            val subscribedMap = viewMap.filter { it.value.isChecked }
            if (subscribedMap.isEmpty()) {
                dialog.setPositiveText(getString(R.string.subscribe_all_and_push))
            } else {
                dialog.setPositiveText(getString(R.string.subscribe_immediately))
            }
            // A Boolean true tag marks a programmatic change that must not be tracked
            if (compoundButton.tag != true) {
                trackSwitchClick(compoundButton, isChecked)
            }
        }
    }

    private fun onCheckBoxChanged(
        pair: Map.Entry<CheckBox, SwitchCompat>,
        keyMap: HashMap<CompoundButton, String>,
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        // Re-checking the checkbox first lets the switch's listener see it checked. It then
        // refreshes the positive label instead of showing the toast. The switch is turned off with
        // its tag set true so that change is not tracked, and then the checkbox is unchecked
        // again. The checkbox's tag stays true meanwhile, so its nested changes are not tracked
        // either.
        if (!isChecked) {
            if (pair.value.isChecked) {
                with(pair) {
                    key.setTag(true)
                    key.isChecked = true
                    value.setTag(true)
                    value.isChecked = false
                    value.setTag(false)
                    key.isChecked = false
                    key.setTag(false)
                }
            }
        }
        // Every checkbox change, including the nested ones above, stores its state under that
        // checkbox's keyMap key.
        MMKV.defaultMMKV().putBoolean(keyMap[compoundButton], isChecked)
        if (compoundButton.tag != true) {
            trackCheckBoxClick(compoundButton, isChecked)
        }
    }

    /**
     * With no switch on, this first checks every checkbox and switch with the silence tag set, so
     * nothing is tracked. Each of those nested switch changes relabels the positive button, but
     * buttonName has already been chosen from the earlier empty state.
     */
    private fun onSubscribeAllClick(
        viewMap: HashMap<CheckBox, SwitchCompat>,
        pushMap: HashMap<SwitchCompat, Int>,
        dialogInterface: DialogInterface,
    ) {
        val subscribedMap = viewMap.filter { it.value.isChecked }
        val buttonName = if (subscribedMap.isEmpty()) {
            viewMap.forEach { entry ->
                with(entry) {
                    key.setTag(true)
                    key.isChecked = true
                    key.setTag(false)
                    value.setTag(true)
                    value.isChecked = true
                    value.setTag(false)
                }
            }
            getString(R.string.subscribe_all_and_push)
        } else {
            getString(R.string.subscribe_immediately)
        }
        // Each switch's number becomes a string key and its state becomes "1" or "0"; for example,
        // with only scNewsChoice and scColumnUpdate on, the map is
        // {"1":"1","9":"0","20":"0","5":"1"}.
        val pushKeyValues = hashMapOf<String, String>()
        pushMap.forEach { entry ->
            val key = entry.value.toString()
            val value = if (entry.key.isChecked) "1" else "0"
            pushKeyValues[key] = value
        }
        submitPushSettings(pushKeyValues)

        // 不管是否有勾选, 记录下, 这样不再弹出
        GalneraSpCache.markMessageSubscribeShown()
        trackButtonClick(buttonName)
    }

    /**
     * Declining records the dialog as shown, dismisses it at once, and sends all four keys as "0".
     */
    private fun onTalkLaterClick(
        pushMap: HashMap<SwitchCompat, Int>,
        dialogInterface: DialogInterface,
    ) {
        GalneraSpCache.markMessageSubscribeShown()
        ProCommonDialog.dismissCurrentDialog()

        val pushKeyValues = hashMapOf<String, String>()
        pushMap.forEach { entry ->
            val key = entry.value.toString()
            val value = "0"
            pushKeyValues[key] = value
        }
        submitPushSettings(pushKeyValues)
        trackButtonClick(getString(R.string.talk_about_it_later))
    }

    /**
     * Stores the current time in milliseconds in the "time_related" SPUtils file when the dialog
     * appears.
     */
    private fun recordShowTime(dialogInterface: DialogInterface) {
        SPUtils.getInstance("time_related").put("message_subscribe_dialog_show_time", System.currentTimeMillis())
    }

    /**
     * Each call starts one request, and its callback dismisses the current dialog and releases
     * PRIORITY_ID whether the request succeeds or fails.
     */
    private fun submitPushSettings(pushMap: HashMap<String, String>) {
        MiscApi.create().submitPushConfig(pushMap).subscribe(PushSubscribeCallback())
    }

    /**
     * Any Exception while building or uploading the log is caught and printed, so a logging
     * failure does not interrupt the toggle handling.
     */
    private fun trackSwitchClick(compoundButton: CompoundButton, isChecked: Boolean) {
        try {
            val galreNia = LogBuilderFactory.create().newBuilder().setActionType(1)
                .setEventName("moduleClick").setModuleName("deep_recommend")
                .addCustomParam("switch_state", compoundButton.getTag(compoundButton.id).toString())
                .addCustomParam("switch_name", if (isChecked) "开" else "关")
                .addCustomParam("page_position", "消息订阅弹框-推送开关")
                .addCustomParam("tracking_id", "692124b645be09406141de64d15e3e27")
                .build()
            HaUploader.addLog(galreNia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same log shape as trackSwitchClick and differs only in page_position and
     * tracking_id.
     */
    private fun trackCheckBoxClick(compoundButton: CompoundButton, isChecked: Boolean) {
        try {
            val galreNia = LogBuilderFactory.create().newBuilder().setActionType(1)
                .setEventName("moduleClick").setModuleName("deep_recommend")
                .addCustomParam("switch_state", compoundButton.getTag(compoundButton.id).toString())
                .addCustomParam("switch_name", if (isChecked) "开" else "关")
                .addCustomParam("page_position", "消息订阅弹框-勾选项")
                .addCustomParam("tracking_id", "ee317ad955ca0996b96b011e1a826590")
                .build()
            HaUploader.addLog(galreNia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the caller's label as button_name instead of the switch fields the other two trackers
     * send.
     */
    private fun trackButtonClick(buttonName: String) {
        try {
            val galreNia = LogBuilderFactory.create().newBuilder().setActionType(1)
                .setEventName("moduleClick").setModuleName("deep_recommend")
                .addCustomParam("button_name", buttonName)
                .addCustomParam("page_position", "消息订阅弹框-按钮")
                .addCustomParam("tracking_id", "b581117a7cb9a07b0f5e41f81cd4d758")
                .build()
            HaUploader.addLog(galreNia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success, shows the server's message when the body carries one. Both paths then dismiss
     * the dialog and call done with PRIORITY_ID, the same id SubscribePriorityTask registered
     * with.
     */
    class PushSubscribeCallback : HttpSubscriber<Response<HttpResponse<CommonResponse>>>(true) {

        override fun onSuccess(response: Response<HttpResponse<CommonResponse>>) {
            response.body()?.message?.let { ToastHelper.showShortText(it) }
            ProCommonDialog.dismissCurrentDialog()
            PriorityManager.getInstance().done(PRIORITY_ID)
        }

        override fun onError(throwable: Throwable?) {
            // Passes the error to HttpSubscriber's own handling before the cleanup shared with
            // onSuccess.
            super.onError(throwable)
            ProCommonDialog.dismissCurrentDialog()
            PriorityManager.getInstance().done(PRIORITY_ID)
        }
    }

    /**
     * Created with PRIORITY_ID so that register and every done call refer to the same slot;
     * execute hands the task back to PriorityManager.show.
     */
    class SubscribePriorityTask : BaseTask<Unit>(PRIORITY_ID) {
        override fun execute() {
            PriorityManager.getInstance().show(this)
        }
    }

    companion object {

        /**
         * This one constant ties the registration in show to the done calls in showDialog and
         * PushSubscribeCallback.
         */
        private const val PRIORITY_ID = 9

        @JvmStatic
        fun create(context: Context?): MessageSubscribeDialog {
            return MessageSubscribeDialog(context)
        }
    }
}
