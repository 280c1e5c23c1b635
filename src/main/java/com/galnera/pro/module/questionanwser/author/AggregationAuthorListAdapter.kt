/*
 * Shows QaWrapper.User rows in a RecyclerView: each row is inflated from a view binding and
 * wrapped in AggregationAuthorViewHolder, and convert runs the base adapter's convert before
 * passing the item, possibly null, to the holder's bind.
 */
package com.galnera.pro.module.questionanwser.author

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemAggregationAuthorBinding
import com.galnera.pro.module.contentaggregation.QaWrapper

/**
 * 问答作者列表
 */
class AggregationAuthorListAdapter : BaseAdvancedQuickAdapter<QaWrapper.User, BaseVBViewHolder<QaWrapper.User, *>>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<QaWrapper.User, *> {
        // The parent is passed only for layout params, with attach set to false, so the
        // RecyclerView adds the row itself.
        val inflate = ProListItemAggregationAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AggregationAuthorViewHolder(inflate)
    }

    override fun convert(holder: BaseVBViewHolder<QaWrapper.User, *>, item: QaWrapper.User?) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
