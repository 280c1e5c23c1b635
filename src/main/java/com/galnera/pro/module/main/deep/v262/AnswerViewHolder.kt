/*
 * A view holder for a QaWrapper row. The tap handler, set once in init, opens the answer pages and
 * marks the item read. setData restores the dimmed title from that flag on every bind.
 */
package com.galnera.pro.module.main.deep.v262

import android.view.View
import androidx.viewbinding.ViewBinding
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemAnswerBinding
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity

/**
 * Expert-answer row of the research lists: question title, type label and the first related company; a tap opens
 * the answer pages.
 */
class AnswerViewHolder(binding: ViewBinding) : BaseVBViewHolder<QaWrapper, ProListItemAnswerBinding>(binding) {
    init {
        viewBinding.root.setOnClickListener {
            val item = data ?: return@setOnClickListener
            // A tap does nothing without bound data or a viewpoint id.
            val answerId = item.viewpoint_data?.viewpoint_id ?: return@setOnClickListener
            AnswersVerticalPageActivity.startWithFlags(context, item.hot_spot_id, answerId, item.viewpoint_data?.issue_view_ids, false, 0)
            // The read flag is stored on the item and the title is dimmed at once. A later bind of
            // the same object keeps the dimming through setData.
            item.isRead = true
            viewBinding.tvTitle.alpha = 0.5f
        }
    }

    override fun setData(data: QaWrapper?) {
        super.setData(data)
        viewBinding.tvTitle.text = data?.title
        // The read state is applied on every bind, so recycled holders never carry another row's
        // alpha.
        viewBinding.tvTitle.alpha = if (data?.isRead == true) 0.5f else 1f
        viewBinding.tvLabel.text = data?.object_type_name
        // Only the first related company is shown. The view is hidden when the list is null or
        // empty.
        val company = data?.viewpoint_data?.company_data?.datalist?.firstOrNull()
        viewBinding.tvRelatedCompanies.visibility = if (company == null) View.GONE else View.VISIBLE
        viewBinding.tvRelatedCompanies.text = company?.name
    }
}
