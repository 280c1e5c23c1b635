/*
 * Creates a StockViewHolder for each Company row and binds the row by handing the company to the
 * holder.
 */
package com.galnera.pro.module.industry

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ListItemStockBinding
import com.galnera.module.choicev2.main.bean.Company

/**
 * Horizontal list of company quotes; each row is a StockViewHolder built from view binding.
 */
class StockAdapter : BaseAdvancedQuickAdapter<Company, StockViewHolder>(0) {

    /**
     * Rows are inflated from ListItemStockBinding with the parent's layout params but not
     * attached; RecyclerView attaches them.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder =
        StockViewHolder(ListItemStockBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun convert(holder: StockViewHolder, item: Company) {
        super.convert(holder, item)
        // The base convert runs first, then the holder fills its views from the company.
        holder.setData(item)
    }
}
