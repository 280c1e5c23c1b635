/*
 * Starts login through the MiCommplatform SDK in several modes and turns the SDK's callback codes
 * into app actions. Each entry point resolves an Activity from the Context and calls miLogin with
 * a listener. That listener decides by result code: code -3007 with a non-null account leads to
 * OAuthLoginHelper, which either binds the account or logs in with it. loginIfNeeded only logs its
 * result, and onAlert only logs what the SDK reports.
 */
package com.galnera.module.auth

import app.activity.ActivityManager2
import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.galnera.base.BaseActivity
import com.galnera.common.ToastHelper
import com.galnera.common.launch.XiaomiSdkLaunchTask
import com.galnera.umeng.OAuthLoginHelper
import com.galnera.utils.RomUtils
import com.galnera.utils.UserManager
import com.lzy.okgo.model.HttpParams
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnAlertListener
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo

class XiaomiLoginManager : AuthLoginHandler, OnAlertListener {

    override fun login(context: Context) {
        val activity = ActivityUtils.getActivityByContext(context)
        MiCommplatform.getInstance().setToastDisplay(false)
        // The result goes to LoginProcessListener, which binds through the top activity of
        // ActivityManager2 rather than this activity.
        MiCommplatform.getInstance().miLogin(activity, LoginProcessListener(), 0, "mi_sdk", null)
    }

    override fun loginWithAlert(context: Context) {
        val activity = ActivityUtils.getActivityByContext(context)
        MiCommplatform.getInstance().setToastDisplay(false)
        // This object is registered before miLogin so that onAlert logs the SDK alerts raised
        // during this login.
        MiCommplatform.getInstance().setOnAlertListener(this)
        val listener = OnLoginProcessListener { code, account ->
            onMiLoginResult(activity, code, account)
        }
        MiCommplatform.getInstance().miLogin(activity, listener, 0, "mi_sdk", null)
    }

    override fun loginIfNeeded(context: Context) {
        if (!RomUtils.isXiaomiWithNotch()) {
            return
        }

        // Each guard returns silently. The SDK is called only for a signed-in user who is not yet
        // bound, on a device RomUtils reports as a notched Xiaomi.
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }

        if (UserManager.getInstance().isBoundToXiaomi) {
            return
        }

        val activity = ActivityUtils.getActivityByContext(context)
        MiCommplatform.getInstance().setToastDisplay(false)
        val listener = OnLoginProcessListener { code: Int, account: MiAccountInfo? ->
            logMiLoginResult(code, account)
        }
        // Unlike the other calls, this one passes the app user's uid and only logs the outcome, so
        // nothing is bound here.
        MiCommplatform.getInstance().miLogin(activity, listener, 1, "app", UserManager.getInstance().uid)
    }

    private fun startMiLogin(context: Context) {
        val activity = ActivityUtils.getActivityByContext(context)
        val listener = OnLoginProcessListener { code, account ->
            onMiLoginResultWithActivity(activity, code, account)
        }
        // This path leaves the SDK toast setting as it is, unlike the public entry points.
        MiCommplatform.getInstance().miLogin(activity, listener, 2, "mi_sdk", null)
    }

    private fun logMiLoginResult(code: Int, account: MiAccountInfo?) {
        LogUtils.dTag("jthou", "code : $code")
        LogUtils.dTag("jthou", "account : $account")
    }

    private fun onMiLoginResultWithActivity(activity: Activity?, code: Int, account: MiAccountInfo?) {
        LogUtils.dTag("jthou", "code : $code")
        LogUtils.dTag("jthou", "account : $account")
        if (account != null && code == -3007) {
            val builder = OAuthLoginHelper.Builder(activity as BaseActivity)
            val helper = builder.setLoginMode(2).build()
            helper.loginWithMi(account)
        }
    }

    /**
     * Handles loginWithAlert results with the same steps as onMiLoginResultWithActivity. Other
     * codes and a null account are only logged, and the cast below requires the Context to resolve
     * to a BaseActivity.
     */
    private fun onMiLoginResult(activity: Activity?, code: Int, account: MiAccountInfo?) {
        LogUtils.dTag("jthou", "code : $code")
        LogUtils.dTag("jthou", "account : $account")
        if (account != null && code == -3007) {
            val builder = OAuthLoginHelper.Builder(activity as BaseActivity)
            val helper = builder.setLoginMode(2).build()
            helper.loginWithMi(account)
        }
    }

    override fun onAlert(returnCode: Int, returnInfo: String?, returnDetailedInfo: String?) {
        LogUtils.dTag(XiaomiSdkLaunchTask::class.simpleName, "returnCode : $returnCode")
        LogUtils.dTag(XiaomiSdkLaunchTask::class.simpleName, "returnInfo : $returnInfo")
        LogUtils.dTag(XiaomiSdkLaunchTask::class.simpleName, "returnDetailedInfo : $returnDetailedInfo")
    }

    class LoginProcessListener : OnLoginProcessListener {
        override fun finishLoginProcess(code: Int, info: MiAccountInfo?) {
            // A null account ends the callback with no toast, whatever the code.
            if (info != null) {
                if (code == -3007) {
                    val builder = OAuthLoginHelper.Builder(ActivityManager2.getInstance().topActivity)
                    val helper = builder.setLoginMode(2).build()
                    // The SDK account fields go into the bind request together with an oauth_type
                    // of "mi".
                    val params = HttpParams().apply {
                        put("uid", info.uid)
                        put("sessionId", info.sessionId)
                        put("nickName", info.nickName)
                        put("headImg", info.headImg)
                        put("oauth_type", "mi")
                    }
                    helper.bindOauthAccount(params)
                } else if (-1001 == code) {
                    ToastHelper.showShortText("点太快了,请休息一下")
                } else {
                    ToastHelper.showShortText("未知错误")
                }
            }
        }
    }
}
