/*
 * Loads the newest dynamic list of Trend items and reports it through one callback as a
 * ListDataResult that holds the items, or null, together with a response status. The request runs
 * on the io scheduler, and results arrive on the Android main thread. Handlers are first
 * registered on a DslSubscriber component. An anonymous ResponseSubscriber then forwards each Rx
 * event to them, so the component must be filled before subscribe is called.
 */
package com.galnera.pro.module.main.optional.empty

import com.galnera.android.arch.data.ListDataResult
import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.android.arch.ext.toResponseStatus
import com.galnera.arch.DslSubscriber
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.VipDataRepo
import com.lzy.okgo.model.Response

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DataRepository : SourceDataRepository() {

    fun getNewestDynamicList(onDataFetched: (ListDataResult<Trend>) -> Unit) {
        val observable = VipDataRepo.newInstance().fetchNewestDynamicList(1, 3)
        val component = DslSubscriber.Component<Response<HttpResponse<ProResponseWrapper<Trend>>>>()
        DslSubscriber(component).apply {
            onNext {
                // A missing response or body still triggers the callback, with no items and a
                // status taken from the response.
                if (it?.body() == null) {
                    onDataFetched(
                        ListDataResult(
                            null, it.toResponseStatus()
                        )
                    )
                    return@onNext
                }

                onDataFetched(
                    ListDataResult(
                        it?.body()?.data?.datalist, it.toResponseStatus()
                    )
                )
            }
            // On failure the callback gets null items and a status built from the throwable.
            onError { th ->
                onDataFetched(
                    ListDataResult(
                        null, th.toResponseStatus()
                    )
                )
            }
        }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Forwards the subscriber events to the handlers registered on the component
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<Trend>>>>(false) {
                override fun onStart() {
                    super.onStart()
                    component.onStart?.invoke()
                }

                // Unlike the other overrides, onNext does not call super and only forwards the
                // event; the safe call makes an unregistered handler a no-op.
                override fun onNext(t: Response<HttpResponse<ProResponseWrapper<Trend>>>) {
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
