/*
 * Plugs the app's JSON reply format and log output into the APM interceptor base class. On
 * creation it registers a listener that forwards logs marked for writing to XLogHelper and
 * LogUtil. parseBusinessResponse turns a raw body into a BusinessResponseResult built from the
 * success flag and the error object.
 */
package com.galnera.component.apm

import com.google.gson.Gson
import com.galnera.component.net.HttpResponse
import com.galnera.utils.LogUtil
import com.galnera.utils.XLogHelper
import com.ralletia.apm.AbstractAPMInterceptor
import com.ralletia.apm.BusinessResponseResult

object APMClientHttpInterceptor : AbstractAPMInterceptor() {

    val gson: Gson
    init {
        registerOnOutputLogListener(object : OnOutputLogListener{
            override fun onOutput(log: String, writeLog: Boolean) {
                if (!writeLog) {
                    return
                }
                // Logging errors are swallowed, so a failed log write never reaches the
                // interceptor.
                try {
                    XLogHelper.logAsync(log)
                    LogUtil.e("huxiuapmlog", log)
                }catch (e: Exception) { // ignored
                }
            }
        })
        gson = Gson()
    }

    /**
     * Returns null for a null body or any parse exception; missing fields fall back to false, code
     * 0 and a null message through the helpers below.
     */
    override fun parseBusinessResponse(body: String?): BusinessResponseResult? {
        body ?: return null
        try {
            val response = gson.fromJson<HttpResponse<Any>>(body, HttpResponse::class.java)
            return BusinessResponseResult(getSuccessStatus(response), getErrorCode(response), getErrorMessage(response))
        }catch (e: java.lang.Exception) {
            // ignored
        }
        return null
    }

    private fun getSuccessStatus(httpResponse: HttpResponse<*>?): Boolean {
        return httpResponse?.success ?: false
    }

    private fun getErrorCode(httpResponse: HttpResponse<*>?): Int {
        return httpResponse?.error?.code ?: 0
    }

    private fun getErrorMessage(httpResponse: HttpResponse<*>?): String? {
        return httpResponse?.error?.message ?: null
    }

}
