/*
 * Lists StockBroker items in rows created from a view binding, with StockbrokerViewHolder.setData
 * filling each row from its item.
 */
package com.galnera.pro.module.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.common.StockBroker
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemStockbrokerBinding

class StockbrokerAdapter : BaseAdvancedQuickAdapter<StockBroker, StockbrokerViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): StockbrokerViewHolder {
        // attachToRoot is false so the list, not the inflater, adds the row to its parent.
        val binding = ProListItemStockbrokerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StockbrokerViewHolder(binding)
    }

    override fun convert(holder: StockbrokerViewHolder, item: StockBroker) {
        super.convert(holder, item)
        holder.setData(item)
    }

}
