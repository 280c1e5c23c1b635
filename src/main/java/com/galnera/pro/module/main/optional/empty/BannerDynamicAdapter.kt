/*
 * Turns a list of Trend items into banner pages: each page holder is built from an inflated item
 * binding, and each item is handed to its holder to display.
 */
package com.galnera.pro.module.main.optional.empty

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.common.Trend
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ItemCircleTrendSimpleOptionalBinding

/**
 * Passes 0 as the layout id because the item view comes from the binding inflated in
 * onCreateDefViewHolder.
 */
class BannerDynamicAdapter : BaseAdvancedQuickAdapter<Trend, BannerDynamicViewHolder>(0) {
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerDynamicViewHolder {
        return ItemCircleTrendSimpleOptionalBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            BannerDynamicViewHolder(this)
        }
    }

    override fun convert(holder: BannerDynamicViewHolder, item: Trend) {
        super.convert(holder, item)
        holder.setData(item)
    }
}
