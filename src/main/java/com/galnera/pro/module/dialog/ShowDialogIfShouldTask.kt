/*
 * Priority task with value 10 that decides whether the registration guide should appear. execute
 * asks PriorityManager to show it only when every condition holds; otherwise it reports done(10)
 * so nothing is shown.
 */
package com.galnera.pro.module.dialog

import android.text.TextUtils

import com.galnera.db.sp.PersistenceUtils
import com.galnera.pro.component.coldboot.ProMainActivityColdBoots
import com.galnera.pro.util.priority.BaseTask
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.utils.UserManager

class ShowDialogIfShouldTask : BaseTask<Unit>(10) {

    override fun execute() {
        // The guide requires all of these: not the first cold boot, a logged-out user, a new
        // device, more than 0 experience days, and a non-empty title and introduce text.
        if (ProMainActivityColdBoots.isNotFirstColdBoot() && !UserManager.getInstance().isLoggedIn() && PersistenceUtils.isNewDevice()
                && PersistenceUtils.getRegisterGuideExperienceDays() > 0
                && !TextUtils.isEmpty(PersistenceUtils.getRegisterGuideTitle())
                && !TextUtils.isEmpty(PersistenceUtils.getRegisterGuideIntroduce())) {
            PriorityManager.getInstance().show(this)
        } else {
            PriorityManager.getInstance().done(10)
        }
    }
}
