/*
 * Shows ProDeepWrapper.MarketHotspot entries as rows in a list. Each row's holder wraps a new
 * ProItemMarketHotspotChildBinding, and every bind calls the base convert first and then hands the
 * hotspot item to the holder's setData.
 */
package com.galnera.pro.module.main.deep.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProItemMarketHotspotChildBinding
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper

class ProDeepMarketHotspotAdapter :
    BaseAdvancedQuickAdapter<ProDeepWrapper.MarketHotspot, ProDeepMarketHotspotChildViewHolder>(0) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProDeepMarketHotspotChildViewHolder {
        // The row is inflated against the parent but not attached, leaving the attach step to the
        // RecyclerView.
        val binding = ProItemMarketHotspotChildBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProDeepMarketHotspotChildViewHolder(binding)
    }

    override fun convert(
        holder: ProDeepMarketHotspotChildViewHolder,
        item: ProDeepWrapper.MarketHotspot
    ) {
        // The base convert runs before setData, so the holder's own binding is applied last.
        super.convert(holder, item)
        holder.setData(item)
    }

}
