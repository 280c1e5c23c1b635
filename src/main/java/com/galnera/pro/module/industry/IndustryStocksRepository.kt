/*
 * Fetches one page of stocks for an industry and hands the result to a caller-supplied callback.
 * The request posts the common parameters plus the industry id, a cursor and a fixed page size,
 * and parses the JSON into HttpResponse<IndustryWrapper>. It is exposed as an observable that runs
 * on an IO thread and delivers on the main thread. An HttpSubscriber forwards each lifecycle event
 * into an ArchRequest callback set, whose success and error handlers wrap the outcome in a
 * Resource.
 */
package com.galnera.pro.module.industry

import com.galnera.android.arch.ext.fromError
import com.galnera.android.arch.ext.fromResponse
import com.galnera.arch.ArchRequest
import com.galnera.common.IndustryWrapper
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import netparams.RequestParams
import app.network.state.BaseRepository
import app.network.state.Resource
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import subscriber.HttpSubscriber

class IndustryStocksRepository : BaseRepository() {
    /**
     * lastId is sent as last_sort and marks where the next page starts; each call asks for at most
     * 20 items.
     */
    fun requestIndustryStocks(
        industryId: String,
        lastId: String,
        onDataFetched: (Resource<IndustryWrapper>) -> Unit
    ) {
        OkGo.post<HttpResponse<IndustryWrapper>>(
            UrlBuilder.buildRequestUrl(
                ApiEndpoints.getIndustryContentList()
            )
        )
            .params(RequestParams.buildCommonParams())
            .params("industry_id", industryId)
            .params("last_sort", lastId)
            .params("page_size", 20)
            .converter(object : JsonResponseConverter<HttpResponse<IndustryWrapper>>() {})
            .adapt(ObservableResponse<HttpResponse<IndustryWrapper>>())
            .apply {
                // The subscriber below reads this object's start, success, error and complete
                // fields null-safely, so an event with no registered handler is skipped.
                val callback = ArchRequest.RequestCallbacks<HttpResponse<IndustryWrapper>>()
                ArchRequest(callback).apply {
                    onSuccess {
                        // A missing response, body or data still reaches the caller as a Resource
                        // with null data plus the state built from the response, so the caller
                        // always gets an answer.
                        if (it?.body()?.data == null) {
                            onDataFetched.invoke(Resource(null, it.fromResponse()))
                            return@onSuccess
                        }
                        onDataFetched.invoke(Resource(it?.body()?.data, it.fromResponse()))
                    }
                    onError {
                        // Failures also produce a Resource with null data, so callers tell the
                        // cases apart by its state.
                        onDataFetched.invoke(Resource(null, it.fromError()))
                    }
                }
                // The network call runs on the IO scheduler, and results arrive on the main
                // thread, so onDataFetched may touch views directly.
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        HttpSubscriber<Response<HttpResponse<IndustryWrapper>>>(false) {
                        override fun onStart() {
                            super.onStart()
                            callback.start?.invoke()
                        }

                        override fun onSuccess(t: Response<HttpResponse<IndustryWrapper>>?) {
                            callback.success?.invoke(t)
                        }

                        override fun onError(e: Throwable?) {
                            // The base handling runs first, then the registered error handler.
                            super.onError(e)
                            callback.error?.invoke(e)
                        }

                        override fun onFinish() {
                            super.onFinish()
                            callback.complete?.invoke()
                        }
                    })
            }
    }
}
