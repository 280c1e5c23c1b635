/*
 * Adapter for a recommended-live list with a single view-binding row type. Every holder is a
 * ProDeepRecommendLiveChildViewHolder3 built on ProListItemMainDeepLiveV3Binding, and each
 * LiveInfo is handed to that holder's bind.
 */
package com.galnera.pro.module.main.deep.live

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemMainDeepLiveV3Binding
import com.galnera.module.moment.live.model.LiveInfo

/**
 * @Description: pro 直播 - 推荐直播 3
 */
class ProDeepRecommendLiveChildAdapter3 :
    BaseAdvancedQuickAdapter<LiveInfo, BaseVBViewHolder<LiveInfo, *>>(0) {

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<LiveInfo, *> =
        ProDeepRecommendLiveChildViewHolder3(
            ProListItemMainDeepLiveV3Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    /**
     * The base class's convert runs first, then the holder fills the row from the item.
     */
    override fun convert(holder: BaseVBViewHolder<LiveInfo, *>, item: LiveInfo) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
