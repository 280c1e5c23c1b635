/*
 * Lists Campaign items, each row being a bare ImageView created in code rather than inflated, with
 * CampaignViewHolder.bind filling it.
 */
package com.galnera.pro.module.profile

import android.view.ViewGroup
import android.widget.ImageView
import com.galnera.common.Campaign
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter

/**
 * Layout 0 is passed because onCreateDefViewHolder below builds every row.
 */
class CampaignAdapter : BaseAdvancedQuickAdapter<Campaign, CampaignViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        return CampaignViewHolder(ImageView(parent.context))
    }

    override fun convert(holder: CampaignViewHolder, item: Campaign) {
        super.convert(holder, item)
        holder.bind(item)
    }

}
