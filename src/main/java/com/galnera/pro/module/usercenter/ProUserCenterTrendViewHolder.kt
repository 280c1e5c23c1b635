/*
 * Shows a user's trends in a user-center row with dividers between items, and ties a share-price
 * presenter to the enclosing user-center fragment's lifecycle. The presenter uses this holder as
 * its id resolver: resolveIds maps list positions to each trend's first company id. Day/night
 * switches recolor the list and rebuild the divider so it uses the newly resolved color.
 */
package com.galnera.pro.module.usercenter

import androidx.recyclerview.widget.RecyclerView
import com.galnera.R
import com.galnera.common.Trend
import com.galnera.databinding.ProListItemUserCenterBinding
import com.galnera.module.circle.list.TrendListAdapter
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.utils.FragmentUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import darkmode.DarkModeAware

class ProUserCenterTrendViewHolder(binding: ProListItemUserCenterBinding) :
    ProUserCenterBaseViewHolder<Trend, TrendListAdapter>(binding, { TrendListAdapter() }), DarkModeAware,
    CompanyIdResolver {

    init {
        setupRecyclerView(binding.recyclerView)
        // With no enclosing ProUserCenterFragment the safe call skips everything, so no presenter
        // is created.
        FragmentUtils.findFragment(context, ProUserCenterFragment::class.java)?.addLifeCycleObserver(
            SharePricePresenter.create(binding.recyclerView, this).lifecycleObserver()
        )
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Existing decorations are cleared first so repeated calls, as from darkModeChange, don't
        // stack dividers.
        ProDetailUtils.removeAllItemDecorations(recyclerView)
        recyclerView.addItemDecoration(
            RecyclerViewDivider.DividerBuilder(context)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(ColorUtils.resolveResId(context, R.color.pro_color_8_dark))
                .setDividerSize(4f)
                .build()
        )
    }

    override fun openDetail(uid: String) {
        val className = ProUserTrendFragment::class.java.name
        ProSecondaryPageActivity.start(context, uid, className)
    }

    override fun darkModeChange(isDayMode: Boolean) {
        ColorUtils.setDarkMode(binding.recyclerView, isDayMode)
        ColorUtils.refreshDecorations(binding.recyclerView)
        ColorUtils.refreshAdapter(binding.recyclerView.adapter)
        setupRecyclerView(binding.recyclerView)
    }

    // Collects the first company id of each trend at the given adapter positions
    override fun resolveIds(positions: List<Int>?): Set<String>? {
        val adapter = binding.recyclerView.adapter
        val data = (adapter as? TrendListAdapter)?.data ?: return null
        // Null rather than an empty set means nothing to resolve.
        if (data.isEmpty() || positions.isNullOrEmpty()) return null
        val ids = HashSet<String>()
        for (i in positions) {
            // Out-of-range positions are skipped: positions [0, 5] over 3 trends read only trend
            // 0.
            if (i in data.indices) {
                data[i].companies?.firstOrNull()?.companyId?.let {
                    // Empty ids are dropped, and repeated ids collapse in the set.
                    if (it.isNotEmpty()) {
                        ids.add(it)
                    }
                }
            }
        }
        return ids
    }
}
