/*
 * Supplies list rows for QaWrapper.User items, each backed by an AggregationAuthorViewHolder built
 * from the aggregation-author item layout. Binding is delegated entirely to the holder's setData,
 * so all display logic lives there.
 */
package com.galnera.pro.module.questionanwser.author

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemAggregationAuthorBinding
import com.galnera.pro.module.contentaggregation.QaWrapper

class AggregationAuthorAdapter : BaseAdvancedAdapter<QaWrapper.User, BaseVBViewHolder<QaWrapper.User, out ViewBinding>>(0) {

    override fun convert(holder: BaseVBViewHolder<QaWrapper.User, out ViewBinding>, item: QaWrapper.User?) {
        super.convert(holder, item)
        holder.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<QaWrapper.User, out ViewBinding> {
        // The inflated view is not attached to the parent here, because the RecyclerView attaches
        // it when the row is laid out.
        val binding = ProListItemAggregationAuthorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AggregationAuthorViewHolder(binding)
    }
}
