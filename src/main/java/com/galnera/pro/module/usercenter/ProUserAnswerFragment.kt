/*
 * Fills the three hooks of ProSecondaryPageFragment for answers: the title, the adapter that draws
 * each answer, and the request for one page of a user's answers by uid and page number. Paging,
 * and deciding when these hooks run, is left to the base fragment.
 */
package com.galnera.pro.module.usercenter

import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import com.galnera.common.ProUserCenter
import rx.Observable

/** All of a user's answers, page by page: "see more" of that section of the user centre. */
class ProUserAnswerFragment : ProSecondaryPageFragment<ProUserCenter.Answer>() {
    override fun initTitleBar() {
        // The base setup runs first, and then the title text is replaced.
        super.initTitleBar()
        getBinding().titleBar.setTitleText(R.string.pro_ta_answer)
    }

    override fun createAdapter(): BaseAdvancedAdapter<ProUserCenter.Answer, out BaseAdvancedViewHolder<ProUserCenter.Answer>> = ProUserCenterAnswerChildAdapter()

    override fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>> =
        ProContentApi.create().getUserAnswers(uid, page)
}
