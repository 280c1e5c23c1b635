/*
 * Shows live-stream search results in a paged vertical list that serves as one tab of a parent
 * search screen. onViewCreated installs the adapter, load-more footer, divider spacing and top
 * margin. requestData fetches one page for the keyword through ProSearchApi, and handleResponse
 * merges that page into the adapter and switches the multi-state layout. The load-more listener
 * does not request a page itself: it asks the parent ProSearchFragment to search with false.
 */
package com.galnera.pro.module.main.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.component.net.HttpResponse
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import rx.Observable

/**
 * Pro 版直播搜索结果列表。
 */
class ProSearchLiveFragment :
    BaseProSearchResultFragment<ProSearchResultWrapper<LiveInfo>, LiveInfo>(),
    TabTitleProvider {

    companion object {
        @JvmStatic
        fun create(): ProSearchLiveFragment {
            return ProSearchLiveFragment()
        }

        /**
         * The safe cast makes this a no-op when the fragment has no parent or its parent is not a
         * ProSearchFragment.
         */
        private fun refreshParentSearch(f: ProSearchLiveFragment) {
            (f.parentFragment as? ProSearchFragment)?.search(false)
        }
    }

    override fun getTabTitle(): String {
        return App.getInstance().getString(R.string.pro_live)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created on every onViewCreated, so a recreated view starts with empty
        // data.
        adapter = ProSearchLiveResultAdapter(2)
        adapter.getLoadMoreModule().run {
            setLoadMoreView(ProLoadMoreView())
            setOnLoadMoreListener { refreshParentSearch(this@ProSearchLiveFragment) }
            // With false, the footer does not start loading when the first page is too short to
            // fill the screen.
            setEnableLoadMoreIfNotFullPage(false)
        }
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(
            RecyclerViewDivider.DividerBuilder(context)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_NONE)
                .setColorRes(R.color.pro_standard_transparent)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setDividerSize(16f)
                .build()
        )
        (mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            ConvertUtils.dp2px(24f)
    }

    override fun handleResponse(
        response: HttpResponse<ProSearchResultWrapper<LiveInfo>>?,
        isRefresh: Boolean
    ) {
        // Without an adapter the response is dropped and neither the list nor the state layout
        // changes.
        if (adapter == null) return
        // A null response or a datalist matched by ObjectUtils.isEmpty calls loadMoreEnd(). State 1 is shown only on
        // refresh or while adapter.getData() is matched by ObjectUtils.isEmpty, so an empty later page keeps existing
        // rows.
        if (response?.data == null || ObjectUtils.isEmpty(response.data.datalist)) {
            adapter.getLoadMoreModule().loadMoreEnd()
            if (isRefresh || ObjectUtils.isEmpty(adapter.getData())) {
                updateState(1)
            }
            return
        }
        val data = response.data.datalist
        // On refresh, or while adapter.getData() is matched by ObjectUtils.isEmpty, the page goes to setNewData and the layout
        // is re-measured. Otherwise it goes to A.
        if (isRefresh || ObjectUtils.isEmpty(adapter.getData())) {
            adapter.setNewData(data)
            mMultiStateLayout.requestLayout()
        } else {
            adapter.addData(data)
        }
        // Reached only for a non-empty page. The footer is reset for the next load-more, and state
        // 0 is set only on this path, while state 1 is set only on the empty path above.
        adapter.getLoadMoreModule().loadMoreComplete()
        updateState(0)
    }

    override fun requestData(keyword: String?): Observable<HttpResponse<ProSearchResultWrapper<LiveInfo>>> {
        // page comes from the base class and is not changed here.
        return ProSearchApi.create().searchLive(keyword, page)
    }

    override fun getItemId(i: Int): String? {
        // An index outside the data throws; a null item or a null moment_live_id yields null.
        val item = adapter.getData().get(i)
        return item?.moment_live_id?.toString()
    }

    override fun getPageSize(): Int {
        // Page size for this tab is fixed at 24.
        return 24
    }

}
