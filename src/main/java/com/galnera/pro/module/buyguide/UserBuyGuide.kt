/*
 * Shared flow for the buy-guide strategies. execute checks the once-a-day popup date and the
 * strategy's triggerCondition, and fetchSkuInfo loads a UserBuyGuideEntity and hands it to the
 * strategy's tackle. tackle queues dialogs through showDialog and stamps the day with
 * recordPopupDate. UserBuyGuideFactory picks the strategy by whether a VIP payment is recorded.
 */
package com.galnera.pro.module.buyguide

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.galnera.base.BaseActivity
import com.galnera.common.UserBuyGuideEntity
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.pro.module.action.AppDataRepo
import com.galnera.pro.util.priority.PriorityManager
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent

interface UserBuyGuide {

    fun triggerCondition(): Boolean

    fun UserBuyGuideEntity.tackle(context: Context)

    fun execute(context: Context) {
        val lastPopupDate = REPO.getString(KEY_POPUP_DATE)
        // Dates compare as yyyy-MM-dd strings, so the gate opens again at the start of each
        // calendar day, not 24 hours after the last popup.
        var today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        if (today == lastPopupDate) {
            //今日已弹出过
            return
        }
        if (triggerCondition()) {
            fetchSkuInfo(context)
        }
    }

    fun fetchSkuInfo(context: Context) {
        with(AppDataRepo.newInstance().userBuyGuide) {
            // Binding to the activity's DESTROY event ends the subscription when the activity is
            // destroyed, so tackle does not run for a destroyed screen.
            compose((ActivityUtils.getActivityByContext(context) as BaseActivity).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseSubscriber<Response<HttpResponse<UserBuyGuideEntity>>>(true) {
                        override fun onNext(t: Response<HttpResponse<UserBuyGuideEntity>>?) {
                            val userBuyGuide = t?.body() ?: return
                            // The type check also skips a null data field.
                            if (userBuyGuide.data is UserBuyGuideEntity) {
                                userBuyGuide.data.tackle(context)
                            }
                        }
                    })
        }
    }

    fun recordPopupDate() {
        val today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        REPO.put(KEY_POPUP_DATE, today)
    }

    /**
     * func runs through PriorityManager as a priority-11 task, not immediately.
     */
    fun showDialog(func: () -> Unit) {
        PriorityManager.getInstance()
                .register(ShowDialogTask()) {
                    func()
                }
    }

    object UserBuyGuideFactory {

        fun create(paymentHistory: Boolean): UserBuyGuide {
            return if (paymentHistory) HasPaymentHistory() else NoPaymentHistory()
        }
    }

    companion object {
        private val REPO = SPUtils.getInstance("user_buy_guide")
        private const val KEY_POPUP_DATE = "buy_guide_popup_date"

        fun hideDialog() {
            PriorityManager.getInstance().done(11)
        }
    }
}
