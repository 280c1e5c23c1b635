/*
 * Launch task that names the package-named process, Android's default main process, as its work
 * process once the privacy policy is agreed, and returns null before that.
 */
package com.galnera.common.launch

import com.galnera.base.App
import com.galnera.component.launch.task.AbstractLaunchTask
import com.galnera.component.privacy.PrivacyPolicyManager

class GodTask : AbstractLaunchTask() {

    override fun getWorkProcess(): Array<String>? {
        return if (PrivacyPolicyManager.isAgreedPolicy()) {
            arrayOf(App.getInstance().packageName)
        } else null
    }

    override fun onExecute() {
    }
}
