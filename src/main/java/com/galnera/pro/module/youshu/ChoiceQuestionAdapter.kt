package com.galnera.pro.module.youshu

import android.view.ViewGroup
import android.widget.TextView
import com.galnera.common.ChoiceQuestion
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter

/**
 * Research questions of an industry, one line each; each row is a plain TextView that ChoiceQuestionHolder fills.
 */
class ChoiceQuestionAdapter : BaseAdvancedQuickAdapter<ChoiceQuestion, ChoiceQuestionHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChoiceQuestionHolder =
        ChoiceQuestionHolder(TextView(parent.context))

    override fun convert(holder: ChoiceQuestionHolder, item: ChoiceQuestion) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
