/*
 * Hands routes that carry a "mini_program_id" query parameter to a WeChat mini program, together
 * with the optional "mini_program_path", and then interrupts the in-app route.
 */
package com.galnera.component.router.interceptors;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.utils.WechatSDKUtils;

public class MiniProgramInterceptor implements Interceptor {
    private static final String MINIPROGRAM_ID_KEY = "mini_program_id";
    private static final String MINIPROGRAM_PATH_KEY = "mini_program_path";

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        String miniProgramId = request.getUri().getQueryParameter(MINIPROGRAM_ID_KEY);
        String miniProgramPath = request.getUri().getQueryParameter(MINIPROGRAM_PATH_KEY);
        // Without an id, or when the WechatSDKUtils install-and-support check fails, the chain
        // continues unchanged and the link stays in the app.
        if (ObjectUtils.isNotEmpty(miniProgramId) && WechatSDKUtils.isInstallAndSupportMiniProgram(App.getInstance())) {
            WechatSDKUtils.gotoWechatMiniProgram(App.getInstance(), miniProgramId, miniProgramPath);
            //终止跳转内部
            request.interrupt();
        }
        return request;
    }
}
