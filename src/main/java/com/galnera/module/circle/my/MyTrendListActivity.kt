/*
 * Hosts the user's own trend list by placing MyTrendListFragment into the content view on
 * creation, with swipe-back enabled. Callers launch it through start or startWithFlags. Status and
 * navigation bar styling is reapplied through initStatusBar whenever dark mode changes.
 */
package com.galnera.module.circle.my

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserCache

class MyTrendListActivity : BaseVBActivity<ActivityContainerBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
          startWithFlags(context)
        }

        @JvmStatic
        fun startWithFlags(context: Context, flags: Int = 0) {
            Intent(context, MyTrendListActivity::class.java).apply {
                // Only positive values are applied, so the default 0 (or any negative value)
                // leaves the intent's flags untouched.
                if (flags > 0) {
                    setFlags(flags)
                }
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun onDarkModeChange(isDarkMode: Boolean) {
        super.onDarkModeChange(isDarkMode)
        initStatusBar()
    }

    override fun getPageName(): String {
        return "my_dynamic"
    }

    override fun isSwipeBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including re-creation, so a new fragment instance always
        // replaces whatever occupies the content view.
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, MyTrendListFragment.newInstance())
            .commit()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        statusBarHelper?.run {
            // Dark status-bar icons are requested only in light mode; both bars take the same
            // status-bar color.
            statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getStatusBarColor())
                .init()
        }
    }
}
