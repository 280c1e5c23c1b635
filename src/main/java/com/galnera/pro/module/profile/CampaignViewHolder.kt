/*
 * Uses the ImageView itself as the whole row. It fills the width, and adjustViewBounds sets the
 * height from the picture's aspect ratio. The throttled click reads the currently bound data, so
 * it follows recycling, and opens the url only when it is non-empty. bind sets the content
 * description from the title and loads the image.
 */
package com.galnera.pro.module.profile

import android.view.ViewGroup
import android.widget.ImageView
import app.router.WebPageRouter
import com.galnera.common.Campaign
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.utils.ViewUtils

/** A campaign banner: a full-width picture; a tap opens the campaign's page. */
class CampaignViewHolder(private val imageView: ImageView) : BaseAdvancedViewHolder<Campaign>(imageView) {

    init {
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView.adjustViewBounds = true
        ViewUtils.setOnThrottleClick(imageView) {
            data?.url?.takeIf { it.isNotEmpty() }?.let { WebPageRouter.openUrl(context, it) }
        }
    }

    override fun bind(item: Campaign) {
        super.bind(item)
        imageView.contentDescription = item.title
        GlideHelper.withView(imageView).load(item.image).into(imageView)
    }
}
