/*
 * A priority-11 task whose execute asks PriorityManager to show it.
 */
package com.galnera.pro.module.buyguide

import com.galnera.pro.util.priority.BaseTask
import com.galnera.pro.util.priority.PriorityManager

// 优先级与 UserBuyGuide.hideDialog 中的一致
class ShowDialogTask : BaseTask<Unit>(11) {

    override fun execute() {
        PriorityManager.getInstance().show(this)
    }
}
