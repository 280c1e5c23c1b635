/*
 * Loads coupon lists from the network with RxJava 1 and hands each outcome to a caller-supplied
 * callback as a DataResult. The DataResult holds either the parsed list or null, plus a status.
 * Each method first fills a DslSubscriber.Component with onNext and onError handlers. It then
 * subscribes an anonymous ResponseSubscriber that forwards every stream event to the component's
 * nullable handlers. The request runs on the IO scheduler, and results arrive on the Android main
 * thread. onStart and onCompleted handlers are never registered here, so their forwarding calls do
 * nothing.
 */
package com.galnera.module.coupons

import com.galnera.android.arch.data.DataResult
import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.android.arch.ext.toResponseStatus
import com.galnera.arch.DslSubscriber
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.module.coupons.response.CouponsListResponse
import com.lzy.okgo.model.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DataRepository : SourceDataRepository() {
    fun getUserCouponList(onDataFetched: (DataResult<CouponsListResponse>) -> Unit) {
        // This component is shared by the DSL block below and the subscriber further down. The
        // handlers must be registered before subscribe so they are in place when events arrive.
        val component = DslSubscriber.Component<Response<HttpResponse<CouponsListResponse>>>()
        DslSubscriber(component).apply {
            onNext {
                // A null response or null body still reports a status, taken from the response,
                // with null data. This lets the caller tell an empty reply apart from a thrown
                // error.
                if (it?.body() == null) {
                    onDataFetched(DataResult(null, it.toResponseStatus()))
                    return@onNext
                }
                // The safe call and nullable cast pass null through when the body has no data
                // field value.
                onDataFetched(DataResult(it.body()?.data as CouponsListResponse?, it.toResponseStatus()))
            }
            onError {
                // Failures in the stream also reach the callback, with null data and a status
                // derived from the Throwable.
                onDataFetched(DataResult(null, it.toResponseStatus()))
            }
        }
        CouponsModel.newInstance().userCouponList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<CouponsListResponse>>>(false) {
                override fun onStart() {
                    // Each override calls super where shown before forwarding, so the base
                    // subscriber's own handling runs first.
                    super.onStart()
                    component.onStart?.invoke()
                }

                override fun onNext(t: Response<HttpResponse<CouponsListResponse>>) {
                    component.onNext?.invoke(t)
                }

                override fun onCompleted() {
                    super.onCompleted()
                    component.onCompleted?.invoke()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    component.onError?.invoke(e)
                }
            })
    }

    /**
     * Works the same way as getUserCouponList, but passes limitObjectId and limitType unchanged to
     * the model's limited-list request.
     */
    fun getLimitCouponList(
        limitObjectId: String,
        limitType: Int,
        onDataFetched: (DataResult<CouponsListResponse>) -> Unit
    ) {
        val component = DslSubscriber.Component<Response<HttpResponse<CouponsListResponse>>>()
        DslSubscriber(component).apply {
            onNext {
                if (it?.body() == null) {
                    onDataFetched(DataResult(null, it.toResponseStatus()))
                    return@onNext
                }
                onDataFetched(DataResult(it.body()?.data as CouponsListResponse?, it.toResponseStatus()))
            }
            onError {
                onDataFetched(DataResult(null, it.toResponseStatus()))
            }
        }
        CouponsModel.newInstance()
            .getLimitCouponList(limitObjectId, limitType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<CouponsListResponse>>>(false) {
                override fun onStart() {
                    super.onStart()
                    component.onStart?.invoke()
                }

                override fun onNext(t: Response<HttpResponse<CouponsListResponse>>) {
                    component.onNext?.invoke(t)
                }

                override fun onCompleted() {
                    super.onCompleted()
                    component.onCompleted?.invoke()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    component.onError?.invoke(e)
                }
            })
    }

}
