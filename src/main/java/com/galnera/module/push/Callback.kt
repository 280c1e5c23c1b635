/*
 * Single-method callback that reports how a push-channel flow ended, as a FlowStatus.
 */
package com.galnera.module.push

fun interface Callback {

    fun callback(flowStatus: FlowStatus)

    enum class FlowStatus(val status: String) {
        END("结束"),
        OPEN("渠道开关开启"),
        NOT_OPEN("渠道开关未开启");
    }

}
