/*
 * Interrupts every route while ActivityManager2 finds an activity by ProStopServiceActivity's
 * class name; the URI itself is never inspected and the chain is always returned.
 */
package com.galnera.component.router.interceptors;

import app.activity.ActivityManager2;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.pro.module.main.service.ProStopServiceActivity;

public class ProStopServiceInterceptor implements Interceptor {
    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        // Calls interrupt() for every request while an activity with ProStopServiceActivity's name is
        // present.
        if (ActivityManager2.getInstance().findByClassName(ProStopServiceActivity.class.getName()) != null) {
            request.interrupt();
        }
        return request;
    }
}
