/*
 * Shows FeedItem rows inflated from the pro_list_item_article264 layout into
 * ProUserCenterArticleChildViewHolder; convert runs the base convert before the holder binds the
 * item, and unlike the sibling adapters this one has no LoadMoreModule paging.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.R
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter

class ProUserCenterArticleChildAdapter : BaseAdvancedQuickAdapter<FeedItem, ProUserCenterArticleChildViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ProUserCenterArticleChildViewHolder {
        return ProUserCenterArticleChildViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pro_list_item_article264, parent, false))
    }

    override fun convert(holder: ProUserCenterArticleChildViewHolder, item: FeedItem) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
