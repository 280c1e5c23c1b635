/*
 * Shows column categories as tabs, each backed by its own list page. On view creation it checks
 * connectivity, shows a loading state and fetches the categories from DataRepo. The result drives
 * the multi-state layout: an empty list shows EMPTY, a failure shows ERROR, and otherwise CONTENT
 * is shown. A non-empty list builds one ProColumnListFragment per category inside a ViewPager that
 * cannot be swiped, and that pager is linked to the tab layout. The category list loaded here is
 * kept in columnCategories so that tab selection can log which category was chosen, and
 * scroll-to-top requests are passed on to the visible page.
 */
package com.galnera.pro.module.main.deep.column_v2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseFragment
import com.galnera.base.BaseVBFragment
import com.galnera.common.ColumnCategory
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.HttpResponse
import com.galnera.databinding.ProFragmentDeepTabColumnBinding
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.dpToPx
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.FragmentEvent
import app.ui.scroll.ScrollTopCallback
import subscriber.HttpSubscriber
import app.tracking2.EventTracker

/**
 * Pro 深潮Tab - 专栏页面
 */
class ProDeepTabColumnFragment : BaseVBFragment<ProFragmentDeepTabColumnBinding>(),
    TabTitleProvider, ScrollTopCallback {

    /**
     * Set only when a load succeeds with non-null data, and kept in server order.
     * trackCategoryClick indexes it by tab position, so it must line up with the pages built in
     * setupViewPager. While it is null, only the EventTracker call in tracking runs.
     */
    private var columnCategories: List<ColumnCategory>? = null

    override fun getPageName(): String {
        return "hotspotinter_column_list"
    }

    override fun getTabTitle(): String {
        return App.getInstance().getString(R.string.pro_main_tab_deep_column)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The retry click handler in initViews repeats this same connectivity check and state
        // change.
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            loadCategories()
        } else {
            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    private fun initViews() {
        if (ActivityUtils.isActivityAlive(activity)) {
            // The top margin is the status bar height plus dpToPx(62). It is skipped when the
            // activity is not alive, because activity!! would throw.
            val layoutParams = binding.clContent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(
                activity!!
            ) + dpToPx(62)
        }
        // Horizontal swiping is turned off, so pages change only through the tab layout or
        // setCurrentItem.
        binding.viewPager.setCanScroll(false)
        binding.viewPager.setSmoothScroll(true)
        binding.viewPager.setCanScrollHorizontally(false)
        // Runs as each state view is created. Only the ERROR and NETWORK_ERROR views get a click
        // handler, and the EMPTY view gets none.
        binding.multiStateLayout.setOnStateViewCreatedListener { stateView, state ->
            // 空布局和错误布局点击后重新加载
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener { view ->
                    if (NetworkUtils.isConnected()) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
                        loadCategories()
                    } else {
                        binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                    }
                }
            }
        }
    }

    private fun loadCategories() {
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so the
        // callbacks below do not reach binding after that point.
        DataRepo.getColumnCategoriesObservable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<List<ColumnCategory>>>>() {
                override fun onSuccess(response: Response<HttpResponse<List<ColumnCategory>>>?) {
                    // Only a non-null empty list gives EMPTY. For example, data = [] shows EMPTY,
                    // while a null response, body or data shows CONTENT with no pages built.
                    if (response?.body()?.data?.isEmpty() == true) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY)
                    } else {
                        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                    }
                    // An empty list is still stored, but no adapter is created for it.
                    response?.body()?.data?.let {
                        columnCategories = it
                        if (it.isNotEmpty()) {
                            setupViewPager(it)
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The ERROR view gets the retry click handler from initViews.
                    binding.multiStateLayout.setState(MultiStateLayout.State.ERROR)
                }
            })
    }

    private fun setupViewPager(list: List<ColumnCategory>) {
        val fragments = ArrayList<BaseFragment>()
        for (item in list) {
            // Pages are created in list order, so page i, tab i and columnCategories[i] all refer
            // to the same category. The value 9950 is passed on as it is.
            fragments.add(ProColumnListFragment.newInstance(item, 9950))
        }
        binding.viewPager.setAdapter(
            FragmentListPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        )
        // A limit of size - 1 keeps every page loaded. For example, 4 categories give a limit of
        // 3.
        binding.viewPager.setOffscreenPageLimit(fragments.size - 1)
        binding.tabLayout.setViewPager(binding.viewPager)
        // Only a newly selected tab is tracked, and reselecting a tab does nothing.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                trackCategoryClick(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
    }

    fun selectFirstTab() {
        // 适配器有数据或尚无适配器时，选中第一个分类
        if (binding.viewPager.adapter?.count != 0) {
            // Passing false jumps straight to the first page without an animation.
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    /**
     * Passes the call to the current page only if that page implements ScrollTopCallback. Any
     * exception is caught and ignored.
     */
    override fun onScrollToTop() {
        try {
            if (ActivityUtils.isActivityAlive(context)) {
                val currentPage = binding.viewPager.getCurrentItem()
                val adapter = binding.viewPager.getAdapter()
                if (adapter != null && adapter is FragmentListPagerAdapter<*>) {
                    val fragment = adapter.getItem(currentPage);
                    if (fragment is ScrollTopCallback) {
                        (fragment as ScrollTopCallback).onScrollToTop()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun trackCategoryClick(position: Int) {
        try {
            // This event is sent on every tab selection, even when columnCategories is still null.
            EventTracker.track("miaotou_deep_column_list", "专栏子分类点击")

            // A position outside the list throws, and the catch below swallows it, so the HA log
            // is skipped. A null category name is sent as an empty string.
            columnCategories?.let { categories ->
                categories[position].let { cat ->
                    HaUploader.addLog(
                        LogBuilderFactory.create()
                            .fromContext(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", "08139a4f22712815c90435a5c66991d5")
                            .addCustomParam("subclass_id", cat.categoryId.toString())
                            .addCustomParam("subclass_name", cat.name ?: "")
                            .addCustomParam("page_position", "专栏子分类点击")
                            .build()
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): ProDeepTabColumnFragment {
            val bundle = Bundle()
            val fragment = ProDeepTabColumnFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
