// Stand-in for the unserved Umeng Share SDK (a sign-in service, not rebuilt): isInstall asks the
// package manager for the platform's app; sign-in reports a failure, as no account is faked.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN: case WEIXIN_CIRCLE: case WEIXIN_FAVORITE: return "com.tencent.mm";
            case WXWORK: return "com.tencent.wework";
            case QQ: case QZONE: return "com.tencent.mobileqq";
            case SINA: return "com.sina.weibo";
            case ALIPAY: return "com.eg.android.AlipayGphone";
            case LINE: return "jp.naver.line.android";
            default: return null;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = packageOf(platform);
        if (pkg == null) return true;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gets onStart then an error before returning, where the Umeng SDK fetches the user's profile
     * through the platform's app.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("sign-in service not available"));
    }

    /** Nothing is authorised here, so there is nothing to delete. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /**
     * Does nothing, where the Umeng SDK passes it on to finish a pending sign-in or share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
