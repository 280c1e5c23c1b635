/*
 * Binds ContentAggregation items to list rows, each row a view holder over an inflated binding.
 */
package com.galnera.pro.module.contentaggregation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.common.ContentAggregation
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemDeepContentAggregationChildBinding

/**
 * Layout id 0 is passed because rows are inflated from the binding in onCreateDefViewHolder
 * instead.
 */
class ContentAggregationAdapter : BaseAdvancedQuickAdapter<ContentAggregation, ContentAggregationViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ContentAggregationViewHolder {
        return ContentAggregationViewHolder(
            ProListItemDeepContentAggregationChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The base convert runs first, then the holder fills its views from the item.
     */
    override fun convert(holder: ContentAggregationViewHolder, item: ContentAggregation) {
        super.convert(holder, item)
        holder.bind(item)
    }

}
