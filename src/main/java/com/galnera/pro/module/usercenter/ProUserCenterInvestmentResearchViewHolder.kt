/*
 * Shows a user's investment research items in a user-center row, building its child adapter with
 * an origin argument set, and opens the full research list for a uid in a secondary page.
 */
package com.galnera.pro.module.usercenter

import com.galnera.databinding.ProListItemUserCenterBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic

class ProUserCenterInvestmentResearchViewHolder(binding: ProListItemUserCenterBinding):
    ProUserCenterBaseViewHolder<Dynamic, ProUserCenterInvestmentResearchChildAdapter>(binding, {
        ProUserCenterInvestmentResearchChildAdapter().apply {
            arguments.putInt("com.galnera.arg_origin", 9952)
        }
    }) {
    override fun openDetail(uid: String) {
        val className = ProUserInvestmentResearchFragment::class.java.name
        ProSecondaryPageActivity.start(context, uid, className)
    }

}
