/*
 * Load-more adapter for Dynamic items on the invest-research page. Each row inflates
 * ListItemInvestResearchSecondaryPageBinding, and its root view is wrapped first in a
 * DynamicViewHolder and then in an InvestResearchViewHolder. convert runs the base convert and
 * then passes the item to the holder's bind.
 */
package com.galnera.pro.module.dynamic

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.databinding.ListItemInvestResearchSecondaryPageBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicViewHolder

class InvestResearchAdapter : BaseAdvancedAdapter<Dynamic, InvestResearchViewHolder>(0), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): InvestResearchViewHolder {
        val viewBinding = ListItemInvestResearchSecondaryPageBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // Only the root view is passed on, and the binding object itself is not kept.
        val dynamicViewHolder = DynamicViewHolder(viewBinding.root)
        return InvestResearchViewHolder(dynamicViewHolder)
    }

    /**
     * The item is nullable here and is passed to bind without a null check.
     */
    override fun convert(holder: InvestResearchViewHolder, item: Dynamic?) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
