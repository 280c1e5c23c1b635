/*
 * An Rx pass-through step that syncs the article read status of search results and returns the
 * same response.
 */
package com.galnera.pro.component.readable

import com.galnera.common.ObjectType
import com.galnera.common.SearchArticle
import com.galnera.common.SearchData
import com.galnera.component.net.HttpResponse
import com.lzy.okgo.model.Response
import rx.functions.Func1

class SearchRecommendArticleReadMapFunc : Func1<Response<HttpResponse<SearchData>>, Response<HttpResponse<SearchData>>> {

    override fun call(t: Response<HttpResponse<SearchData>>): Response<HttpResponse<SearchData>> {
        val searchData = t.body()?.data?.article?.data
        // A null body, data or article section skips the sync.
        searchData?.let { data ->
            val filter = data.filter {
                it.itemType != 5
            }
            // If the list is empty or every item has itemType 5, no sync happens.
            if (filter.isNotEmpty()) {
                ReadableUtils<SearchArticle>().syncReadableStatus(data, ObjectType.ARTICLE)
            }
        }
        return t
    }
}
