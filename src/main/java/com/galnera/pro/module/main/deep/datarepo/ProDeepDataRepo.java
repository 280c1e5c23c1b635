/*
 * Builds POST requests for the deep section's feeds with OkGo. Each request carries the common
 * parameters, converts the JSON body into an HttpResponse wrapper, and is adapted into an RxJava
 * Observable of the raw Response. Every list request except the deep-list one also runs its result
 * through a read-map function, subscribes on the io scheduler and delivers on the Android main
 * thread. reqGetProDeepListObservable sets no schedulers, so its caller must choose the threads.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.galnera.pro.module.main.deep.datarepo;

import android.text.TextUtils;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.FeedItem;
import netparams.RequestParams;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.component.readable.ProArticleListWrapperReadMapFunc;
import com.galnera.pro.component.readable.ProClassifyArticleListWrapperReadMapFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProDeepDataRepo {

    /**
     * The repo holds no fields, so each instance is interchangeable.
     */
    public static ProDeepDataRepo newInstance() {
        return new ProDeepDataRepo();
    }

    public Observable<Response<HttpResponse<ProDeepWrapper>>> reqGetProDeepListObservable() {
        // The empty-bodied anonymous subclass stores the full generic response type in its
        // superclass signature, where it can be read at runtime. The same pattern appears in each
        // request below.
        return OkGo.<HttpResponse<ProDeepWrapper>>post(UrlLoader.load(NetworkConstants.getProDeepListUrl())).params(RequestParams.buildCommonParams()).converter(new JsonConverter<HttpResponse<ProDeepWrapper>>() {
        }).adapt(new ObservableResponse<>());
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing categoryId is sent as "0". For
     * example, categoryId null with page 2 posts category_id=0 and page=2.
     */
    public Observable<Response<HttpResponse<ClassifyArticleListWrapper>>> reqGetClassifyArticleListObservable(String categoryId, int page) {
        return OkGo.<HttpResponse<ClassifyArticleListWrapper>>post(UrlLoader.load(NetworkConstants.getProDeepClassifyArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("category_id", TextUtils.isEmpty(categoryId) ? "0" : categoryId)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ClassifyArticleListWrapper>>() {
                }).adapt(new ObservableResponse<>())
                .map(new ProClassifyArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages the hot article feed; only the page number is added to the common parameters.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> reqGetHotArticleListObservable(int page) {
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants.getProDeepHotArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends page and last_dateline for paging, with column_type fixed at 0 on every call.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> reqGetRecentUpdateArticleListObservable(int page, long lastDateline) {
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants.reqGetRecentUpdateArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("last_dateline", lastDateline)
                .params("column_type", 0)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same paging pair as the recent-update feed, plus the caller's code; code is passed through
     * as given, with no empty-value fallback.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> reqGetRecommendArticleListObservable(int page, long lastDateline, String code) {
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants.reqGetRecommendArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("code", code)
                .params("last_dateline", lastDateline)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
