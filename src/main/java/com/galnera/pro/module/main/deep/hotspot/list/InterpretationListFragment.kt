/*
 * Shows a pull-to-refresh, pageable list of hotspot interpretations with a pinned date header and
 * a multi-state placeholder for loading, empty and error views. onViewCreated wires the title bar,
 * state views, refresh and recycler, then starts a clearing load; refresh and error-view retries
 * also load with clear set, while reaching the list end loads the next page. loadData sends a
 * cursor to InterpretationListRepository, maps the result through InterpretationListDateFormatMap
 * with the adapter, and hands it to handleListResponse, which replaces or appends adapter data.
 * The subscriber's finish and error callbacks then settle the refresh spinner, the load-more
 * footer and the layout state.
 */
package com.galnera.pro.module.main.deep.hotspot.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.common.ToastHelper
import com.galnera.component.net.HttpResponse
import com.galnera.databinding.ProFragmentInterpretationListBinding
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.main.deep.hotspot.DeepInterpretationAdapter
import com.galnera.pro.module.main.deep.hotspot.list.data.InterpretationListRepository
import com.galnera.pro.module.main.deep.hotspot.list.data.InterpretationListResponse
import com.galnera.pro.module.main.deep.hotspot.list.divider.HotSpotDividerManager
import com.galnera.pro.module.main.deep.hotspot.list.func.InterpretationListDateFormatMap
import com.galnera.widget.base.DnFrameLayout
import com.galnera.widget.base.DnHXRefreshLayout
import com.galnera.widget.base.DnMultiStateLayout
import com.galnera.widget.base.DnRecyclerView
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.FragmentEvent
import subscriber.HttpSubscriber

class InterpretationListFragment : BaseVBFragment<ProFragmentInterpretationListBinding>() {

    companion object Factory {
        fun create(): InterpretationListFragment = InterpretationListFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * These getters read the binding on each access, so they are only usable while the fragment's
     * view exists.
     */
    private val recyclerView: DnRecyclerView get() = binding.rvList

    private val refreshLayout: DnHXRefreshLayout get() = binding.refreshLayout

    private val multiStateLayout: DnMultiStateLayout get() = binding.multiStateLayout

    private val pinnedHeaderView: DnFrameLayout get() = binding.flGroupDate

    /**
     * The adapter's arguments carry an origin value of 9900 under the key shown, set once when the
     * fragment is built.
     */
    private val adapter = DeepInterpretationAdapter().apply {
        setArguments(getArguments().apply {
            putInt("com.galnera.arg_origin", 9900)
        })
    }

    /**
     * A var because onDayModeChanged swaps in a new manager instance.
     */
    private var itemDecorations = HotSpotDividerManager.create()

    private val pinnedItemCoordinator = PinnedDateHeaderHelper()

    /**
     * With clear set, data replaces the list; otherwise it is appended as the next page. A null
     * body, missing data or an empty datalist ends paging, and on a clearing load it also empties
     * any existing items. The layout state is left to onFinish in that case.
     */
    private fun handleListResponse(clear: Boolean, response: Response<HttpResponse<InterpretationListResponse>>?) {
        val body = response?.body()
        if (body == null || ObjectUtils.isEmpty(body.data) || ObjectUtils.isEmpty(body.data.datalist)) {
            if (clear && ObjectUtils.isNotEmpty(adapter.getData())) {
                adapter.getData().clear()
                adapter.notifyDataSetChanged()
            }
            adapter.getLoadMoreModule().loadMoreEnd(false)
            return
        }
        // 0: content
        multiStateLayout.state = MultiStateLayout.State.CONTENT
        val interpretations = body.data.datalist
        // The title comes only from a clearing load's response, and the list is replaced with a
        // mutable copy.
        if (clear) {
            setTitle(body.data.title)
            adapter.setNewData(interpretations.toMutableList())
            adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
            return
        }
        if (ObjectUtils.isEmpty(interpretations)) {
            adapter.getLoadMoreModule().loadMoreEnd(false)
        } else {
            // The new page goes after the existing items, and the footer is marked ready for the
            // next page.
            adapter.addData(interpretations)
            adapter.getLoadMoreModule().loadMoreComplete()
        }
    }

    private fun setupStateViews(multiStateLayout: MultiStateLayout) {
        // Click handling is added when a state view is first created, so the retry works each time
        // that view is shown.
        multiStateLayout.setOnStateViewCreatedListener { view, state ->
            // states 3 and 4 offer a retry on click
            when (state) {
                MultiStateLayout.State.ERROR, MultiStateLayout.State.NETWORK_ERROR -> {
                    view.setOnClickListener {
                        if (NetworkUtils.isConnected()) {
                            multiStateLayout.state = MultiStateLayout.State.LOADING
                            loadData(true)
                        } else {
                            multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Order matters here: decorations and the load-more module are set before the adapter is
        // attached, and the pinned header helper is attached last, once the recycler has its
        // adapter.
        itemDecorations.attachDefault(recyclerView)
        adapter.getLoadMoreModule().setLoadMoreView(ProLoadMoreView())
        adapter.getLoadMoreModule().setOnLoadMoreListener {
            // When offline, no request is made; loadMoreFail puts the footer into its failed
            // state.
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showShortRes(R.string.generic_check)
                adapter.getLoadMoreModule().loadMoreFail()
            } else {
                loadData(false)
            }
        }
        recyclerView.adapter = adapter
        pinnedItemCoordinator.attach(recyclerView, pinnedHeaderView)
    }

    private fun setupRefresh(refreshLayout: DnHXRefreshLayout) {
        refreshLayout.setOnRefreshListener {
            // Refreshes that arrive after the fragment is detached are ignored.
            activity ?: return@setOnRefreshListener
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showShortRes(R.string.generic_check)
                // When offline, the spinner is stopped at once because no request will call
                // finishRefresh later.
                refreshLayout.finishRefresh()
            } else {
                loadData(true)
            }
        }
    }

    private fun setTitle(title: String?) {
        binding.titleBar.setTitleText(title)
    }

    private fun setupViews() {
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                activity?.onBackPressed()
            }
        })
        setupStateViews(multiStateLayout)
        setupRefresh(refreshLayout)
        setupRecyclerView(recyclerView)
    }

    private fun loadData(clear: Boolean) {
        // A refresh and a page with no usable last item send the same cursor. Paging uses the
        // last loaded item's id.
        val timestamp = if (clear) {
            ""
        } else {
            // For example, if the last loaded item has id "abc", the request asks for the page
            // after "abc"; an empty list or a null id falls back to an empty cursor.
            adapter.getData().lastOrNull()?.id.orEmpty()
        }
        InterpretationListRepository
            .fetchList(timestamp)
            .map(InterpretationListDateFormatMap(adapter))
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : HttpSubscriber<Response<HttpResponse<InterpretationListResponse>>>() {
                override fun onSuccess(response: Response<HttpResponse<InterpretationListResponse>>?) {
                    handleListResponse(clear, response)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Skips view updates once the host activity is gone.
                    if (!ActivityUtils.isActivityAlive(context)) return
                    // Only a clearing load started the refresh spinner, so only that load stops
                    // it.
                    if (clear) refreshLayout.finishRefresh()
                    // 1: empty
                    if (adapter.itemCount == 0) multiStateLayout.state = MultiStateLayout.State.EMPTY
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if (!ActivityUtils.isActivityAlive(context)) return
                    if (clear) {
                        // A failed clearing load drops all items so the network error view takes
                        // the whole page; a failed page load keeps the loaded items and only fails
                        // the footer.
                        adapter.setNewData(null)
                        multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
                    } else {
                        adapter.getLoadMoreModule().loadMoreFail()
                    }
                }
            })
    }

    override fun onDayModeChanged(isDayMode: Boolean) {
        super.onDayModeChanged(isDayMode)
        // The swap happens only when a decoration is already attached; the old one is removed and
        // a freshly created manager is attached in its place.
        itemDecorations.getItemDecoration()?.let {
            recyclerView.removeItemDecoration(it)
            itemDecorations = HotSpotDividerManager.create()
            itemDecorations.attachDefault(recyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and listeners are set up before the first request so that its callbacks find them
        // ready.
        setupViews()
        if (NetworkUtils.isConnected()) {
            multiStateLayout.state = MultiStateLayout.State.LOADING
            loadData(true)
        } else {
            // When offline, no request is made; the retry click on the network error view starts
            // the first load once a connection exists.
            multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
        }
    }
}
