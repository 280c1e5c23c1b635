/*
 * Builds RxJava Observables that fetch pages of the member's favorites, one method per kind of
 * content. Every list method posts to the same member favorite list URL with the common request
 * params, a numeric type and the paging cursor last_id. It parses the JSON into an HttpResponse of
 * the method's item type, adapts the call to an Observable of Response and maps each Response to
 * its body. Only the caller's type argument in getFeedList, or the fixed type value in each other
 * method, changes what the server returns. All methods except getTrendList also run the request on
 * the io scheduler and deliver results on the Android main thread.
 */
package com.galnera.module.favorite;

import com.galnera.common.Trend;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.utils.ProChoiceListSpanFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.lzy.okgo.request.PostRequest;

public class FavoriteService {
    /**
     * Returns the body of the response, or null when the Response itself is null, so subscribers
     * can receive a null item rather than an error. The other extract methods below are identical
     * and differ only in the list they serve.
     */
    private static HttpResponse extractFeed(Response response) {
        return response == null ? null : (HttpResponse) response.body();
    }

    private static HttpResponse extractChoice(Response response) {
        return response == null ? null : (HttpResponse) response.body();
    }

    private static HttpResponse extractQa(Response response) {
        return response == null ? null : (HttpResponse) response.body();
    }

    private static HttpResponse extractDynamic(Response response) {
        return response == null ? null : (HttpResponse) response.body();
    }

    private static HttpResponse extractLive(Response response) {
        return response == null ? null : (HttpResponse) response.body();
    }

    private static HttpResponse extractTrend(Response response) {
        return response == null ? null : (HttpResponse) response.body();
    }

    /**
     * The service holds no state, so every instance from newInstance behaves the same.
     */
    private FavoriteService() {
    }

    public static FavoriteService newInstance() {
        return new FavoriteService();
    }

    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> getFeedList(int type, String lastId) {
        // The caller picks type here, while each other list method fixes its own value. lastId is
        // sent unchanged as last_id. The empty {} body makes the converter an anonymous subclass,
        // so its full generic response type is recorded in the class signature at runtime.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .params(RequestParams.buildCommonParams()))
                .params("type", type))
                .params("last_id", lastId))
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                }))
                .adapt(new ObservableResponse<>()))
                .map((Func1<Response, HttpResponse>) response -> extractFeed(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<ProResponseWrapper<ProChoice>>> getChoiceList(String lastId) {
        // Type is fixed at 1. Unlike the other lists, this one passes each Response through
        // ProChoiceListSpanFunc before the body is extracted, so that step sees the full Response.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<ProResponseWrapper<ProChoice>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .params(RequestParams.buildCommonParams()))
                .params("type", 1))
                .params("last_id", lastId))
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                }))
                .adapt(new ObservableResponse<>()))
                .map(new ProChoiceListSpanFunc())
                .map((Func1<Response, HttpResponse>) response -> extractChoice(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<ProResponseWrapper<QaWrapper>>> getQaList(String lastId) {
        // Same request shape with type fixed at 6, parsed as QaWrapper items.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<ProResponseWrapper<QaWrapper>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .params(RequestParams.buildCommonParams()))
                .params("type", 6))
                .params("last_id", lastId))
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<QaWrapper>>>() {
                }))
                .adapt(new ObservableResponse<>()))
                .map((Func1<Response, HttpResponse>) response -> extractQa(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> getDynamicList(String lastId) {
        // Same request shape with type fixed at 4, parsed as Dynamic items.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .params(RequestParams.buildCommonParams()))
                .params("type", 4))
                .params("last_id", lastId))
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                }))
                .adapt(new ObservableResponse<>()))
                .map((Func1<Response, HttpResponse>) response -> extractDynamic(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> getLiveList(String lastId) {
        // Same request shape with type fixed at 7, parsed as LiveInfo items.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .params(RequestParams.buildCommonParams()))
                .params("type", 7))
                .params("last_id", lastId))
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                }))
                .adapt(new ObservableResponse<>()))
                .map((Func1<Response, HttpResponse>) response -> extractLive(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HttpResponse<ProResponseWrapper<Trend>>> getTrendList(String lastId) {
        // Type is fixed at 8. No subscribeOn or observeOn is applied, so the work and its results
        // run on whatever threads the subscriber supplies.
        return ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .params(RequestParams.buildCommonParams()))
                .params("type", 8))
                .params("last_id", lastId))
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                }))
                .adapt(new ObservableResponse<>()))
                .map((Func1<Response, HttpResponse>) response -> extractTrend(response));
    }
}
