/*
 * Shows the user's favorited question-and-answer items in a list, filling in the hooks of
 * ProBaseMyFavoriteFragment. The data comes from FavoriteService.getQaList, paged with the last
 * favorite id as the cursor, and is shown by a QuestionAnswerChildAdapter. Per-position id and
 * type lookups read straight from the adapter data. The fragment also acts as the
 * CompanyIdResolver for a SharePricePresenter tied to the list's lifecycle. The spacing between
 * items is rebuilt whenever dark mode changes.
 */
package com.galnera.module.favorite

import android.os.Bundle
import android.view.ViewGroup
import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.contentaggregation.QuestionAnswerChildAdapter
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.dpToPx
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import rx.Observable

class ProFavoriteInterpretationFragment :
    ProBaseMyFavoriteFragment<QaWrapper>(), CompanyIdResolver {

    companion object {

        @JvmStatic
        fun newInstance(): ProFavoriteInterpretationFragment {
            val args = Bundle()
            val fragment = ProFavoriteInterpretationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initAdapter() {
        adapter = QuestionAnswerChildAdapter()
    }

    /**
     * Passes the cursor through unchanged; paging depends on what the caller supplies.
     */
    override fun requestList(lastFavoriteId: String?): Observable<HttpResponse<ProResponseWrapper<QaWrapper>>> {
        return FavoriteService.newInstance().getQaList(lastFavoriteId)
    }

    /**
     * Indexes adapter.data directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    override fun getFavoriteIdAt(position: Int): String? {
        return adapter.data[position].object_id
    }

    override fun getFavoriteTypeAt(position: Int): Int {
        return adapter.data[position].object_type
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        setupDivider()
        // Turning off clipping lets item content draw into the 4dp top padding set next instead of
        // being cut at the list edge.
        mRecyclerView.clipChildren = false
        mRecyclerView.clipToPadding = false
        mRecyclerView.setPadding(
            mRecyclerView.paddingStart,
            dpToPx(4),
            mRecyclerView.paddingEnd,
            mRecyclerView.paddingBottom,
        )
        (mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMarginStart(dpToPx(22))
            it.setMarginEnd(dpToPx(22))
        }
        // Passes this fragment as the resolver, so the presenter gets company ids through
        // resolveIds.
        addLifeCycleObserver(SharePricePresenter.create(mRecyclerView, this).lifecycleObserver())
    }

    private fun setupDivider() {
        // Clearing existing decorations first keeps repeated calls, such as from
        // onDarkModeChanged, from stacking extra 12-unit gaps.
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

    override fun onDarkModeChanged(isDayMode: Boolean) {
        super.onDarkModeChanged(isDayMode)
        // Rebuilds the divider so its colour resource is resolved again for the new mode.
        setupDivider()
    }

    override fun getTabTitle(): String {
        return GalneraSpCache.getContentAggregationName()
    }

    override fun resolveIds(positions: MutableList<Int>?): MutableSet<String>? {
        // Returns null when either the list or the positions are empty. Otherwise it returns the
        // first company id of each in-range item, in a set, so duplicates collapse. For example,
        // positions [0, 5] on 3 items look only at item 0.
        return if (adapter.data.isNotEmpty() && !positions.isNullOrEmpty()) {
            val stockSet = HashSet<String>()
            val adapterList = adapter.data
            positions.forEach {
                if (it >= 0 && it < adapterList.size) {
                    // A missing link anywhere in the chain skips just this position.
                    val stock = adapterList[it].viewpoint_data
                        ?.company_data
                        ?.datalist
                        ?.firstOrNull()
                        ?.companyId
                        ?: return@forEach
                    stockSet.add(stock)
                }
            }
            stockSet
        } else {
            null
        }
    }
}
