/*
 * Opens the user center for one id by placing a ProUserCenterFragment over the whole content view.
 * start() builds the intent with the id and optional flags. The page name and swipe-back setting
 * are given to the base activity, and the status bar is styled again after dark-mode changes.
 */
package com.galnera.pro.module.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils

class ProUserCenterActivity : BaseVBActivity<ActivityContainerBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, id: String, flags: Int = 0) {
            val intent = Intent(context, ProUserCenterActivity::class.java)
            intent.putExtra("com.galnera.arg_id", id)
            // Intent flags are set only when the value is positive; the default 0 leaves them
            // unchanged.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String {
        return "user_profile"
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id extra may be null and is passed on to newInstance as it is.
        val fragment = ProUserCenterFragment.newInstance(intent.getStringExtra("com.galnera.arg_id"))
        // commitAllowingStateLoss lets the transaction be committed even after the state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Dark status-bar font is requested outside dark mode; navigation icons follow day mode.
        statusBarHelper?.statusBarDarkFont(!UserCache.isDarkMode, 0.2f)?.navigationBarDarkIcon(ColorUtils.isDayMode())?.init()
    }
}
