/*
 * Launch task that deletes the .xlog files in CacheFilePath.XLOG_PATH once they are older than the
 * retention window. Age is measured from local midnight today, not from the current time.
 */
package com.galnera.common.launch

import android.util.Log

import com.blankj.utilcode.util.FileUtils
import com.galnera.component.launch.task.AbstractLaunchTask
import com.galnera.utils.CacheFilePath

import java.util.Calendar

/**
 * Description:xlog 日志文件定时清除任务
 * 需求只保留两天
 */
class XLogTask : AbstractLaunchTask() {

    companion object {
        /**
         * 48 hours in milliseconds is 172,800,000, which fits in an Int and is compared against
         * Long ages.
         */
        private const val LOG_ALIVE_TIME = 48 * 60 * 60 * 1000
        private const val EXTENSION_NAME = "xlog"
        private const val TAG = "XLogTask"
    }

    override fun onExecute() {
        // An Exception thrown while listing or deleting files is printed rather than thrown out of
        // onExecute.
        try {
            // The base is today's midnight, so the result does not depend on the hour the task
            // runs. At any time on day D, a file changed at 23:00 on D-2 is 25 h old and kept,
            // while one changed at 23:00 on D-3 is 49 h old and deleted.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // A null file fails the extension check, which short-circuits before lastModified is
            // read.
            val filterFiles = FileUtils.listFilesInDirWithFilter(
                CacheFilePath.XLOG_PATH
            ) { file -> EXTENSION_NAME == file?.extension && calendar.getTimeInMillis() - file.lastModified() > LOG_ALIVE_TIME }
            for (file in filterFiles) {
                Log.i(TAG, "文件：" + file.absolutePath + " 删除结果：" + file.delete())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getWorkThread(): Int {
        return 1
    }
}
