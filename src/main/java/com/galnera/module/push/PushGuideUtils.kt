/*
 * Decides how users are prompted to turn on push categories (choice, circle, column, company and
 * live) and records what they chose. Each show*Guide method pairs a guard over the PushConfig list
 * with an action and passes both to PushChannelManager.showGuard. The choice and circle actions
 * register a priority task, and the other actions call PushAction directly. The remind dialogs ask
 * for consent and call the matching PushAction subscribe method. They store a show timestamp in
 * the user_buy_guide SPUtils store, which the column save and live record methods also write.
 * handleChannelSwitch sends the user to system channel settings when a channel is blocked, and
 * reports the result through PushCallback.
 */
package com.galnera.module.push

import android.content.Context
import androidx.annotation.CallSuper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galnera.R
import com.galnera.common.PushConfig
import com.galnera.component.update.ui.PushChannelSwitchActivity
import com.galnera.module.user.HomeDataHolder
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.PushChannelUtils
import com.tencent.mmkv.MMKV

object PushGuideUtils{

    /**
     * 精选
     */
    @JvmStatic
    fun showChoiceGuide(pushAction: PushAction, context: Context) {
        // The guard only evaluates the config list through matchChoice; it opens nothing itself.
        val guard: (List<PushConfig>) -> Boolean = { configs ->
            pushAction.matchChoice(configs)
        }

        // The action does not call openChoiceGuide directly; it registers a ChoiceGuideTask with
        // PriorityManager and passes the opening call as a lambda.
        val action: () -> Unit = {
            PriorityManager.getInstance().register(ChoiceGuideTask()) {
                pushAction.openChoiceGuide(context)
            }
        }
        PushChannelManager.showGuard(guard, action)
    }

    /**
     * 圈子
     */
    @JvmStatic
    fun showCircleGuide(pushAction: PushAction, context: Context) {
        val guard: (List<PushConfig>) -> Boolean = { configs ->
            pushAction.matchCircle(configs)
        }

        // Same pattern as the choice guide, using a CircleGuideTask and openCircleGuide.
        val action: () -> Unit = {
            PriorityManager.getInstance().register(CircleGuideTask()) {
                pushAction.openCircleGuide(context)
            }
        }

        PushChannelManager.showGuard(guard, action)
    }

    /**
     * 专栏
     */
    @JvmStatic
    fun showColumnGuide(pushAction: PushAction, context: Context, callback: PushCallback) {
        val guard: (List<PushConfig>) -> Boolean = { configs ->
            pushAction.matchColumn(configs)
        }

        val action: () -> Unit = {
            pushAction.openColumnGuide(callback)
        }
        // Unlike choice and circle, the column action skips PriorityManager, and the callback goes
        // both to openColumnGuide and to showGuard.
        PushChannelManager.showGuard(guard, action, callback)
    }

    /**
     * 公司精细化推送
     */
    @JvmStatic
    fun showCompanyGuide(pushAction: PushAction, context: Context) {
        val guard: (List<PushConfig>) -> Boolean = { configs ->
            pushAction.matchCompany(configs)
        }

        // The company action calls openCompanyGuide directly, with no priority task and no
        // callback.
        val action: () -> Unit = {
            pushAction.openCompanyGuide(context)
        }
        PushChannelManager.showGuard(guard, action)
    }

    /**
     * 精选提醒弹窗
     */
    @JvmStatic
    fun showChoiceRemindDialog(pushAction: PushAction, context: Context) {
        // The show time is stored under push_choice_show_time in the user_buy_guide store. This is
        // the only remind dialog that calls PriorityManager.done(130) on both dismiss and cancel,
        // the same 130 given to ChoiceGuideTask.
        ProCommonDialog.Builder(context)
                .setTitleRes(R.string.pro_push_choice_remind_title)
                .setMessageRes(R.string.pro_push_choice_remind_guide)
                .setNegativeTextRes(R.string.pro_push_guide_refuse)
                .setPositiveButton(R.string.pro_push_guide_agree) { _, _ ->
                    pushAction.subscribeChoice()
                    // Subscribing runs first, and then the dialog is closed through
                    // ProCommonDialog.dismissDialog with the same context.
                    ProCommonDialog.dismissDialog(context)
                }
                .setOnShowListener { SPUtils.getInstance("user_buy_guide").put("push_choice_show_time", System.currentTimeMillis()) }
                .setOnDismissListener { PriorityManager.getInstance().done(130) }
                .setOnCancelListener { PriorityManager.getInstance().done(130) }
                .create()
                .showDialog()
    }

    /**
     * 圈子提醒弹窗
     */
    @JvmStatic
    fun showCircleRemindDialog(pushAction: PushAction, context: Context) {
        // Same layout as the choice remind dialog, but it records push_circle_show_time and sets
        // no dismiss or cancel listener.
        ProCommonDialog.Builder(context)
                .setTitleRes(R.string.pro_push_circle_remind_title)
                .setMessageRes(R.string.pro_push_circle_remind_guide)
                .setNegativeTextRes(R.string.pro_push_guide_refuse)
                .setPositiveButton(R.string.pro_push_guide_agree) { _, _ ->
                    pushAction.subscribeCircle()
                    ProCommonDialog.dismissDialog(context)
                }
                .setOnShowListener { SPUtils.getInstance("user_buy_guide").put("push_circle_show_time", System.currentTimeMillis()) }
                .create()
                .showDialog()
    }

    /**
     * 公司提醒弹窗
     */
    @JvmStatic
    fun showCompanyRemindDialog(pushAction: PushAction, context: Context) {
        // Uses the stock title string with the company message, and records push_company_show_time
        // when shown.
        ProCommonDialog.Builder(context)
                .setTitleRes(R.string.pro_push_stock_remind_title)
                .setMessageRes(R.string.pro_push_company_remind_guide)
                .setNegativeTextRes(R.string.pro_push_guide_refuse)
                .setPositiveButton(R.string.pro_push_guide_agree) { _, _ ->
                    pushAction.subscribeCompany()
                    ProCommonDialog.dismissDialog(context)
                }
                .setOnShowListener { SPUtils.getInstance("user_buy_guide").put("push_company_show_time", System.currentTimeMillis()) }
                .create()
                .showDialog()
    }


    /**
     * 直播
     */
    @JvmStatic
    fun showLiveGuide(pushAction: PushAction, context: Context, callback: PushCallback) {
        val guard: (List<PushConfig>) -> Boolean = { configs ->
            pushAction.matchLive(configs)
        }

        val action: () -> Unit = {
            pushAction.openLiveGuide(callback)
        }
        // Live follows the column pattern: the action opens the guide with the callback, and
        // showGuard also receives it.
        PushChannelManager.showGuard(guard, action, callback)
    }

    /**
     * Returns true only when exactly one entry has type 1 and status false. For example, two
     * disabled type-1 entries give false, and so does none; entries of other types are ignored.
     */
    @JvmStatic
    fun isOnlyTypeOneDisabled(pushAction: PushAction?, list: List<PushConfig>): Boolean {
        val result: List<PushConfig> = list.filter { it.type == 1 && !it.status }
        return result.size == 1
    }

    /**
     * Same exactly-one count as the type-1 check, applied to type 5.
     */
    @JvmStatic
    fun isOnlyTypeFiveDisabled(pushAction: PushAction?, list: List<PushConfig>): Boolean {
        val result: List<PushConfig> = list.filter { it.type == 5 && !it.status }
        return result.size == 1
    }

    /**
     * Same exactly-one count, applied to type 6.
     */
    @JvmStatic
    fun isOnlyTypeSixDisabled(pushAction: PushAction?, list: List<PushConfig>): Boolean {
        val result: List<PushConfig> = list.filter { it.type == 6 && !it.status }
        return result.size == 1
    }

    /**
     * Same exactly-one count, applied to type 9.
     */
    @JvmStatic
    fun isOnlyTypeNineDisabled(pushAction: PushAction?, list: List<PushConfig>): Boolean {
        val result: List<PushConfig> = list.filter { it.type == 9 && !it.status }
        return result.size == 1
    }

    /**
     * Always returns false, whatever the list holds.
     */
    @JvmStatic
    fun isNeverDisabled(pushAction: PushAction?, list: List<PushConfig>): Boolean {
        return false
    }

    /**
     * 检查 channel 是否因为系统通知设置被关闭，
     * 如果是唤起通知设置页让用户从新打开应用通知，
     * 否则更新 channel 状态
     *
     * @param channelId          channel id
     * @param type               type
     * @param subscribeCallback  结果回调
     */
    @JvmStatic
    fun handleChannelSwitch(pushAction: PushAction?, channelId: String, type: Int,
                            subscribeCallback: PushCallback? = null) {
        // Both channel lookups run before the version check, so they happen on every call.
        val hasChannel = PushChannelUtils.hasChannel(channelId)
        val isChannelCanceled = PushChannelUtils.isChannelBlocked(channelId)
        // Settings open only when all three hold: isOreoOrLater is true, the channel exists, and
        // it is blocked.
        if (isOreoOrLater() && hasChannel && isChannelCanceled) {
            // The settings screen is started from the current top activity.
            val instance = ActivityUtils.getTopActivity()
            PushChannelSwitchActivity.startChannelSettings(instance, { _ ->
                if (PushChannelUtils.isChannelBlocked(channelId)) {
                    // The blocked state is read again after the user returns from settings. If the
                    // channel is still blocked, setChannelEnabled is not called and NOT_OPEN is
                    // reported.
                    subscribeCallback?.onResult(PushCallback.CallbackStatus.NOT_OPEN)
                    return@startChannelSettings
                }
                // The type is enabled and OPEN is reported only after the user has unblocked the
                // channel.
                PushChannelManager.setChannelEnabled(type, true)
                subscribeCallback?.onResult(PushCallback.CallbackStatus.OPEN)
            }, channelId)
        } else {
            // When no blocked channel applies, the type is enabled at once and END is reported
            // instead of OPEN. A null callback just skips the report.
            PushChannelManager.setChannelEnabled(type, true)
            subscribeCallback?.onResult(PushCallback.CallbackStatus.END)
        }
    }

    /**
     * 精选订阅
     */
    @CallSuper
    @JvmStatic
    fun saveChoiceSubscribe(pushAction: PushAction?) {
        // The flag is written only when homeData exists and factory_push_switch is true; a null
        // homeData writes nothing.
        if (HomeDataHolder.homeData?.factory_push_switch == true)
            MMKV.defaultMMKV().putBoolean("message_subscribe_choice", true)
    }


    /**
     * 圈子订阅
     */
    @CallSuper
    @JvmStatic
    fun saveCircleSubscribe(pushAction: PushAction?) {
        // Same rule as for choice, stored under message_subscribe_circle.
        if (HomeDataHolder.homeData?.factory_push_switch == true)
            MMKV.defaultMMKV().putBoolean("message_subscribe_circle", true)
    }

    /**
     * 专栏订阅
     */
    @CallSuper
    @JvmStatic
    fun saveColumnSubscribe(pushAction: PushAction?, callback: PushCallback) {
        // The column show time is stored before the factory_push_switch check and regardless of
        // its result.
        SPUtils.getInstance("user_buy_guide").put("push_column_show_time", System.currentTimeMillis())
        if (HomeDataHolder.homeData?.factory_push_switch == true)
            MMKV.defaultMMKV().putBoolean("message_subscribe_column", true)
    }

    /**
     * 公司订阅
     */
    @CallSuper
    @JvmStatic
    fun saveCompanySubscribe(pushAction: PushAction?) {
        // Same conditional write, stored under message_subscribe_company.
        if (HomeDataHolder.homeData?.factory_push_switch == true)
            MMKV.defaultMMKV().putBoolean("message_subscribe_company", true)
    }

    /**
     * 记录直播引导展示时间
     */
    @CallSuper
    @JvmStatic
    fun recordLiveShowTime(pushAction: PushAction?, callback: PushCallback) {
        // Only stores the live show time; it writes no subscribe flag and does not invoke
        // callback.
        SPUtils.getInstance("user_buy_guide").put("push_live_show_time", System.currentTimeMillis())
    }
}
