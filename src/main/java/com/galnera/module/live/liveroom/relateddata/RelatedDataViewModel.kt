/*
 * Loads pages of related data for a live session and publishes each page through
 * relatedDataLiveData. An internal page counter moves forward after each successful response, and
 * resetPage sets it back to 1 for a fresh load.
 */
package com.galnera.module.live.liveroom.relateddata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galnera.common.RelatedData
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.LiveDataRepo
import com.lzy.okgo.model.Response
import java.util.ArrayList

class RelatedDataViewModel : ViewModel() {

    /**
     * Receives an empty list when a response has no datalist, and null when the request fails, so
     * observers can tell the two cases apart.
     */
    val relatedDataLiveData = MutableLiveData<List<RelatedData>?>()

    private var page = 1

    fun fetchData(liveId: String) {
        LiveDataRepo.newInstance()
                .getLiveRelatedDataList(liveId, page)
                .subscribe(object : ResponseSubscriber<Response<HttpResponse<ProResponseWrapper<RelatedData>>>>() {
                    override fun onNext(t: Response<HttpResponse<ProResponseWrapper<RelatedData>>>?) {
                        // The counter advances even when the returned page is empty; on error it
                        // stays, so a retry asks for the same page.
                        page++
                        val list = t?.body()?.data?.datalist
                        relatedDataLiveData.postValue(list ?: ArrayList())
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        relatedDataLiveData.postValue(null)
                    }

                })
    }


    fun resetPage() {
        page = 1
    }


}
