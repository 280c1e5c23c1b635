/*
 * Hosts three feed pages in a pager with a tab strip, and relays tab selection, page-view logging
 * and scroll-to-top requests to them. onViewCreated builds the child list once, wires the adapter,
 * tab layout and authorization helper, and opens on index TAB_CIRCLE. The pager's current item and
 * adapter are the shared state that selectTab writes and onScrollToTop reads. The companion holds
 * the tab indices and a factory that attaches an empty argument bundle.
 */
package com.galnera.pro.module.main.dynamic

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseFragment
import com.galnera.base.BaseVBFragment
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.databinding.ProFragmentCircleContainerBinding
import com.galnera.module.browserecord.BrowseIdListener
import com.galnera.module.circle.list.CircleListFragment
import com.galnera.module.circle.list.TrendListFragment
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.ProViewPagerAuthUtils
import com.galnera.utils.getString
import app.ui.scroll.ScrollTopCallback
import tab.TabFragmentDispatchable

class ProDynamicTabCircleFragment : BaseVBFragment<ProFragmentCircleContainerBinding>(), TabTitleProvider, TabFragmentDispatchable, ScrollTopCallback, BrowseIdListener {

    /**
     * Lives as long as the fragment instance, not its view, so the children built here are reused
     * when the view is recreated.
     */
    val fragmentList: ArrayList<BaseFragment> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list outlives the view. Without this guard, a second onViewCreated on the same
        // instance would append three more pages, giving six.
        if (fragmentList.isEmpty()) {
            fragmentList.add(TrendListFragment.newInstance(false))
            fragmentList.add(TrendListFragment.newInstance(true))
            fragmentList.add(CircleListFragment.newInstance())
        }
        // The adapter reads this same list, so its page order fixes the tab indices: 0 and 1 are
        // the two TrendListFragment variants, and 2 is the CircleListFragment.
        val adapter = FragmentListPagerAdapter(childFragmentManager, 0, fragmentList)
        binding.viewPager.adapter = adapter
        // With three pages this is 2, so every page other than the visible one stays in memory and
        // none is rebuilt on tab switches.
        binding.viewPager.offscreenPageLimit = fragmentList.size - 1
        binding.tabLayout.setViewPager(binding.viewPager)
        // Index 1 selects the second page, TrendListFragment.newInstance(true). The false flag
        // skips the switch animation.
        binding.viewPager.setCurrentItem(TAB_CIRCLE, false)
        ProViewPagerAuthUtils().registerAuthorization(this.lifecycle, binding.tabLayout, binding.viewPager)
        binding.viewPager.setCanScroll(false)
        binding.viewPager.setSmoothScroll(true)
        binding.viewPager.setCanScrollHorizontally(false)
    }

    override fun getTabTitle(): String {
        return App.getInstance().getString(R.string.pro_key_circle)
    }

    override fun getPageName(): String {
        return "circle_secondary_list"
    }

    override fun isPageTrackEnabled(): Boolean {
        return true
    }

    /**
     * Only the first index is used. subTab is ignored and tab is assigned to the pager unchecked.
     */
    override fun selectTab(tab: Int, subTab: Int) {
        binding.viewPager.currentItem = tab
    }

    /**
     * The page name passed in is not used; each call logs the same pageView event with a fixed
     * tracking id.
     */
    override fun onIdChanged(currentPageName: String?) {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(context)
                .setActionType(20)
                .setEventName("pageView")
                .addParam("tracking_id", "83d8df46590c4e61ef2516dbbbeb8983")
                .build())
    }

    override fun onScrollToTop() {
        // Returns early when the context's activity is gone, so no child page is touched during
        // teardown.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        // Forward the scroll-to-top request to the currently visible child page
        val position = binding.viewPager.currentItem
        val adapter = binding.viewPager.adapter
        // Pages that do not implement ScrollTopCallback silently ignore the request.
        if (adapter is FragmentListPagerAdapter<*>) {
            val fragment = adapter.getItem(position)
            if (fragment is ScrollTopCallback) {
                fragment.onScrollToTop()
            }
        }
    }

    companion object {
        /**
         * Used as the pager index at startup; TAB_NEWEST is not read here.
         */
        const val TAB_CIRCLE = 1
        const val TAB_NEWEST = 2

        fun newInstance(): ProDynamicTabCircleFragment {
            val args = Bundle()
            val fragment = ProDynamicTabCircleFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
