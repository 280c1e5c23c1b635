/*
 * Base repository that can be closed; close does nothing here, so subclasses supply any cleanup.
 */
package com.galnera.android.arch.data

import java.io.Closeable

/**
 * 数据处理器
 */
open class SourceDataRepository : Closeable {
    override fun close() {

    }
}
