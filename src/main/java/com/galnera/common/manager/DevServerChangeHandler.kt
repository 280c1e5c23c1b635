/*
 * On a dev-tools server switch, stores the choice in Config first and then calls
 * UserManager.launchLogin on the main activity, so every switch is followed by a new login.
 */
package com.galnera.common.manager

import com.galnera.devtools.debugserver.DevServerChangeListener
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.utils.Config
import com.galnera.utils.UserManager

class DevServerChangeHandler(
    private val activity: ProMainActivity,
) : DevServerChangeListener {

    override fun serverChange(isDebugServer: Boolean) {
        // 切换服务环境后清除用户信息
        Config.setDebugServer(isDebugServer)
        UserManager.getInstance().launchLogin(activity)
    }

}
