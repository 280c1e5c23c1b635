/*
 * Shows a two-tab detail screen for one industry id. launch puts the id into an intent extra, and
 * each page fragment reads it back from there when it is built. onCreate sets the ViewPager2
 * adapter before attaching TabLayoutMediator, which takes its tab titles from a two-string array.
 * Each tab selection sends an analytics log that carries the same id. The page name comes from the
 * fragment on screen when one can be found, and landscape changes how the status bar and back
 * press behave.
 */
package com.galnera.pro.module.youshu

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.barlibrary.BarHide
import com.galnera.R
import com.galnera.base.BaseFragment
import com.galnera.base.BaseVBActivity
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.bean.GalreNia
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.ha.utils.HaUtils
import com.galnera.databinding.ActivityPlateDetailBinding
import com.galnera.utils.ViewUtils
import com.galnera.utils.getString
import com.galnera.widget.titlebar.OnClickMenuListener
import listener.TabSelectedListener

class PlateDetailActivity : BaseVBActivity<ActivityPlateDetailBinding>() {

    companion object {

        /**
         * The position must be a valid index into the array; the mediator passes 0 until the
         * adapter's count minus one, and the count is 2, matching the two titles.
         */
        private fun bindTabTitle(array: Array<String>, tab: TabLayout.Tab, position: Int) {
            tab.text = array[position]
        }

        @JvmStatic
        fun launch(context: Context, id: String?, flags: Int = 0) {
            // The target is named by its class name inside the app's own package; a null id is
            // still put as the extra.
            val intent = Intent().setComponent(
                ComponentName(AppUtils.getAppPackageName(), "com.galnera.pro.module.youshu.PlateDetailActivity")
            ).apply {
                putExtra("com.galnera.arg_id", id)
                // Flags are set only when positive, so the default 0 leaves the intent's flags
                // untouched; setFlags replaces flags rather than adding to them.
                if (flags > 0) {
                    setFlags(flags)
                }
            }
            context.startActivity(intent)
        }

    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // hideStatusBar runs after initStatusBar, so in landscape the hidden bar is the last state
        // applied.
        initStatusBar()
        if (ScreenUtils.isLandscape()) {
            hideStatusBar()
        }
    }

    override fun getPageName(): String {
        // Falls back to the fixed name when there is no adapter, when the current page's fragment
        // hasn't been created yet, or when that fragment isn't a BaseFragment.
        return (binding.viewPager.adapter as? PlateFragmentAdapter)?.getFragmentAt(binding.viewPager.currentItem)?.run {
            this as? com.galnera.base.BaseFragment
        }?.getPageName() ?: "you_shu_industry_detail"
    }

    fun hideStatusBar() {
        statusBarHelper
            ?.fitsSystemWindows(false)
            ?.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            ?.init()
    }

    fun showStatusBar() {
        statusBarHelper
            ?.fitsSystemWindows(true)
            ?.hideBar(BarHide.FLAG_SHOW_BAR)
            ?.init()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // In landscape, the first back press only rotates to portrait; a later press in portrait
        // leaves the screen.
        if (ScreenUtils.isLandscape()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setOnClickMenuListener(object : OnClickMenuListener {
            override fun onClickLeft() {
                finish()
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any exception while building or uploading the log is printed and swallowed, so
                // selecting a tab still works.
                try {
                    val activity: Activity = this@PlateDetailActivity
                    val log: GalreNia = LogBuilderFactory.create().newBuilder()
                        .setCurPage("you_shu_industry_detail")
                        .setPrePage(HaUtils.getActivityPrePage(activity))
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("tab_name", tab?.text?.toString())
                        .addCustomParam("industry_id", activity.intent?.getStringExtra("com.galnera.arg_id"))
                        .addCustomParam("page_position", "tab点击")
                        .addCustomParam("tracking_id", "0602882743f592601a62d2b0974b8f2c")
                        .build()
                    HaUploader.addLog(log)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        ViewUtils.setupViewPager(binding.viewPager)
        // The adapter must be set before TabLayoutMediator.attach, which fails if the ViewPager2
        // has no adapter.
        binding.viewPager.adapter = PlateFragmentAdapter(this)
        val tabTitles =
            arrayOf(getString(R.string.pro_industry_data), getString(R.string.pro_stock_guide))
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tabTitles, tab, position)
        }.attach()
    }

    private class PlateFragmentAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Keyed by page position and filled only in createFragment, so it holds only fragments
         * this adapter instance has created.
         */
        private val fragments = SparseArray<Fragment>()

        // Null until the fragment at this position has been created
        fun getFragmentAt(position: Int): Fragment? {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            // Must stay equal to the number of tab titles, or bindTabTitle would index past the
            // array.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            val id = activity.intent?.getStringExtra("com.galnera.arg_id")
            // Position 0 gives the insights page; every other position gives the stock guide page.
            return (when (position) {
                0 -> {
                    IndustryInsightsFragment.newInstance(id)
                }
                else -> {
                    StockGuideFragment.newInstance(id)
                }
            }).apply {
                fragments.put(position, this)
            }
        }

    }

    override fun onDestroy() {
        // The tab listeners are removed before the base teardown runs.
        binding.tabLayout.clearOnTabSelectedListeners()
        super.onDestroy()
    }

}
