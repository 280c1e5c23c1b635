/*
 * Adapter for live items under a tag, with load-more support. Each row is a ProDeepLiveViewHolder
 * built on an inflated ProListItemLiveChild2Binding, so the base class layout id of 0 is not used
 * to create rows.
 */
package com.galnera.pro.module.main.deep

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.databinding.ProListItemLiveChild2Binding
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.module.main.deep.holder.ProDeepLiveViewHolder

/**
 * 会员深度 标签列表直播
 */
class UnderTagLiveListAdapter :
    BaseQuickAdapter<LiveInfo, ProDeepLiveViewHolder>(0), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ProDeepLiveViewHolder {
        // Only the binding's root view is kept; the holder receives the view, not the binding.
        val itemView = ProListItemLiveChild2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
        return ProDeepLiveViewHolder(itemView)
    }

    override fun convert(holder: ProDeepLiveViewHolder, item: LiveInfo) {
        // All per-item rendering is delegated to the holder.
        holder.setData(item)
    }
}
