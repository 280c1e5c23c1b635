/*
 * Logs every routed URI at info level, tagged with the interceptor's simple class name, and
 * returns the chain unchanged without interrupting it.
 */
package com.galnera.component.router.interceptors;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.utils.Logger;

public class LogInterceptor implements Interceptor {
    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        Logger.logInfo(getClass().getSimpleName(), request.getUri().toString());
        return request;
    }
}
