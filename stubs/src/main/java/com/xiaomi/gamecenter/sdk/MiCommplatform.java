// Stand-in for the unserved Xiaomi game-center SDK (sign-in and pay services, not rebuilt): it
// never initialises, no account ever signs in, and every payment answers unpaid (pay failed).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int INIT_FAILED = -2002, LOGIN_FAILED = -102, PAY_FAILED = -18004;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private MiAppInfo appInfo;
    private boolean toastDisplay = true;
    private OnAlertListener alertListener;

    public static MiCommplatform getInstance() { return INSTANCE; }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        INSTANCE.appInfo = appInfo;
        if (listener != null) listener.finishInitProcess(INIT_FAILED, "game-center SDK not available");
    }

    public MiAppInfo getAppInfo() { return appInfo; }

    public void setToastDisplay(boolean display) { toastDisplay = display; }

    public void setOnAlertListener(OnAlertListener listener) { alertListener = listener; }

    /** The signed-in account: none. */
    public MiAccountInfo getMiAccountInfo() { return null; }

    /**
     * Both overloads ignore loginType, source and uid and report failure with a null account,
     * where the game-center SDK opens its sign-in screen.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(LOGIN_FAILED, null);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, int loginType, String source, String uid) {
        listener.finishLoginProcess(LOGIN_FAILED, null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(PAY_FAILED, "pay service not available");
    }
}
