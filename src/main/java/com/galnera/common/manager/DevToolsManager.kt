/*
 * Singleton behind the dev-tools panel. showToolsPanel copies the current server, login user,
 * rv-position and proxy state into a DevToolsPanelParameter and shows the panel on the top
 * activity. logInDebug performs the quick login that DevQuickLoginHandler forwards and hands the
 * result to LogInDebugSubscriber.
 */
package com.galnera.common.manager

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.galnera.component.ActivityManager
import com.galnera.component.user.LoginModel
import com.galnera.devtools.findname.DevToolFindName
import com.galnera.devtools.quicklogin.DevQuickLoginUser
import com.galnera.devtools.toolspanel.DevToolsPanelDialog
import com.galnera.devtools.toolspanel.DevToolsPanelParameter
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.utils.Config
import com.galnera.utils.Global
import com.galnera.utils.UserCache
import com.galnera.utils.UserManager

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class DevToolsManager {

    /**
     * The JVM initializes this holder on the first getInstance call, which creates the single
     * instance lazily and only once.
     */
    private object InstanceHelper {
        val instance = DevToolsManager()
    }

    companion object {
        @JvmField
        var TAG: String = "DevToolsManager"
        fun getInstance(): DevToolsManager {
            return InstanceHelper.instance
        }
    }

    fun detectionPageName() {
        // The top activity is cast to FragmentActivity?: a null top passes through as null, but a
        // top activity of another type throws ClassCastException.
        DevToolFindName().detectionName(ActivityManager.getInstance().stackTopActivity as FragmentActivity?,
            10)
    }

    fun showToolsPanel() {
        // The parameter is rebuilt on every call, so the panel's toggles show the values current
        // at the moment it opens.
        val parameter = DevToolsPanelParameter()
        parameter.debugServer = Config.isDebugServer()
        parameter.devQuickLoginUser = getDevLoginUser()
        parameter.showRvPosition = Global.showDebugRvPosition
        parameter.openProxy = Global.isOpenDevProxy
        DevToolsPanelDialog.newInstance(parameter).let {
            it.showToolsPanel(ActivityManager.getInstance().stackTopActivity as Activity?)
        }
    }

    /**
     * Null when not logged in; otherwise copies name, uid, avatar and mobile from UserCache.currentUser.
     */
    private fun getDevLoginUser(): DevQuickLoginUser? {
        if (!UserManager.getInstance().isLoggedIn) return null
        return UserCache.currentUser.run {
            DevQuickLoginUser().also {
                it.userName = username
                it.uid = uid
                it.avatar = avatar
                it.mobile = mobile
            }
        }
    }

    fun initDevToolsConfig(activity: ProMainActivity) {
    }

    internal fun logInDebug(userName: String?, password: String?, activity: Activity?) {
        // TextUtils.isEmpty is true for null or "", so both values are non-null past this check
        // and the !! below cannot fail.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            return
        }
        val loginModel = LoginModel()
        // The request is subscribed on the IO scheduler, and its response is delivered on the main
        // thread to LogInDebugSubscriber.
        loginModel.login(userName!!, password!!, "", activity).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogInDebugSubscriber())
    }
}
