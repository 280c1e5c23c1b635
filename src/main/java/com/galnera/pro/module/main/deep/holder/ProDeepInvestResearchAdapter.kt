/*
 * Shows Dynamic items as rows in a list. Each row's holder wraps a freshly inflated
 * ProItemInvestResearchChildBinding, and on every bind the base convert runs before the holder
 * receives the item through setData.
 */
package com.galnera.pro.module.main.deep.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProItemInvestResearchChildBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic

class ProDeepInvestResearchAdapter :
    BaseAdvancedQuickAdapter<Dynamic, ProDeepInvestResearchChildViewHolder>(0) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProDeepInvestResearchChildViewHolder {
        // The parent is passed so the row gets the right layout params, and attachToRoot is false
        // because the RecyclerView adds the view itself.
        val binding = ProItemInvestResearchChildBinding.inflate(
            LayoutInflater.from(parent.context), parent,false
        )
        return ProDeepInvestResearchChildViewHolder(binding)
    }

    override fun convert(holder: ProDeepInvestResearchChildViewHolder, item: Dynamic) {
        // The base bind step runs first, so holder-specific setData has the last word on the row's
        // content.
        super.convert(holder, item)
        holder.setData(item)
    }
}
