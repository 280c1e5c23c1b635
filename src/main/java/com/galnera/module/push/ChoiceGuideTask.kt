package com.galnera.module.push

import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.util.priority.PriorityTask

/**
 * Priority 130 matches finishTask(130) in showChoiceRemindDialog.
 */
class ChoiceGuideTask : PriorityTask<Void>(130) {
    override fun execute() {
        PriorityManager.getInstance().invokeCallback(this)
    }
}
