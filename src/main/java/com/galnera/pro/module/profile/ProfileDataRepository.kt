/*
 * Fetches campaign and stockbroker lists and hands each outcome to a caller-supplied callback as a
 * DataResult. Both methods follow one path: take an observable from a new AppDataRepo, set onNext
 * and onError handlers on a DslSubscriber.Component, then subscribe a ResponseSubscriber that runs
 * the request on the io scheduler, delivers on the Android main thread and forwards each lifecycle
 * callback to the component. The component is the only state shared between the DSL block and the
 * subscriber, so it has to be configured before subscribe is called.
 */
package com.galnera.pro.module.profile

import com.galnera.android.arch.data.DataResult
import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.android.arch.ext.toResponseStatus
import com.galnera.arch.DslSubscriber
import com.galnera.common.Campaign
import com.galnera.common.StockBroker
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.AppDataRepo
import com.lzy.okgo.model.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfileDataRepository : SourceDataRepository() {

    fun getCampaignList(onDataFetched: (DataResult<ProResponseWrapper<Campaign>>) -> Unit) {
        val observable = AppDataRepo.newInstance().campaignList

        // The DslSubscriber block stores its handlers on this component and the subscriber reads
        // them later; onStart and onCompleted are not set in this block, so the subscriber's safe
        // calls on them skip unless something else sets them.
        val component = DslSubscriber.Component<Response<HttpResponse<ProResponseWrapper<Campaign>>>>()
        DslSubscriber(component).apply {
            onNext {
                // A null response and a null body both yield a DataResult with null data that
                // still carries the status derived from the response.
                if (it?.body() == null) {
                    onDataFetched(DataResult(null, it.toResponseStatus()))
                    return@onNext
                }
                onDataFetched(DataResult(it?.body()?.data, it.toResponseStatus()))
            }

            // Errors report null data together with a status derived from the throwable.
            onError { onDataFetched(DataResult(null, it.toResponseStatus())) }
        }

        // onDataFetched runs on the main thread because results are observed there, while the
        // request itself is subscribed on the io scheduler.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<Campaign>>>>(false) {
            override fun onStart() {
                super.onStart()
                component.onStart?.invoke()
            }

            override fun onNext(t: Response<HttpResponse<ProResponseWrapper<Campaign>>>) {
                component.onNext?.invoke(t)
            }

            override fun onCompleted() {
                super.onCompleted()
                component.onCompleted?.invoke()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                component.onError?.invoke(throwable)
            }
        })
    }


    /**
     * Same flow as getCampaignList, typed for StockBroker.
     */
    fun getStockbrokers(onDataFetched: (DataResult<ProResponseWrapper<StockBroker>>) -> Unit) {
        val observable = AppDataRepo.newInstance().stockbrokers

        val component = DslSubscriber.Component<Response<HttpResponse<ProResponseWrapper<StockBroker>>>>()
        DslSubscriber(component).apply {
            onNext {
                if (it?.body() == null) {
                    onDataFetched(DataResult(null, it.toResponseStatus()))
                    return@onNext
                }
                onDataFetched(DataResult(it?.body()?.data, it.toResponseStatus()))
            }

            onError { onDataFetched(DataResult(null, it.toResponseStatus())) }
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<StockBroker>>>>(false) {
            override fun onStart() {
                super.onStart()
                component.onStart?.invoke()
            }

            override fun onNext(t: Response<HttpResponse<ProResponseWrapper<StockBroker>>>) {
                component.onNext?.invoke(t)
            }

            override fun onCompleted() {
                super.onCompleted()
                component.onCompleted?.invoke()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                component.onError?.invoke(throwable)
            }
        })
    }

}
