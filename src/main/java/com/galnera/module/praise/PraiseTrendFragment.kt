/*
 * Shows the list of circle trends the user has praised, built on ProBaseMyPraiseFragment, which
 * drives paging and item lookup through the overrides here. createAdapter must install a
 * TrendListAdapter before setupRecyclerView runs, because that method and the dark-mode handler
 * attach the presenter only when the adapter is of that type. A SharePricePresenter is bound to
 * the same RecyclerView and calls back into resolveIds with visible positions to learn which
 * company ids to subscribe to.
 */
package com.galnera.module.praise

import android.os.Bundle
import android.view.View
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.module.circle.list.TrendListViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ViewUtils2
import rx.Observable

/**
 * 我的赞-圈子
 */
class PraiseTrendFragment : ProBaseMyPraiseFragment<Trend>(), CompanyIdResolver {

    companion object {

        @JvmStatic
        fun newInstance(): PraiseTrendFragment {
            val fragment = PraiseTrendFragment()
            // An empty Bundle still gives the fragment non-null arguments.
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createAdapter() {
        adapter = PraiseTrendAdapter()
    }

    override fun requestPraiseList(lastFavoriteId: String?): Observable<HttpResponse<ProResponseWrapper<Trend>>> {
        // The base class passes the last loaded favorite id as the paging cursor, while the type
        // argument stays fixed for this list.
        return ProContentApi.create().getTrendsByType(8, lastFavoriteId)
    }

    override fun getItemId(position: Int): String {
        // Casts without checking, so every adapter item must be a Trend and position must be in
        // range.
        return (adapter.data[position] as Trend).object_id
    }

    override fun getItemType(position: Int): Int {
        return (adapter.data[position] as Trend).object_type
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // With any other adapter type the method returns here, so neither the presenter nor the
        // share price subscription is set up.
        val adapter = adapter as? TrendListAdapter ?: return
        presenter.attach(mRecyclerView, adapter)
        // 股价订阅
        SharePricePresenter.create(mRecyclerView, this).let {
            addLifeCycleObserver(it.lifecycleObserver())
        }
    }

    override fun onDarkModeChanged(isDayMode: Boolean) {
        super.onDarkModeChanged(isDayMode)
        val adapter = adapter as? TrendListAdapter ?: return
        // The presenter is attached again after a theme change, with the same adapter check as
        // setup.
        presenter.attach(mRecyclerView, adapter)
    }

    override fun getTabTitle(): String {
        return GalneraSpCache.getIndustrialCircleTitle()
    }

    override fun resolveIds(
        positions: List<Int>?
    ): Set<String>? {

        // Returns null when there is no data or no positions, but an empty set when positions
        // exist and none match.
        if (adapter?.data.isNullOrEmpty() || positions.isNullOrEmpty() ) {
            return null
        }
        val set: MutableSet<String> = HashSet()

        positions.forEach {
            // Example: positions [0, 5, -1] with 3 items checks only item 0, and if its first
            // company id is "A" the result is {"A"}; repeated ids collapse in the set.
            if (it >= 0 && it < adapter.data.size
                && !(adapter.data[it] as Trend).companies?.firstOrNull()?.companyId.isNullOrEmpty()) {
                // The non-null assertion relies on the identical chain being checked non-empty in
                // the condition above.
                set.add((adapter.data[it] as Trend).companies?.firstOrNull()?.companyId!!)
            }
        }

        return set
    }

    private class PraiseTrendAdapter : TrendListAdapter() {
        override fun convert(holder: TrendListViewHolder, item: Trend) {
            super.convert(holder, item)
            // Runs after super.convert so the share, comment and agree views end up hidden
            // whatever the base binding set.
            ViewUtils2.setVisibilityAll(
                View.GONE,
                holder.viewBinding.llShare,
                holder.viewBinding.llComment,
                holder.viewBinding.llAgree
            )
        }
    }

}
