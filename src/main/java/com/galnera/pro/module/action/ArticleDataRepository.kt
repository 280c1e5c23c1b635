/*
 * Loads the newest choice-type list and reports it through a callback as a ListDataResult. A
 * DslSubscriber stores the onNext and onError handlers in its component. An anonymous
 * ResponseSubscriber passed to subscribe forwards each Rx event to the handler that the component
 * holds for it. The request runs on the io scheduler, and the callbacks reach the main thread.
 * Each next or error event ends in one onDataFetched call.
 */
package com.galnera.pro.module.action

import com.galnera.android.arch.data.ListDataResult
import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.android.arch.ext.toResponseStatus
import com.galnera.arch.DslSubscriber
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.pro.module.main.choice.bean.ProChoiceType
import com.galnera.pro.module.main.choice.datarepo.ProChoiceDataRepo
import com.lzy.okgo.model.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ArticleDataRepository : SourceDataRepository() {

    /**
     * 获取动态的最新数据
     */
    fun getNewestDynamicList(onDataFetched: (ListDataResult<ProChoiceType>) -> Unit) {
        val observable: Observable<Response<HttpResponse<List<ProChoiceType>>>> =
            ProChoiceDataRepo.newInstance().reqGetProChoiceTypeList()
        val component = DslSubscriber.Component<Response<HttpResponse<List<ProChoiceType>>>>()
        val subscriber = DslSubscriber(component)
        subscriber.onNext { response ->
            if (response?.body() == null) {
                // Reached when the response or its body is null: the callback still fires, with
                // null data and a status built from the response.
                onDataFetched(ListDataResult(response?.body()?.data, response.toResponseStatus()))
                return@onNext
            }
            onDataFetched(ListDataResult(response.body()?.data, response.toResponseStatus()))
        }
        // Errors report null data with a status derived from the throwable.
        subscriber.onError { throwable ->
            onDataFetched(ListDataResult(null, throwable.toResponseStatus()))
        }
        // Forward the subscriber callbacks to the handlers registered on the component
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<List<ProChoiceType>>>>(false) {
                override fun onStart() {
                    super.onStart()
                    component.onStart?.invoke()
                }

                // Unlike the other overrides, this one does not call super.
                override fun onNext(t: Response<HttpResponse<List<ProChoiceType>>>) {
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
