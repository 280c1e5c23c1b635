/*
 * Hosts the interpretation list as a full-screen fragment placed in the window's content view, so
 * the activity's own binding layout is not used for the list. start() is the entry point and takes
 * optional intent flags. The page-view report is sent from the stay-time listener's onReset
 * callback instead of from onCreate. Status and navigation bar colours are applied in
 * initStatusBar and applied again whenever dark mode changes.
 */
package com.galnera.pro.module.main.deep.hotspot.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.ha.v2.StayTimeCallbackAdapter
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils

class InterpretationListActivity : BaseVBActivity<ActivityContainerBinding>() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, flags: Int = 0) {
            val intent = Intent(context, InterpretationListActivity::class.java)
            // Zero, the default, and negative values leave the intent's flags untouched; only a
            // positive value replaces them.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    override fun getPageName(): String = "hotspotinter_list"

    override fun isImmersionBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replacing android.R.id.content puts the fragment over the whole window content;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, InterpretationListFragment.create())
            .commitAllowingStateLoss()
        setupBackListener()
    }

    private fun setupBackListener() {
        setStayTimeListener(object : StayTimeCallbackAdapter() {
            override fun onReset() {
                reportPageView()
            }
        })
    }

    private fun reportPageView() {
        // Any exception thrown while building or adding the log is caught and dropped, so a
        // reporting problem stays out of the page's flow.
        try {
            HaUploader.addLog(
                LogBuilderFactory.create().from(this).setActionType(20).setEventName("pageView")
                    .addCustomParam("tracking_id", "9f1e596c49593d046e5e3f3f21001e03").build()
            )
        } catch (e: Exception) {
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Recomputes the bar colours and the font shade for the new mode.
        initStatusBar()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        statusBarHelper?.let {
            // The status bar font is dark only when dark mode is off.
            it.fitsSystemWindows(true)
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(UserCache.isDarkMode.not(), 0.2f)
                .init()
        }
    }
}
