/*
 * Reads the "PictureQRCodeDetectorRules" entry from DaltaVel. The entry decides whether picture QR
 * scanning is enabled and supplies a JSON list of prefixes to test scanned text against. Each
 * method reads the entry again on every call, so nothing is cached.
 */
package com.galnera.component.scanner

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnera.android.daltavel.DaltaVel
import com.galnera.component.abtest.tester.ABTestTypes

/**
 * Description: 二维码扫码功能工具类
 */
class ScanUtils {
    companion object {


        /**
         * 动态获取配置
         * 是否可开启服务
         */
        @JvmStatic
        fun isEnableScanService(): Boolean {
            val data = DaltaVel.get("PictureQRCodeDetectorRules")
            if (data != null) {
                // Scanning is enabled only when the entry exists, its type equals PLAN_A, and its
                // data string is non-empty.
                return if (data.type != ABTestTypes.PLAN_A.type) {
                    //不能开启服务
                    false
                } else {
                    !data.data.isNullOrEmpty()
                }
            }
            return false
        }

        /**
         * 判断二维码识别结果是否以配置中的微信 scheme 前缀开头
         */
        @JvmStatic
        fun isWechatScheme(scanResult: String?): Boolean {
            try {
                if (scanResult == null || scanResult.isEmpty()) {
                    return false
                }
                val dataList: List<String>? = getConfigDataList()
                if (dataList == null || dataList.isEmpty()) {
                    return false
                }
                for (data in dataList) {
                    if (data != null && scanResult.startsWith(data)) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * 判断二维码识别是否为http，https打头的链接
         */
        @JvmStatic
        fun isHttpOrHttps(scanResult: String?): Boolean {
            return (scanResult != null &&
                    (scanResult.startsWith("http", true) || scanResult.startsWith("https", true)))
        }

        /**
         * 解析配置中需要拦截的二维码数据前缀列表
         */
        private fun getConfigDataList(): List<String>? {
            try {
                val data = DaltaVel.get("PictureQRCodeDetectorRules")
                if (data != null) {
                    // The data string is parsed as a JSON array of strings on each call. A
                    // malformed value throws, is caught, and gives null.
                    return Gson().fromJson(data.data, object : TypeToken<List<String>>() {}.type)
                }
            } catch (e: Exception) {
            }
            return null
        }

    }
}
