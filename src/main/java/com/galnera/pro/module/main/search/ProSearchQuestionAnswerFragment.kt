/*
 * Shows question-and-answer search results in a vertical list. The adapter and list layout are
 * built when the view is created. Pages are fetched through ProSearchApi.searchQa with the keyword
 * and the base class's page, and each response is merged into the adapter in handleResponse.
 * Scrolling to the end asks the parent ProSearchFragment to search again without refreshing, which
 * leads back through requestData and handleResponse. Item keys, item ids and company ids are all
 * read from the adapter's current data by position, so they follow whatever the last response put
 * there.
 */
package com.galnera.pro.module.main.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.component.net.HttpResponse
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProLoadMoreView
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.contentaggregation.QuestionAnswerChildAdapter
import com.galnera.pro.module.main.optional.TabTitleProvider
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.dpToPx
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider.DividerBuilder
import rx.Observable

class ProSearchQuestionAnswerFragment : BaseProSearchResultFragment<ProSearchResultWrapper<QaWrapper>, QaWrapper>(),
    TabTitleProvider, CompanyIdResolver {

    override fun getTabTitle(): String {
        return GalneraSpCache.getContentAggregationName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = QuestionAnswerChildAdapter().apply {
            loadMoreModule.setLoadMoreView(ProLoadMoreView())
            // The next page is requested from the parent search fragment with false, meaning not a
            // refresh. If this fragment is not hosted in a ProSearchFragment, the request is
            // silently skipped.
            loadMoreModule.setOnLoadMoreListener {
                (parentFragment as? ProSearchFragment)?.search(false)
            }
            // Load more starts disabled, and nothing in this class turns it back on, so this
            // listener only fires once other code enables it.
            loadMoreModule.isEnableLoadMore = false
        }
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(
            DividerBuilder(context)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_NONE)
                .setColorRes(R.color.pro_standard_transparent)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setDividerSize(16f)
                .build()
        )
        (mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = dpToPx(24)
            marginEnd = dpToPx(24)
            topMargin = dpToPx(24)
        }
        // The presenter is bound to this list and given this fragment, which answers company-id
        // lookups through resolveIds below.
        addLifeCycleObserver(SharePricePresenter.create(mRecyclerView, this).lifecycleObserver())
    }

    override fun handleResponse(response: HttpResponse<ProSearchResultWrapper<QaWrapper>>?, isRefresh: Boolean) {
        // Returns early if no adapter exists yet, since the adapter is only created in
        // onViewCreated.
        val adapter = adapter ?: return
        // A missing or empty page ends load more. The state becomes 1 only when nothing is shown,
        // for example a refresh with no results. An empty later page keeps the rows already
        // listed.
        if (response?.data == null || CollectionUtils.isEmpty(response.data!!.datalist)) {
            adapter.loadMoreModule.loadMoreEnd()
            if (isRefresh || CollectionUtils.isEmpty(adapter.data)) {
                updateState(1)
            }
            return
        }
        val list = response.data!!.datalist
        // A refresh, or a page arriving while the list is empty, replaces the data. Any other page
        // is appended.
        if (isRefresh || CollectionUtils.isEmpty(adapter.data)) {
            adapter.setNewData(list)
            mMultiStateLayout.requestLayout()
        } else {
            adapter.addData(list)
        }
        adapter.loadMoreModule.loadMoreComplete()
        updateState(0)
        // Exposure is posted to the main handler with a 600 ms delay rather than run inside this
        // call.
        App.getMainHandler().postDelayed({ this.postRefreshExposure() }, 600L)
    }

    override fun requestData(keyword: String): Observable<HttpResponse<ProSearchResultWrapper<QaWrapper>>>? {
        return ProSearchApi.create().searchQa(keyword, page)
    }

    override fun getPageSize(): Int {
        return 47
    }

    override fun getItemKey(position: Int): String? {
        // The key comes from the item's issue_id, while getItemId uses the nested viewpoint_id, so
        // the two values differ in kind for the same row.
        return adapter?.data?.get(position)?.issue_id
    }

    override fun getItemId(position: Int): String? {
        return adapter?.data?.get(position)?.viewpoint_data?.viewpoint_id
    }

    /**
     * Collects at most one company id per position: the first entry in the viewpoint's company
     * list. Out-of-range positions are skipped and repeats collapse in the set, so positions [0,
     * 0, 99] on a three-item list yield at most one id. Returns null when either input is null or
     * empty, but an empty set when no position has a company.
     */
    override fun resolveIds(positions: List<Int>?): Set<String>? {
        val items = adapter?.data
        if (items.isNullOrEmpty() || positions.isNullOrEmpty()) return null
        val ids = HashSet<String>()
        for (pos in positions) {
            if (pos < 0 || pos >= items.size) continue
            items[pos].viewpoint_data?.company_data?.datalist?.firstOrNull()?.companyId?.let { ids.add(it) }
        }
        return ids
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProSearchQuestionAnswerFragment {
            return ProSearchQuestionAnswerFragment()
        }
    }
}
