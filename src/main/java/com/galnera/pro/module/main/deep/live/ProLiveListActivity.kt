/*
 * Hosts ProDeepLiveFragment as the entire content of a standalone screen and styles the system
 * bars for the current theme. The static launch method opens it, and onCreate adds the fragment
 * only on a fresh start. initStatusBar runs from the base setup and again from onDarkModeChanged,
 * so the bar colors and font contrast follow a theme switch.
 */
package com.galnera.pro.module.main.deep.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.pro.module.main.deep.ProDeepLiveFragment
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils

class ProLiveListActivity : BaseVBActivity<ActivityContainerBinding>() {

    override fun onDarkModeChanged(isNight: Boolean) {
        super.onDarkModeChanged(isNight)
        // Re-applies the bar styling so the colors and the status bar font shade match the new
        // theme.
        initStatusBar()
    }

    override fun getPageName(): String? {
        return "live_secondary_list"
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The live list fragment is placed straight into android.R.id.content on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ProDeepLiveFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Without a helper, no bar styling happens at all.
        val helper = statusBarHelper ?: return
        helper.fitsSystemWindows(false)
            .statusBarColor(ColorUtils.getStatusBarColor())
            .navigationBarColor(ColorUtils.getNavigationBarColor())
            .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
            .init()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, flags: Int = 0) {
            val intent = Intent(context, ProLiveListActivity::class.java)
            // Only a positive value replaces the intent's flags, so the default 0 and any negative
            // value leave them as they are.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }
}
