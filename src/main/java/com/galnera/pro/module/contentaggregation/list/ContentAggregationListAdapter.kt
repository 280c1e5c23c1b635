/*
 * Adapter for a paged list of ContentAggregation rows that supports load-more. Each new row
 * inflates ProContentAggregationItemBinding and wraps it in ContentAggregationListViewHolder.
 * convert runs the base class's convert before passing the item to the holder's bind.
 */
package com.galnera.pro.module.contentaggregation.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.ContentAggregation
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProContentAggregationItemBinding

class ContentAggregationListAdapter : BaseAdvancedQuickAdapter<ContentAggregation, ContentAggregationListViewHolder>(0), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ContentAggregationListViewHolder {
        // Passing parent with attachToParent false gives the row its layout params while leaving
        // the RecyclerView to add the view itself.
        val binding = ProContentAggregationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentAggregationListViewHolder(binding)
    }

    override fun convert(holder: ContentAggregationListViewHolder, item: ContentAggregation) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
