/*
 * Subscriber for the debug quick login. A response whose body carries user data passes that user
 * to UserController.loginSuccessEventChore; a null response, body or data is ignored.
 */
package com.galnera.common.manager

import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.User
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.component.user.UserController
import com.lzy.okgo.model.Response

class LogInDebugSubscriber : ResponseSubscriber<Response<HttpResponse<User?>?>?>() {

    override fun onNext(response: Response<HttpResponse<User?>?>?) {
        if (response?.body() != null) {
            (response.body() as HttpResponse<User>)?.data?.run {
                UserController.loginSuccessEventChore(this)
            }
        }
    }

    /**
     * Errors receive only ResponseSubscriber's own handling.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
