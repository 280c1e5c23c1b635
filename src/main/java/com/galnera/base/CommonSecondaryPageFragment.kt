/*
 * Paged list screen that subclasses fill through createAdapter and createRequest. onViewCreated
 * sets up the refresh layout, the state layout, the adapter, the RecyclerView and the decorations
 * in that order, then loads page 1. loadData moves currentPage, requests that page and updates the
 * adapter, title and state view, rolling the page back on error. The companion helpers route
 * load-more, retry and pull-to-refresh into loadData, and each checks NetworkUtils.isConnected
 * first. mAdapter and binding are shared by all of them and are only valid after onViewCreated has
 * run.
 */
package com.galnera.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.annotation.CallSuper
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.R
import com.galnera.common.ToastHelper
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProFragmentSecondaryPageBinding
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.utils.ColorUtils
import com.galnera.utils.bindUntilFragmentDestroyView
import com.galnera.widget.titlebar.SimpleTitleBarClickListener
import exposure.ExposureTracker
import com.scwang.smartrefresh.layout.api.RefreshLayout
import rx.Observable
import subscriber.HttpSubscriber

/**
 * The base fragment for displaying secondary pages
 *
 * T 为 Adapter 中的数据类型
 */
abstract class CommonSecondaryPageFragment<T> : BaseVBFragment<ProFragmentSecondaryPageBinding>() {

    companion object {

        /**
         * Load-more callback: when online it requests the next page, otherwise it marks load-more
         * failed without sending a request.
         */
        private fun retryLoad(that: CommonSecondaryPageFragment<*>, adapter: BaseAdvancedAdapter<*, *>) {
            if (NetworkUtils.isConnected()) {
                that.loadData(false)
            } else {
                adapter.getLoadMoreModule().loadMoreFail()
            }
        }

        /**
         * Only ERROR and NETWORK_ERROR views get a click handler, which retries the load.
         */
        private fun onStateViewCreated(that: CommonSecondaryPageFragment<*>, targetView: View, state: Int) {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                targetView.setOnClickListener {
                    onRetryClick(that, it)
                }
            }
        }

        /**
         * When online it shows LOADING and reloads from page 1; when offline it stays on
         * NETWORK_ERROR.
         */
        private fun onRetryClick(that: CommonSecondaryPageFragment<*>, targetView: View) {
            if (NetworkUtils.isConnected()) {
                that.binding.multiStateLayout.setState(MultiStateLayout.State.LOADING)
                that.loadData(true)
            } else {
                that.binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
            }
        }

        /**
         * When offline no request will end the refresh, so it shows a toast and stops the spinner
         * right away.
         */
        private fun onRefresh(that: CommonSecondaryPageFragment<*>, refreshLayout: RefreshLayout) {
            if (NetworkUtils.isConnected()) {
                that.loadData(true)
            } else {
                ToastHelper.showShortRes(R.string.generic_check)
                that.binding.refreshLayout.finishRefresh()
            }
        }

    }

    /**
     * 当前数据的页码
     */
    private var currentPage = 0

    /**
     * 配置列表的 Adapter
     */
    protected lateinit var mAdapter: BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>

    /**
     * 构建 item decoration
     */
    private val itemDecorations = ExposureTracker.create()

    abstract fun createAdapter(): BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>

    /**
     * Pages start at 1: a refresh asks for 1, and each load-more asks for the next number.
     */
    abstract fun createRequest(bundle: Bundle?, page: Int): Observable<HttpResponse<ProResponseWrapper<T>>>

    private fun loadData(isRefresh: Boolean) {
        // Kept so a failed refresh can restore the old page, e.g. refresh from page 3 sets 1, then
        // an error puts back 3.
        val previousPage = currentPage
        if (isRefresh) {
            currentPage = 1
        } else {
            ++currentPage
        }
        // The request receives the fragment's arguments, which are the bundle the activity was
        // started with, or null when there are none.
        createRequest(arguments, currentPage)
            .bindUntilFragmentDestroyView(this)
            .subscribe(object : HttpSubscriber<HttpResponse<ProResponseWrapper<T>>?>() {
                override fun onSuccess(response: HttpResponse<ProResponseWrapper<T>>?) {
                    val list = response?.data?.datalist
                    // A null or empty page ends load-more and returns without touching the list,
                    // title or state view.
                    if (list.isNullOrEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(true)
                        return
                    }
                    if (isRefresh) {
                        mAdapter.setNewData(list)
                        // Replacing the data repeats the load-more setting from setupAdapter.
                        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
                    } else {
                        mAdapter.addData(list)
                        mAdapter.getLoadMoreModule().loadMoreComplete()
                    }
                    val title = response?.data?.title
                    if (title.isNullOrEmpty()) {
                        // Subclasses handle a missing title through onTitleEmpty, and the title
                        // bar keeps its text.
                        onTitleEmpty()
                    } else {
                        binding.titleBar.setTitleText(title)
                    }
                    binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                }

                override fun onFinish() {
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh()
                    }
                    // Shows EMPTY when the adapter has no rows; onDataEmpty is called only when
                    // rows exist.
                    if (mAdapter.getData().isNullOrEmpty()) {
                        binding.multiStateLayout.setState(MultiStateLayout.State.EMPTY)
                    } else {
                        onDataEmpty()
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Reset
                    currentPage = if (isRefresh) previousPage else currentPage - 1
                    if (isRefresh) {
                        // A failed refresh with no rows shows NETWORK_ERROR, whose view retries on
                        // click; with rows, the list stays and only the spinner stops.
                        if (mAdapter.getData().isNullOrEmpty()) {
                            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                        } else {
                            binding.refreshLayout.finishRefresh()
                        }
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreFail()
                    }
                }
            })
    }

    /**
     * 配置 Adapter，用来加载更多
     */
    open fun setupAdapter() {
        val adapter = mAdapter
        val params = adapter.arguments
        // Writes the fragment's class name under the same key string the host activity uses for
        // it.
        params.putString("com.galnera.arg_class_name", javaClass.name)
        adapter.getLoadMoreModule().setPreLoadNumber(5)
        adapter.getLoadMoreModule().setLoadMoreView(ProLoadMoreView())
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
        // Each load-more goes through retryLoad, so it is checked against connectivity first.
        adapter.getLoadMoreModule().setOnLoadMoreListener {
            retryLoad(this, adapter)
        }
    }

    /**
     * 如果需要自定义分隔线，则可以重写此方法
     */
    open fun setupItemDecorations() {
        // Also runs on every dark-mode change, so decorations are attached again each time.
        itemDecorations.attach(binding.recyclerView, mAdapter)
    }

    /**
     * 为 StateView 设置点击重试
     */
    fun setupMultiStateLayout() {
        binding.multiStateLayout.setOnStateViewCreatedListener { targetView, state ->
            onStateViewCreated(this, targetView, state)
        }
    }

    fun setupRecyclerView() {
        // Needs mAdapter, which onViewCreated creates before calling this.
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * 在这里可以设置 RefreshLayout 的一些配置
     */
    open fun setupRefreshLayout() {
        // Auto load-more is off here; paging runs through the adapter's load-more module.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(this, it)
        }
    }

    /**
     * 当所使用的接口返回的数据中，title 参数为空时调用
     */
    open fun onTitleEmpty() {

    }

    /**
     * 加载完成且列表有数据时调用
     */
    open fun onDataEmpty() {

    }

    @CallSuper
    override fun onDarkModeChanged(isDayMode: Boolean) {
        super.onDarkModeChanged(isDayMode)
        // Needs binding and mAdapter, so it only works after onViewCreated; colors are updated
        // before the adapter is notified, then decorations are attached again.
        ColorUtils.updateRefreshLayoutColors(binding.refreshLayout)
        ColorUtils.updateRecyclerViewColors(binding.recyclerView)
        ColorUtils.updateAdapterColors(mAdapter)
        ColorUtils.notifyAdapterColorsChanged(mAdapter)
        setupItemDecorations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshLayout()
        setupMultiStateLayout()
        // Created after the refresh and state layouts are set up, and before setupAdapter,
        // setupRecyclerView and setupItemDecorations, which all read mAdapter.
        mAdapter = createAdapter()
        setupAdapter()
        setupRecyclerView()
        setupItemDecorations()
        if (NetworkUtils.isConnected()) {
            binding.multiStateLayout.setState(MultiStateLayout.State.LOADING, true)
            // loadData(true) sets this to 1; the 0 is what a failed first refresh restores.
            currentPage = 0
            loadData(true)
        } else {
            // Offline start shows NETWORK_ERROR, and clicking it retries through onRetryClick.
            binding.multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                // The title bar's left button closes the host activity.
                activity?.finish()
            }
        })
    }

}
