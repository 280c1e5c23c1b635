package com.galnera.pro.module.usercenter

import com.galnera.component.net.model.FeedItem
import com.galnera.databinding.ProListItemUserCenterBinding

/**
 * For articles, the inner list uses ProUserCenterArticleChildAdapter and "see more" opens
 * ProUserColumnArticleFragment.
 */
class ProUserCenterArticleViewHolder(binding: ProListItemUserCenterBinding) :
    ProUserCenterBaseViewHolder<FeedItem, ProUserCenterArticleChildAdapter>(binding, { ProUserCenterArticleChildAdapter() }) {

    override fun openDetail(uid: String) {
        ProSecondaryPageActivity.start(this.context, uid, ProUserColumnArticleFragment::class.java.name)
    }
}
