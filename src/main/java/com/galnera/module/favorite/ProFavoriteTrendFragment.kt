/*
 * Shows the user's favorited trends through a TrendListAdapter with the share, comment and agree
 * actions hidden. The list is paged through FavoriteService.getTrendList with the last favorite id
 * as the cursor. mRequestManager is attached to the list and its adapter after setup and again
 * after each dark mode change. The fragment also acts as the CompanyIdResolver for a
 * SharePricePresenter, mapping visible positions to company ids.
 */
package com.galnera.module.favorite

import android.os.Bundle
import android.view.View
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.db.sp.GalneraSpCache
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.module.circle.list.TrendListViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ViewUtils2
import rx.Observable

class ProFavoriteTrendFragment : ProBaseMyFavoriteFragment<Trend>(), CompanyIdResolver {

    companion object {

        @JvmStatic
        fun newInstance(): ProFavoriteTrendFragment {
            val args = Bundle()
            val fragment = ProFavoriteTrendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initAdapter() {
        // The actions are hidden after super.convert, so whatever the base binding sets is
        // overridden on every bind.
        adapter = object : TrendListAdapter() {
            override fun convert(holder: TrendListViewHolder, item: Trend) {
                super.convert(holder, item)
                ViewUtils2.setVisibilityAll(
                    View.GONE,
                    holder.viewBinding.llShare,
                    holder.viewBinding.llComment,
                    holder.viewBinding.llAgree,
                )
            }
        }
    }

    override fun requestList(lastFavoriteId: String?): Observable<HttpResponse<ProResponseWrapper<Trend>>> {
        return FavoriteService.newInstance().getTrendList(lastFavoriteId)
    }

    override fun getFavoriteIdAt(position: Int): String {
        return adapter.data[position].`object_id`
    }

    override fun getFavoriteTypeAt(position: Int): Int {
        return adapter.data[position].`object_type`
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // If the adapter is not a TrendListAdapter, both the request-manager attach and the share
        // price presenter are skipped.
        val mAdapter = (adapter as? TrendListAdapter) ?: return
        mRequestManager.attach(mRecyclerView, mAdapter)
        addLifeCycleObserver(SharePricePresenter.create(mRecyclerView, this).lifecycleObserver())
    }

    override fun onDarkModeChanged(isDayMode: Boolean) {
        super.onDarkModeChanged(isDayMode)
        val mAdapter = (adapter as? TrendListAdapter) ?: return
        // Attaches the request manager again after the mode switch, using the same cast guard as
        // setup.
        mRequestManager.attach(mRecyclerView, mAdapter)
    }

    override fun getTabTitle(): String {
        return GalneraSpCache.getIndustrialCircleTitle()
    }

    override fun resolveIds(positions: MutableList<Int>?): MutableSet<String>? {
        // Returns null when either the list or the positions are empty. Otherwise it collects the
        // first company id of each in-range trend into a set.
        return if (!adapter?.getData().isNullOrEmpty() && !positions.isNullOrEmpty()) {
            val stockSet = HashSet<String>()
            val adapterList = adapter.getData()
            positions.forEach {
                if (it >= 0 && it < adapterList.size) {
                    // Skips trends with no companies, or whose first company id is null or empty.
                    if (adapterList[it].companies?.firstOrNull()?.companyId.isNullOrEmpty()) {
                        return@forEach
                    }
                    // The !! relies on the check above having already excluded null.
                    stockSet.add(adapterList[it].companies?.firstOrNull()?.companyId!!)
                }
            }
            stockSet
        } else {
            null
        }
    }
}
