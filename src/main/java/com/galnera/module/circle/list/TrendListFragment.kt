/*
 * Shows a paged list of circle trends in one of two modes, picked by a boolean argument: the
 * newest feed or the followed feed. The mode decides which view-model fetch and LiveData the list
 * uses, whether an empty view is set up at start, and which tracking ids go into analytics logs.
 * Data flows from the observed LiveData into the common list view. Favorite and praise messages
 * from the page messenger update matching items in place, and company ids for given positions are
 * handed to a share-price presenter. The exposure listener is assigned last in onViewCreated,
 * after the observer and the first load are set up.
 */
package com.galnera.module.circle.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.android.arch.ext.applicationViewModel
import com.galnera.android.arch.ext.fragmentViewModelObserved
import com.galnera.android.arch.ui.lifecycle.vm.event.PageMessenger
import com.galnera.arch.multiStateLayout
import com.galnera.arch.recyclerView
import com.galnera.arch.refreshLayout
import com.galnera.arch.loadListData
import com.galnera.arch.CommonListView
import com.galnera.base.BaseVBPageViewFragment
import com.galnera.common.Trend
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.extension.AbstractOnExposureListener
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.databinding.CommonListViewBinding
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserManager
import com.galnera.utils.getString
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import app.route.EventMessage
import app.ui.scroll.RecyclerScrollHelper
import app.ui.scroll.ScrollTopCallback

/**
 * 圈子「关注」“最新”更新列表
 */
class TrendListFragment : BaseVBPageViewFragment<CommonListViewBinding>(), TabTitleProvider, ScrollTopCallback, CompanyIdResolver {

    /**
     * One adapter instance is shared by the list view, the messenger handlers, resolveIds and the
     * theme updates.
     */
    private val adapter by lazy { TrendListAdapter() }

    /**
     * Holds both newest and follow data; only the one matching the mode argument is observed and
     * fetched.
     */
    private val viewModel by lazy { fragmentViewModelObserved(TrendListViewModel::class.java) }

    /**
     * The favorite and praise subscriptions below listen on this messenger.
     */
    private val pageMessenger by lazy { requireActivity().applicationViewModel(PageMessenger::class.java) }

    /**
     * Assigned in initExposureListener; the delayed exposure reset reads it 300 ms after data
     * arrives, by which time onViewCreated has assigned it.
     */
    private lateinit var onExposureListener: AbstractOnExposureListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to newest mode, matching the default in newInstance; every
        // other method repeats the same lookup.
        val newest = arguments?.getBoolean("com.galnera.arg_boolean") ?: true
        // The list view calls onFetch with refresh=true for pull-to-refresh and false for loading
        // more, and the call is routed to the fetch for the current mode.
        binding.root.configure(
            fetchData = object : CommonListView.FetchDataCallback {
                override fun onFetch(refresh: Boolean) = if (newest) viewModel.fetchNewestTrends(refresh) else viewModel.fetchFollowTrends(refresh)
            },
            adapter = adapter
        )
        // Only follow mode allows refreshing an empty list and gets a theme-dependent empty view
        // set here.
        if (!newest) {
            binding.root.setCanRefreshWhenNoData(true)
            binding.root.setupMultiStateLayout {
                setEmptyView(if (UserCache.isDarkMode) R.layout.trend_state_empty_dark else R.layout.trend_state_empty_light)
            }
        }
        binding.root.setupRecyclerView {
            configureRecyclerView(this)
            // With no item animator, the notifyItemChanged calls from the messenger handlers
            // redraw rows without the default change animation.
            itemAnimator = null
        }
        (if (newest) viewModel.getTrendListData().getNewestData() else viewModel.getTrendListData().getFollowData()).observe(viewLifecycleOwner) {
            // The list view receives the whole result and takes the rows to show from dataList.
            binding.root.loadListData(it) {
                it.dataList
            }

            // 首次加载（全部数据均为本次新增）
            if (it.dataList.size == it.incrementalDataList.size) {
                // Equal sizes mean every row came from this load. For example, 20 rows with 20
                // incremental is a first page, while loading 10 more onto 20 gives 30 against 10
                // and skips the reset. The reset runs after 300 ms, and only if the activity is
                // still alive.
                binding.root.postDelayed({
                    if (ActivityUtils.isActivityAlive(context)) {
                        if (ObjectUtils.isNotEmpty(onExposureListener) && ObjectUtils.isNotEmpty(binding.recyclerView)) {
                            onExposureListener.resetAndReportExposure(binding.recyclerView)
                        }
                    }
                }, 300L)
            }
        }

        // Newest mode always loads at once. Follow mode loads only for a logged-in user; otherwise
        // it waits for the login event handled in onAppEvent.
        if (newest) {
            viewModel.refreshNewestTrends()
            binding.root.showLoading()
        } else if (UserManager.getInstance().isLoggedIn) {
            viewModel.refreshFollowTrends()
            binding.root.showLoading()
        }

        // 列表内公司的实时股价
        addLifeCycleObserver(SharePricePresenter.create(binding.recyclerView, this).lifecycleObserver())

        // 同步列表收藏状态与数量
        pageMessenger.subscribe(arrayOf("action_favorite_circle_id")) {
            // Each message carries an id, a state and a count. Every item whose object_id matches
            // is updated and rebound, so duplicate ids are all updated.
            val id = it.getString("com.galnera.arg_id")
            val isFavorite = it.getBoolean("com.galnera.arg_boolean")
            val favoriteNumber = it.getInt("com.galnera.arg_number")
            // The cast assumes the adapter holds only Trend items.
            adapter.data.forEachIndexed { index, item ->
                val currentItem = item as Trend
                if (id == currentItem.object_id) {
                    currentItem.set_favorite(isFavorite)
                    currentItem.setFavorite_num(favoriteNumber)
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // 同步列表点赞状态与数量
        pageMessenger.subscribe(arrayOf("action_praise_circle_id")) {
            // Same matching as the favorite handler, applied to praise state and count.
            val id = it.getString("com.galnera.arg_id")
            val isAgree = it.getBoolean("com.galnera.arg_boolean")
            val agreeNumber = it.getInt("com.galnera.arg_number")
            adapter.data.forEachIndexed { index, item ->
                val currentItem = item as Trend
                if (id == currentItem.object_id) {
                    currentItem.set_agree(isAgree)
                    currentItem.setAgree_num(agreeNumber)
                    adapter.notifyItemChanged(index)
                }
            }
        }

        initExposureListener()
    }

    /**
     * Existing decorations are removed first, so the repeated call from onDayModeChanged swaps the
     * divider instead of stacking a second one.
     */
    private fun configureRecyclerView(view: RecyclerView) {
        ProDetailUtils.removeAllItemDecorations(view)
        view.addItemDecoration(
            RecyclerViewDivider.DividerBuilder(context)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setEndSkipCount(1)
                .setColor(ColorUtils.getColor(context, R.color.pro_color_8_dark))
                .setDividerSize(4F)
                .build()
        )
    }

    private fun initExposureListener() {
        onExposureListener = object : AbstractOnExposureListener(binding.recyclerView) {
            // The listener keeps its own copy of the mode to choose the tracking id.
            val newest = arguments?.getBoolean("com.galnera.arg_boolean") ?: true
            override fun onItemExposed(position: Int) {
                try {
                    if (binding.recyclerView.adapter !is TrendListAdapter) {
                        return
                    }
                    val trendListAdapter = binding.recyclerView.adapter as TrendListAdapter
                    // Listener positions include header rows. With one header, position 3 maps to
                    // data index 2 and is reported as subscribe "3".
                    val relativePosition = position - trendListAdapter.headerLayoutCount
                    // Positions on headers, past the data, or on null items log nothing.
                    if (ObjectUtils.isEmpty(trendListAdapter) || (relativePosition < 0 || relativePosition >= trendListAdapter.data.size) || trendListAdapter.data[relativePosition] == null) {
                        return
                    }
                    val trend = trendListAdapter.data[relativePosition] as Trend
                    val log = LogBuilderFactory.create()
                        .from(context)
                        .setActionType(8)
                        .setEventName("moduleExposure")
                        .setModuleName("rows")
                        .addCustomParam("select_tab_name", getTabTitle())
                        .addCustomParam("dynamic_id", trend.object_id)
                        .addCustomParam("circle_id", trend.circle_id)
                        .addCustomParam("subscribe", (relativePosition + 1).toString())
                        .addCustomParam("page_position", "\u5355\u7bc7\u5185\u5bb9")
                        .addCustomParam("tracking_id", if (newest) "02b64251445ea31fa0b0061c8274fc21" else "34af2f4334d06eef71541f8e5cc34fbe")
                        .build()
                    HaUploader.addLog(log)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.recyclerView.addOnScrollListener(onExposureListener)
    }

    /**
     * Scrolls only while content is shown, not in a loading, empty or other state.
     */
    override fun onScrollToTop() {
        if (RecyclerScrollHelper.isContentShown(binding.multiStateLayout)) {
            RecyclerScrollHelper.smartScrollToTop(binding.refreshLayout, binding.recyclerView)
        }
    }

    override fun onDayModeChanged(isDayMode: Boolean) {
        ColorUtils.updateRecyclerViewTheme(binding.recyclerView)
        ColorUtils.updateAdapterTheme(adapter)
        ColorUtils.notifyThemeChanged(adapter)
        ColorUtils.updateRefreshLayoutTheme(binding.refreshLayout)
        // The state is captured before the empty view is replaced and applied again afterwards, so
        // the layout ends in the state it was in, with the empty layout for the new theme.
        val currentState = binding.multiStateLayout.state
        binding.multiStateLayout.setEmptyView(if (UserCache.isDarkMode) R.layout.trend_state_empty_dark else R.layout.trend_state_empty_light)
        binding.multiStateLayout.setState(currentState)
        // Re-apply divider with updated color
        configureRecyclerView(binding.recyclerView)
    }

    /**
     * Login success reloads the current mode and shows loading; this is how follow mode first
     * loads for a user who was logged out.
     */
    override fun onAppEvent(event: EventMessage) {
        super.onAppEvent(event)
        when (event.action) {
            "com.galnera.action.loginsuccess" -> {
                val newest = arguments?.getBoolean("com.galnera.arg_boolean") ?: true
                if (newest) {
                    viewModel.refreshNewestTrends()
                    binding.root.showLoading()
                } else {
                    viewModel.refreshFollowTrends()
                    binding.root.showLoading()
                }
            }
            else -> {}
        }
    }

    /**
     * The same title is sent as select_tab_name in the exposure, stay and view logs.
     */
    override fun getTabTitle(): String {
        return getString(if (arguments?.getBoolean("com.galnera.arg_boolean") ?: true) R.string.new_string else R.string.follow)
    }

    /**
     * Reports the stay from milestoneStartTimeMillis to now. stay_etime is filled only for a
     * finish event and is left empty otherwise.
     */
    override fun onPageStats(startTimeMillis: Long, milestoneStartTimeMillis: Long, currentTimeMillis: Long, isFinishEvent: Boolean) {
        super.onPageStats(startTimeMillis, milestoneStartTimeMillis, currentTimeMillis, isFinishEvent)
        val trackingIdValue = if (arguments?.getBoolean("com.galnera.arg_boolean") ?: true) "7364832f6682270aa1081f68792c8dbe" else "8a838fb54a42bf66f90ac8c4d0c93dd1"
        val log = LogBuilderFactory.create()
            .from(this)
            .setActionType(21)
            .setEventName("pageStay")
            .addCustomParam("durations_start", milestoneStartTimeMillis.toString())
            .addCustomParam("durations_end", currentTimeMillis.toString())
            .addCustomParam("stay_stime", startTimeMillis.toString())
            .addCustomParam("stay_etime", if (isFinishEvent) currentTimeMillis.toString() else "")
            .addCustomParam("select_tab_name", getTabTitle())
            .addCustomParam("tracking_id", trackingIdValue)
            .build()
        HaUploader.addLog(log)
    }

    /**
     * Logs a page view when the page becomes invisible, with the tracking id chosen by mode.
     */
    override fun onPageInvisible() {
        val trackingIdValue = if (arguments?.getBoolean("com.galnera.arg_boolean") ?: true) "9b8b9d5ccd037c8123ed2854a43fe6a5" else "701abcb04d1117d832f1b3c88f10d509"
        val log = LogBuilderFactory.create()
            .from(this)
            .setActionType(20)
            .setEventName("pageView")
            .addCustomParam("select_tab_name", getTabTitle())
            .addCustomParam("tracking_id", trackingIdValue)
            .build()
        HaUploader.addLog(log)
    }

    /**
     * Positions are used directly as indices into adapter.data. Each in-range item adds the
     * companyId of its first company when that id is not empty. For example, positions [0, 5] with
     * 3 items consider only item 0. Returns null when the data or the positions are empty, and may
     * return an empty set.
     */
    override fun resolveIds(positions: List<Int>?): Set<String>? {
        if (adapter.data.isEmpty() || positions.isNullOrEmpty()) return null
        val result = HashSet<String>()
        val dataList = adapter.data
        for (pos in positions) {
            if (pos in dataList.indices) {
                val id = dataList[pos].companies?.firstOrNull()?.companyId
                if (!id.isNullOrEmpty()) {
                    result.add(dataList[pos].companies?.firstOrNull()?.companyId!!)
                }
            }
        }
        return result
    }

    companion object {
        /**
         * The flag is stored under the argument key that every method reads; omitting it gives
         * newest mode.
         */
        fun newInstance(newest: Boolean = true): TrendListFragment {
            return TrendListFragment().also {
                it.arguments = Bundle().also { bundleOf ->
                    bundleOf.putBoolean("com.galnera.arg_boolean", newest)
                }
            }
        }
    }

}
