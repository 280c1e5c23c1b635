/*
 * Adapter for recommended live items that supports load-more. onCreateDefViewHolder inflates every
 * row into ProDeepRecommendLiveChildViewHolder4. convert pads each row by its position before
 * binding the item.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemRecommendLiveChild4Binding
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.module.main.deep.live.ProDeepRecommendLiveChildViewHolder4
import com.galnera.utils.dpToPx

class RecommendLiveAdapter : BaseAdvancedAdapter<LiveInfo, BaseVBViewHolder<LiveInfo, *>>(0), LoadMoreModule {

    override fun convert(holder: BaseVBViewHolder<LiveInfo, *>, item: LiveInfo?) {
        super.convert(holder, item)

        val horizontalMargin = 24
        // Sides get 24dp each and the bottom gets -4dp. The top is 8dp for the row at adapter
        // position 0 and 16dp for every later row, so position 3 gets 16dp.
        holder.itemView.setPadding(dpToPx(horizontalMargin), dpToPx(
            if(holder.adapterPosition == 0)
                8
            else
                16
        ),
            dpToPx(horizontalMargin),
            dpToPx(-4))
        holder.bind(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<LiveInfo, *> {
        return ProDeepRecommendLiveChildViewHolder4(
            ProListItemRecommendLiveChild4Binding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
        )
    }
}
