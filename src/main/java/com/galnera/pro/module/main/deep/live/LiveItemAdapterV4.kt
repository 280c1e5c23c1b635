/*
 * Binds LiveInfo items to list rows in the same way as the V3 adapter, but each row is a
 * ProDeepRecommendLiveChildViewHolder4 over an inflated ProListItemRecommendLiveChild4Binding. The
 * convert step keeps the same order: base binding first, then the possibly null item goes to the
 * holder's setData.
 */
package com.galnera.pro.module.main.deep.live

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemRecommendLiveChild4Binding
import com.galnera.module.moment.live.model.LiveInfo

class LiveItemAdapterV4 : BaseAdvancedAdapter<LiveInfo, BaseVBViewHolder<LiveInfo, *>>(0) {

    override fun convert(holder: BaseVBViewHolder<LiveInfo, *>, info: LiveInfo?) {
        super.convert(holder, info)
        holder.setData(info)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<LiveInfo, *> {
        return ProDeepRecommendLiveChildViewHolder4(
            ProListItemRecommendLiveChild4Binding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

}
