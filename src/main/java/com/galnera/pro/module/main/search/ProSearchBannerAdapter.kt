/*
 * Shows SearchBanner items in rows inflated from the deep banner layout passed to the base
 * adapter, with each row filled by ProSearchBannerChildViewHolder.setData.
 */
package com.galnera.pro.module.main.search

import com.galnera.R
import com.galnera.common.SearchBanner
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter

class ProSearchBannerAdapter(data: List<SearchBanner>) : BaseAdvancedQuickAdapter<SearchBanner, ProSearchBannerChildViewHolder>(R.layout.pro_list_item_deep_banner, data) {

    override fun convert(helper: ProSearchBannerChildViewHolder, item: SearchBanner) {
        super.convert(helper, item)
        helper.setData(item)
    }
}
