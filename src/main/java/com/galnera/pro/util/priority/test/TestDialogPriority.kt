/*
 * Test driver for PriorityManager: it registers a priority-100 task whose execute calls show(100,
 * Unit), with a callback that opens a ProCommonDialog, then after 30 seconds on a background
 * thread marks 100 done to mimic a notification finishing. Closing the dialog by any route
 * dismisses it and also marks 100 done.
 */
package com.galnera.pro.util.priority.test

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.galnera.R
import com.galnera.pro.util.priority.BaseTask
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.widget.ProCommonDialog
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 弹窗优先级测试类
 * 测试通知弹窗、自身弹窗加入优先级管理
 */
class TestDialogPriority(val activity: FragmentActivity) {

    companion object {

        fun newInstance(activity: FragmentActivity): TestDialogPriority {
            return TestDialogPriority(activity)
        }
    }

    fun showDialogIfShould() {
        // The same 100 is passed to show and done below, so all three calls refer to one priority.
        val task = object : BaseTask<Unit>(100) {

            override fun execute() {
                LogUtils.i("dialog_test", "自身任务执行完成")
                PriorityManager.getInstance().show(100, Unit)
            }
        }
        task.isWaitExecute = true // 是否等待自身任务执行完成后再执行
        PriorityManager.getInstance().register(task) {
            showDialog()
        }
        // 模拟通知push开屏等待自身任务执行完成后再展示
        thread {
            TimeUnit.SECONDS.sleep(30)
            LogUtils.i("dialog_test", "通知前置执行完成")
            LogUtils.i("dialog_test", "通知不显示测试弹窗，测试弹窗流程结束")
            PriorityManager.getInstance().done(100)
        }
    }

    fun showDialog() {
        ProCommonDialog.Builder(activity)
            .setTitleText("测试弹窗标题")
            .setMessage("测试弹窗信息")
            .setCloseListener { cancelOrDismiss() }
            .setPositiveButton(R.string.hx_ok) { _, _ -> cancelOrDismiss() }
            .setNegativeButton(R.string.cancel) { _, _ -> cancelOrDismiss() }
            .setOnCancelListener { cancelOrDismiss() }
            .create()
            .showDialog()
    }

    /**
     * The close icon, both buttons and cancel all route here, so done(100) may be called both from
     * here and from the worker thread.
     */
    fun cancelOrDismiss() {
        ProCommonDialog.dismissDialog(activity)
        PriorityManager.getInstance().done(100)
        LogUtils.i("dialog_test", "通知测试弹窗关闭")
    }
}
