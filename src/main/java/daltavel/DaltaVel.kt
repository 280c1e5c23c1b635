/*
 * Wraps one MMKV store opened in multi-process mode under a fixed ID. Call initialize first: it
 * sets MMKV's root directory and log level, then opens the store. Calling getKv before that
 * throws, because kv is lateinit.
 */
package daltavel

import android.content.Context
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

class DaltaVel private constructor() {

    private lateinit var kv: MMKV

    fun initialize(context: Context, configuration: MilinkMessages = MilinkMessages()) {
        val defaultRootDir = context.filesDir.absolutePath + DEFAULT_ROOT_DIR

        // Falls back to the app's files directory when no root dir is configured
        if (configuration.b().isNullOrEmpty()) {
            MMKV.initialize(context, defaultRootDir, if (configuration.a()) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone)
        } else {
            MMKV.initialize(context, configuration.b(), if (configuration.a()) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone)
        }

        kv = MMKV.mmkvWithID(ABTEST_KV_ID, MMKV.MULTI_PROCESS_MODE)
    }

    fun getKv() = kv

    companion object {

        private const val ABTEST_KV_ID = "galnera_daltavel"
        private const val DEFAULT_ROOT_DIR = "/mmkv"

        /**
         * Each call returns a new, uninitialized instance.
         */
        fun create() = DaltaVel()
    }
}
