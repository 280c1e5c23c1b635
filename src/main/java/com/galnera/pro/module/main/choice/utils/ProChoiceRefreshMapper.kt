/*
 * Decides whether a refreshed page of choice items needs one featured entry inserted where today's
 * items give way to earlier ones. It works as an RxJava flatMap-style function: each bail-out
 * emits the response untouched, while a found boundary triggers a featured-feed request whose
 * result is spliced into the page list before the same response is emitted. The adapter's current
 * data is only read, to find a boundary that falls just after the new page.
 */
package com.galnera.pro.module.main.choice.utils

import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.FeedItem
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.module.main.choice.ProChoiceAdapter
import com.galnera.pro.module.main.choice.bean.ProChoice
import com.galnera.utils.TimeFormatUtils
import com.lzy.okgo.model.Response
import rx.Observable
import rx.functions.Func1

class ProChoiceRefreshMapper(mAdapter: ProChoiceAdapter) :
    Func1<Response<HttpResponse<ProResponseWrapper<ProChoice>>>, Observable<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>> {
    /**
     * Read only, to see which items are already shown below the incoming page.
     */
    private val adapter: ProChoiceAdapter = mAdapter

    /**
     * Mutates list in place and returns the first response. The emitted object is the original
     * response, now with one extra entry whose object comes from featuredFeedResponse.
     */
    private fun addChoiceAt(list: MutableList<ProChoice?>, index: Int, response: Response<HttpResponse<ProResponseWrapper<ProChoice>>>, featuredFeedResponse: Response<HttpResponse<ProResponseWrapper<FeedItem>>>): Response<HttpResponse<ProResponseWrapper<ProChoice>>> {
        val item = ProChoice()
        item.`object` = featuredFeedResponse.body().data
        list.add(index, item)
        return response
    }

    /**
     * Null responses, empty pages and pages whose first item is not from today pass through
     * unchanged.
     */
    override fun call(response: Response<HttpResponse<ProResponseWrapper<ProChoice>>>?): Observable<Response<HttpResponse<ProResponseWrapper<ProChoice>>>> {
        val baseResponse = response?.body()
        if (response == null || baseResponse == null || baseResponse.data == null) {
            return Observable.just<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>(response)
        }
        if (!ObjectUtils.isNotEmpty(baseResponse.data.datalist)) {
            return Observable.just<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>(response)
        }
        val datalist = baseResponse.data.datalist
        val first = datalist[0]!!
        if (!TimeUtils.isToday(first.sourceTime)) {
            return Observable.just<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>(response)
        }

        // With nothing shown yet, only the new page is scanned.
        val source: List<ProChoice> = if (ObjectUtils.isEmpty(adapter.data)) {
            emptyList()
        }else {
            adapter.data
        }
        // A copy, so adding the page never changes the adapter's own list.
        val combined = java.util.ArrayList<ProChoice?>(source)
        // The page goes in front, so combined index i equals datalist index i for every i up to
        // datalist.size.
        combined.addAll(0, datalist)

        // Insert the newest item where today's entries meet earlier ones
        val n = combined.size
        // Example: a page of today, today, yesterday gives a boundary at i = 2, and the featured
        // item lands between the two dates; a page of three today items over a yesterday item
        // already shown gives i = 3, which appends it to the end of the page.
        for (i in 1 until n) {
            val prev = combined[i - 1]
            val next = combined[i]
            if (prev == null || next == null) {
                continue
            }
            // Reaching an entry that carries an object ends the scan with no insertion, so a page
            // already holding a featured entry gets no second one.
            if (prev.`object` != null || next.`object` != null) {
                return Observable.just<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>(response)
            }
            if (TimeUtils.isToday(prev.sourceTime) && TimeFormatUtils.isBeforeToday(next.sourceTime, "yyyy-MM-dd HH:mm:ss")) {
                // A boundary among already shown items lies outside this page's list.
                if (i > datalist.size) {
                    return Observable.just<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>(response)
                }
                combined.clear()
                val fixIndex = i
                // The page list is changed only when the featured request emits, and that emission
                // replaces the plain response downstream.
                return ProDataApi.newInstance().featuredFeedList.map { t -> addChoiceAt(datalist, fixIndex, response, t) }
            }

        }
        return Observable.just<Response<HttpResponse<ProResponseWrapper<ProChoice>>>>(response)
    }
}
