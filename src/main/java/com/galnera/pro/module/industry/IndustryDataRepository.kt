/*
 * Fetches one page of content for an industry with a POST request and passes the outcome to a
 * callback supplied by the caller. The request becomes an observable, and both the success path
 * and the error path deliver a DataResult whose status comes from the response or the error.
 */
package com.galnera.pro.module.industry

import com.galnera.android.arch.data.DataResult
import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.android.arch.ext.toResponseStatus
import com.galnera.arch.subscribeDsl
import com.galnera.common.IndustryWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import netparams.RequestParams
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse

class IndustryDataRepository : SourceDataRepository() {


    /**
     * lastId is sent as last_sort with a fixed page_size of 20, and the result is delivered only
     * through onDataFetched, never returned.
     */
    fun getIndustryContentList(industryId: String, lastId: String, onDataFetched: (DataResult<IndustryWrapper>) -> Unit) {
        OkGo.post<HttpResponse<IndustryWrapper>>(UrlLoader.load(NetworkConstants.getIndustryContentListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("industry_id", industryId)
                .params("last_sort", lastId)
                .params("page_size", 20)
                .converter(object : JsonConverter<HttpResponse<IndustryWrapper>>() {

                })
                .adapt(ObservableResponse<HttpResponse<IndustryWrapper>>())
                .subscribeDsl<HttpResponse<IndustryWrapper>> {
                    onNext {
                        // No payload: report the status with empty data
                        if (it?.body()?.data == null) {
                            onDataFetched.invoke(DataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        // At this point data is non-null, so the payload goes out together with
                        // the status of the same response.
                        onDataFetched.invoke(DataResult(it.body()?.data, it.toResponseStatus()))
                    }

                    // Errors also reach the callback, with null data and a status converted from
                    // the throwable.
                    onError { onDataFetched.invoke(DataResult(null, it.toResponseStatus())) }
                }

    }
}
