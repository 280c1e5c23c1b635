/*
 * Shows a user's trends as a paged list. Each page comes from the content API through requestPage,
 * and TrendListAdapter renders the rows. The base class calls setupRecyclerView, createAdapter and
 * requestPage. onViewCreated attaches a share-price presenter to the same RecyclerView and passes
 * this fragment as its CompanyIdResolver, so the presenter turns adapter positions into company
 * ids through resolveIds.
 */
package com.galnera.pro.module.usercenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnera.R
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import rx.Observable

class ProUserTrendFragment : ProSecondaryPageFragment<Trend>(), CompanyIdResolver {


    override fun setupRecyclerView() {
        // Existing decorations are cleared first, so calling this again does not stack a second
        // divider.
        ProDetailUtils.removeAllItemDecorations(getBinding().recyclerView)
        val divider = RecyclerViewDivider.DividerBuilder(context)
            .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
            .setColorRes(ColorUtils.resolveResId(context, R.color.pro_color_8_dark))
            .setEndSkipCount(1)
            .setDividerSize(4F)
            .build()
        getBinding().recyclerView.addItemDecoration(divider)
    }

    override fun initTitleBar() {
        super.initTitleBar()
        getBinding().titleBar.setTitleText(getString(
            R.string.pro_ta_content_aggregation,
            GalneraSpCache.getIndustrialCircleTitle()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's observer is tied to this fragment's lifecycle through the base class.
        addLifeCycleObserver(SharePricePresenter.create(getBinding().recyclerView, this).lifecycleObserver())
    }

    override fun createAdapter(): BaseAdvancedAdapter<Trend, out BaseAdvancedViewHolder<Trend>> {
        return TrendListAdapter().apply {
            arguments.putString("com.galnera.arg_class_name", ProUserTrendFragment::class.java.name)
        }
    }

    override fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<Trend>>> {
        return ProContentApi.create().getUserTrends(uid, page)
    }

    override fun resolveIds(positions: List<Int>?): Set<String>? {
        val recyclerView: RecyclerView = getBinding().recyclerView
        // Any adapter other than TrendListAdapter gives null.
        val tlAdapter: TrendListAdapter = recyclerView.adapter as? TrendListAdapter ?: return null

        // Empty data or null or empty positions give null. A non-empty list whose positions are
        // all skipped gives an empty set instead.
        if (!tlAdapter.data.isEmpty()) {
            if (!positions.isNullOrEmpty()) {
                val set = hashSetOf<String>()
                for (i in positions) {
                    // Out-of-range positions are ignored; with 5 items, positions -1 and 5 are
                    // both skipped.
                    if (i < 0 || i >= tlAdapter.data.size) continue
                    // Only the first company of a trend counts. Trends with no companies, or whose
                    // first id is null or empty, add nothing, and repeated ids collapse in the
                    // hash set.
                    if (tlAdapter.data[i].companies?.firstOrNull()?.companyId.isNullOrEmpty()) {
                        continue
                    }
                    set.add(tlAdapter.data[i].companies?.firstOrNull()?.companyId!!)
                }
                return set
            }
        }
        return null
    }
}
