/*
 * Shows HotSpotInterpretation items with one of two row layouts. The layout is chosen by an origin
 * value in the adapter's arguments, not by viewType. On each bind the base convert runs, and then
 * the item goes to the holder's setData.
 */
package com.galnera.pro.module.main.deep.hotspot

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.common.HotSpotInterpretation
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemDeepHotspotInterpretationBinding
import com.galnera.databinding.ProListItemHotspotInterpretationBinding
import com.galnera.pro.module.main.deep.hotspot.list.ListInterpretationViewHolder

class InterpretationListAdapter :
    BaseAdvancedQuickAdapter<HotSpotInterpretation, BaseVBViewHolder<HotSpotInterpretation, *>>(0) {

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<HotSpotInterpretation, *> {
        // An origin of exactly 9900 gives the list-style holder, and any other value gives the
        // detail-style holder. The check reads arguments rather than viewType, so every row in one
        // adapter gets the same kind of holder.
        return if (arguments.getInt("com.galnera.arg_origin") == 9900) {
            // 解读列表
            val binding = ProListItemHotspotInterpretationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ListInterpretationViewHolder(binding)
        } else {
            // 解读详情
            val binding = ProListItemDeepHotspotInterpretationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            DeepInterpretationViewHolder(binding)
        }
    }

    /**
     * The item is nullable here and is passed to setData unchanged, so holders must cope with
     * null.
     */
    override fun convert(
        holder: BaseVBViewHolder<HotSpotInterpretation, *>,
        item: HotSpotInterpretation?
    ) {
        super.convert(holder, item)
        holder.setData(item)
    }
}
