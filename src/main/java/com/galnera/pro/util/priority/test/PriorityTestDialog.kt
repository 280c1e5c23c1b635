/*
 * Wraps a ProCommonDialog in a test flow run through PriorityManager under task id 150.
 * scheduleTest registers a BaseTask whose execute reports show(150, Unit), with showDialog given
 * to register as the behavior. It then starts a background thread that calls done(150) after 30
 * seconds. The dialog's close listener, cancel listener and both buttons all go through dismiss,
 * which closes the dialog and also calls done(150), so both the dialog path and the timer path end
 * the task under the same id.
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
 * 测试弹窗类，对ProCommonDialog进行简单封装
 * 统一关闭流程
 */
class PriorityTestDialog(val activity: FragmentActivity) {

    /**
     * 关闭通知弹窗，同时通知弹窗任务完成
     */
    fun dismiss() {
        ProCommonDialog.dismissDialog(activity)
        PriorityManager.getInstance().done(150)
        LogUtils.dTag("priority_test", "通知测试弹窗关闭")
    }

    /**
     * 展示通知弹窗，此处只是示例
     */
    fun showDialog() {
        // Every way of closing the dialog calls dismiss, so none of them skips done(150).
        ProCommonDialog.Builder(activity)
                .setTitleText("测试弹窗标题")
                .setMessage("测试弹窗信息")
                .setCloseListener { dismiss() }
                .setPositiveButton(R.string.hx_ok) { _, _ -> dismiss() }
                .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
                .setOnCancelListener { dismiss() }
                .create()
                .showDialog()
    }

    /**
     * 添加弹窗任务到启动消减列表
     */
    fun scheduleTest() {
        //消减式任务
        val priorityTask = object : BaseTask<Unit>(150) {
            override fun execute() {
                LogUtils.dTag("priority_test", "自身任务执行完成")
                //任务执行完毕，通知启动消减管理器
                PriorityManager.getInstance().show(150, Unit)
            }
        }
        // showDialog is passed to register as the behavior rather than called here.
        PriorityManager.getInstance().register(priorityTask) { showDialog() }


        // 此处启动30s计时，模拟前置任务，真实项目中请忽略
        thread {
            // This runs on the thread started above, so the 30-second wait does not block the
            // caller of scheduleTest.
            TimeUnit.SECONDS.sleep(30)
            LogUtils.dTag("priority_test", "通知前置执行完成")
            LogUtils.dTag("priority_test", "通知不显示测试弹窗，测试弹窗流程结束")
            // 执行计时完毕，不显示通知弹窗，结束消减式任务
            PriorityManager.getInstance().done(150)
        }
    }

    companion object {
        fun create(activity: FragmentActivity): PriorityTestDialog {
            return PriorityTestDialog(activity)
        }
    }
}
