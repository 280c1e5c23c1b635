package com.galnera.pro.module.usercenter

import com.galnera.component.net.model.CommentItem
import com.galnera.databinding.ProListItemUserCenterBinding

/**
 * For comments, the inner list uses ProUserCenterCommentChildAdapter and "see more" opens
 * ProUserCommentFragment.
 */
class ProUserCenterCommentViewHolder(binding: ProListItemUserCenterBinding) :
    ProUserCenterBaseViewHolder<CommentItem, ProUserCenterCommentChildAdapter>(binding, { ProUserCenterCommentChildAdapter() }) {

    override fun openDetail(uid: String) {
        ProSecondaryPageActivity.start(this.context, uid, ProUserCommentFragment::class.java.name)
    }
}
