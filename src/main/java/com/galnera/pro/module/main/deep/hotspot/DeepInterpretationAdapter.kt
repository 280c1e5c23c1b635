/*
 * Supplies the rows of a hot-spot interpretation list, binding each HotSpotInterpretation item
 * through the holder's own setData. When a holder is created, the adapter picks one of two row
 * layouts from an integer in getArguments().
 */
package com.galnera.pro.module.main.deep.hotspot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.common.HotSpotInterpretation
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemDeepHotspotInterpretationBinding
import com.galnera.databinding.ProListItemHotspotInterpretationBinding
import com.galnera.pro.module.main.deep.hotspot.list.ListInterpretationViewHolder

class DeepInterpretationAdapter :
    BaseAdvancedAdapter<HotSpotInterpretation, BaseVBViewHolder<HotSpotInterpretation, *>>(0) {

    override fun convert(
        holder: BaseVBViewHolder<HotSpotInterpretation, *>,
        item: HotSpotInterpretation?
    ) {
        // The base binding step runs first, then the item (which may be null) is passed to the
        // holder, which rebinds every view from it.
        super.convert(holder, item)
        holder.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<HotSpotInterpretation, *> {
        // The layout is decided from the arguments rather than from viewType. All rows of this
        // adapter share one layout for as long as that argument keeps its value: 9900 selects the
        // list-style holder, and any other value selects the deep-style holder.
        return if (getArguments().getInt("com.galnera.arg_origin") == 9900) {
            ListInterpretationViewHolder(
                ProListItemHotspotInterpretationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )
        } else {
            DeepInterpretationViewHolder(
                ProListItemDeepHotspotInterpretationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            )
        }
    }
}
