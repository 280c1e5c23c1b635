/*
 * Holds the keys for the values SpUtils stores in its SharedPreferences file.
 */
package com.galnera.devtools.common

object Constants {

    /**
     * 注意，掉清数据会被清空
     */
    const val SP_QUICK_LOGIN = "quickLoginUsers"
    const val SP_PROXY = "proxy_set"
}
