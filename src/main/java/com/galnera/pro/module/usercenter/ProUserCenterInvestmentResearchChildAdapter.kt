/*
 * Renders Dynamic items with DynamicViewHolder using the corporate-value dynamic row layout,
 * giving every row 24dp side padding and a bottom gap of 14dp on the last row and 10dp elsewhere.
 * Padding is set before bind on each convert, so a recycled view never keeps the gap of its
 * previous position.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicViewHolder
import com.galnera.utils.dp

class ProUserCenterInvestmentResearchChildAdapter : BaseAdvancedQuickAdapter<Dynamic, DynamicViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
        return DynamicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_corporate_value_dynamic, parent, false))
    }

    override fun convert(holder: DynamicViewHolder, item: Dynamic) {
        super.convert(holder, item)
        val bottomPadding = if (holder.adapterPosition == data.size - 1) {
            14.dp
        } else {
            10.dp
        }
        holder.itemView.setPadding(24.dp, 0, 24.dp, bottomPadding)
        holder.bind(item)
    }
}
