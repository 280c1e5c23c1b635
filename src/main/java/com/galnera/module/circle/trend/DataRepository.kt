/*
 * Loads a trend's detail and its comment list together and hands them to a callback as one
 * TrendResponse. fetchData zips the comment request with the trend detail post. Each source turns
 * its own errors into an empty Response, so the zip still emits once both finish. The callback
 * receives null only when the zipped stream itself reports an error.
 */
package com.galnera.module.circle.trend

import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.common.Trend
import com.galnera.common.TrendResponse
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import com.galnera.component.net.observer.ResponseSubscriber
import netparams.RequestParams
import com.galnera.pro.module.comment.datarepo.ProCommentDataRepo
import com.galnera.pro.module.comment.info.ProCommentResponse
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DataRepository : SourceDataRepository() {
    /**
     * A null id throws before any request starts. lastCommentId is passed through unchanged to the
     * comment request.
     */
    fun fetchData(id: String? = "", lastCommentId: String? = "", onDataFetched: (TrendResponse?) -> Unit) {
        Observable.zip(
            fetchComment(id!!, lastCommentId),
            fetchTrendData(id)
        ) { commentResponse, trendResponse ->
            TrendResponse(commentResponse, trendResponse)
        }.subscribe(object : ResponseSubscriber<TrendResponse>() {
            override fun onNext(t: TrendResponse) {
                onDataFetched(t)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                onDataFetched(null)
            }
        })
    }

    fun fetchComment(id: String = "", lastCommentId: String? = ""): Observable<Response<HttpResponse<ProCommentResponse>>> {
        // The comment list for id comes from ProCommentDataRepo. Errors are swapped for an empty
        // Response so that a zip with this source is not cut short.
        return ProCommentDataRepo.newInstance()
            .reqCommentList(62.toString(), id, 2, lastCommentId, "", 1)
            .onErrorReturn {
                Response<HttpResponse<ProCommentResponse>>()
            }
    }

    private fun fetchTrendData(dynamicId: String? = ""): Observable<Response<HttpResponse<Trend>>> {
        // Posts the common params plus dynamic_id to the newest dynamic detail URL and parses the
        // JSON into HttpResponse<Trend>. Work runs on the io scheduler and results are delivered
        // on the main thread.
        return OkGo.post<HttpResponse<Trend>>(UrlLoader.load(NetworkConstants.getNewestDynamicDetailUrl()))
            .params(RequestParams.buildCommonParams())
            .params("dynamic_id", dynamicId)
            .converter(object : JsonConverter<HttpResponse<Trend>>(true) {})
            .adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // A failure becomes an empty Response rather than an error, so the zip in
                // fetchData still completes.
                Response()
            }
    }

    fun requestAgree(id: String?) {

    }

    fun requestDisagree(id: String?) {

    }

    fun requestCollect(id: String?) {

    }

    fun requestCancelCollect(id: String?) {

    }
}
