package com.galnera.component.router.interceptors;

import app.activity.ActivityManager2;

import c.NonNull;

import cn.refactor.columbus.b_2;
import cn.refactor.columbus.e_2;

import com.galnera.pro.module.main.service.ProStopServiceActivity;

public class ProStopServiceInterceptor implements e_2 {
    @NonNull
    @Override
    public b_2 a(@NonNull b_2 request) {
        // Calls b() for every request while an activity with ProStopServiceActivity's name is
        // present.
        if (ActivityManager2.getInstance().hasActivityNamed(ProStopServiceActivity.class.getName())) {
            request.b();
        }
        return request;
    }
}
