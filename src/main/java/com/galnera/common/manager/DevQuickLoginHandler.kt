/*
 * Routes dev-tools quick-login actions. Login passes the user's name and password to
 * DevToolsManager.logInDebug, and logout calls UserManager.launchLogin on the main activity.
 */
package com.galnera.common.manager

import com.galnera.devtools.quicklogin.DevQuickLoginListener
import com.galnera.devtools.quicklogin.DevQuickLoginUser
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.utils.UserManager

class DevQuickLoginHandler(
    private val manager: DevToolsManager,
    private val activity: ProMainActivity
) : DevQuickLoginListener {

    override fun login(user: DevQuickLoginUser) {
        manager.logInDebug(user.userName, user.passWord, activity)
    }

    override fun logout() {
        UserManager.getInstance().launchLogin(activity)
    }
}
