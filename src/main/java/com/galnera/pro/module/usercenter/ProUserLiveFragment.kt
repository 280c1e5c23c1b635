/*
 * Supplies the live version of the secondary page: the title, the child adapter that draws
 * LiveInfo items, and getUserLives for a given uid and page.
 */
package com.galnera.pro.module.usercenter

import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.module.moment.live.model.LiveInfo
import rx.Observable

/** All of a user's lives, page by page: "see more" of that section of the user centre. */
class ProUserLiveFragment : ProSecondaryPageFragment<LiveInfo>() {
    /**
     * super runs first, so the base title bar setup is kept and only this title text is applied on
     * top of it.
     */
    override fun initTitleBar() {
        super.initTitleBar()
        getBinding().titleBar.setTitleText(R.string.pro_ta_live)
    }

    override fun createAdapter(): BaseAdvancedAdapter<LiveInfo, out BaseAdvancedViewHolder<LiveInfo>> = ProUserLiveChildAdapter()

    /**
     * Asks for exactly the page number it is given; one call yields one page of lives.
     */
    override fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> =
        ProContentApi.create().getUserLives(uid, page)
}
