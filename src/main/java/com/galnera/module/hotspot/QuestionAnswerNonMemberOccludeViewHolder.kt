package com.galnera.module.hotspot

import android.view.View
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemNonMemberOccludeBinding
import com.galnera.module.choicev2.member.MemberCenterActivity
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.utils.LoginUtils
import com.galnera.utils.UserManager

/**
 * Row that hides the answers a non-member may not read: a guest is asked to log in first, then the
 * unlock button opens the member page.
 */
class QuestionAnswerNonMemberOccludeViewHolder(binding: ProListItemNonMemberOccludeBinding) :
    BaseVBViewHolder<QaWrapper, ProListItemNonMemberOccludeBinding>(binding) {

    init {
        val unlock = View.OnClickListener {
            LoginUtils.checkLogin(context, object : UserListenerAdapter() {
                override fun onLogin() {
                    MemberCenterActivity.launchActivity(context)
                }
            })
        }
        viewBinding.tvUnlock.setOnClickListener(unlock)
        viewBinding.unlockView.setOnClickListener(unlock)
    }

    override fun setData(data: QaWrapper?) {
        super.setData(data)
        viewBinding.tvLoginRemind.visibility = if (UserManager.getInstance().isLoggedIn) View.GONE else View.VISIBLE
    }
}
