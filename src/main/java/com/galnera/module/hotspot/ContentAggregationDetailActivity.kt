/*
 * Hosts a detail fragment full-screen. launch puts an id and an index into the intent extras, and
 * onCreate reads them back under the same keys and places ContentAggregationDetailFragment in
 * android.R.id.content, so the key strings in both places must stay identical. initStatusBar sets
 * a transparent status bar with light font, and onDarkModeChanged re-runs it so the navigation bar
 * colour is read again.
 */
package com.galnera.module.hotspot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.ColorUtils
import kotlin.jvm.JvmStatic

class ContentAggregationDetailActivity : BaseVBActivity<ActivityContainerBinding>() {

    companion object {
        @JvmStatic
        fun launch(context: Context, id: String, index: Int = 0, flags: Int = 0) {
            val intent = Intent(context, ContentAggregationDetailActivity::class.java).apply {
                putExtra("com.galnera.arg_id", id)
                putExtra("com.galnera.arg_index", index)
                // Only a positive value replaces the intent's flags; the default 0 or any negative
                // value leaves them as they are.
                if (flags > 0) {
                    this.setFlags(flags)
                }
            }
            context.startActivity(intent)
        }
    }


    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        initStatusBar()
    }

    override fun getPageName(): String {
        return "hotspotinter_detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra reaches newInstance as null, and a missing index falls back to 0.
        // Because this runs on every onCreate, a recreated activity replaces any restored fragment
        // with a fresh one.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ContentAggregationDetailFragment.newInstance( intent.getStringExtra("com.galnera.arg_id"), intent.getIntExtra("com.galnera.arg_index", 0)))
                .commitAllowingStateLoss()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Each step is called with ?., so nothing is applied when statusBarHelper is null.
        statusBarHelper?.transparentStatusBar()?.fitsSystemWindows(false)?.statusBarDarkFont(false)?.navigationBarColor(ColorUtils.getNavigationBarColor())?.init()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }
}
