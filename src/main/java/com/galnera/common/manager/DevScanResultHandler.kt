/*
 * Handles the three actions offered for a scan result. Copy puts the url on the clipboard and
 * shows a success toast, browser tags the url with BrowserType.BROWSER and launches it through
 * BrowserRouter, and route passes the string to Router.start.
 */
package com.galnera.common.manager

import com.galnera.R
import com.galnera.common.Toasts
import com.galnera.component.browser.BrowserPageParameter
import com.galnera.component.browser.BrowserRouter
import com.galnera.component.navigator.Router
import com.galnera.devtools.scan.DevScanResultListener
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.utils.Utils

/**
 * Desc:                   scan手机 回调
 */
class DevScanResultHandler(private val activity: ProMainActivity) : DevScanResultListener {

    override fun copy(url: String) {
        Utils.doCopy(url)
        Toasts.showShort(R.string.copy_success)
    }

    override fun browser(url: String) {
        val pageParameter = BrowserPageParameter()
        pageParameter.url = BrowserRouter.addType(url, BrowserRouter.BrowserType.BROWSER)
        BrowserRouter.launch(activity, pageParameter)
    }

    override fun route(route: String) {
        Router.start(activity, route)
    }
}
