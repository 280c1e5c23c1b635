/*
 * Shows RelatedData items in rows inflated from ProListItemRelatedDataBinding, and mixes in
 * LoadMoreModule so the list can load further items at its end.
 */
package com.galnera.module.live.liveroom.relateddata

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.RelatedData
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemRelatedDataBinding

class RelatedDataAdapter : BaseAdvancedQuickAdapter<RelatedData, RelatedDataViewHolder>(0), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RelatedDataViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is still
        // passed so the row's layout params are resolved against it.
        val binding = ProListItemRelatedDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedDataViewHolder(binding)
    }


    override fun convert(holder: RelatedDataViewHolder, item: RelatedData) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
