/*
 * Reacts to server error codes by acting on the current top activity. parse hops to the main
 * thread and then calls parseInternal. parseInternal checks that the activity is alive and then
 * either shows a break-off dialog, logs out and resets to the main screen, shows a dialog for
 * copying a WeChat ID, or opens login. avoidRepetitionShowDialog keeps that dialog from stacking
 * by using a static map shared by every instance.
 */
package com.galnera.component.net.errorparser

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.common.Toasts
import com.galnera.common.controller.BreakOffController
import com.galnera.component.net.Error
import com.galnera.component.rxextension.SubscriberExtension
import com.galnera.component.search.keywords.SearchKeywordManager
import com.galnera.component.user.UserController
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.widget.ProCommonDialog
import com.galnera.utils.ClipboardUtils
import com.galnera.utils.UserManager

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class HXHttpErrorParser {

    /**
     * Used both as the dialog's fragment tag and as the map key, so every instance checks the same
     * entry.
     */
    private val className by lazy(LazyThreadSafetyMode.NONE) {
        HXHttpErrorParser::class.java.name
    }
    companion object {
        /**
         * Static, so a dialog that one parser is still showing also blocks other instances.
         */
        private val pendingFragments = mutableMapOf<String, Fragment>()
    }

    fun parse(
        error: Error,
    ) {
        // Only the thread switch matters here; onCall ignores the emitted code and uses the
        // captured error.
        Observable.just(error.code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<Int>() {
                override fun onCall(responseCode: Int) {
                    parseInternal(error)
                }
            })
    }

    private fun parseInternal(error: Error) {
        val activity = ActivityUtils.getTopActivity()
        // Every branch needs a live activity, so a dead or missing top activity drops the error
        // silently.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        when (error.code) {
            2001, 2002, 2003, 2004 -> {
                BreakOffController.getInstance().setContext(activity).showDialog(error.code)
            }
            2005 -> {
                UserController.loginOut(activity)
                SearchKeywordManager.getInstance().clearAll()
                ProMainActivity.launchActivityClearTop(activity, 0)
            }
            2006 -> {
                showClosedBetaDialog(error)
            }
            3007 -> {
                ProMainActivity.launchActivityClearTop(activity, 0)
                UserManager.getInstance().launchLogin(activity)
            }
            else -> return
        }
    }

    private fun showClosedBetaDialog(
        error: Error,
    ) {
        val activity = ActivityUtils.getTopActivity()
        val dialog = ProCommonDialog.Builder(activity)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTitleText(error.content)
            .setMessageVisibility(View.GONE)
            .setPositiveButton(
                R.string.click_copy_wechat
            ) { _, _ ->
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return@setPositiveButton
                }
                // An empty WeChat ID leaves the dialog open and copies nothing.
                if (ObjectUtils.isEmpty(error.weixin)) return@setPositiveButton
                ClipboardUtils.copyText(error.weixin)
                Toasts.showShort(R.string.copy_success)
                ProCommonDialog.dismissCurrentDialog()
            }
            .setNegativeTextRes(R.string.cancel)
            .create()
        avoidRepetitionShowDialog(dialog)
    }

    private fun avoidRepetitionShowDialog(
        dialog: ProCommonDialog,
    ) {
        // A top activity that is not a FragmentActivity cannot host the dialog, so nothing is
        // shown.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // Skips showing when a fragment with this tag is already attached.
        if (activity.supportFragmentManager.findFragmentByTag(className) != null) {
            return
        }
        // Also skips when a show has started but the fragment manager may not list it yet.
        if (pendingFragments[className] != null) {
            return
        }
        pendingFragments[className] = dialog
        dialog.showWithTag(className)
        // The pending entry stays until this posted message runs, so a second call in the same
        // main-thread pass is rejected.
        App.getMainHandler().post {
            pendingFragments.remove(className)
        }
    }
}
