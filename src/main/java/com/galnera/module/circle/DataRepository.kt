/*
 * Wraps the circle feed, circle detail, follow and like requests as callback-style methods. Each
 * method gets an Observable of HTTP responses, either from VipDataRepo, AccountDataRepo or
 * ActionDataRepo or built directly with OkGo, and subscribes to it with subscribeDsl. For each
 * response, the caller's callback gets a ListDataResult or DataResult holding the payload, or
 * null, plus a status from toResponseStatus. On error, the callback gets null data and a status
 * taken from the exception. The class declares no fields of its own, so its methods do not depend
 * on call order.
 */
package com.galnera.module.circle

import com.galnera.android.arch.data.DataResult
import com.galnera.android.arch.data.ListDataResult
import com.galnera.android.arch.data.SourceDataRepository
import com.galnera.android.arch.ext.toResponseStatus
import com.galnera.arch.subscribeDsl
import com.galnera.common.Circle
import com.galnera.common.CircleWrapper
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import netparams.RequestParams
import com.galnera.component.video.SimpleResponse
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.AccountDataRepo
import com.galnera.pro.module.action.ActionDataRepo
import com.galnera.pro.module.action.VipDataRepo
import com.lzy.okgo.OkGo
import com.lzy.okrx.adapter.ObservableResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DataRepository : SourceDataRepository() {

    /**
     * Fetches a page of the newest trends through VipDataRepo and hands the caller the datalist.
     */
    fun getNewestDynamicList(page: Int, onDataFetched: (ListDataResult<Trend>) -> Unit) {
        VipDataRepo.newInstance()
                .fetchNewestDynamicList(page)
                .subscribeDsl {
                    onNext {
                        // Only the body is checked here. If the body exists but its data is null,
                        // the safe calls on the next branch still hand the caller a null list with
                        // the response's status.
                        if (it?.body() == null) {
                            onDataFetched(ListDataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(ListDataResult(it?.body()?.data?.datalist, it.toResponseStatus()))
                    }
                    // The callback is still called on failure, so the caller gets a result either
                    // way, with null data and the status built from the exception.
                    onError { e ->
                        onDataFetched(ListDataResult(null, e.toResponseStatus()))
                    }
                }
    }

    /**
     * Fetches a page of trends from followed circles through AccountDataRepo.
     */
    fun getFollowDynamicList(page: Int, onDataFetched: (ListDataResult<Trend>) -> Unit) {
        AccountDataRepo.newInstance()
                .fetchFollowCircleTrendList(page)
                .subscribeDsl {
                    onNext {
                        // Checks data rather than body, so a missing body and a missing data both
                        // take this branch. Either way the callback receives a null list with the
                        // response's status.
                        if (it?.body()?.data == null) {
                            onDataFetched(ListDataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(ListDataResult(it?.body()?.data?.datalist, it.toResponseStatus()))
                    }
                    onError { e ->
                        onDataFetched(ListDataResult(null, e.toResponseStatus()))
                    }
                }
    }

    /**
     * Fetches a page of trends for the circle belonging to companyId through VipDataRepo's
     * getCompanyCircleTrendListUrl.
     */
    fun getCompanyDynamicList(page: Int, companyId: String, onDataFetched: (ListDataResult<Trend>) -> Unit) {
        VipDataRepo.newInstance()
                .getCompanyCircleTrendListUrl(page, companyId)
                .subscribeDsl {
                    onNext {
                        if (it?.body()?.data == null) {
                            onDataFetched(ListDataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(ListDataResult(it?.body()?.data?.datalist, it.toResponseStatus()))
                    }
                    onError { e ->
                        onDataFetched(ListDataResult(null, e.toResponseStatus()))
                    }
                }
    }

    /**
     * Fetches one circle's detail for the given page. The whole data object is passed on as a
     * CircleWrapper rather than being unwrapped to a datalist.
     */
    fun fetchCircleDetail(circleId: String, page: Int,
                          onDataFetched: (DataResult<CircleWrapper>) -> Unit) {
        VipDataRepo.newInstance()
                .fetchCircleDetail(circleId, page)
                .subscribeDsl {
                    onNext {
                        if (it?.body() == null) {
                            onDataFetched(DataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(DataResult(it?.body()?.data, it.toResponseStatus()))
                    }
                    onError { e ->
                        onDataFetched(DataResult(null, e.toResponseStatus()))
                    }
                }
    }

    /**
     * Sends a follow or unfollow for circleId, depending on the follow flag. The type value is
     * passed through to ActionDataRepo unchanged.
     */
    fun follow(circleId: String, type: Int, follow: Boolean,
               onDataFetched: (DataResult<SimpleResponse>) -> Unit) {
        ActionDataRepo.newInstance()
                .actionFollow(circleId, type, follow)
                .subscribeDsl {
                    onNext {
                        if (it?.body() == null) {
                            onDataFetched(DataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(DataResult(it?.body()?.data, it.toResponseStatus()))
                    }
                    onError { e ->
                        onDataFetched(DataResult(null, e.toResponseStatus()))
                    }
                }
    }

    /**
     * Sends an agree or un-agree for trendId. It is handled the same way as follow, and the
     * callback receives the SimpleResponse data or null.
     */
    fun agree(trendId: String, type: Int, agree: Boolean,
               onDataFetched: (DataResult<SimpleResponse>) -> Unit) {
        ActionDataRepo.newInstance()
                .actionAgree(trendId, type, agree)
                .subscribeDsl {
                    onNext {
                        if (it?.body() == null) {
                            onDataFetched(DataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(DataResult(it?.body()?.data, it.toResponseStatus()))
                    }
                    onError { e ->
                        onDataFetched(DataResult(null, e.toResponseStatus()))
                    }
                }
    }

    /**
     * Builds the circle list request directly instead of going through a data repo. It posts the
     * common parameters plus page and a fixed page_size of 20.
     */
    fun getCircleList(page: Int, onDataFetched: (ListDataResult<Circle>) -> Unit) {
        OkGo.post<HttpResponse<ProResponseWrapper<Circle>>>(
                UrlLoader.load(NetworkConstants.getCircleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("page_size", 20)
                .converter(object : JsonConverter<HttpResponse<ProResponseWrapper<Circle>>>(){})
                .adapt(ObservableResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeDsl {
                    onNext {
                        // A missing body or missing data both give a null list here, together with
                        // the response's status.
                        if (it?.body()?.data == null) {
                            onDataFetched(ListDataResult(null, it.toResponseStatus()))
                            return@onNext
                        }
                        onDataFetched(ListDataResult(it?.body()?.data?.datalist, it.toResponseStatus()))
                    }
                    onError { e ->
                        onDataFetched(ListDataResult(null, e.toResponseStatus()))
                    }
                }
    }

}
