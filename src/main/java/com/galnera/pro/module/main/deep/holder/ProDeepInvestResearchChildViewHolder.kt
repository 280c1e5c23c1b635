/*
 * Binds one company research item, a Dynamic, into a child row showing title, company name and a
 * market-type badge tinted by market. super.setData stores the item, and the click handler set up
 * in init later reads it back through data. A click acts only when the bound item has a moment_id.
 * In that case it asks LoginUtils to run a login check whose onLogin opens the vertical dynamic
 * page for that id, and it logs two tracking events. Binding clears the badge when there is no
 * company.
 */
package com.galnera.pro.module.main.deep.holder

import androidx.core.content.ContextCompat
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProItemInvestResearchChildBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity
import com.galnera.utils.LoginUtils
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.ViewClickUtils
import androidx.viewbinding.ViewBinding
import app.tracking2.EventTracker

class ProDeepInvestResearchChildViewHolder(viewBinding: ViewBinding) :
    BaseVBViewHolder<Dynamic, ProItemInvestResearchChildBinding>(viewBinding) {

    init {
        ViewClickUtils.clicks(itemView).subscribeNext {
            // data is whatever setData last stored, so a click before any bind does nothing.
            data?.let {
                // With no moment_id, return@let skips both navigation and tracking.
                val momentId = it.moment_id ?: return@let
                LoginUtils.checkLoginThen(context, object : UserListenerAdapter() {
                    override fun onLogin() {
                        ProDynamicVerticalPageActivity.startWithId(context, momentId)
                    }
                })
                // The tracking calls sit outside onLogin, so they run on every click with a moment
                // id, right after the login check is requested.
                EventTracker.track("miaotou_deep_recommend","公司投研栏目，投研标题点击")
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("research_id", momentId)
                        .addCustomParam("company_id", data?.company?.companyId)
                        .addCustomParam("subscribe", (adapterPosition + 1).toString())
                        .addCustomParam("page_position", "公司投研栏目_投研标题")
                        .addCustomParam("tracking_id", "4a8239a1799ca0fb81ff2d9fce50aad2")
                        .build()
                )
            }
        }
    }

    override fun setData(item: Dynamic) {
        super.setData(item)
        viewBinding.tvTitle.text = item.title
        viewBinding.tvCompanyName.text = item.company?.name
        viewBinding.tvExchange.let {
            val company = item.company
            // Text and background are cleared so a recycled row does not keep the previous
            // company's badge. The return exits setData itself, because let is inline.
            if (company == null) {
                it.text = null
                it.background = null
                return
            }
            it.text = company.marketType
            // ProDetailUtils.getMarketColor maps the market type to a color resource, which is
            // then resolved against the view's context.
            val color = ContextCompat.getColor(it.context, ProDetailUtils.getMarketColor(company.marketType))
            val drawable = ContextCompat.getDrawable(
                it.context,
                R.drawable.pro_shape_quotes_market_type_bg
            ) ?: return
            // The tinted badge shape becomes the label's background, so its color follows the
            // market type.
            it.background = ProDetailUtils.tintDrawable(drawable, color)
        }
    }
}
