/*
 * Logs the outgoing request body and forwards the original request unchanged. When the body is a
 * ProgressRequestBody wrapping a FormBody, it logs each name and value. Otherwise it logs the
 * body's toString.
 */
package com.galnera.component.net.interceptor

import com.galnera.utils.log
import com.lzy.okgo.request.base.ProgressRequestBody

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class Base64AndSaltInterceptor : Interceptor {

    /**
     * getDeclaredField throws NoSuchFieldException if ProgressRequestBody has no field with this
     * name.
     */
    @Throws(IOException::class, IllegalAccessException::class, NoSuchFieldException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val body = originRequest.body
        val progressRequestBody = body as? ProgressRequestBody<*>
        // If the wrapped body is not a FormBody, the inner let yields null, so the elvis also logs
        // body.toString(). A null body logs "null".
        progressRequestBody?.let {
            // ProgressRequestBody keeps the wrapped body in a private field
            val requestBodyField = it.javaClass.getDeclaredField("requestBody")
            requestBodyField.isAccessible = true
            val requestBody = requestBodyField.get(it)
            val formBody = requestBody as? FormBody
            formBody?.let {
                var pos = 0
                val size = formBody.size
                while (pos < size) {
                    log(formBody.name(pos) + " : " + formBody.value(pos))
                    pos++
                }
            }
        } ?: log(body.toString())

        chain.request()
            .newBuilder()
            .build()
        // Whatever is logged above, the original request is what gets sent.
        return chain.proceed(originRequest)
    }


}
