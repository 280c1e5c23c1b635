package com.galnera.pro.module.usercenter

import com.galnera.common.ProUserCenter
import com.galnera.databinding.ProListItemUserCenterBinding

/**
 * For answers, the inner list uses ProUserCenterAnswerChildAdapter and "see more" opens ProUserAnswerFragment.
 */
class ProUserCenterAnswerViewHolder(binding: ProListItemUserCenterBinding) :
    ProUserCenterBaseViewHolder<ProUserCenter.Answer, ProUserCenterAnswerChildAdapter>(binding, { ProUserCenterAnswerChildAdapter() }) {

    override fun openDetail(uid: String) {
        ProSecondaryPageActivity.start(this.context, uid, ProUserAnswerFragment::class.java.name)
    }
}
