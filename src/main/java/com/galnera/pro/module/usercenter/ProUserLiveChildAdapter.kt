/*
 * Lists LiveInfo items in ProDeepRecommendLiveChildViewHolder4 rows built from view binding, typed
 * as BaseVBViewHolder so convert works on the base holder. Each row gets 24dp sides, a top of 8dp
 * on the first row and 16dp on later rows, and a bottom padding of minus four dp; LoadMoreModule
 * adds paging.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemRecommendLiveChild4Binding
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.module.main.deep.live.ProDeepRecommendLiveChildViewHolder4
import com.galnera.utils.dp

class ProUserLiveChildAdapter : BaseAdvancedQuickAdapter<LiveInfo, BaseVBViewHolder<LiveInfo, *>>(0), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<LiveInfo, *> {
        return ProDeepRecommendLiveChildViewHolder4(
            ProListItemRecommendLiveChild4Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseVBViewHolder<LiveInfo, *>, item: LiveInfo?) {
        super.convert(holder, item)
        val topPadding = if (holder.adapterPosition == 0) {
            8.dp
        } else {
            16.dp
        }
        // Set on every convert, so a recycled holder moving between position 0 and a later
        // position always gets the top value for where it now is.
        holder.itemView.setPadding(24.dp, topPadding, 24.dp, (-4).dp)
        holder.bind(item)
    }
}
