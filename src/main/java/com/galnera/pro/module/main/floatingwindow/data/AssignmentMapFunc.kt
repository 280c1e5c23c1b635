/*
 * Rx map step for the floating-window response: it sets floatingWindowUserType on whichever of the
 * loginVip, login and logout configs exist, then returns the same response instance.
 */
package com.galnera.pro.module.main.floatingwindow.data

import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response

import rx.functions.Func1

open class AssignmentMapFunc : Func1<Response<HttpResponse<FloatingWindowDataResponse>>, Response<HttpResponse<FloatingWindowDataResponse>>> {
    override fun call(response: Response<HttpResponse<FloatingWindowDataResponse>>?): Response<HttpResponse<FloatingWindowDataResponse>>? {
        // A null response, body or data passes through untouched.
        val result = response?.body()?.data
        result?.let {
            // 在 App 侧为各登录状态的配置标记用户类型
            it.loginVip?.floatingWindowUserType = 1
            it.login?.floatingWindowUserType = 2
            it.logout?.floatingWindowUserType = 0
        }
        return response
    }
}
