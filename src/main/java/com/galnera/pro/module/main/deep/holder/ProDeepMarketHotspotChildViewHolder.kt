/*
 * Binds one MarketHotspot. Its click listener is set once in init and reads the currently bound
 * data when tapped.
 */
package com.galnera.pro.module.main.deep.holder

import android.view.View
import app.router.WebPageRouter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProItemMarketHotspotChildBinding
import com.galnera.pro.module.main.deep.datarepo.ProDeepWrapper

/**
 * One market hotspot: label and title; a tap opens its route.
 */
class ProDeepMarketHotspotChildViewHolder(binding: ProItemMarketHotspotChildBinding) :
    BaseVBViewHolder<ProDeepWrapper.MarketHotspot, ProItemMarketHotspotChildBinding>(binding) {

    init {
        // A tap does nothing when there is no data or the route is null or empty.
        itemView.setOnClickListener { data?.app_route?.takeIf { it.isNotEmpty() }?.let { WebPageRouter.openUrl(context, it) } }
    }

    override fun setData(data: ProDeepWrapper.MarketHotspot?) {
        super.setData(data)
        viewBinding.tvTitle.text = data?.title
        viewBinding.tvLabel.text = data?.label_name
        // A null or empty label is hidden so it takes no space in the row.
        viewBinding.tvLabel.visibility = if (data?.label_name.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
