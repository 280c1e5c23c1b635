/*
 * Records each OkHttp exchange into LogRecorder, keyed by the chain, while keeping the response
 * readable by callers. intercept calls LogRecorder.start, adds request fields, and times
 * chain.proceed. It then records the duration, the request body, the status code and the protocol.
 * For text-like response bodies it reads the bytes, passes the decoded text to the subclass's
 * parseResponse, records the parsed fields, and rebuilds the response around a copy of those
 * bytes. The companion's listener list is shared by every subclass.
 */
package network.logging

import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer

abstract class LoggingInterceptor : Interceptor {

    /**
     * Uses the declared charset, falling back to UTF-8 when the type is null or names none, so
     * application/json without a charset parameter decodes as UTF-8.
     */
    private fun resolveCharset(contentType: MediaType?): Charset {
        return (contentType?.charset(UTF8) ?: UTF8) ?: UTF8
    }

    /**
     * Writes the body into an in-memory buffer and decodes it. A missing body, or any exception
     * while writing, yields null.
     */
    private fun readRequestBody(request: Request): String? {
        return try {
            val requestBody = request.newBuilder().build().body ?: return null
            val requestBuffer = Buffer()
            requestBody.writeTo(requestBuffer)

            requestBuffer.readString(resolveCharset(requestBody.contentType()))
        } catch (e: Exception) {
            null
        }
    }

    private fun isReadableContentType(mediaType: MediaType?): Boolean {
        if (mediaType == null) {
            return false
        }

        if (mediaType.type == "text") {
            return true
        }

        val subtype = mediaType.subtype.toLowerCase(Locale.getDefault())

        val isReadable = subtype.contains("x-www-form-urlencoded")
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")

        return isReadable
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        LogRecorder.start(chain)
        LogRecorder.record(chain, LogField.URL, request.url.toString())
        LogRecorder.record(chain, LogField.METHOD, request.method)
        LogRecorder.record(chain, LogField.USER_AGENT, chain.request().header("User-Agent"))

        // Recorded only when a body exists. OkHttp reports a length of -1 when it is unknown.
        request.body?.let {
            LogRecorder.record(chain, LogField.CONTENT_TYPE, it.contentType().toString())
            LogRecorder.record(chain, LogField.CONTENT_LENGTH, it.contentLength().toString())
        }

        var response: Response
        val startTime = System.nanoTime()
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // A failed call is flagged and rethrown, so it gets no duration, status or body
            // fields.
            LogRecorder.record(chain, LogField.ERROR_MESSAGE, e.toString())
            LogRecorder.setError(chain, true)
            throw e
        }
        // Times only chain.proceed and truncates, so 1,999,999 ns is logged as 1ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
        LogRecorder.record(chain, LogField.DURATION, "${tookMs}ms")

        val formData = readRequestBody(request)
        LogRecorder.record(chain, LogField.FORM_DATA, formData)

        val memoryResponse = response.newBuilder().build()
        val originalBody = memoryResponse.body
        LogRecorder.record(chain, LogField.CODE, memoryResponse.code.toString())
        LogRecorder.record(chain, LogField.PROTOCOL, memoryResponse.protocol.toString())

        // promisesBody is false for HEAD requests and for 204 and 304 responses, so those skip
        // body capture.
        if (memoryResponse.promisesBody()) {
            if (originalBody == null) {
                return response
            }
            if (CAPTURE_ENABLE && isReadableContentType(originalBody.contentType())) {
                // Loads the whole body into memory. Parse failures below are recorded and flagged
                // rather than thrown.
                val body = originalBody.byteStream().readBytes()
                val contentType = originalBody.contentType()
                val responseBody = resolveCharset(contentType)?.let { String(body, it) }

                try {
                    parseResponse(responseBody)?.let { parsedBody ->
                        LogRecorder.record(chain, LogField.SUCCESS, parsedBody.success.toString())
                        LogRecorder.record(chain, LogField.ERROR_CODE, parsedBody.errorCode.toString())
                        LogRecorder.record(chain, LogField.ERROR_MESSAGE, parsedBody.errorMessage)
                    }
                } catch (e: Exception) {
                    LogRecorder.record(chain, LogField.MESSAGE, e.toString())
                    LogRecorder.setError(chain, true)
                }

                // Non-2xx codes are flagged only in this branch, so unreadable or absent bodies
                // never mark an HTTP error.
                if (!memoryResponse.isSuccessful) {
                    LogRecorder.setError(chain, true)
                }

                // The original body stream has been consumed, so hand back a copy of its bytes.
                val responseBodyCopy = body.toResponseBody(contentType)
                response = response.newBuilder()
                    .body(responseBodyCopy)
                    .build()
            }
        }

        return response
    }

    /**
     * Maps the decoded body, which may be null, to the fields recorded above. Returning null
     * records none of them.
     */
    abstract fun parseResponse(body: String?): DragHelper?

    interface LogListener {
        fun logOutput(log: String, writeLog: Boolean)
    }

    companion object {
        private const val CAPTURE_ENABLE = true
        private val UTF8: Charset = Charset.forName("UTF-8")

        internal val onOutputLogListeners: MutableList<LogListener> = mutableListOf()

        /**
         * Ignores a listener that is already present by equals, so each one is registered once.
         */
        fun addLogListener(listener: LogListener) {
            if (!onOutputLogListeners.contains(listener)) {
                onOutputLogListeners.add(listener)
            }
        }

        fun clearLogListeners() {
            onOutputLogListeners.clear()
        }

        fun removeLogListener(listener: LogListener) {
            if (onOutputLogListeners.contains(listener)) {
                onOutputLogListeners.remove(listener)
            }
        }
    }
}
