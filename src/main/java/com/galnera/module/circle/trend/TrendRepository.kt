/*
 * Loads one circle dynamic together with a page of its comments. requestTrend posts the id to the
 * detail endpoint, with work on the IO scheduler and results delivered on the Android main thread.
 * fetchComments delegates to CommentRepository. fetchTrendDetail zips the two streams into a
 * TrendResponse and passes it to the caller's callback. Both streams replace errors with an empty
 * Response, so one failed request does not by itself fail the zip.
 */
package com.galnera.module.circle.trend

import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import app.network.state.BaseRepository
import subscriber.HttpSubscriber
import com.galnera.common.Trend
import com.galnera.common.TrendResponse
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.galnera.pro.module.comment.datarepo.CommentRepository
import com.galnera.pro.module.comment.info.ProCommentResponse
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import netparams.RequestParams
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TrendRepository : BaseRepository() {

    /**
     * 评论列表.
     *
     * @param id            id of the dynamic.
     * @param lastCommentId last comment id of the pagination.
     */
    fun fetchComments(id: String = "", lastCommentId: String? = ""): Observable<Response<HttpResponse<ProCommentResponse>>> {
        val circleId = 62
        // On error this emits an empty Response instead of failing, so callers must check the body
        // rather than rely on onError.
        return CommentRepository.create()
                .fetchCommentList(circleId.toString(), id, 2, lastCommentId, "", 1)
                .onErrorReturn { Response<HttpResponse<ProCommentResponse>>() }
    }

    /**
     * A null id throws at the force-unwrap before any request starts; the default "" passes
     * through. The zip emits only once both requests have emitted.
     */
    fun fetchTrendDetail(id: String? = "", lastCommentId: String? = "", onDataFetched: ((TrendResponse?) -> Unit)) {
        Observable.zip(
                fetchComments(id!!, lastCommentId),
                requestTrend(id)) { comments, trend ->
            TrendResponse(comments, trend)
        }.subscribe(object : HttpSubscriber<TrendResponse>() {
            override fun onSuccess(response: TrendResponse) {
                onDataFetched(response)
            }

            // The callback also runs on failure, with null, so callers get exactly one result
            // either way.
            override fun onError(e: Throwable?) {
                super.onError(e)
                onDataFetched(null)
            }
        })
    }

    fun onTrendUpdated(id: String?) {
    }

    fun onCommentUpdated(id: String?) {
    }

    fun onCommentDeleted(id: String?) {
    }

    fun onTrendDeleted(id: String?) {
    }


    /**
     * 圈子动态详情
     *
     * @param dynamicId id of the dynamic.
     */
    private fun requestTrend(dynamicId: String? = ""): Observable<Response<HttpResponse<Trend>>> {
        // The request sends the common parameters plus dynamic_id. Errors become an empty
        // Response, matching the behaviour of fetchComments.
        return OkGo.post<HttpResponse<Trend>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getDynamicDetail()))
                .params(RequestParams.buildCommonParams())
                .params("dynamic_id", dynamicId)
                .converter(object : JsonResponseConverter<HttpResponse<Trend>>(true) {})
                .adapt(ObservableResponse<HttpResponse<Trend>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { Response() }
    }
}
