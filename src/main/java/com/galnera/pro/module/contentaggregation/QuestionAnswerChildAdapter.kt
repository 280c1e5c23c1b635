/*
 * Adapter for a load-more capable list of QaWrapper items, each shown by a
 * QuestionAnswerViewHolder2 over its own inflated view binding, with binding handed to the
 * holder's setData.
 */
package com.galnera.pro.module.contentaggregation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemQuestionAnswerChild2Binding

class QuestionAnswerChildAdapter : BaseAdvancedAdapter<QaWrapper, BaseVBViewHolder<QaWrapper, *>>(0), LoadMoreModule {

    /**
     * The base conversion runs first, then the possibly null item is passed unchanged to the
     * holder.
     */
    override fun convert(holder: BaseVBViewHolder<QaWrapper, *>, item: QaWrapper?) {
        super.convert(holder, item)
        holder.setData(item)
    }

    /**
     * Every view type gets the same holder; viewType is ignored.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<QaWrapper, *> {
        val viewBinding = ProListItemQuestionAnswerChild2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuestionAnswerViewHolder2(viewBinding)
    }
}
