package com.galnera.component.router.interceptors;

import c.NonNull;

import cn.refactor.columbus.b_2;
import cn.refactor.columbus.e_2;

import com.blankj.utilcode.util.o0_2;
import com.galnera.base.App;
import com.galnera.utils.BrowserLauncher;

public class MiniProgramInterceptor implements e_2 {
    private static final String MINIPROGRAM_ID_KEY = "mini_program_id";
    private static final String MINIPROGRAM_PATH_KEY = "mini_program_path";

    @NonNull
    @Override
    public b_2 a(@NonNull b_2 request) {
        String miniProgramId = request.a().getQueryParameter(MINIPROGRAM_ID_KEY);
        String miniProgramPath = request.a().getQueryParameter(MINIPROGRAM_PATH_KEY);
        // miniProgramPath may be null and is passed on as is.
        if (o0_2.v(miniProgramId) && BrowserLauncher.isMiniProgramAvailable(App.getInstance())) {
            BrowserLauncher.openMiniProgram(App.getInstance(), miniProgramId, miniProgramPath);
            //终止跳转内部
            request.b();
        }
        return request;
    }
}
