/*
 * Shows a paged list of question-and-answer items with pull-to-refresh and load-more, and a
 * multi-state layout that switches between loading, content, empty, error and no-network views.
 * onViewCreated wires the views and loads page 1. Refresh, retry taps and login, logout or VIP
 * events reload from page 1, while load-more fetches the next page. loadData filters each response
 * in place, recording flagged items and dropping repeat viewpoints on later pages, before
 * DataCallback writes the result into the adapter and the state layout. The shared page counter is
 * advanced in loadData and rolled back by DataCallback when a load-more fails.
 */
package com.galnera.pro.module.contentaggregation.list.suqare

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.EventMessage
import app.tracking2.EventTracker
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnera.base.BaseVBFragment
import com.galnera.common.manager.DarkModeManager
import com.galnera.common.ContentAggregationWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.databinding.ProContentAggregationListFragmentBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.contentaggregation.QuestionAnswerChildAdapter
import com.galnera.pro.module.contentaggregation.list.ProContentAggregationListActivity
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.utils.bindUntilFragmentDestroyView
import com.galnera.utils.dpToPx
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import kotlin.jvm.JvmStatic
import subscriber.HttpSubscriber

class ProContentAggregationSquareFragment : BaseVBFragment<ProContentAggregationListFragmentBinding>()
    , TabTitleProvider, CompanyIdResolver {

    companion object {
        @JvmStatic
        fun create(): ProContentAggregationSquareFragment {
            return ProContentAggregationSquareFragment()
        }
    }

    /**
     * Page last requested. A refresh resets it to 1 and each load-more adds 1 before the request
     * is sent, so it already names the page in flight.
     */
    private var page = 1
    /**
     * Holds items flagged guess_you_care == 1 from every page since the last refresh. Load-more
     * pages drop any viewpoint whose id matches another item already in this list.
     */
    private val recommendList = mutableListOf<QaWrapper>()

    private fun updateTitle(title: String?) {
        // Does nothing unless the host is ProContentAggregationListActivity. The title is written
        // only while the title bar is empty and the new title is not, so the first non-empty title
        // stays.
        val mActivity = activity as? ProContentAggregationListActivity ?: return
        if (ActivityUtils.isActivityAlive(mActivity) && ObjectUtils.isEmpty(mActivity.binding.titleBar.titleTv.text) && ObjectUtils.isNotEmpty(title)) {
            mActivity.binding.titleBar.titleTv.text = title
        }
    }

    private fun setupStateListener() {
        // Retry on tap from the error (3) and no-network (4) views
        binding.multiStateLayout.setOnStateViewCreatedListener { view: View, state: Int ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener {
                    if (NetworkUtils.isConnected()) {
                        binding.multiStateLayout.state = MultiStateLayout.State.LOADING
                        // Passing true restarts from page 1 and clears recommendList.
                        loadData(true)
                    } else {
                        binding.multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding.multiStateLayout.setOnStateViewCreatedListener { view, state ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener {
                    if (NetworkUtils.isConnected()) {
                        binding.multiStateLayout.state = MultiStateLayout.State.LOADING
                        loadData()
                    } else {
                        binding.multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
                    }
                }
            }
        }
        // Pull-to-refresh relies on the default argument, so it resets to page 1.
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.recyclerView.apply {
            // Assumes the parent supplies margin layout params; the cast throws otherwise.
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.marginStart = dpToPx(24)
            marginLayoutParams.marginEnd = dpToPx(24)
            setPadding(0, dpToPx(8), 0, 0)
            adapter = QuestionAnswerChildAdapter().apply {
                // Load-more fires when five items remain below the visible ones, and it is not
                // offered when the first page does not fill the screen.
                getLoadMoreModule().setPreLoadNumber(5)
                getLoadMoreModule().setLoadMoreView(ProLoadMoreView())
                getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
                // Load-more passes false, which advances page instead of resetting it.
                getLoadMoreModule().setOnLoadMoreListener { this@ProContentAggregationSquareFragment.loadData(false) }
            }
            layoutManager = LinearLayoutManager(activity)
            initDecoration()
        }
    }

    private fun initDecoration() {
        // Existing decorations are removed first, so calling this again from onDayModeChanged does
        // not stack a second divider.
        ProDetailUtils.removeAllItemDecorations(binding.recyclerView)
        binding.recyclerView.addItemDecoration(
            RecyclerViewDivider.DividerBuilder(activity)
                .setOrientation(RecyclerView.VERTICAL)
                .setColor(Color.TRANSPARENT)
                .setDividerSize(24f)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .build()
        )
    }

    private fun loadData(isRefresh: Boolean = true) {
        // Captured now and handed to DataCallback, which uses it to decide between full-screen
        // states and load-more footer states.
        val adapter = binding.recyclerView.adapter as? BaseQuickAdapter<*, *>

        if (isRefresh) {
            recommendList.clear()
            page = 1
        } else {
            page += 1
        }

        // The map step edits the response list in place before DataCallback sees it, so the
        // adapter receives the filtered list.
        ProDataApi.newInstance().getContentAggregation(page).map {
            it?.data?.qaList?.apply {
                if (!this.isNullOrEmpty()) {
                    forEach { value ->
                        if (value.guess_you_care == 1) {
                            recommendList.add(value)
                        }
                    }
                }

                val virtualList = this.toMutableList()
                // 不是下拉刷新时，去重
                if (!isRefresh) {
                    // Iterates a copy while removing from the response list itself. For example,
                    // recommendList holds B with viewpoint id 7 from page 1, and page 2 brings A,
                    // unflagged, with id 7, so A is removed. A flagged C with id 7 on page 2 is
                    // removed too, because it matches B.
                    virtualList.forEach { value ->
                        recommendList.forEach() { recommend ->
                            if (value !== recommend && value.viewpoint_data.viewpoint_id == recommend.viewpoint_data.viewpoint_id) {
                                remove(value)
                            }
                        }
                    }
                }
            }
            // The response is passed on even when qaList is null; DataCallback treats that as an
            // empty page.
            it
        }.bindUntilFragmentDestroyView(this)
            .subscribe(DataCallback(isRefresh, this, adapter))
    }

    override fun onDayModeChanged(isDayMode: Boolean) {
        super.onDayModeChanged(isDayMode)
        // The view tree is notified before the activity check, so this step runs even when the
        // rest is skipped.
        view?.let { DarkModeManager.getInstance().notifyViewTree(it) }
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        ColorUtils.applyRefreshTheme(binding.refreshLayout)
        binding.recyclerView.let {
            ColorUtils.resetRecyclerViewTheme(it)
            ColorUtils.applyRecyclerViewTheme(it, isDayMode)
            ColorUtils.applyAdapterTheme(it.adapter as BaseQuickAdapter<*, *>)
            ColorUtils.refreshAdapterTheme(it.adapter as BaseQuickAdapter<*, *>)
        }
        initDecoration()
    }

    override fun onAppEvent(event: EventMessage) {
        super.onAppEvent(event)

        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        // Login, logout and VIP activation each trigger a full reload from page 1 behind the
        // loading view.
        if ("com.galnera.action.loginsuccess" == event.action
            || "com.galnera.actions_activation_vip_success_completed" == event.action
            || "com.galnera.action.logoutsuccess" == event.action
        ) {
            binding.multiStateLayout.state = MultiStateLayout.State.LOADING
            loadData()
        }
    }

    /**
     * Holds the fragment explicitly. isRefresh chooses between replacing and appending data. The
     * adapter captured at request time decides whether an empty page or an error fills the whole
     * screen or shows only in the load-more footer.
     */
    private class DataCallback(
        private val isRefresh: Boolean,
        private val fragment: ProContentAggregationSquareFragment,
        private val adapter: BaseQuickAdapter<*, *>?
    ) : HttpSubscriber<HttpResponse<ContentAggregationWrapper>>() {

        override fun onSuccess(response: HttpResponse<ContentAggregationWrapper>?) {
            if (isRefresh) {
                fragment.updateTitle(response?.data?.title)
            }
            response?.data?.qaList.let {
                // An empty refresh clears the list and finishes pull-to-refresh. An empty page
                // switches the whole layout to state 1 only if nothing is shown then. In every case
                // load-more is ended with loadMoreEnd(true).
                if (it.isNullOrEmpty()) {
                    if (isRefresh) {
                        adapter?.setNewData(null)
                        fragment.binding.refreshLayout.finishRefresh()
                    }
                    if (adapter?.getData().isNullOrEmpty()) {
                        fragment.binding.multiStateLayout.state = MultiStateLayout.State.EMPTY
                    }
                    adapter?.getLoadMoreModule()?.loadMoreEnd(true)
                } else {
                    val recyclerView = fragment.binding.recyclerView
                    // Re-reads the adapter with its concrete type so it can accept QaWrapper
                    // items; if the cast fails, the response is dropped.
                    val adapter = recyclerView.adapter as? QuestionAnswerChildAdapter ?: return
                    if (isRefresh) {
                        adapter.setNewData(it)
                        fragment.binding.refreshLayout.finishRefresh()
                    } else {
                        adapter.addData(it)
                    }
                    adapter.getLoadMoreModule().loadMoreComplete()
                    // Any non-empty page switches to content, which replaces an earlier empty or
                    // error view.
                    fragment.binding.multiStateLayout.state = MultiStateLayout.State.CONTENT
                }
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
            if (isRefresh) {
                fragment.binding.refreshLayout.finishRefresh()
            } else {
                // Undoes the increment made in loadData so the next load-more requests the same
                // page. A failed page 3 leaves page at 2, and the retry raises it to 3 again.
                fragment.page -= 1
            }
            // When nothing is shown, the whole layout goes to the error view with its retry tap.
            // Otherwise only the load-more footer shows the failure.
            if (adapter?.getData().isNullOrEmpty()) {
                fragment.binding.multiStateLayout.state = MultiStateLayout.State.ERROR
            } else {
                adapter?.getLoadMoreModule()?.loadMoreFail()
            }
        }
    }

    override fun getTabTitle(): String {
        // The tab title comes from the cached name, not from the title carried by the response.
        return GalneraSpCache.getContentAggregationName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupStateListener()
        // The first load needs a connection. Without one, the no-network view is shown and tapping
        // it retries.
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.state = MultiStateLayout.State.LOADING
            loadData()
        } else {
            binding.multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
        }

        EventTracker.trackEvent("miaotou_comprehensive_list","页面浏览")

        // The presenter asks this fragment, as CompanyIdResolver, for the ids of visible rows, and
        // it follows the fragment lifecycle through the observer.
        addLifeCycleObserver(
            SharePricePresenter.create(binding.recyclerView, this).lifecycleObserver()
        )
    }

    /**
     * Returns null when there are no items or no visible positions; otherwise it returns a set of
     * company ids, which may be empty. Positions outside the data are skipped, so with three
     * items, positions [1, 5] read only item 1. Only the first company of each viewpoint counts,
     * and the set merges ids repeated across rows.
     */
    override fun resolveIds(visiblePositions: List<Int>?): Set<String>? {
        val adapter = binding.recyclerView.adapter as? QuestionAnswerChildAdapter
        if (adapter == null || adapter.getData().isEmpty()) {
            return null
        }
        if (visiblePositions.isNullOrEmpty()) {
            return null
        }

        val result = HashSet<String>()

        val data = adapter.getData()
        for (pos in visiblePositions) {
            if (pos < 0 || pos >= data.size) continue
            val item = data[pos]

            val id = item.viewpoint_data?.company_data?.datalist?.firstOrNull()?.companyId
            if (id != null) {
                result.add(id)
            }
        }

        return result
    }
}
