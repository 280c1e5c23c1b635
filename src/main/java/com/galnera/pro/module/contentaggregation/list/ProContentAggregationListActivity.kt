/*
 * Screen with a two-page ViewPager and a tab strip: the square list at index 0 and the aggregation
 * list at index 1. The title comes from a cached name, and the starting tab is read from the
 * launch intent. Pager swipes drive the tab strip's selection, while tab selections and
 * reselections are reported to two trackers. start builds the launch intent. Status bar colors are
 * reapplied whenever dark mode changes.
 */
package com.galnera.pro.module.contentaggregation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.tracking2.EventTracker
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galnera.base.BaseVBActivity
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.databinding.ContentAggregationSquareAndListBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserCache
import com.galnera.widget.titlebar.SimpleTitleBarClickListener

/** 广场 + 列表聚合页面
 * */
class ProContentAggregationListActivity : BaseVBActivity<ContentAggregationSquareAndListBinding>() {

    /**
     * Assigned in onCreate before the pager uses it.
     */
    private lateinit var adapter: ContentAggregationPagerAdapter

    override fun getPageName(): String = "hotspotinter_list"

    override fun isSwipeBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.titleBar.setTitleText(GalneraSpCache.getContentAggregationName())
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                // The left title-bar button behaves like the system back action.
                onBackPressed()
            }
        })

        adapter = ContentAggregationPagerAdapter(supportFragmentManager)
        with(binding) {
            viewPager.adapter = adapter
            // ViewPager raises values below 1 to 1, so one neighboring page is still kept alive.
            viewPager.offscreenPageLimit = 0
            // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
            // on the pager first.
            tabLayout.setViewPager(viewPager)

            // A missing extra or intent falls back to index 0. For example, start(context, tab =
            // TAB_AGGREGATION_LIST) opens on index 1. The value is not range-checked.
            tabLayout.currentTab = intent?.getIntExtra(KEY_TAB, TAB_SQUARE_LIST) ?: TAB_SQUARE_LIST
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the highlighted tab in step when the user swipes between pages.
                    tabLayout.currentTab = position
                }
            })

            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    reportTabClick(position)
                }

                // Reselecting the current tab is reported as well.
                override fun onTabReselect(position: Int) {
                    reportTabClick(position)
                }

            })
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Rebuilds the status bar so its color and font follow the new mode.
        initStatusBar()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Skipped when no helper exists. Dark status bar text is used only outside dark mode.
        statusBarHelper?.let {
            it.statusBarColor(ColorUtils.getStatusBarColor())
                    .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                    .init()
        }
    }

    companion object {
        /**
         * These values are the pager and tab indices; reportTabClick compares positions against
         * them.
         */
        const val TAB_SQUARE_LIST = 0
        const val TAB_AGGREGATION_LIST = 1

        private const val KEY_TAB = "com.galnera.arg_tab"

        @JvmStatic
        fun start(context: Context, flags: Int = 0, tab: Int = TAB_SQUARE_LIST) {
            val intent = Intent(context, ProContentAggregationListActivity::class.java)
            intent.putExtra(KEY_TAB, tab)
            // Zero, the default, and negative values leave the intent's flags untouched.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    //region report
    private fun reportTabClick(position: Int) {
        // Any position other than TAB_AGGREGATION_LIST falls into the square-tab label.
        val action = if(position == TAB_AGGREGATION_LIST) "话题子tab点击" else "广场子tab点击"
        // Exceptions from either tracker are caught and dropped, so the tab switch itself is
        // unaffected.
        try {
            EventTracker.track(
                "miaotou_comprehensive_list", action
            )
            val log = LogBuilderFactory.create()
                .from(this@ProContentAggregationListActivity)
                .setActionType(1)
                .setEventName("moduleClick")
                .addParam("tab_name", binding.tabLayout.getTitleView(position).text.toString())
                .addParam("page_position", "tab点击")
                .addParam("tracking_id", "94770c555e81b5bac3490a6b4ff7d169")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {

        }
    }
    //endregion
}
