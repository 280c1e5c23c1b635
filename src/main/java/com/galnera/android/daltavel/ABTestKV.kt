/*
 * Holds the multi-process MMKV store for experiment values. configuration initializes MMKV at the
 * configured root, or at files/mmkv when the root is null or blank, with debug logging when asked,
 * and then opens the shared store.
 */
package com.galnera.android.daltavel

import android.content.Context
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * 实验取值的多进程 MMKV 存储；configuration 之前读取 kv 会抛出异常
 */
class ABTestKV private constructor() {
    lateinit var kv: MMKV
        private set

    fun configuration(context: Context, configuration: Configuration) {
        val rootDir = configuration.rootDir?.takeIf { it.isNotEmpty() } ?: (context.filesDir.absolutePath + "/mmkv")
        MMKV.initialize(context, rootDir, if (configuration.debug) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone)
        kv = MMKV.mmkvWithID("galnera_daltavel", MMKV.MULTI_PROCESS_MODE)
    }

    companion object {
        fun newInstance() = ABTestKV()
    }
}
