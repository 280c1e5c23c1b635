/*
 * Supplies the column-article version of the secondary page: the title, the child adapter that
 * draws the feed items, and getUserFeeds for a given uid and page.
 */
package com.galnera.pro.module.usercenter

import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.component.net.model.FeedItem
import rx.Observable

/** All of a user's column articles, page by page: "see more" of that section of the user centre. */
class ProUserColumnArticleFragment : ProSecondaryPageFragment<FeedItem>() {
    /**
     * super runs first, so the base title bar setup is kept and only this title text is applied on
     * top of it.
     */
    override fun initTitleBar() {
        super.initTitleBar()
        getBinding().titleBar.setTitleText(R.string.pro_ta_article)
    }

    override fun createAdapter(): BaseAdvancedAdapter<FeedItem, out BaseAdvancedViewHolder<FeedItem>> = ProUserCenterArticleChildAdapter()

    /**
     * Asks for exactly the page number it is given; one call yields one page.
     */
    override fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<FeedItem>>> =
        ProContentApi.create().getUserFeeds(uid, page)
}
