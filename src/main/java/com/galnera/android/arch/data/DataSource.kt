package com.galnera.android.arch.data

/**
 * 数据源类型
 */
sealed interface DataSource {
    // 快速判断来源是否为 网络
    val isNetworkSource: Boolean
        get() = this is Network

    // 快速判断来源是否为 数据库
    val isDatabaseSource: Boolean
        get() = this is Database

    // 快速判断来源是否为 缓存
    val isCacheSource: Boolean
        get() = this is Cache

    // 数据来源 网络
    object Network : DataSource

    // 数据来源 数据库
    object Database : DataSource

    // 数据来源 缓存
    object Cache : DataSource
}
