/*
 * A single-type answer list adapter with load-more, rendering every QaWrapper with
 * QuestionAnswerViewHolder2.
 */
package com.galnera.pro.module.contentaggregation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemQuestionAnswerChild2Binding

/**
 * The layout id is passed to the base, but onCreateDefViewHolder inflates the same layout through
 * its binding itself.
 */
class SingleAnswerAdapter : BaseAdvancedQuickAdapter<QaWrapper, QuestionAnswerViewHolder2>(
    R.layout.pro_list_item_question_answer_child2
), LoadMoreModule {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): QuestionAnswerViewHolder2 {
        return QuestionAnswerViewHolder2(ProListItemQuestionAnswerChild2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: QuestionAnswerViewHolder2, item: QaWrapper?) {
        super.convert(holder, item)
        // A null item is passed straight to bind.
        holder.bind(item)
    }
}
