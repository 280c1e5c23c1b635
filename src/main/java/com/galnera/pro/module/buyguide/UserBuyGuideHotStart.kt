/*
 * On each resume for a logged-in non-member, runs the buy guide for the current activity unless it
 * is a skipped screen. It also counts distinct launch days in preferences. Once three distinct
 * days are recorded and no VIP payment exists, it calls NoPaymentHistoryCondition.trigger.
 */
package com.galnera.pro.module.buyguide

import android.content.Context
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.galnera.base.BaseActivity
import com.galnera.component.sharecard.SharePreviewActivity
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyActivity
import com.galnera.pro.module.splash.ProSplashActivity
import com.galnera.utils.UserManager

/**
 * 页面 onResume 时检查购买引导
 */
object UserBuyGuideHotStart {

    fun onResume(activity: BaseActivity) {
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }
        if (UserManager.getInstance().isMember()) {
            return
        }
        checkWeatherTriggerCondition(activity)

        val launchTimes = REPO.getStringSet(KEY_LAUNCH_TIME)
        val todayTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")
        if (launchTimes.contains(todayTime)) {
            return
        }
        // Copies the set because SharedPreferences forbids changing the set it returns.
        val updateLaunchTimes = HashSet<String>(launchTimes)
        updateLaunchTimes.add(todayTime)
        REPO.put(KEY_LAUNCH_TIME, updateLaunchTimes)
        // Example: resumes on days A, A, B, C give the set {A, B, C}, so day C triggers. Each
        // later new day calls trigger again, which returns early while its flag is set.
        if (ObjectUtils.isNotEmpty(updateLaunchTimes) && (updateLaunchTimes?.size ?: 0) >= 3) {
            if (UserManager.getInstance().isVipPaymentRecorded()) {
                return
            }
            //三个不同日期启动后触发
            NoPaymentHistoryCondition.trigger()
        }
    }

    private val SKIP_CHECK_ARRAY = arrayOf(ProSplashActivity::class.java, RegistrationAgreementPrivacyPolicyActivity::class.java, SharePreviewActivity::class.java)

    /**
     * @see SKIP_CHECK_ARRAY
     * 跳过指定范围的Activity
     */
    private fun checkWeatherTriggerCondition(activity: BaseActivity) {
        val classSimpleName = activity.javaClass
        for (clasz in SKIP_CHECK_ARRAY) {
            // isAssignableFrom also skips subclasses of the listed activities.
            if (clasz.isAssignableFrom(classSimpleName)) {
                return
            }
        }
        UserBuyGuide.UserBuyGuideFactory.create(UserManager.getInstance().isVipPaymentRecorded())
                .execute(activity)
    }


    private val REPO = SPUtils.getInstance("user_buy_guide")
    private const val KEY_LAUNCH_TIME = "launch_times"
}
