/*
 * Shows a live list for one tag by placing UnderTagLiveListFragment directly into
 * android.R.id.content, with the id taken from the launching intent. start builds that intent, and
 * the status bar styling is re-applied whenever dark mode changes.
 */
package com.galnera.pro.module.main.deep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils

class UnderTagLiveListActivity : BaseVBActivity<ActivityContainerBinding>() {

    /**
     * Colours depend on the current mode, so they are fetched again here.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, UnderTagLiveListFragment.newInstance(intent.getStringExtra("com.galnera.arg_id")!!))
            .commitAllowingStateLoss()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Dark status bar icons are used only when the app is not in dark mode.
        statusBarHelper?.fitsSystemWindows(false)
                ?.statusBarColor(ColorUtils.getStatusBarColor())
                ?.navigationBarColor(ColorUtils.getNavigationBarColor())
                ?.statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                ?.init()
    }

    companion object {

        fun start(context: Context, id: String?, flags: Int = 0) {
            val intent = Intent(context, UnderTagLiveListActivity::class.java)
            intent.putExtra("com.galnera.arg_id", id)
            // A flags value of 0 or less leaves the intent's default flags alone.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }
}
