/*
 * Carries one browser launch's settings as a serializable object, while the companion keeps a
 * shared table of JavaScript interface objects keyed by flag string; that table is not serialized
 * with instances and keeps its entries until releaseJavaInterface drops their flag.
 */
package com.galnera.android.browser.config

import androidx.collection.ArrayMap
import java.io.Serializable
import java.util.Random

class BrowserLaunchParameter : Serializable {

    var url: String = ""
    //全屏
    var isFullScreen = false

    //flag
    var mark: String = "" + hashCode() + Random().nextInt(Math.pow(2.0, 16.0).toInt())

    //额外的http头
    var additionalHttpHeaders: MutableMap<String, String> = mutableMapOf()

    //UA
    var userAgentString: String? = null

    var DEBUG = false

    var flags: Int = 0

    companion object {

        //js交互对象参数集合
        private val javaScriptInterfaceList: MutableMap<String, MutableList<MutableMap<String, Any>>> =
                mutableMapOf()

        //增加交互外部传入对象
        fun addJavaInterface(flag: String, name: String, javascriptInterface: Any) {
            val map = ArrayMap<String, Any>()
            map[name] = javascriptInterface
            var list = javaScriptInterfaceList[flag] ?: mutableListOf<MutableMap<String, Any>>()
            list.add(map)
            // Each call appends to the list stored under flag, so every interface added for
            // a flag is kept.
            javaScriptInterfaceList[flag] = list
        }

        //获取交互外部传入参数
        fun getJavaInterface(flag: String): List<Map<String, Any>>? {
            // Returns null when nothing was added for flag.
            return javaScriptInterfaceList[flag]
        }

        //移除交互外部传入参数
        fun releaseJavaInterface(flag: String) {
            if (javaScriptInterfaceList.containsKey(flag)) {
                javaScriptInterfaceList.remove(flag)
            }
        }

    }
}
