package com.galnera.component.router.interceptors;

import c.NonNull;

import cn.refactor.columbus.b_2;
import cn.refactor.columbus.e_2;

import com.galnera.utils.Logger;

public class LogInterceptor implements e_2 {
    @NonNull
    @Override
    public b_2 a(@NonNull b_2 request) {
        // Logs the URL under this class's simple name and never changes the request.
        Logger.logInfo(getClass().getSimpleName(), request.a().toString());
        return request;
    }
}
