/*
 * Runs the Xiaomi game-center SDK login flow and hands a returned account to LoginHelper for
 * binding or logging in. Each public method turns off SDK toasts, resolves an Activity from the
 * context and calls miLogin with a callback. In bind and login, only a non-null account with code
 * -3007 gets past the callback, while check only logs what comes back. The class is its own
 * OnAlertListener, which login registers.
 */
package com.galnera.module.auth

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.galnera.base.BaseActivity
import com.galnera.common.Toasts
import com.galnera.common.launch.MioTask
import com.galnera.component.ActivityManager
import com.galnera.umeng.LoginHelper
import com.galnera.utils.CommonUtils
import com.galnera.utils.UserManager
import com.lzy.okgo.model.HttpParams
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnAlertListener
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo

class XiaoMI : ThirdParty, OnAlertListener {

    override fun bind(context: Context) {
        val activity: Activity? = ActivityUtils.getActivityByContext(context)
        MiCommplatform.getInstance().setToastDisplay(false)
        MiCommplatform.getInstance().miLogin(activity, object : OnLoginProcessListener {
            override fun finishLoginProcess(code: Int, account: MiAccountInfo?) {
                // A null account ends the callback silently whatever the code, so even the -1001
                // toast needs a non-null account.
                if (account != null) {
                    // Only -3007 starts a bind; -1001 and every other code just show a short
                    // toast.
                    when (code) {
                        -3007 -> {
                            // pass the Xiaomi account data on to the bind request
                            val helper =
                                LoginHelper.Builder(ActivityManager.getInstance().stackTopActivity as RxAppCompatActivity)
                                    .action(2)
                                    .build()
                            // The helper above comes from ActivityManager's stack-top activity,
                            // not from the context, and the cast throws unless that activity is a
                            // RxAppCompatActivity.
                            val params = HttpParams()
                            params.put("uid", account.uid)
                            params.put("sessionId", account.sessionId)
                            params.put("nickName", account.nickName)
                            params.put("headImg", account.headImg)
                            params.put("oauth_type", "mi")
                            helper.miBind(params)
                        }
                        -1001 -> Toasts.showShort("点太快了,请休息一下")
                        else -> Toasts.showShort("未知错误")
                    }
                }
            }
        }, 0, "mi_sdk", null)
    }

    override fun check(context: Context) {
        // Three guards run in order, so the SDK is called only on the Xiaomi channel and for a
        // logged-in user not yet bound to Xiaomi.
        if (!CommonUtils.isXiaomiChannel()) {
            return
        }
        if (!UserManager.getInstance().isLoggedIn) {
            return
        }
        if (UserManager.getInstance().isBoundToXiaomi) {
            return
        }
        val activity: Activity? = ActivityUtils.getActivityByContext(context)
        MiCommplatform.getInstance().setToastDisplay(false)
        // Unlike bind and login, this passes 1, "app" and the current user's uid, and the callback
        // only logs the code and account without starting any request.
        MiCommplatform.getInstance().miLogin(activity, OnLoginProcessListener { code, account ->
            LogUtils.i("jthou", "code : $code")
            LogUtils.i("jthou", "account : $account")
        }, 1, "app", UserManager.getInstance().uid)
    }

    override fun login(context: Context) {
        MiCommplatform.getInstance().setToastDisplay(false)
        // Registering this object sends SDK alerts to onAlert, which only logs them; bind and
        // check don't register it.
        MiCommplatform.getInstance().setOnAlertListener(this)
        val activity: Activity? = ActivityUtils.getActivityByContext(context)
        MiCommplatform.getInstance().miLogin(activity, OnLoginProcessListener { code, account ->
            LogUtils.i("jthou", "code : $code")
            LogUtils.i("jthou", "account : $account")
            // Only a non-null account with code -3007 continues, and the cast below throws unless
            // the resolved activity is a non-null BaseActivity.
            if (account != null && code == -3007) {
                fun assign() {
                    LoginHelper.Builder(activity as BaseActivity)
                        .action(2)
                        .build()
                        .miLogin(account)
                }
                assign()
            }
        }, 0, "mi_sdk", null)
    }

    private fun loginAfterExpired(context: Context) {
        val activity: Activity? = ActivityUtils.getActivityByContext(context)
        // Same flow as login, but it passes 2 instead of 0 and neither turns off SDK toasts nor
        // registers the alert listener.
        MiCommplatform.getInstance().miLogin(activity, OnLoginProcessListener { code, account ->
            LogUtils.i("jthou", "code : $code")
            LogUtils.i("jthou", "account : $account")
            if (account != null && code == -3007) {
                fun assign() {
                    LoginHelper.Builder(activity as BaseActivity)
                        .action(2)
                        .build()
                        .miLogin(account)
                }
                assign()
            }
        }, 2, "mi_sdk", null)
    }

    override fun onAlert(returnCode: Int, returnInfo: String?, returnDetailedInfo: String?) {
        // All three values are logged with the simple name of MioTask as the tag.
        LogUtils.i(MioTask::class.simpleName, "returnCode : $returnCode")
        LogUtils.i(MioTask::class.simpleName, "returnInfo : $returnInfo")
        LogUtils.i(MioTask::class.simpleName, "returnDetailedInfo : $returnDetailedInfo")
    }

}
