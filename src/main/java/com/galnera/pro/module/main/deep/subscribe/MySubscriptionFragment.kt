/*
 * Shows the signed-in user's subscriptions as two pager pages, by content and by column, under a
 * sliding tab bar. onViewCreated offsets the content below the status bar, builds a parallel title
 * array and fragment list, wires the pager to the tab layout and runs the first visibility pass.
 * Login and logout app events re-run that pass, which shows clContent only while a user is logged
 * in. Tab selections feed the two tracking methods, and a scroll-to-top request is forwarded to
 * whichever page is current.
 */
package com.galnera.pro.module.main.deep.subscribe

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseFragment
import com.galnera.base.BaseVBFragment
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.databinding.FragmentMySubscriptionBinding
import com.galnera.pro.module.main.deep.column_v2.ProColumnListFragment
import com.galnera.pro.module.main.deep.column_v2.ProSubscribeArticleListFragment
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.UserManager
import com.galnera.utils.dpToPx
import app.route.EventMessage
import app.tracking2.EventTracker
import app.ui.scroll.ScrollTopCallback

/**
 * 我的订阅 - 按内容 / 按专栏
 */
class MySubscriptionFragment : BaseVBFragment<FragmentMySubscriptionBinding>(), TabTitleProvider,
    ScrollTopCallback {

    override fun getPageName(): String {
        return "hotspotinter_my_subscription"
    }

    override fun onAppEvent(eventMessage: EventMessage?) {
        super.onAppEvent(eventMessage)
        if (eventMessage == null) {
            return
        }
        // Any other action is ignored here after the base handling.
        when (eventMessage.action) {
            "com.galnera.action.loginsuccess", "com.galnera.action.logoutsuccess" -> {
                updateContentVisibility()
            }
        }
    }

    private fun updateContentVisibility() {
        // Events can arrive while the host activity is finishing or gone, and then the views are
        // left untouched.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this.activity)) {
            return
        }

        binding.clContent.visibility = if (UserManager.getInstance().isLoggedIn) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getTabTitle(): String {
        val app = App.getInstance()
        var tabTitle = app.getString(R.string.pro_main_tab_deep_my_subscription)
        return tabTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            // The content starts below the status bar, measured at runtime, plus a further
            // dpToPx(62).
            val lp = binding.clContent.layoutParams as ViewGroup.MarginLayoutParams
            // 状态栏高度
            lp.topMargin = ImmersionBar.getStatusBarHeight(activity!!) + dpToPx(62)
        }

        // Titles and fragments are matched by position, so index 0 is the content page and index 1
        // is the column page. The order must agree with INDEX_CONTENT and INDEX_COLUMN, or the tab
        // clicks are tracked under the wrong name.
        val titles = arrayOf(
            getString(R.string.pro_main_tab_deep_my_subscription_by_content),
            getString(R.string.pro_main_tab_deep_my_subscription_by_column)
        )


        val fragments = arrayListOf<BaseFragment>(
            ProSubscribeArticleListFragment.create(),
            ProColumnListFragment.newInstance(origin = 9951)
        )

        val localViewPager = binding.viewPager
        localViewPager.setCanScroll(false)
        localViewPager.setSmoothScroll(true)
        localViewPager.setCanScrollHorizontally(false)
        localViewPager.setAdapter(
            FragmentListPagerAdapter(
                getChildFragmentManager(),
                1,
                fragments
            )
        )

        val localSlidingTabLayout = binding.tabLayout
        localSlidingTabLayout.setViewPager(binding.viewPager, titles)
        // Selecting and reselecting a tab are both tracked, and positions other than the two
        // indices are not tracked.
        localSlidingTabLayout.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabSelect(paramInt: Int) {
                onTabReselect(paramInt)
            }

            override fun onTabReselect(paramInt: Int) {
                when (paramInt) {
                    INDEX_CONTENT -> {
                        trackContentTabClick()
                    }

                    INDEX_COLUMN -> {
                        trackColumnTabClick()
                    }
                }
            }

        })

        // This pass covers a user who is already logged in or logged out before any event arrives.
        updateContentVisibility()
    }

    override fun onScrollToTop() {
        try {
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) return

            // Only the page currently shown gets the request, and only if it implements
            // ScrollTopCallback; otherwise nothing scrolls.
            val currentIndex = binding.viewPager.getCurrentItem()
            val adapter = binding.viewPager.getAdapter()
            if (adapter != null && adapter is FragmentListPagerAdapter<*>) {
                val currentFragment = adapter.getItem(currentIndex)
                if (currentFragment is ScrollTopCallback) {
                    currentFragment.onScrollToTop()
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * These indices are compared against tab positions in the select listener.
     */
    companion object Factory {
        private const val INDEX_CONTENT = 0
        private const val INDEX_COLUMN = 1

        @JvmStatic
        fun newInstance() = MySubscriptionFragment().apply {
            // The fragment always carries an arguments Bundle, even though nothing is put into it.
            val bundle = Bundle()
            arguments = bundle
        }
    }

    /**
     * 切换到专栏页 点击页
     */
    private fun trackColumnTabClick() {
        // Each column tab click is reported twice, once as an EventTracker event and once as a
        // moduleClick log with action type 1 and this tab's tracking id. Any exception is
        // swallowed, so a tracking failure never disturbs the tab switch.
        try {
            EventTracker.onEvent("miaotou_deep_subscription", "按专栏tab点击")
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "0c23c9c96d49189f2e9c7cc355cc3b98")
                    .addCustomParam("page_position", "按专栏tab")
                    .build()
            )
        } catch (e: Exception) {
        }
    }

    /**
     * 切换到内容页 点击
     */
    private fun trackContentTabClick() {
        // Mirrors the column tracking with the content tab's own event label, tracking id and
        // page_position; exceptions are swallowed in the same way.
        try {
            EventTracker.onEvent("miaotou_deep_subscription", "按内容tab点击")
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "7533b3301f737f3d1d447b2a634aaf9f")
                    .addCustomParam("page_position", "按内容tab")
                    .build()
            )
        } catch (e: Exception) {
        }
    }
}
