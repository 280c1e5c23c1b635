/*
 * A multi-type question-answer list adapter with load-more paging; it picks the row holder by view
 * type.
 */
package com.galnera.pro.module.contentaggregation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemNonMemberOccludeBinding
import com.galnera.databinding.ProListItemQuestionAnswerChild2Binding
import com.galnera.module.hotspot.QuestionAnswerNonMemberOccludeViewHolder

/**
 * A null data list is passed to the base constructor.
 */
class QuestionAnswerAdapter : BaseAdvancedMultiItemQuickAdapter<QaWrapper, BaseVBViewHolder<QaWrapper, *>>(null), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<QaWrapper, *> {
        // View type 110 gets the full answer row; every other type gets the non-member occlude
        // row, each inflated from its own binding.
        return if (viewType == 110) {
            QuestionAnswerViewHolder2(ProListItemQuestionAnswerChild2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            QuestionAnswerNonMemberOccludeViewHolder(ProListItemNonMemberOccludeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun convert(holder: BaseVBViewHolder<QaWrapper, *>, item: QaWrapper?) {
        super.convert(holder, item)
        // item is nullable and is passed to bind unchanged, so holders must handle null.
        holder.bind(item)
    }

}
