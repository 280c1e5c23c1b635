/*
 * Extensions that feed loaded pages into a CommonListView and pick its state. setListData merges a
 * page into the adapter and shows either the empty or the content state. loadListData sends a
 * Resource either to setListData or to showEmptyOrError. showEmptyOrError settles the refresh and
 * load-more indicators after a failure.
 */
package com.galnera.arch

import androidx.recyclerview.widget.RecyclerView
import cn.refactor.multistatelayout.MultiStateLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.databinding.CommonListViewBinding
import com.galnera.widget.hxrefresh.HXRefreshLayout
import app.network.state.Resource
import app.network.state.ResponseStatus

/**
 * 给列表界面够用了
 */
val CommonListViewBinding.multiStateLayout: MultiStateLayout get() = this.root.multiStateLayout

val CommonListViewBinding.recyclerView: RecyclerView get() = this.root.recyclerView

val CommonListViewBinding.refreshLayout: HXRefreshLayout get() = this.root.refreshLayout


fun CommonListView.setListData(dataList: List<Any>?, clearData: Boolean = false) {
    val d = dataList ?: arrayListOf()
    // A null or empty page without clearData ends load-more and keeps the existing items; the
    // empty state appears only if the adapter holds nothing.
    if (d.isEmpty() && !clearData) {
        adapter?.loadMoreModule?.loadMoreEnd(isLoadEndMoreGone)
        val isNoAnyData = adapter?.data?.isEmpty() == true
        if (isNoAnyData) {
            multiStateLayout.state = MultiStateLayout.State.EMPTY
            refreshLayout.setEnableRefresh(canRefresh)
        }
        return
    }
    @Suppress("UNCHECKED_CAST")
    val baseAdapter = adapter as? BaseQuickAdapter<Any, *> ?: return
    val isRefresh = refreshLayout.isRefreshing
    // A pull-to-refresh or clearData wipes the current items first, so the adapter is empty at the
    // next check and the setList branch is taken.
    if (isRefresh || clearData) {
        val size = baseAdapter.data.size
        baseAdapter.data.clear()
        baseAdapter.notifyItemRangeRemoved(0, size)
    }
    //进行一层数据对比,判处已存在的数据
    if (callback != null && (!isRefresh || !dataList.isNullOrEmpty()) && !adapter?.data.isNullOrEmpty()) {
        if (d.size == 0) {
            val size = baseAdapter.data.size
            baseAdapter.data.clear()
            baseAdapter.notifyItemRangeRemoved(0, size)
        } else {
            // The diff path runs only when items survive the wipe above, so the new page replaces
            // them through setDiffNewData rather than a full reset.
            baseAdapter.setDiffNewData(d.toMutableList())
        }
    } else {
        // The page is copied into a new ArrayList, so the adapter gets its own list rather than
        // the caller's.
        baseAdapter.setList(ArrayList(d))
        if (isRefresh) {
            refreshLayout.finishRefresh()
        }
    }
    val isNoAnyData = adapter?.data?.isEmpty() == true
    // This is checked after the update: for example, clearData with an empty list leaves zero
    // items and shows EMPTY.
    if (isNoAnyData) {
        multiStateLayout.state = MultiStateLayout.State.EMPTY
        refreshLayout.setEnableRefresh(canRefresh)
        return
    }
    if (dataList != null || isRefresh) {
        if (multiStateLayout.state != MultiStateLayout.State.CONTENT) {
            multiStateLayout.state = MultiStateLayout.State.CONTENT
        }
    } else {//全部忽略了
        adapter?.loadMoreModule?.loadMoreEnd(isLoadEndMoreGone)
    }
}

/**
 * 加载并设置数据
 */
fun CommonListView.loadListData(dataResult: Resource<out Any>, block: () -> List<Any>?) {
    // block runs before the status check, even when the request failed.
    val list = block.invoke()
    if (dataResult.status.isSuccess) {
        setListData(list)
    } else {
        showEmptyOrError(dataResult)
    }
}

/**
 * 显示数据为空,或错误的状态
 */
fun CommonListView.showEmptyOrError(dataResult: Resource<out Any>? = null) {
    val baseAdapter = adapter
    val isEmptyData = baseAdapter?.data?.isEmpty() == true
    if (isEmptyData) {
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
        // With no items, a Loading status shows NETWORK_ERROR, and any other status or a null
        // resource shows ERROR.
        if (dataResult?.status?.status == ResponseStatus.Loading) {
            multiStateLayout.state = MultiStateLayout.State.NETWORK_ERROR
        } else {
            multiStateLayout.state = MultiStateLayout.State.ERROR
        }
    } else {
        // When items are kept, a failure during refresh marks load-more complete; otherwise the
        // load-more attempt is marked failed.
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
            if (baseAdapter is LoadMoreModule) {
                baseAdapter.loadMoreModule?.loadMoreComplete()
            }
        } else if (baseAdapter is LoadMoreModule) {
            baseAdapter.loadMoreModule?.loadMoreFail()
        }
    }
}
