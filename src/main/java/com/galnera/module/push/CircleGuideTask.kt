/*
 * Same as the choice task: value 130, and execute hands itself to PriorityManager's show.
 */
package com.galnera.module.push

import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.util.priority.BaseTask

class CircleGuideTask : BaseTask<Void>(130) {
    override fun execute() {
        PriorityManager.getInstance().show(this)
    }
}
