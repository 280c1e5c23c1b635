package com.galnera.utils;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat checks and the opening of WeChat mini programs.
 */
public class WechatSDKUtils {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api(Context context) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), WECHAT_APP_ID);
    }

    public static boolean isWeChatInstalled(Context context) {
        return context != null && api(context).isWXAppInstalled();
    }

    /**
     * WeChat is installed and new enough to open mini programs.
     */
    public static boolean isInstallAndSupportMiniProgram(Context context) {
        if (!isWeChatInstalled(context)) return false;
        return api(context).getWXAppSupportAPI() >= Build.LAUNCH_MINIPROGRAM_SUPPORTED_SDK_INT;
    }

    /**
     * Opens the released mini program with the given original id at path (its home page when path is empty).
     */
    public static boolean gotoWechatMiniProgram(Context context, String originalId, String path) {
        if (context == null || originalId == null || originalId.isEmpty()) return false;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        return api(context).sendReq(req);
    }
}
