/*
 * Wraps NoPaymentHistoryCondition.trigger as an RxJava Action0; call triggers only when positive
 * is true, the default from newInstance.
 */
package com.galnera.pro.module.buyguide

import com.galnera.utils.Otherwise
import com.galnera.utils.WithData
import rx.functions.Action0

class NoPaymentHistoryTriggerConditionFunc(val positive: Boolean) : Action0 {

    companion object {
        fun newInstance(positive: Boolean = true): Action0 {
            return NoPaymentHistoryTriggerConditionFunc(positive)
        }
    }

    override fun call() {
        if (positive) {
            NoPaymentHistoryCondition.trigger()
            WithData(Unit)
        } else {
            Otherwise
        }
    }
}
