/*
 * Launch task that initializes the MiCommplatform SDK with an app id and key, but only when
 * CommonUtils.isXiaomiChannel() is true, and logs the result. Like the other launch tasks, it
 * declares the main process only after the policy is agreed.
 */
package com.galnera.common.launch

import com.galnera.base.App
import com.galnera.component.launch.task.AbstractLaunchTask
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.utils.LogUtil
import com.galnera.utils.CommonUtils
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo

class MioTask : AbstractLaunchTask() {

    override fun getWorkProcess(): Array<String>? {
        return if (PrivacyPolicyManager.isAgreedPolicy()) {
            arrayOf(App.getInstance().packageName)
        } else null
    }

    override fun onExecute() {
        if (CommonUtils.isXiaomiChannel()) {
            init()
        }
    }

    fun init() {
        val appInfo = MiAppInfo().apply {
            appId = "YOUR_XIAOMI_APP_ID"
            appKey = "YOUR_XIAOMI_APP_KEY"
        }
        // Init reports its outcome through this callback, which only logs code and msg and changes
        // no state.
        MiCommplatform.Init(App.getInstance(), appInfo) { code, msg ->
            LogUtil.i(MioTask::class.simpleName, "code : $code")
            LogUtil.i(MioTask::class.simpleName, "msg : $msg")
            // Only code -2001 takes the success log branch; any other code is logged as a failure
            // together with its message.
            if (code.toInt() == -2001) {
                LogUtil.i(MioTask::class.simpleName, "初始化成功")
            } else {
                LogUtil.i(MioTask::class.simpleName, "初始化失败：$msg")
            }
        }
    }
}
