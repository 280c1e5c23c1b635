/*
 * Shows trend search results in a list hosted by a parent search fragment. requestData fetches the
 * current page for a keyword, and handleResponse either replaces the rows or appends them.
 * Load-more is manual: when it fires, the parent ProSearchFragment is asked to search again
 * without a refresh. An empty response ends paging and shows state 1 only when nothing is on
 * screen. A filled response shows state 0 and schedules an exposure refresh.
 */
package com.galnera.pro.module.main.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.galnera.base.App
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.utils.dpToPx
import rx.Observable

/**
 * 搜索词条
 */
class ProSearchTrendFragment :
    BaseProSearchResultFragment<ProSearchResultWrapper<Trend>, Trend>(), TabTitleProvider {

    override fun getTabTitle() = GalneraSpCache.getIndustrialCircleTitle()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ProSearchTrendAdapter()
        adapter.loadMoreModule.loadMoreView = ProLoadMoreView()
        // Auto load-more is turned off below, so the next page loads only through this listener.
        // The listener does nothing unless the parent fragment is a ProSearchFragment.
        adapter.loadMoreModule.setOnLoadMoreListener {
            (parentFragment as? ProSearchFragment)?.search(false)
        }
        adapter.loadMoreModule.isAutoLoadMore = false
        this.adapter = adapter
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        (mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = dpToPx(24)
            marginEnd = dpToPx(24)
            topMargin = dpToPx(24)
        }
    }

    override fun handleResponse(
        response: HttpResponse<ProSearchResultWrapper<Trend>>?,
        isRefresh: Boolean
    ) {
        val adapter = adapter ?: return
        // A null body or an empty datalist ends paging. The empty state replaces the list only on
        // a refresh or when the adapter holds nothing, so an empty later page keeps the rows
        // already shown.
        if (response?.data == null || CollectionUtils.isEmpty(response?.data?.datalist)) {
            adapter.loadMoreModule.loadMoreEnd()
            if (isRefresh || CollectionUtils.isEmpty(adapter.data)) {
                updateState(1)
            }
            return
        }
        val list = response.data.datalist
        // 刷新或当前列表为空时重置数据，否则追加
        if (isRefresh || CollectionUtils.isEmpty(adapter.data)) {
            adapter.setNewData(list)
            mMultiStateLayout.requestLayout()
        } else {
            adapter.addData(list)
        }
        adapter.loadMoreModule.loadMoreComplete()
        updateState(0)
        // Exposure reporting runs 600 ms later on the main handler, after the adapter already
        // holds the new rows.
        App.getMainHandler().postDelayed({ postRefreshExposure() }, 600)
    }

    override fun requestData(keyword: String): Observable<HttpResponse<ProSearchResultWrapper<Trend>>>? {
        return ProSearchApi.create().searchTrend(keyword, page)
    }

    /**
     * Both item lookups index adapter.data directly, so position must lie inside the current list.
     */
    override fun getItemKey(position: Int): String? {
        return adapter?.data?.get(position)?.circle_id
    }

    override fun getItemId(position: Int): String? {
        return adapter?.data?.get(position)?.object_id
    }

    override fun getPageSize(): Int {
        return 62
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProSearchTrendFragment {
            return ProSearchTrendFragment()
        }
    }
}
