/*
 * Stamps each OkHttp call with wall-clock times for four phases: request headers start and end,
 * and response body start and end. Each callback first runs the base OkHttpListener behaviour,
 * then appends its field to HttpLogger keyed by call.request(). All four stamps of one call
 * therefore land on the same request.
 */
package com.galnera.component.apm

import com.efs.sdk.net.OkHttpListener
import com.ralletia.apm.Fields
import com.ralletia.apm.HttpLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request

class APMOkHttpListener : OkHttpListener() {
    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        HttpLogger.appendField(call.request(), Fields.REQUEST_START_TIME, getFormatNowTime())
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        HttpLogger.appendField(call.request(), Fields.REQUEST_END_TIME, getFormatNowTime())
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        HttpLogger.appendField(call.request(), Fields.RESPONSE_START_TIME, getFormatNowTime())
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        HttpLogger.appendField(call.request(), Fields.RESPONSE_END_TIME, getFormatNowTime())
    }

    /**
     * Second precision only, so two phases in the same second get equal stamps; building a new
     * formatter per call means none is shared across OkHttp threads.
     */
    private fun getFormatNowTime(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }

    companion object {
        @JvmStatic
        fun getInstance(): EventListener.Factory = EventListener.Factory {
            APMOkHttpListener()
        }
    }
}
