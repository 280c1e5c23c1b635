/*
 * Shows a paged, pull-to-refresh list of content aggregation items and switches a multi-state
 * layout between loading, network error, empty and content. onViewCreated wires the views and
 * starts the first load. Pull-to-refresh, taps on the error views and the adapter's load-more
 * listener all call loadData. loadData requests page currentPage with 20 items on an IO thread and
 * hands the response to ListLoadCallback on the main thread. The callback decides whether the
 * results replace the list or are appended, and it is the only code that advances the page number.
 */
package com.galnera.pro.module.contentaggregation.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
import com.galnera.common.ContentAggregationListWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.databinding.ProContentAggregationListFragmentBinding
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.contentaggregation.ContentAggregationAdapter
import com.galnera.pro.module.contentaggregation.DataRepo
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.ColorUtils
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.FragmentEvent
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import subscriber.HttpSubscriber

class ProContentAggregationListFragment : BaseVBFragment<ProContentAggregationListFragmentBinding>(),
    TabTitleProvider {

    /**
     * Next page to request. Starts at 1, is reset to 1 on every refresh, and goes up after each
     * response that adds items. For example, once the first refresh succeeds it becomes 2, so the
     * next load-more asks for page 2.
     */
    private var currentPage = 1
    private val pageSize = 20

    /**
     * Set in initViews. ListLoadCallback and onDayModeChanged read it, so they depend on
     * onViewCreated having already run.
     */
    private lateinit var adapter: ContentAggregationAdapter

    companion object {
        @JvmStatic
        fun newInstance(): ProContentAggregationListFragment {
            return ProContentAggregationListFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // An offline start goes straight to the network error state and sends no request.
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
            loadData(true)
        } else {
            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }

    private fun initViews() {
        // Only the error and network-error views get a click handler. Tapping one checks
        // connectivity again and reloads from page 1.
        binding.multiStateLayout.setOnStateViewCreatedListener { stateView, viewState ->
            if (viewState == MultiStateLayout.State.ERROR || viewState == MultiStateLayout.State.NETWORK_ERROR) {
                stateView.setOnClickListener {
                    if (NetworkUtils.isConnected()) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
                        loadData(true)
                    } else {
                        binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                    }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }

        adapter = ContentAggregationAdapter().apply {
            arguments?.let {
                setArguments(it)
            }
            loadMoreModule.loadMoreView = ProLoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                if (NetworkUtils.isConnected()) {
                    loadData(false)
                } else {
                    // When offline, load-more is marked failed at once and no request is sent.
                    loadMoreModule.loadMoreFail()
                }
            }
        }

        binding.recyclerView.adapter = adapter
    }

    private fun loadData(isRefresh: Boolean) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // Binding to DESTROY_VIEW ends the subscription when the view is torn down, so the
        // callback stops receiving results after that.
        requestList(isRefresh)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(ListLoadCallback(isRefresh, this))
    }

    private fun requestList(isRefresh: Boolean): Observable<Response<HttpResponse<ContentAggregationListWrapper>>> {
        // A refresh resets the page before the request is built. Load-more requests the current
        // page unchanged.
        if (isRefresh) {
            currentPage = 1
        }
        return DataRepo.getContentAggregationList(currentPage, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * isRefresh picks the mode. In refresh mode, results replace the list and drive the state
     * layout. In load-more mode, results are appended and reported to the load-more module.
     */
    private class ListLoadCallback(
        private val isRefresh: Boolean,
        private val fragment: ProContentAggregationListFragment
    ) : HttpSubscriber<Response<HttpResponse<ContentAggregationListWrapper>>>() {

        override fun onStart() {
            super.onStart()
            // The refresh spinner stops as soon as the subscription starts, and every refresh
            // branch below stops it again.
            if (isRefresh) {
                fragment.finishRefresh()
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (isRefresh) {
                fragment.finishRefresh()
                // A refresh that fails shows the network error state over any list already shown.
                fragment.binding.multiStateLayout?.setState(MultiStateLayout.State.NETWORK_ERROR)
            } else {
                fragment.adapter.loadMoreModule.loadMoreFail()
            }
        }

        override fun onSuccess(response: Response<HttpResponse<ContentAggregationListWrapper>>) {
            if (isRefresh) {
                // The title is read only on refresh, so load-more pages never change the title
                // bar.
                val title = response.body()?.data?.title
                fragment.updateTitle(title)
            }
            val wrapper = response.body()?.data
            // A missing body or data, or an empty datalist, ends the load. A refresh shows the
            // empty state; load-more calls loadMoreEnd(false) so no further pages are requested.
            if (wrapper == null || wrapper.datalist.isEmpty()) {
                if (isRefresh) {
                    fragment.finishRefresh()
                    fragment.binding.multiStateLayout?.setState(MultiStateLayout.State.EMPTY)
                } else {
                    fragment.adapter.loadMoreModule.loadMoreEnd(false)
                }
                return
            }

            val currentData = fragment.adapter.data
            var newData = wrapper.datalist.toMutableList()
            // drop items that are already in the list when loading more
            if (!isRefresh) {
                for (oldItem in currentData) {
                    for (newItem in wrapper.datalist) {
                        if (oldItem.id == newItem.id) {
                            newData.remove(newItem)
                        }
                    }
                }
            }

            // If every incoming item was a duplicate, newData is empty. That case is treated as
            // the end of the list, and the page does not advance.
            if (newData.isNotEmpty()) {
                if (isRefresh) {
                    fragment.finishRefresh()
                    fragment.binding.multiStateLayout?.apply {
                        setState(MultiStateLayout.State.CONTENT)
                        // 下拉刷新有数据后，改为透明背景
                        setBackgroundColor(ContextCompat.getColor(context, R.color.tranparnt))
                    }
                    fragment.adapter.setNewData(newData)
                } else {
                    fragment.adapter.addData(newData)
                    fragment.adapter.loadMoreModule.loadMoreComplete()
                }
                // The page advances only after a response that actually added items.
                fragment.currentPage = fragment.currentPage + 1
            } else {
                if (isRefresh) {
                    fragment.finishRefresh()
                    fragment.binding.multiStateLayout?.setState(MultiStateLayout.State.EMPTY)
                } else {
                    fragment.adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
    }

    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    private fun updateTitle(name: String?) {
        // Does nothing unless the host is ProContentAggregationListActivity.
        val activity = activity as? ProContentAggregationListActivity ?: return
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // The name is written only when the title bar is still empty and the name is not empty, so
        // an existing title is never replaced.
        if (ObjectUtils.isEmpty(activity.binding.titleBar.titleTv.text) && ObjectUtils.isNotEmpty(name)) {
            activity.binding.titleBar.titleTv.text = name
        }
    }

    override fun onDayModeChanged(isDayMode: Boolean) {
        super.onDayModeChanged(isDayMode)
        // Re-applies the day or night colours to the refresh layout, the list and the adapter, but
        // only while the activity behind the context is alive.
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        ColorUtils.applyDayModeToRefreshLayout(binding.refreshLayout)
        ColorUtils.applyDayModeToRecyclerView(binding.recyclerView)
        ColorUtils.notifyAdapterDayMode(adapter)
        ColorUtils.applyDayModeToAdapter(adapter)
    }

    override fun getTabTitle(): String {
        // The tab title comes from the cached value, not from the response title.
        return GalneraSpCache.getContentAggregationName()
    }

}
