/*
 * Launch task that configures DaltaVel with the application and then asks ABTestTriggerMachine for
 * its config. It declares the package-named main process as its work process only after the
 * privacy policy is agreed, and returns null before that.
 */
package com.galnera.common.launch

import com.galnera.android.daltavel.DaltaVel
import com.galnera.base.App
import com.galnera.component.abtest.tester.ABTestTriggerMachine
import com.galnera.component.launch.task.AbstractLaunchTask
import com.galnera.component.privacy.PrivacyPolicyManager

/**
 * Description:实验触发平台初始化
 */
class DaltaVelTask : AbstractLaunchTask() {

    override fun getWorkProcess(): Array<String>? {
        return if (PrivacyPolicyManager.isAgreedPolicy()) {
            arrayOf(App.getInstance().packageName)
        } else null
    }

    override fun onExecute() {
        initDaltaVel()
    }

    private fun initDaltaVel() {
        // Any exception is caught and dropped, so it never leaves onExecute; if configuration
        // throws, the config fetch is not scheduled.
        try {
            val app = App.getInstance()
            // 初始化配置
            DaltaVel.configuration(app)
            // The fetch is posted 100 ms later on the main handler, so it runs after configuration
            // has returned and on the main thread.
            App.getMainHandler().postDelayed(Runnable {
                // 配置初始化完成后，获取下实验平台配置
                ABTestTriggerMachine.getConfig()
            }, 100)
        } catch (e: Exception) {
        }
    }
}
