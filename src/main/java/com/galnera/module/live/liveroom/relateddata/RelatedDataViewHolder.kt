package com.galnera.module.live.liveroom.relateddata

import android.view.View
import com.galnera.common.RelatedData
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemRelatedDataBinding
import cn.refactor.columbus.Columbus

/** A row of a live room's related data: title, date and a PDF mark; a tap opens its file. */
class RelatedDataViewHolder(binding: ProListItemRelatedDataBinding) : BaseVBViewHolder<RelatedData, ProListItemRelatedDataBinding>(binding) {

    init {
        itemView.setOnClickListener {
            val url = data?.url ?: return@setOnClickListener
            if (url.isNotEmpty()) Columbus.navigation(context, url).start()
        }
    }

    override fun setData(item: RelatedData) {
        super.setData(item)
        viewBinding.tvTitle.text = item.title
        viewBinding.tvTime.text = item.time
        viewBinding.tvPdf.visibility = if (item.url.orEmpty().endsWith(".pdf", true)) View.VISIBLE else View.GONE
    }
}
