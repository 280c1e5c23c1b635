/*
 * Wraps a RecyclerView in a pull-to-refresh layout, which sits inside a multi-state layout, and
 * moves the view between its states as data arrives. configure or bindAdapter installs the adapter
 * and wires it up: a removal observer, the diff callback, a differ list listener and a load-more
 * listener. Pull-to-refresh and error-page retry call onFetch(true), and load-more calls
 * onFetch(false). When the differ publishes a new list, onListChanged finishes the refresh,
 * settles load-more and picks EMPTY or CONTENT. canRefresh and isLoadEndMoreGone are read only
 * when those events fire, so their setters can run before or after configure.
 */
package com.galnera.arch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.multistatelayout.MultiStateLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.widget.base.DnHXRefreshLayout
import com.galnera.widget.base.DnMultiStateLayout
import com.galnera.widget.base.DnRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * The nesting is FrameLayout, then multi-state layout, then refresh layout, then RecyclerView, so
 * state pages replace both the refresh header and the list.
 */
class CommonListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var multiStateLayout: DnMultiStateLayout

    var refreshLayout: DnHXRefreshLayout

    var recyclerView: RecyclerView

    /**
     * Only configure sets this. While it is null, refresh, retry and load-more reach no fetch at
     * all.
     */
    private var fetchCallback: FetchDataCallback? = null

    /**
     * Assigning this directly does not register the observer or listeners; only bindAdapter and
     * configure do that.
     */
    var adapter: BaseQuickAdapter<*, *>? = null

    /**
     * Stored only when a non-null diff callback reaches setupAdapterConfig.
     */
    var callback: DiffUtil.ItemCallback<*>? = null

    /**
     * Passed to setEnableRefresh when item removals leave the list empty.
     */
    internal var canRefresh = false
        private set

    /**
     * Passed to loadMoreEnd when a load-more produces no new items.
     */
    internal var isLoadEndMoreGone = false
        private set

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        multiStateLayout = DnMultiStateLayout(context)
        refreshLayout = DnHXRefreshLayout(context)
        recyclerView = DnRecyclerView(context)
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        multiStateLayout.addView(refreshLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(multiStateLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Registered here so retry clicks work even if configure later receives a multiStateBlock.
        setupStateListener()
        // A LinearLayoutManager is only a default; one set earlier by a caller is kept.
        ensureLayoutManager()
    }
    /**
     * 设置状态布局监听器
     */
    private fun setupStateListener() {
        multiStateLayout.setOnStateViewCreatedListener { view, state ->
            onStateViewCreated(view, state)
        }
    }

    /**
     * 状态布局创建后的回调
     */
    private fun onStateViewCreated(view: View, state: Int) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            // Only error pages retry on click; the EMPTY page gets no listener.
            view.setOnClickListener { onEmptyRetryClick(it) }
        }
    }

    /**
     * 状态页点击重试
     */
    private fun onEmptyRetryClick(view: View) {
        val callback = fetchCallback
        // Passes true when there is no adapter or getData() is empty. setState(LOADING) runs after onFetch,
        // so it overrides any state set synchronously by the fetch.
        callback?.onFetch(adapter?.getData()?.isEmpty() ?: true)
        multiStateLayout.setState(MultiStateLayout.State.LOADING)
    }

    /**
     * 确保布局管理器已设置
     */
    private fun ensureLayoutManager() {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * 设置刷新监听器
     */
    private fun setupRefreshListener() {
        // Only configure calls this, and only when no refreshBlock is given, so bindAdapter alone
        // leaves pull-to-refresh without a fetch.
        refreshLayout.setOnRefreshListener { onRefreshTriggered(it) }
    }

    /**
     * 刷新触发回调
     */
    private fun onRefreshTriggered(it: RefreshLayout) {
        val callback = fetchCallback
        // true asks the callback to reload from the first page.
        callback?.onFetch(true)
    }

    /**
     * 设置Adapter配置
     * 包括数据监听、Diff回调等
     */
    private fun setupAdapterConfig(callback: DiffUtil.ItemCallback<*>?) {
        // Each setupAdapterConfig call registers another observer on the same adapter.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // Removals are ignored while isRefreshing() is true.
                if (refreshLayout.isRefreshing()) {
                    return
                }
                // A null adapter or getData() gives null, which is not 0, so the state is left
                // unchanged.
                val isEmpty = adapter?.getData()?.size == 0
                if (isEmpty) {
                    multiStateLayout.setState(MultiStateLayout.State.EMPTY)
                    // For example, with canRefresh false, deleting the last remaining item shows
                    // EMPTY and also disables pull-to-refresh.
                    refreshLayout.setEnableRefresh(canRefresh)
                }
            }
        })
        // Runs even when adapter is null, which clears the RecyclerView's adapter.
        recyclerView.adapter = adapter

        // Without a diff callback, no list listener or load-more listener is attached, so
        // onListChanged never finishes a refresh or sets state.
        if (callback == null) {
            return
        }
        this.callback = callback

        // Diff 回调
        @Suppress("UNCHECKED_CAST")
        (adapter as? BaseQuickAdapter<Any, *>)?.setDiffCallback(callback as DiffUtil.ItemCallback<Any>)

        // 监听列表变化
        adapter?.getDiffer()?.addListListener { previousList, currentList ->
            onListChanged(previousList, currentList)
        }

        // 加载更多监听
        if (adapter is LoadMoreModule) {
            // false asks for the next page rather than a reload.
            adapter!!.getLoadMoreModule().setOnLoadMoreListener { fetchCallback?.onFetch(false) }
        }
    }

    /**
     * 列表数据变化回调
     */
    private fun onListChanged(previousList: List<*>, currentList: List<*>) {
        // A same-size update passes isLoadEndMoreGone to loadMoreEnd(); a size change calls loadMoreComplete() instead.
        if (refreshLayout.isRefreshing()) {
            // A refresh always calls loadMoreComplete, even if the new list has the same size, so
            // paging stays open after a reload.
            refreshLayout.finishRefresh()
            if (adapter is LoadMoreModule) {
                adapter?.getLoadMoreModule()?.loadMoreComplete()
            }
        } else if (previousList.size == currentList.size) {
            if (adapter is LoadMoreModule) {
                adapter?.getLoadMoreModule()?.loadMoreEnd(isLoadEndMoreGone)
            }
        } else {
            if (adapter is LoadMoreModule) {
                adapter?.getLoadMoreModule()?.loadMoreComplete()
            }
        }

        // 更新状态
        if (currentList.isEmpty()) {
            multiStateLayout.setState(MultiStateLayout.State.EMPTY)
        } else {
            multiStateLayout.setState(MultiStateLayout.State.CONTENT)
        }
    }

    /**
     * 设置数据适配器
     */
    fun bindAdapter(
        block: () -> BaseQuickAdapter<*, *>,
        callback: DiffUtil.ItemCallback<*>?,
    ) {
        // The factory runs once, right away, and its result replaces any earlier adapter.
        this.adapter = block.invoke()
        setupAdapterConfig(callback)
        ensureLayoutManager()
    }

    /**
     * 设置刷新布局未加载数据时是否允许刷新
     * @param canRefresh 是否允许刷新，默认false
     */
    fun setCanRefreshWhenNoData(canRefresh: Boolean) {
        // Takes effect at the next removal that empties the list; it does not change the current
        // enabled state.
        this.canRefresh = canRefresh
    }

    /**
     * 设置加载更多缺失配置
     * @param gone true表示隐藏，false表示显示，默认false
     */
    fun setLoadEndMoreGone(gone: Boolean) {
        this.isLoadEndMoreGone = gone
    }

    /**
     * 显示加载状态
     */
    fun showLoading() {
        // Stays shown until onListChanged or a caller sets another state.
        multiStateLayout.setState(MultiStateLayout.State.LOADING)
    }

    /**
     * 设置多状态布局
     */
    fun setupMultiStateLayout(block: MultiStateLayout.() -> Unit) {
        block.invoke(multiStateLayout)
    }

    /**
     * 设置RecyclerView
     */
    fun setupRecyclerView(block: RecyclerView.() -> Unit) {
        block.invoke(recyclerView)
    }

    /**
     * 设置刷新布局
     */
    fun setupRefreshLayout(block: SmartRefreshLayout.() -> Unit) {
        // The block runs immediately on the refresh layout, which it receives as a
        // SmartRefreshLayout.
        block.invoke(refreshLayout)
    }

    /**
     * 配置 CommonListView
     */
    fun configure(
        fetchData: FetchDataCallback? = null,
        adapter: BaseQuickAdapter<*, *>? = null,
        callback: DiffUtil.ItemCallback<*>? = null,
        multiStateBlock: (MultiStateLayout.() -> Unit)? = null,
        refreshBlock: (SmartRefreshLayout.() -> Unit)? = null,
        recyclerViewBlock: (RecyclerView.() -> Unit)? = null,
    ) {
        // Overwrites any earlier callback, including with null.
        this.fetchCallback = fetchData
        this.adapter = adapter
        setupAdapterConfig(callback)

        // 使用外部配置或默认配置
        multiStateBlock?.invoke(multiStateLayout) ?: setupStateListener()
        // Passing refreshBlock means no refresh listener is set here, so the block must set its
        // own.
        refreshBlock?.invoke(refreshLayout) ?: setupRefreshListener()
        recyclerViewBlock?.invoke(recyclerView) ?: ensureLayoutManager()
    }

    /**
     * refresh is true for a pull-to-refresh or retry, and false for a load-more page.
     */
    interface FetchDataCallback {
        fun onFetch(refresh: Boolean)
    }
}
