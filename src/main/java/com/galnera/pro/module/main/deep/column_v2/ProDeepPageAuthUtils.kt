/*
 * Gates tab 0 of a ViewPager, the subscription tab, behind login. A page-change listener forwards
 * each selection to pageSelectedInternal together with the last recorded tab. Logged-in users get
 * a page-view event. Logged-out users are sent back to the previous tab and shown the login
 * prompt, and reach tab 0 only after onLogin. The recorded position is one field on the singleton,
 * shared by every pager registered here.
 */
package com.galnera.pro.module.main.deep.column_v2

import android.content.Context
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.galnera.base.BaseFragment
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.module.main.optional.ProCommonPagerAdapter
import com.galnera.utils.LoginUtils
import com.galnera.utils.UserManager
import kotlin.jvm.JvmStatic

/**
 * @Description: 订阅页面授权拦截
 */
object ProDeepPageAuthUtils {
    /**
     * Updated on each non-zero selection and in the login or logout callbacks, but left unchanged
     * when a logged-in user selects tab 0.
     */
    private var lastSelectedTabPosition = 0

    @JvmStatic
    fun registerAuthorization(tabLayout: SlidingTabLayout, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The field's value is captured at selection time, so the login callbacks keep
                // that snapshot.
                pageSelectedInternal(tabLayout, viewPager, position, lastSelectedTabPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Returns the fragment at the pager's current item, or null when the adapter is not a
     * ProCommonPagerAdapter, the item is not a BaseFragment, or any exception is thrown.
     */
    private fun getFragmentByPosition(viewPager: ViewPager): BaseFragment? {
        try {
            val adapter = viewPager.adapter
            val converseAdapter: ProCommonPagerAdapter<*>? =
                if (adapter is ProCommonPagerAdapter<*>) adapter else null
            if (converseAdapter != null) {
                val fragment = converseAdapter.getItem(viewPager.currentItem)
                if (fragment != null && fragment is BaseFragment) {
                    return fragment
                }
            }
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * 页面滑动时，跳转自动切换并且记录滑动监听
     */
    private fun pageSelectedInternal(
        tabLayout: SlidingTabLayout,
        viewPager: ViewPager,
        selectedTabPosition: Int,
        lastSelectedTabPosition: Int
    ) {
        if (selectedTabPosition == 0) {// 表示订阅
            if (UserManager.getInstance().isLoggedIn) {
                trackPv(getFragmentByPosition(viewPager))
                return
            }
            val context: Context = tabLayout.context
            // Example: a logged-out user on tab 2 selects tab 0; the tab is set back to 2 before
            // the login prompt appears.
            tabLayout.currentTab = lastSelectedTabPosition
            LoginUtils.checkLogin(context, object : UserListenerAdapter() {
                override fun onLogin() {
                    tabLayout.currentTab =  selectedTabPosition
                    this@ProDeepPageAuthUtils.lastSelectedTabPosition = selectedTabPosition
                    trackPv(getFragmentByPosition(viewPager))
                }

                override fun onLogout() {
                    tabLayout.currentTab = lastSelectedTabPosition
                    // The parameter shadows the field, so the qualified name is needed to write
                    // the field.
                    this@ProDeepPageAuthUtils.lastSelectedTabPosition = lastSelectedTabPosition
                }

            })
        } else {
            this.lastSelectedTabPosition = selectedTabPosition
        }
    }

    /**
     * Sends the page view to both trackers; any exception is printed and not rethrown, and a null
     * fragment is passed straight to attachPage.
     */
    private fun trackPv(fragment: BaseFragment?) {
        try {
            ProUmTracker.track("miaotou_deep_subscription", "页面浏览")
            HaAgent.onEvent(
                HXLog.builder()
                    .attachPage(fragment)
                    .setActionType(20)
                    .setEventName("pageView")
                    .addCustomParam("tracking_id", "481d6af3d8daba481b492341b5978a3e")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
