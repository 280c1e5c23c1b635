/*
 * Gates actions on login state and starts WeChat authorization. Every checkLogin and
 * checkLoginThen overload ends in the four-argument checkLoginThen, defaulting origin to 0 and the
 * bundle and listener to null. When UserManager reports a login, that method runs the listener at
 * once and returns true. Otherwise it calls launchLogin and returns false. launchLogin defers the
 * quick login page until the privacy policy is agreed; the page is then started with the listener
 * registered and the origin added to the arguments.
 */
package com.galnera.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.user.QuickLoginHelper;
import com.galnera.module.user.UserListener;
import com.galnera.module.user.UserListenerRegistry;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录检查及微信登录
 */
public class LoginUtils {

    /**
     * 检查是否已经登录
     * 如果未登录，则跳转到登陆页面
     *
     * @return true Login false notLogin
     */
    public static boolean checkLogin(@NonNull Context context) {
        // The null argument resolves to the UserListener overload, the only two-argument
        // checkLoginThen.
        return checkLoginThen(context, null);
    }

    /**
     * 检查是否已经登录
     * 如果未登录，则跳转到登陆页面
     * 此中检查之中多了一个 origin 参数，用于标识登录来源。
     *
     * @param origin int    记住哪里需要返回什么。自己定义
     * @return true Login false notLogin
     */
    public static boolean checkLogin(@NonNull Context context, int origin) {
        return checkLoginThen(context, origin, null, null);
    }

    /**
     * 检查是否已经登录
     * 如果未登录，则跳转到登陆页面
     * 已登录时，会直接执行 {@link UserListener#onLogin()}。
     * 此中检查之中多了 origin 和 bundle 参数，会传给登录页面。
     *
     * @return true Login false notLogin
     */
    public static boolean checkLoginThen(@NonNull Context context, int origin,
                                         Bundle bundle, UserListener listener) {
        if (!UserManager.getInstance().isLoggedIn()) {
            // A false result means the login page was requested, not that login failed. The
            // listener is not run here but handed on for registration when the page starts.
            launchLogin(context, origin, bundle, listener);
            return false;
        } else {
            if (listener != null) {
                // The listener runs synchronously, before true is returned.
                listener.onLogin();
            }
            return true;
        }
    }

    /**
     * 检查是否已经登录
     * 如果未登录，则跳转到登陆页面
     * 已登录时，会直接执行 {@link UserListener#onLogin()}。
     * 此中检查之中多了一个 bundle 参数，会传给登录页面。
     *
     * @return true Login false notLogin
     * @see QuickLoginHelper#setArguments(Bundle, boolean)
     */
    public static boolean checkLoginThen(@NonNull Context context, Bundle bundle,
                                         UserListener listener) {
        return checkLoginThen(context, 0, bundle, listener);
    }

    /**
     * 检查是否已经登录
     * 如果未登录，则跳转到登陆页面
     * 已登录时，会直接执行 {@link UserListener#onLogin()}
     *
     * @return true Login false notLogin
     */
    public static boolean checkLoginThen(@NonNull Context context, UserListener listener) {
        return checkLoginThen(context, 0, null, listener);
    }

    /**
     * Behaves the same as checkLoginThen(context, listener), despite the different name.
     */
    public static boolean checkLogin(@NonNull Context context, UserListener listener) {
        return checkLoginThen(context, 0, null, listener);
    }

    public static boolean checkLogin(@NonNull Context context, Bundle bundle, UserListener listener) {
        return checkLoginThen(context, 0, bundle, listener);
    }

    /**
     * 直接跳转到登陆页面
     */
    public static void startLogin(@NonNull Context context) {
        launchLogin(context, 0, null, null);
    }

    public static void startLogin(@NonNull Context context, int origin) {
        launchLogin(context, origin, null, null);
    }

    /**
     * 通过 {@link PrivacyPolicyManager#runWhenPrivacyAgreed} 在用户同意隐私协议后启动登录页面
     */
    public static void launchLogin(@NonNull Context context, int origin, Bundle bundle,
                                   UserListener listener) {
        // If the privacy policy has not been agreed yet, both the page start and the listener
        // registration wait until it is.
        PrivacyPolicyManager.runWhenPrivacyAgreed(() -> {
            startLoginPage(context, origin, bundle, listener);
        });
    }

    /**
     * 启动登陆界面
     */
    private static void startLoginPage(@NonNull Context context, int origin,
                                       Bundle bundle, UserListener listener) {
        // The listener can be null here, since several overloads pass none.
        UserListenerRegistry.getInstance().addListener(listener);
        Bundle arguments = new Bundle();
        // The caller's keys are copied first, so the origin written next overrides any value the
        // bundle had under the same key.
        if (bundle != null && !bundle.isEmpty()) {
            arguments.putAll(bundle);
        }
        arguments.putInt("com.galnera.arg_origin", origin);
        QuickLoginHelper
                .create()
                .setArguments(arguments, false)
                .startQuickLogin(context);
    }

    /**
     * 发送微信登录授权请求
     */
    @UiThread
    public static void sendWeChatAuth(Context context) {
        // Installation is checked twice: once here through CommonUtils, and again through the
        // WeChat API below.
        if (!CommonUtils.hasWeChatInstalled(context)) {
            ToastHelper.showShortRes(R.string.weixin_not_installed);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {// 判断是否安装了微信客户端
            // 登陆授权
            final SendAuth.Req req = new SendAuth.Req();
            // The request asks only for user-info authorization. The auth response is not handled
            // in this method.
            req.scope = "snsapi_userinfo";
            api.sendReq(req);
        } else {
            ToastHelper.showShortRes(R.string.weixin_not_installed);
        }
    }
}
