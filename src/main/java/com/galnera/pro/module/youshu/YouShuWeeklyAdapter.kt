/*
 * Lists YouShuWeekly entries in a load-more list with two row layouts: view type 1 inflates the
 * date row and any other type the default row. Each holder fills itself from its item in setData,
 * so the adapter only picks the layout and passes the item on.
 */
package com.galnera.pro.module.youshu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.YouShuWeekly
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemWeeklyDateBinding
import com.galnera.databinding.ProListItemWeeklyDefaultBinding

class YouShuWeeklyAdapter() : BaseAdvancedMultiItemAdapter<YouShuWeekly, BaseAdvancedViewHolder<YouShuWeekly>>(null), LoadMoreModule {
    override fun convert(holder: BaseAdvancedViewHolder<YouShuWeekly>, item: YouShuWeekly) {
        // The base class handles its shared work first; the holder then binds the item's own
        // fields.
        super.convert(holder, item)
        holder.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<YouShuWeekly> {
        // View type 1 is the date row
        if (1 == viewType) {
            val binding = ProListItemWeeklyDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WeeklyDateViewHolder(binding)
        } else {
            val binding = ProListItemWeeklyDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WeeklyDefaultViewHolder(binding)
        }
    }
}
