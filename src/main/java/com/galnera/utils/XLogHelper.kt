/*
 * Writes error-level lines to the Mars xlog file appender under CacheFilePath.XLOG_PATH, with
 * console output turned off. Each log call first reopens the appender and sets the xlog
 * implementation, writes under the XLog tag, then flushes; logClose closes the appender.
 */
package com.galnera.utils

import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

/**
 * Description : 将日志写入到文件
 */
class XLogHelper {

    companion object {
        private const val TAG = "XLog"

        private const val FILE_NAME = "mars-xlog"

        private fun logOpen() {
            val logPath = CacheFilePath.XLOG_PATH
            // set xlog level
            Log.setConsoleLogOpen(false)
            Log.appenderOpen(2, 0, "", logPath, FILE_NAME, 0)
            Log.setLogImp(Xlog())
        }

        fun logSync(log: String) {
            logOpen()
            Log.e(TAG, log)
            // Passing true makes the flush synchronous; logAsync passes false.
            Log.appenderFlushSync(true)
        }

        fun logAsync(log: String) {
            logOpen()
            Log.e(TAG, log)
            Log.appenderFlushSync(false)
        }

        fun logClose() {
            Log.appenderClose()
        }
    }
}
