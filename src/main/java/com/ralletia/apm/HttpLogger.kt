/*
 * Collects per-request log fields in a shared map and hands each finished record to the registered
 * output listeners. Callers are expected to call logStart first, then appendField for each value
 * they learn, and finally logEnd, all passing the same request so the key matches. Every public
 * method is synchronized on this object, so the map is read and written one call at a time.
 */
package com.ralletia.apm

import java.util.LinkedHashMap

import okhttp3.Interceptor
import okhttp3.Request

object HttpLogger {

    /**
     * Maps each request key to its log being built; an entry lives from logStart or the first
     * appendField until logEnd removes it.
     */
    internal val requestMappings = LinkedHashMap<String, APMRequestLog>()

    @JvmStatic
    @Synchronized
    fun logStart(chain: Interceptor.Chain) {
        logStart(chain.request())
    }

    @JvmStatic
    @Synchronized
    fun logStart(request: Request) {
        val url = request.url.toString()
        // Requests whose URL text is empty get no entry, and logEnd skips them too, so nothing is
        // output for them.
        if (url.isEmpty()) {
            return
        }
        // A second logStart for the same request replaces the entry with an empty log, dropping
        // fields already appended.
        requestMappings[requestKey(request)] = APMRequestLog()
    }

    @JvmStatic
    @Synchronized
    fun appendField(chain: Interceptor.Chain, field: Fields, content: String?) {
        appendField(chain.request(), field, content)
    }

    @JvmStatic
    @Synchronized
    fun appendField(request: Request, field: Fields, content: String?) {
        // Null or empty values are ignored, so a field keeps its earlier value.
        if (content.isNullOrEmpty()) {
            return
        }
        // With no entry yet, a new log is made, so fields can be recorded even without logStart.
        val log = requestMappings[requestKey(request)] ?: APMRequestLog()
        when (field) {
            Fields.URL -> log.url = content
            Fields.METHOD -> log.method = content
            Fields.PROTOCOL -> log.protocol = content
            Fields.USER_AGENT -> log.ua = content
            Fields.CONTENT_TYPE -> log.contentType = content
            Fields.CONTENT_LENGTH -> log.contentLength = content
            Fields.REQUEST_START_TIME -> log.requestStartTime = content
            Fields.REQUEST_END_TIME -> log.requestEndTime = content
            Fields.RESPONSE_START_TIME -> log.responseStartTime = content
            Fields.RESPONSE_END_TIME -> log.responseEndTime = content
            Fields.DURATION -> log.duration = content
            Fields.FORM_DATA -> log.formData = content
            Fields.CODE -> log.code = content
            Fields.MESSAGE -> log.message = content
            Fields.SUCCESS -> log.success = content
            Fields.ERROR_CODE -> log.errorCode = content
            Fields.ERROR_MESSAGE -> log.errorMessage = content
            else -> {
            }
        }
        // Needed for a newly made log; an existing entry is already updated in place.
        requestMappings[requestKey(request)] = log
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun logEnd(chain: Interceptor.Chain, writeLog: Boolean = false) {
        logEnd(chain.request(), writeLog)
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun logEnd(request: Request, writeLog: Boolean = false) {
        val url = request.url.toString()
        if (url.isEmpty()) {
            return
        }
        // With no entry, this is null and listeners receive the text "null".
        val log = requestMappings[requestKey(request)]

        // Removing before output keeps finished requests from piling up in the map.
        requestMappings.remove(requestKey(request))

        AbstractAPMInterceptor.onOutputLogListeners.forEach {
            it.onOutput("$log", writeLog)
        }
    }

    private fun requestKey(chain: Interceptor.Chain): String {
        return requestKey(chain.request())
    }

    // Keyed by URL plus the request instance's hash so concurrent calls to the same URL stay apart
    private fun requestKey(request: Request): String {
        return "${request.url}_${request.hashCode()}"
    }

}
