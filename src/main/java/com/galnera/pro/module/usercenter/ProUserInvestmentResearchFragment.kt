/*
 * Supplies the research version of the secondary page: the title, the child adapter that draws
 * Dynamic items, and getUserDynamics for a given uid and page.
 */
package com.galnera.pro.module.usercenter

import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import rx.Observable

/** All of a user's research items, page by page: "see more" of that section of the user centre. */
class ProUserInvestmentResearchFragment : ProSecondaryPageFragment<Dynamic>() {
    /**
     * super runs first, so the base title bar setup is kept and only this title text is applied on
     * top of it.
     */
    override fun initTitleBar() {
        super.initTitleBar()
        getBinding().titleBar.setTitleText(R.string.pro_ta_research)
    }

    override fun createAdapter(): BaseAdvancedAdapter<Dynamic, out BaseAdvancedViewHolder<Dynamic>> = ProUserCenterInvestmentResearchChildAdapter()

    /**
     * Asks for exactly the page number it is given; one call yields one page of research items.
     */
    override fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<Dynamic>>> =
        ProContentApi.create().getUserDynamics(uid, page)
}
