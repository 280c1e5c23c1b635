/*
 * Shows Trend items in a list with load-more support. Each row's view holder wraps an inflated
 * ItemCircleTrendComplexBinding and is filled from its item in convert. The class is open, so it
 * can be subclassed.
 */
package com.galnera.module.circle.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.Trend
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ItemCircleTrendComplexBinding

open class TrendListAdapter : BaseAdvancedQuickAdapter<Trend, TrendListViewHolder>(0),
    LoadMoreModule {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): TrendListViewHolder {
        // The parent supplies layout params, while attachToRoot stays false so the list adds the
        // row itself.
        return TrendListViewHolder(
            ItemCircleTrendComplexBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: TrendListViewHolder, item: Trend) {
        super.convert(holder, item)
        // Binding happens after the base convert so the holder gets the item last.
        holder.bind(item)
    }
}
