package com.galnera.android.daltavel

/**
 * 实验存储的配置：rootDir 为空时存到应用 files 目录下的 /mmkv，debug 打开 MMKV 日志
 */
class Configuration(val rootDir: String? = null, val debug: Boolean = false)
