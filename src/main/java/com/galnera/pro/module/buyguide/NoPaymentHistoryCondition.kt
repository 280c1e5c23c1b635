/*
 * Sets the persistent trigger flag that NoPaymentHistory.triggerCondition reads. It does so only
 * for logged-in users with no recorded VIP payment, and only if the flag is not already set; reset
 * clears it.
 */
package com.galnera.pro.module.buyguide

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galnera.utils.UserManager

object NoPaymentHistoryCondition {

    /**
     * 记录触发条件，非分享时直接触发购买引导
     */
    fun trigger(isShare: Boolean = false) {
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }
        if (UserManager.getInstance().isVipPaymentRecorded()) {
            return
        }
        if (REPO.getBoolean(KEY_TRIGGER_CONDITION, false)) {
            return
        }
        REPO.put(KEY_TRIGGER_CONDITION, true)
        // A share only stores the flag; otherwise the guide runs at once on the top activity,
        // still subject to the daily popup check.
        if (isShare) {
            return
        }

        // 直接触发
        val topActivity: Context = ActivityUtils.getTopActivity() ?: return
        val buyGuide = UserBuyGuide.UserBuyGuideFactory.create(false)
        buyGuide.execute(topActivity)
    }

    fun reset() {
        REPO.put(KEY_TRIGGER_CONDITION, false)
    }

    private val REPO = SPUtils.getInstance("user_buy_guide")
    private const val KEY_TRIGGER_CONDITION = "buy_guide_trigger_condition"
}
