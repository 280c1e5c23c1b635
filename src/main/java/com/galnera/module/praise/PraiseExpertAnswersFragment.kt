/*
 * Supplies question-and-answer items to ProBaseMyPraiseFragment. It picks
 * QuestionAnswerChildAdapter, requests each page with getQaList(6, lastFavoriteId) and exposes
 * each item's object_id and object_type by position. setupRecyclerView adds spacing and registers
 * a SharePricePresenter that uses this fragment as its CompanyIdResolver, so company ids for share
 * prices come from resolveIds.
 */
package com.galnera.module.praise

import android.os.Bundle
import android.view.ViewGroup
import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.contentaggregation.QuestionAnswerChildAdapter
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.dpToPx
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import rx.Observable

/**
 * 专家问答
 */
class PraiseExpertAnswersFragment : ProBaseMyPraiseFragment<QaWrapper>(), CompanyIdResolver {
    companion object {
        @JvmStatic
        fun newInstance(): PraiseExpertAnswersFragment {
            return PraiseExpertAnswersFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private fun setupDivider() {
        // All decorations are removed first because this runs again on every dark-mode change;
        // without it each change would stack another 12-unit gap.
        ProDetailUtils.removeAllItemDecorations(mRecyclerView)
        mRecyclerView.addItemDecoration(
            RecyclerViewDivider.DividerBuilder(context)
                .setColorRes(R.color.pro_standard_transparent)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setDividerSize(12f)
                .build()
        )
    }

    override fun createAdapter() {
        adapter = QuestionAnswerChildAdapter()
    }

    override fun requestPraiseList(lastFavoriteId: String?): Observable<HttpResponse<ProResponseWrapper<QaWrapper>>> =
        ProContentApi.create().getQaList(6, lastFavoriteId)

    override fun getItemId(position: Int) = adapter.data[position].object_id

    override fun getItemType(position: Int) = adapter.data[position].object_type

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        setupDivider()
        mRecyclerView.run {
            // With clipping off, children may draw past the list bounds and scroll through the 4
            // dp top padding instead of being cut at it.
            clipChildren = false
            clipToPadding = false
            setPadding(paddingStart, 4.dpToPx(), paddingEnd, paddingBottom)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                marginStart = 22.dpToPx()
                marginEnd = 22.dpToPx()
            }
        }
        addLifeCycleObserver(SharePricePresenter.create(mRecyclerView, this).lifecycleObserver())
    }

    override fun onDarkModeChanged(isDayMode: Boolean) {
        super.onDarkModeChanged(isDayMode)
        setupDivider()
    }

    override fun getTabTitle(): String = GalneraSpCache.getContentAggregationName()

    /**
     * Maps positions to the first company id of each item's viewpoint. Out-of-range positions and
     * items lacking that chain are skipped, and the set merges duplicates: positions [0, 1, 5]
     * over three items whose first two share id A give {A}. Returns null when there are no items
     * or no positions.
     */
    override fun resolveIds(positions: List<Int>?): Set<String>? {
        if (adapter.getData().isEmpty() || positions.isNullOrEmpty()) return null
        val datas = adapter.getData()
        return HashSet<String>().apply {
            positions.forEach { position ->
                val data = datas.getOrNull(position) ?: return@forEach
                val id = data.viewpoint_data?.company_data?.datalist?.firstOrNull()?.companyId ?: return@forEach
                add(id)
            }
        }
    }
}
