/*
 * OkHttp interceptor that logs each outgoing request's form fields, or else the body as text, then
 * passes the unchanged original request down the chain.
 */
package app.logging2

import com.galnera.utils.logObject
import com.lzy.okgo.request.base.ProgressRequestBody
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class RequestLogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val requestBody = originalRequest.body
        // Logs the form fields of a wrapped form body, otherwise the body itself
        (requestBody as? ProgressRequestBody<*>)?.let { progressBody ->
            progressBody.javaClass.getDeclaredField("requestBody").let { field ->
                field.isAccessible = true
                (field.get(progressBody) as? FormBody)?.let { formBody ->
                    val size = formBody.size
                    if (size > 0) {
                        var index = 0
                        while (index < size) {
                            // Name and value read the same index before it increments, so a
                            // two-field form logs name(0) : value(0), then name(1) : value(1).
                            logObject(formBody.name(index) + " : " + formBody.value(index++))
                        }
                    }
                    // Returning Unit keeps this chain non-null, so the elvis fallback runs only
                    // when the body is not a wrapped FormBody.
                    Unit
                }
            }
        } ?: logObject("$requestBody")

        chain.request().newBuilder().build()
        return chain.proceed(originalRequest)
    }
}
