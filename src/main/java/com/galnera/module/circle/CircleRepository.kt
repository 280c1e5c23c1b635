/*
 * Fetches circle details, trend lists and interaction results from several remote APIs, and
 * reports each outcome through a caller-supplied callback. Each public method builds an Rx
 * Observable request and passes it to the private subscribeRequest extension. That extension
 * records onSuccess and onError blocks in an ArchRequest, then subscribes with an HttpSubscriber
 * that forwards its events to those blocks on the main thread. Results reach the caller as a
 * Resource or PagedResource: data plus a status from fromResponse, or null data plus a status from
 * fromError.
 */
package com.galnera.module.circle

import app.network.state.BaseRepository
import app.network.state.PagedResource
import app.network.state.Resource
import com.galnera.arch.ArchRequest
import com.galnera.android.arch.ext.fromError
import com.galnera.android.arch.ext.fromResponse
import com.galnera.common.Circle
import com.galnera.common.CircleWrapper
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.component.video.VideoInfo2
import com.galnera.pro.module.action.AccountDataRepo
import com.galnera.pro.module.action.InteractionApi
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.module.action.VipDataRepo
import com.lzy.okgo.model.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import subscriber.HttpSubscriber

class CircleRepository : BaseRepository() {

    fun fetchCircleDetail(
        circleId: String,
        page: Int,
        onDataFetched: (Resource<CircleWrapper>) -> Unit,
    ) {
        val request = VipDataRepo.newInstance().fetchCircleDetail(circleId, page)
        request.subscribeRequest {
            // The safe-call chain means a null response or body gives null data rather than an
            // exception, while the status still comes from the response.
            onSuccess { response -> onDataFetched(Resource(response?.body()?.data, response.fromResponse())) }
            // On failure the data is always null, so callers must read the status to tell an error
            // from an empty success.
            onError { throwable -> onDataFetched(Resource(null, throwable.fromError())) }
        }
    }

    /**
     * Unlike the other single-item calls, this passes on the whole response body, not its data
     * field.
     */
    fun deleteTrend(trendId: String, onDataFetched: (Resource<HttpResponse<Any>>) -> Unit) {
        val request = ProDataApi.newInstance().deleteDynamic(trendId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        request.subscribeRequest {
            // A null response gives a Resource with null data.
            onSuccess { response -> onDataFetched(Resource(response?.body(), response.fromResponse())) }
            onError { throwable -> onDataFetched(Resource(null, throwable.fromError())) }
        }
    }


    fun followCircle(
        circleId: String,
        type: Int,
        follow: Boolean,
        onDataFetched: (Resource<VideoInfo2>) -> Unit,
    ) {
        // The circle id is sent as the target of followUser, together with the type and the follow
        // flag.
        val request = InteractionApi.create()
            .followUser(circleId, type, follow)

        request.subscribeRequest {
            onSuccess { response -> onDataFetched(Resource(response?.body()?.data, response.fromResponse())) }
            onError { throwable -> onDataFetched(Resource(null, throwable.fromError())) }
        }
    }

    fun agreeTrend(
        trendId: String,
        type: Int,
        agree: Boolean,
        onDataFetched: (Resource<VideoInfo2>) -> Unit,
    ) {
        // The agree flag goes to likeObject, and the result is unwrapped the same way as in
        // followCircle.
        val request = InteractionApi.create().likeObject(trendId, type, agree)
        request.subscribeRequest {
            onSuccess { response -> onDataFetched(Resource(response?.body()?.data, response.fromResponse())) }
            onError { throwable -> onDataFetched(Resource(null, throwable.fromError())) }
        }
    }

    fun favoriteTrend(
        trendId: String,
        type: Int,
        favorite: Boolean,
        onDataFetched: (Resource<VideoInfo2>) -> Unit,
    ) {
        // Same flow as agreeTrend, but the favorite flag goes to favoriteObject.
        val request = InteractionApi.create()
            .favoriteObject(trendId, type, favorite)
        request.subscribeRequest {
            onSuccess { response -> onDataFetched(Resource(response?.body()?.data, response.fromResponse())) }
            onError { throwable -> onDataFetched(Resource(null, throwable.fromError())) }
        }
    }


    fun fetchCompanyTrendList(
        page: Int,
        companyId: String,
        onDataFetched: (PagedResource<Trend>) -> Unit,
    ) {
        val request = ProDataApi.newInstance().getCompanyTrendList(page, companyId)

        request.subscribeRequest {
            // Paged calls go one level deeper than single-item calls and deliver only datalist; a
            // missing body, data or datalist gives null items.
            onSuccess { response -> onDataFetched(PagedResource(response?.body()?.data?.datalist, response.fromResponse())) }
            onError { throwable -> onDataFetched(PagedResource(null, throwable.fromError())) }
        }
    }


    fun fetchCircleList(
        page: Int,
        onDataFetched: (PagedResource<Circle>) -> Unit,
    ) {
        // The page size is fixed at 20 here; the other list calls pass only the page number.
        val request = ProDataApi.newInstance().getCircleList(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        request.subscribeRequest {
            onSuccess { response -> onDataFetched(PagedResource(response?.body()?.data?.datalist, response.fromResponse())) }
            onError { throwable -> onDataFetched(PagedResource(null, throwable.fromError())) }
        }
    }

    fun fetchNewestDynamicList(
        page: Int,
        onDataFetched: (PagedResource<Trend>) -> Unit,
    ) {
        // Same paged unwrapping as fetchCompanyTrendList, from the newest-dynamic feed.
        val request = VipDataRepo.newInstance().fetchNewestDynamicList(page)

        request.subscribeRequest {
            onSuccess { response -> onDataFetched(PagedResource(response?.body()?.data?.datalist, response.fromResponse())) }
            onError { throwable -> onDataFetched(PagedResource(null, throwable.fromError())) }
        }
    }

    fun fetchMyTrendList(
        page: Int,
        onDataFetched: (PagedResource<Trend>) -> Unit,
    ) {
        // Same flow as the other paged calls, using the page number alone.
        val request = ProDataApi.newInstance().fetchMyTrendList(page)

        request.subscribeRequest {
            onSuccess { response -> onDataFetched(PagedResource(response?.body()?.data?.datalist, response.fromResponse())) }
            onError { throwable -> onDataFetched(PagedResource(null, throwable.fromError())) }
        }
    }

    fun fetchFollowCircleTrendList(
        page: Int,
        onDataFetched: (PagedResource<Trend>) -> Unit,
    ) {
        // Same flow as the other paged calls, but the request comes from AccountDataRepo.
        val request = AccountDataRepo.newInstance().fetchFollowCircleTrendList(page)

        request.subscribeRequest {
            onSuccess { response -> onDataFetched(PagedResource(response?.body()?.data?.datalist, response.fromResponse())) }
            onError { throwable -> onDataFetched(PagedResource(null, throwable.fromError())) }
        }
    }

    // Runs the request on the IO scheduler, delivers on the main thread and forwards events to the registered callbacks.
    private fun <T> Observable<T>.subscribeRequest(block: ArchRequest<T>.() -> Unit) {
        // This holder is shared by the DSL receiver and the subscriber below, so whatever block
        // assigns is what the subscriber later calls.
        val callbacks = ArchRequest.Callbacks<T>()
        val request = ArchRequest(callbacks)
        // The block must run before subscribe; if it ran later, events could arrive while the
        // callbacks are still null and be dropped.
        request.block()
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpSubscriber<T>(false) {
                // The value may be null, and it is passed on unchanged; a callback that was never
                // set is skipped through the safe call.
                override fun onSuccess(t: T?) {
                    callbacks.success?.invoke(t)
                }

                override fun onFinish() {
                    // The base behaviour runs first, then the optional complete callback, which
                    // none of the methods here set.
                    super.onFinish()
                    callbacks.complete?.invoke()
                }

                override fun onError(throwable: Throwable?) {
                    // The base error handling runs before the caller sees the throwable.
                    super.onError(throwable)
                    callbacks.error?.invoke(throwable)
                }

                override fun onStart() {
                    // The base onStart runs before the optional start callback.
                    super.onStart()
                    callbacks.start?.invoke()
                }
            })
    }

}
