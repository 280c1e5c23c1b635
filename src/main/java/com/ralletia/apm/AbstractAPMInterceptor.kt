/*
 * Logs each OkHttp call through HttpLogger, keyed by the chain. It records the URL, method, user
 * agent and request body type and length, times chain.proceed, then adds duration, request body
 * text, status code and protocol. For plaintext responses it reads the whole body into memory and
 * hands the decoded text to the subclass's parseBusinessResponse for success and error fields. It
 * then returns a new response carrying the same bytes, because the original stream has been
 * consumed. logEnd(chain, true) is called here when proceed throws, parsing throws or the status
 * is not 2xx.
 */
package com.ralletia.apm

import com.lzy.okgo.utils.IOUtils
import java.io.IOException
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

abstract class AbstractAPMInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realRequest = chain.request()
        HttpLogger.logStart(chain)
        HttpLogger.appendField(chain, Fields.URL, realRequest.url.toString())
        HttpLogger.appendField(chain, Fields.METHOD, realRequest.method)
        HttpLogger.appendField(chain, Fields.USER_AGENT, chain.request().header("User-Agent"))

        val requestBody = realRequest.body
        if (requestBody != null) {
            // A missing content type prints as the text null, and contentLength is -1 when the
            // length is unknown.
            HttpLogger.appendField(chain, Fields.CONTENT_TYPE, "${requestBody.contentType()}")
            HttpLogger.appendField(chain, Fields.CONTENT_LENGTH, "${requestBody.contentLength()}")
        }

        // nanoTime is monotonic, so the duration covers only the proceed call; for example,
        // 150000000 ns becomes "150ms".
        val nowNs = System.nanoTime()
        val response: Response = try {
            chain.proceed(realRequest)
        } catch (e: Exception) {
            HttpLogger.appendField(chain, Fields.ERROR_MESSAGE, e.toString())
            HttpLogger.logEnd(chain, true)
            throw e
        }
        val durationMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nowNs)
        HttpLogger.appendField(chain, Fields.DURATION, "${durationMs}ms")

        HttpLogger.appendField(chain, Fields.FORM_DATA, getFormDataByRequest(realRequest))

        // 抓取响应内容
        val responseNew = response.newBuilder().build()
        val responseBody = responseNew.body
        val code = responseNew.code
        HttpLogger.appendField(chain, Fields.CODE, "$code")
        HttpLogger.appendField(chain, Fields.PROTOCOL, "${responseNew.protocol}")

        // Responses with no body (such as HEAD or 204), no content type or a binary type are
        // returned untouched, and their stream is never read.
        if (!responseNew.promisesBody() || responseBody == null || !isPlaintext(
                responseBody.contentType()
            )
        ) {
            return response
        }

        // This buffers the entire body, which exhausts the original stream; that is why a rebuilt
        // body is returned below.
        val bodyBytes = IOUtils.toByteArray(responseBody.byteStream())
        val mediaType = responseBody.contentType()
        // Falls back to UTF-8 when the Content-Type names no charset.
        val charset: Charset = getCharset(mediaType)
        val contentString: String? = String(bodyBytes, charset)
        try {
            parseBusinessResponse(contentString)?.let { response ->
                HttpLogger.appendField(chain, Fields.SUCCESS, "${response.isSuccess}")
                HttpLogger.appendField(chain, Fields.ERROR_CODE, "${response.errorCode}")
                HttpLogger.appendField(chain, Fields.ERROR_MESSAGE, response.errorMessage)
            }
        } catch (e: Exception) {
            HttpLogger.appendField(chain, Fields.MESSAGE, e.toString())
            HttpLogger.logEnd(chain, true)
        }

        // Non-2xx codes such as 404 or 500 end the entry as an error; 2xx codes reach no logEnd
        // call here.
        if (!responseNew.isSuccessful) {
            HttpLogger.logEnd(chain, true)
        }
        // Built from the original response, not responseNew, using the buffered bytes and the
        // original media type.
        val newResponseBody = bodyBytes.toResponseBody(mediaType)
        return response.newBuilder().body(newResponseBody).build()
    }

    private fun isPlaintext(mediaType: MediaType?): Boolean {
        mediaType ?: return false
        if (mediaType.type == "text") {
            return true
        }
        var subtype = mediaType.subtype
        subtype = subtype.lowercase(Locale.getDefault())
        return (subtype.contains("x-www-form-urlencoded")
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html"))
    }

    /**
     * Returns the request body decoded with its Content-Type charset or UTF-8. Returns null when
     * there is no body or writing the body throws.
     */
    private fun getFormDataByRequest(request: Request): String? {
        return try {
            val copy = request.newBuilder().build()
            val requestBody = copy.body ?: return null
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset: Charset? = requestBody.contentType()?.charset(UTF8)
            charset = charset ?: UTF8
            return buffer.readString(charset)
        } catch (e: Exception) {
            null
        }
    }

    private fun getCharset(contentType: MediaType?): Charset {
        val charset = contentType?.charset(UTF8)
        return charset ?: UTF8
    }

    /**
     * Subclasses turn the response text into a success flag, error code and message; returning
     * null skips those fields.
     */
    abstract fun parseBusinessResponse(body: String?): BusinessResponseResult?

    interface OnOutputLogListener {
        fun onOutput(log: String, writeLog: Boolean)
    }

    companion object {
        private const val CAPTURE_ENABLE = true
        private val UTF8: Charset = Charset.forName("UTF-8")
        /**
         * Shared by all subclasses; register adds a listener only when it is not already in the
         * list.
         */
        internal val onOutputLogListeners: MutableList<OnOutputLogListener> = ArrayList()

        fun registerOnOutputLogListener(l: OnOutputLogListener) {
            if (!onOutputLogListeners.contains(l)) {
                onOutputLogListeners.add(l)
            }
        }

        fun unregisterOnOutputLogListener(l: OnOutputLogListener) {
            if (onOutputLogListeners.contains(l)) {
                onOutputLogListeners.remove(l)
            }
        }

        fun unregisterAllListeners() {
            onOutputLogListeners.clear()
        }
    }
}
