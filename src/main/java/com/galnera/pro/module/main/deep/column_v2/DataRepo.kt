/*
 * Builds the network requests for the column screens. Each method posts to an endpoint URL from
 * NetworkConstants, resolved through UrlLoader.load, and sends the common request parameters plus
 * any paging fields. The JSON body is converted into an HttpResponse wrapper. The request is then
 * adapted into an RxJava Observable that subscribes on the IO scheduler and delivers results on
 * the Android main thread.
 */
package com.galnera.pro.module.main.deep.column_v2

import com.galnera.common.ColumnCategory
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import netparams.RequestParams
import com.galnera.module.choicev2.column.bean.ColumnArticle
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @Description:  数据仓库
 */
object DataRepo {

    /**
     * The category list call sends only the common parameters; the empty anonymous JsonConverter
     * subclass records the full generic response type in its superclass signature.
     */
    fun getColumnCategoriesObservable(): Observable<Response<HttpResponse<List<ColumnCategory>>>> {
        return OkGo.post<HttpResponse<List<ColumnCategory>>>(
            UrlLoader.load(
                NetworkConstants.getColumnCategoryListUrl()
            )
        )
            .params(RequestParams.buildCommonParams())
            .converter(object : JsonConverter<HttpResponse<List<ColumnCategory>>>() {

            }).adapt(ObservableResponse())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Page-based column list; when categoryId is omitted, category_id is sent as 0.
     */
    fun getColumnListByCategoryId(
        page: Int,
        categoryId: Int = 0
    ): Observable<Response<HttpResponse<ColumnArticle>>> {
        return OkGo.post<HttpResponse<ColumnArticle>>(
            UrlLoader.load(
                NetworkConstants.getVipColumnListV2Url()
            )
        )
            .params(RequestParams.buildCommonParams())
            .params("page", page)
            .params("category_id", categoryId)
            .converter(object : JsonConverter<HttpResponse<ColumnArticle>>() {}).adapt(
                ObservableResponse()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Subscribed-column list, paged by both page and pageSort; pageSort goes out as last_dateline
     * and defaults to 0 when the caller omits it.
     */
    fun getSubscribeColumnList(
        page: Int,
        pageSort: Long = 0
    ): Observable<Response<HttpResponse<ColumnArticle>>> {
        return OkGo.post<HttpResponse<ColumnArticle>>(
            UrlLoader.load(
                NetworkConstants.getSubscribeColumnListUrl()
            )
        )
            .params(RequestParams.buildCommonParams())
            .params("page", page)
            .params("last_dateline", pageSort)
            .converter(object : JsonConverter<HttpResponse<ColumnArticle>>() {}).adapt(
                ObservableResponse()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
