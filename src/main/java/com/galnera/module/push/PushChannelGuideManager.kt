/*
 * Decides whether and where to show notification guidance, and sends push settings to the server.
 * launchActivity and create pick a settings screen or a PushAction from the device and version
 * checks and ROM_NAME. fetchPushStatus loads the push status list and runs a caller-supplied step
 * only when the caller's condition accepts that list. The show…IfNeed methods gate each guide
 * dialog on privacy-policy consent and on a per-type last-shown timestamp in the "user_buy_guide"
 * preferences, then hand off to the PushAction from create.
 */
package com.galnera.module.push

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galnera.base.BaseActivity
import com.galnera.common.PushConfig
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommonResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.module.user.HomeDataHolder
import com.galnera.pro.module.action.AppDataRepo
import com.galnera.ui.activity.PushConfigActivity
import com.galnera.ui.activity.PushOConfigActivity
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent

object PushChannelGuideManager {

    /**
     * Both checks must pass for PushOConfigActivity; any other device or version opens
     * PushConfigActivity.
     */
    fun launchActivity(context: Context) {
        if (isTargetDevice() && isTargetVersion()) {
            PushOConfigActivity.start(context)
        } else {
            context.startActivity(Intent(context, PushConfigActivity::class.java))
        }
    }

    /**
     * Only the version check applies here, and ROM_NAME is compared case-sensitively. Vivo is
     * built around a HuaWei instance.
     */
    fun create(): PushAction {
        return when {
            isTargetVersion() -> when (ROM_NAME) {
                "huawei" -> HuaWei()
                "xiaomi" -> XiaoMi()
                "vivo" -> Vivo(HuaWei())
                "oppo", "oneplus", "realme" -> Oppo()
                else -> Other()
            }
            else -> Other()
        }
    }

    /**
     * When condition rejects the list or the request fails, callback receives END. If no live
     * BaseActivity is on top, the method returns without calling function or callback.
     */
    fun fetchPushStatus(condition: (List<PushConfig>) -> Boolean, function: () -> Unit, callback: Callback? = null) {
        val activity = ActivityUtils.getTopActivity()
        if (activity !is BaseActivity) {
            return
        }

        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        // The subscription is bound to the activity's DESTROY event, so a response arriving after
        // the activity is destroyed is not delivered.
        AppDataRepo.newInstance()
                .pushStatusList
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ResponseSubscriber<Response<HttpResponse<List<PushConfig>>>>(true) {
                    override fun onNext(t: Response<HttpResponse<List<PushConfig>>>) {
                        val value = t.body().data
                        when {
                            condition(value) -> function()
                            else -> callback?.callback(Callback.FlowStatus.END)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        callback?.callback(Callback.FlowStatus.END)
                    }
                })
    }

    /**
     * Sends the change and ignores the response; errors go to ResponseSubscriber's own handling.
     */
    fun updatePushStatus(type: Int, status: Boolean) {
        AppDataRepo.newInstance()
                .updatePushStatus(type, status)
                .subscribe(object : ResponseSubscriber<Response<HttpResponse<CommonResponse>>>(true) {
                    override fun onNext(t: Response<HttpResponse<CommonResponse>>) {

                    }
                })
    }

    fun updatePushStatus(hashMap: Map<String, String>) {
        AppDataRepo.newInstance()
                .updatePushStatus(hashMap)
                .subscribe(object : ResponseSubscriber<Response<HttpResponse<CommonResponse>>>(true) {
                    override fun onNext(t: Response<HttpResponse<CommonResponse>>) {

                    }
                })
    }

    /*选股通知开启的弹框，距上次弹出超过间隔天数才弹*/
    fun showChoicePushGuideDialogIfNeed(context: Context) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) return
        // A missing timestamp reads as 0, so a dialog never shown before passes. With the default
        // 7-day interval, a dialog shown 3 days ago returns here. This method reads the timestamp
        // but does not write it.
        if (System.currentTimeMillis() - SPUtils.getInstance("user_buy_guide")
                .getLong("push_choice_show_time", 0) < SHOW_GUIDE_DIALOG_INTERVAL * SHOW_GUIDE_DIALOG_UNIT) {
            return
        }
        create().showChoicePushGuideDialogIfNeed(context)
    }

    /* 圈子开启的弹框，距上次弹出超过间隔天数才弹 */
    fun showCirclePushGuideDialogIfNeed(context: Context) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) return
        if (System.currentTimeMillis() - SPUtils.getInstance("user_buy_guide")
                        .getLong("push_circle_show_time", 0) < SHOW_GUIDE_DIALOG_INTERVAL * SHOW_GUIDE_DIALOG_UNIT) {
            return
        }
        create().showCirclePushGuideDialogIfNeed(context)
    }

    fun showCompanyPushGuideDialogIfNeed(context: Context) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) return
        if (System.currentTimeMillis() - SPUtils.getInstance("user_buy_guide")
                        .getLong("push_company_show_time", 0) < SHOW_GUIDE_DIALOG_INTERVAL * SHOW_GUIDE_DIALOG_UNIT) {
            return
        }
        create().showCompanyPushGuideDialogIfNeed(context)
    }

    /* 专栏开启的弹框：同一页面或距上次弹出超过间隔天数时才弹
     * */
    fun showColumnPushGuideDialogIfNeed(context: Context, time: Long, callback: Callback) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            callback.callback(Callback.FlowStatus.END)
            return
        }
        // time identifies the calling page. The dialog is refused only when the page differs from
        // the stored "push_dialog_create_time" and the last column dialog falls within the
        // interval, so the same page passes even inside the interval.
        val lastTime = SPUtils.getInstance("user_buy_guide").getLong("push_column_show_time", 0)

        val curTime = SPUtils.getInstance("user_buy_guide").getLong("push_dialog_create_time", 0)

        val isCurrentNotMatchShowTime = curTime != time//当前Activity或者fragment是否不是上次弹出通知弹框的页面
        val intervalIsShort = System.currentTimeMillis() - lastTime < SHOW_GUIDE_DIALOG_INTERVAL * SHOW_GUIDE_DIALOG_UNIT//通知栏间隔小于间隔天数不弹，计算结果大于间隔天数可以弹
        if (isCurrentNotMatchShowTime && intervalIsShort) {
            callback.callback(Callback.FlowStatus.END)
            return
        }
        // A new page that passes is recorded here, so later calls from it skip the interval check.
        // Example: with page A stored, a call from page B two days after the last dialog gets END.
        // After seven days, B is stored and shown.
        if (curTime != time) {
            SPUtils.getInstance("user_buy_guide").put("push_dialog_create_time", time)
        }
        create().showColumnPushGuideDialogIfNeed(context, callback)
    }

    /* 直播开启的弹框：同一页面或距上次弹出超过间隔天数时才弹
     * */
    fun showLivePushGuideDialogIfNeed(context: Context, time: Long, callback: Callback) {
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            callback.callback(Callback.FlowStatus.END)
            return
        }
        // Live uses its own last-shown key but shares "push_dialog_create_time" with the column
        // dialog, so a page recorded by either check passes both.
        val lastTime = SPUtils.getInstance("user_buy_guide").getLong("push_live_show_time", 0)

        val curTime = SPUtils.getInstance("user_buy_guide").getLong("push_dialog_create_time", 0)

        val isCurrentNotMatchShowTime = curTime != time//当前Activity或者fragment是否不是上次弹出通知弹框的页面
        val intervalIsShort = System.currentTimeMillis() - lastTime < SHOW_GUIDE_DIALOG_INTERVAL * SHOW_GUIDE_DIALOG_UNIT//通知栏间隔小于间隔天数不弹，计算结果大于间隔天数可以弹
        if (isCurrentNotMatchShowTime && intervalIsShort) {
            callback.callback(Callback.FlowStatus.END)
            return
        }
        if (curTime != time) {
            SPUtils.getInstance("user_buy_guide").put("push_dialog_create_time", time)
        }
        create().showLivePushGuideDialogIfNeed(context, callback)
    }

    private const val TIME_SECONDS_UNIT = 1000L
    /**
     * One day in milliseconds: 86,400 × 1000 = 86,400,000.
     */
    private const val TIME_DAYS_UNIT = 86400 * TIME_SECONDS_UNIT

    private val SHOW_GUIDE_DIALOG_UNIT
        get() = TIME_DAYS_UNIT
    /**
     * Read on every check, so a new server value applies at once. Without home data or this field,
     * it falls back to 7 days: 7 × 86,400,000 = 604,800,000 ms.
     */
    private val SHOW_GUIDE_DIALOG_INTERVAL
        get() = HomeDataHolder.homeData?.factory_push_interval_popup ?: 7
}
