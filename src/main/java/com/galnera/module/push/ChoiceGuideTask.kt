/*
 * Priority task with value 130 whose execute hands itself to PriorityManager's show.
 */
package com.galnera.module.push

import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.util.priority.BaseTask

class ChoiceGuideTask : BaseTask<Void>(130) {
    override fun execute() {
        PriorityManager.getInstance().show(this)
    }
}
