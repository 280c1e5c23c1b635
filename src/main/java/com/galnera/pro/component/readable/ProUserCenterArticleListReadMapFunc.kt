/*
 * An Rx map step. When the response holds a non-empty data list, it tags every feed item as an
 * article, syncs their read status and returns the same response object.
 */
package com.galnera.pro.component.readable

import com.galnera.common.ObjectType
import com.galnera.common.ProUserCenter
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.FeedItem
import com.lzy.okgo.model.Response
import rx.functions.Func1

class ProUserCenterArticleListReadMapFunc : Func1<Response<HttpResponse<ProUserCenter>>?, Response<HttpResponse<ProUserCenter>>?> {
    override fun call(response: Response<HttpResponse<ProUserCenter>>?): Response<HttpResponse<ProUserCenter>>? {
        val proUserCenter = response?.body()?.data?.column?.datalist
        // A null at any level, or an empty list, passes the response through untouched.
        if (proUserCenter.isNullOrEmpty()) {
            return response
        }
        // Each !! here depends on the check above having found the list non-empty.
        val list = response!!.body()!!.data!!.column!!.datalist!!
        for (i in list) {
            // Every item is tagged with the article object type before its read status is synced.
            i.object_type = ObjectType.ARTICLE
        }
        ReadableUtils<FeedItem>().syncReadableStatus(list, ObjectType.ARTICLE)
        return response
    }
}
