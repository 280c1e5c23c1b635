/*
 * A generic paged list screen: subclasses provide the adapter and a request for one page for a
 * uid. onViewCreated wires the title bar, pull-to-refresh, state layout, adapter and exposure
 * tracker, then loads page 1. loadData serves both refresh and load-more by moving mCurrentPage.
 * Its subscriber fills the adapter and switches MultiStateLayout between loading, content, empty
 * and network-error. Requests are bound to the fragment's view lifecycle, and mAdapter must be
 * assigned before any setup or theme method reads it.
 */
package com.galnera.pro.module.usercenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.annotation.CallSuper
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.R
import com.galnera.base.BaseVBFragment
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
import rx.Observable
import subscriber.HttpSubscriber
import exposure.ExposureTracker

abstract class ProSecondaryPageFragment<T> : BaseVBFragment<ProFragmentSecondaryPageBinding>() {

    /**
     * The last page requested: 0 before any load, 1 after a refresh, and one higher after each
     * load-more.
     */
    private var mCurrentPage = 0

    /**
     * Assigned in onViewCreated before setupAdapter, setupRecyclerView and onDayModeChanged use
     * it. Reading it earlier throws.
     */
    protected lateinit var mAdapter: BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>

    private val mProItemDecorations = ExposureTracker.create()

    abstract fun createAdapter(): BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>

    /**
     * Called with page numbers starting at 1.
     */
    abstract fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<T>>>

    /**
     * A refresh replaces the list starting at page 1, and a load-more appends the next page.
     * Without a uid argument, no request is made.
     */
    private fun loadData(isRefresh: Boolean) {
        val uid = arguments?.getString("com.galnera.arg_id") ?: return
        // Saved so onError can roll back. For example, at page 3 a load-more asks for 4; if it
        // fails, the counter returns to 3 and the next attempt asks for 4 again.
        val previousPage = mCurrentPage
        if (isRefresh) {
            mCurrentPage = 1
        } else {
            mCurrentPage++
        }
        requestPage(uid, mCurrentPage).bindUntilFragmentDestroyView(this).subscribe(object : HttpSubscriber<HttpResponse<ProResponseWrapper<T>>>() {

            override fun onNext(response: HttpResponse<ProResponseWrapper<T>>?) {
                val data = response?.data?.datalist
                // An empty or null page ends load-more, even on refresh, and leaves the adapter's
                // items as they are. onCompleted then decides whether to show the empty state.
                if (data.isNullOrEmpty()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false)
                } else {
                    if (isRefresh) {
                        mAdapter.setNewData(data)
                        // After a refresh, load-more does not fire on its own if the first page
                        // does not fill the screen.
                        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
                    } else {
                        mAdapter.addData(data)
                        mAdapter.getLoadMoreModule().loadMoreComplete()
                    }
                    getBinding().multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                }
            }

            // Runs after a successful stream. If the adapter still holds no items, for example
            // when a first refresh returned nothing, the empty state is shown.
            override fun onCompleted() {
                if (isRefresh) {
                    getBinding().refreshLayout.finishRefresh()
                }
                val lastData = mAdapter.getData()
                if (lastData.isNullOrEmpty()) {
                    getBinding().multiStateLayout.setState(MultiStateLayout.State.EMPTY)
                }
            }

            // In RxJava, onCompleted does not follow onError, so the end of a refresh is handled
            // here. If no items are loaded, the network-error view appears; if items exist, the
            // list is kept and the spinner stops.
            override fun onError(e: Throwable?) {
                super.onError(e)
                // Restore the counter so that the next attempt asks for the same page again.
                mCurrentPage = previousPage
                if (isRefresh) {
                    val lastData = mAdapter.getData()
                    if (lastData.isNullOrEmpty()) {
                        getBinding().multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                    } else {
                        getBinding().refreshLayout.finishRefresh()
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail()
                }
            }
        })
    }

    /**
     * Open for subclasses. It runs again on every day-mode change, so attach is called each time.
     */
    open fun setupRecyclerView() {
        mProItemDecorations.attach(getBinding().recyclerView, mAdapter)
    }

    fun initMultiStateLayout() {
        // Only the error and network-error views get a tap-to-retry handler.
        getBinding().multiStateLayout.setOnStateViewCreatedListener { target, state ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                target.setOnClickListener {
                    // A retry shows LOADING and reloads from page 1 only when online; otherwise it
                    // stays on network-error.
                    if (NetworkUtils.isConnected()) {
                        getBinding().multiStateLayout.setState(MultiStateLayout.State.LOADING)
                        loadData(true)
                    } else {
                        getBinding().multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
                    }
                }
            }
        }
    }

    fun setupAdapter() {
        mAdapter.apply {
            // Records the concrete fragment class under the same key that ProSecondaryPageActivity
            // reads for its fragment class.
            this.arguments.putString("com.galnera.arg_class_name", this@ProSecondaryPageFragment.javaClass.name)
            // Load-more is triggered when 5 items remain before the end of the list.
            getLoadMoreModule().setPreLoadNumber(5)
            getLoadMoreModule().setLoadMoreView(ProLoadMoreView())
            getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
            getLoadMoreModule().setOnLoadMoreListener {
                if (NetworkUtils.isConnected()) {
                    loadData(false)
                } else {
                    // When offline, the load is marked failed without a request, so mCurrentPage
                    // does not change.
                    getLoadMoreModule().loadMoreFail()
                }
            }
            getBinding().recyclerView.adapter = this
            getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun initRefreshLayout() {
        // Paging goes through the adapter's load-more module, not through the refresh layout.
        getBinding().refreshLayout.setEnableAutoLoadMore(false)
        getBinding().refreshLayout.setOnRefreshListener {
            if (NetworkUtils.isConnected()) {
                loadData(true)
            } else {
                ToastHelper.showShortRes(R.string.generic_check)
                getBinding().refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Overrides must call super to keep the left title-bar button finishing the activity.
     */
    @CallSuper
    open fun initTitleBar() {
        getBinding().titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                activity?.finish()
            }
        })
    }

    /**
     * Applies the theme again to the refresh layout, list and adapter, then attaches the exposure
     * tracker again through setupRecyclerView.
     */
    override fun onDayModeChanged(isDayMode: Boolean) {
        super.onDayModeChanged(isDayMode)
        ColorUtils.applyRefreshLayoutTheme(getBinding().refreshLayout)
        ColorUtils.applyRecyclerViewTheme(getBinding().recyclerView)
        ColorUtils.applyAdapterTheme(mAdapter)
        ColorUtils.notifyAdapterThemeChanged(mAdapter)
        setupRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        initRefreshLayout()
        initMultiStateLayout()
        // The adapter must exist here, because setupAdapter and setupRecyclerView read mAdapter.
        mAdapter = createAdapter()
        setupAdapter()
        setupRecyclerView()
        if (NetworkUtils.isConnected()) {
            getBinding().multiStateLayout.setState(MultiStateLayout.State.LOADING, true)
            // Reset before the first load, so a failed first request rolls back to 0.
            mCurrentPage = 0
            loadData(true)
        } else {
            // Starting offline shows network-error; tapping it retries through the handler set in
            // initMultiStateLayout.
            getBinding().multiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR)
        }
    }
}
