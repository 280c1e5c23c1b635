/*
 * Builds the Rx streams for the deep section's network calls, each as an OkGo POST to a UrlBuilder
 * endpoint carrying the common RequestParams plus call-specific paging fields. Responses are
 * parsed by JsonResponseConverter into the typed HttpResponse and adapted to an Observable of the
 * OkGo Response. Every call except getDeepHome then passes through a read-mapping function, runs
 * the request on the io scheduler and delivers results on the main thread. The repository keeps no
 * state between calls.
 */
package com.galnera.pro.module.main.deep.datarepo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.base.ProResponseWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.galnera.pro.component.readable.ProClassifyArticleListWrapperReadMapFunc;
import com.galnera.pro.component.readable.ProArticleListWrapperReadMapFunc;

public class DeepRepository {
    /**
     * Every call returns a new repository.
     */
    public static DeepRepository newInstance() {
        return new DeepRepository();
    }

    /**
     * A null or empty parent is sent as category_id "0"; for example getArticleList(null, 2) posts
     * category_id=0 and page=2.
     */
    public Observable<Response<HttpResponse<ClassifyArticleListWrapper>>> getArticleList(@Nullable String parent, int page) {

        // ProClassifyArticleListWrapperReadMapFunc runs on the response first. The request runs on the io scheduler,
        // and results arrive on the main thread.
        return OkGo.<HttpResponse<ClassifyArticleListWrapper>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeepCategoryItemLists()))
                .params(RequestParams.buildCommonParams())
                .params("category_id", TextUtils.isEmpty(parent) ? "0" : parent)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ClassifyArticleListWrapper>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProClassifyArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getFeedArticles(int page) {

        // Hot articles are paged by page only and mapped by ProArticleListWrapperReadMapFunc.
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeepHotArticles()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other calls, the home request has no read-mapping step and sets no schedulers, so
     * the caller decides where it runs and where results are observed.
     */
    public Observable<Response<HttpResponse<ProDeepWrapper>>> getDeepHome() {

        return OkGo.<HttpResponse<ProDeepWrapper>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeepIndex()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProDeepWrapper>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Paged by page and by the last_dateline the caller passes, with column_type fixed at 0.
     * Results go through the same article read-mapping as the hot list.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getColumnArticles(int page, long lastDateline) {

        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("last_dateline", lastDateline)
                .params("column_type", 0)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like getColumnArticles but against the recommend-column endpoint, filtered by the
     * caller's code instead of a column type. Code is sent as given, with no empty-value default
     * as in getArticleList.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getCodeArticles(int page, long lastDateline, String code) {

        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getRecommendColumnArticle()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("code", code)
                .params("last_dateline", lastDateline)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {

                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
