package com.galnera.pro.module.usercenter

import com.galnera.component.net.model.FeedItem
import com.galnera.databinding.ProListItemUserCenterBinding

/**
 * For articles, the inner list uses ProUserArticleAdapter and "see more" opens
 * ProUserColumnArticleFragment.
 */
class ProUserCenterArticleViewHolder(binding: ProListItemUserCenterBinding) :
    ProUserCenterBaseViewHolder<FeedItem, ProUserArticleAdapter>(binding, { ProUserArticleAdapter() }) {

    override fun openDetail(uid: String) {
        ProSecondaryPageActivity.start(this.context, uid, ProUserColumnArticleFragment::class.java.name)
    }
}
