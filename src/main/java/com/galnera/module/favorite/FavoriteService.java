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
import com.lzy.okrx.adapter.d_2;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.request.f_2;

/**
 * Every list uses the same member favourite endpoint. The "type" parameter selects the kind: 1
 * choice, 4 dynamic, 6 Q&A, 7 live, 8 trend. getFeedList takes its type from the caller.
 */
public class FavoriteService {
    /**
     * All extract helpers map a null Response to null instead of throwing, so subscribers must
     * accept a null HttpResponse.
     */
    private static HttpResponse extractFeed(Response response) {
        return response == null ? null : (HttpResponse) response.a();
    }

    private static HttpResponse extractChoice(Response response) {
        return response == null ? null : (HttpResponse) response.a();
    }

    private static HttpResponse extractQa(Response response) {
        return response == null ? null : (HttpResponse) response.a();
    }

    private static HttpResponse extractDynamic(Response response) {
        return response == null ? null : (HttpResponse) response.a();
    }

    private static HttpResponse extractLive(Response response) {
        return response == null ? null : (HttpResponse) response.a();
    }

    private static HttpResponse extractTrend(Response response) {
        return response == null ? null : (HttpResponse) response.a();
    }

    /**
     * Instances are created only through newInstance.
     */
    private FavoriteService() {
    }

    public static FavoriteService newInstance() {
        return new FavoriteService();
    }

    /**
     * The caller's type goes straight into the request, so it must be one of the values the
     * endpoint accepts. lastId is sent as last_id.
     */
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> getFeedList(int type, String lastId) {
        return ((Observable) ((f_2) ((f_2) ((f_2) ((f_2) OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .Y(RequestParams.buildCommonParams()))
                .c0("type", type))
                .e0("last_id", lastId))
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                }))
                .t(new d_2<>()))
                .h3((Func1<Response, HttpResponse>) response -> extractFeed(response))
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    /**
     * Unlike the other lists, this chain also passes through ProChoiceListSpanFunc, placed ahead
     * of extractChoice.
     */
    public Observable<HttpResponse<ProResponseWrapper<ProChoice>>> getChoiceList(String lastId) {
        return ((Observable) ((f_2) ((f_2) ((f_2) ((f_2) OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .Y(RequestParams.buildCommonParams()))
                .c0("type", 1))
                .e0("last_id", lastId))
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                }))
                .t(new d_2<>()))
                .h3(new ProChoiceListSpanFunc())
                .h3((Func1<Response, HttpResponse>) response -> extractChoice(response))
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    public Observable<HttpResponse<ProResponseWrapper<QaWrapper>>> getQaList(String lastId) {
        return ((Observable) ((f_2) ((f_2) ((f_2) ((f_2) OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .Y(RequestParams.buildCommonParams()))
                .c0("type", 6))
                .e0("last_id", lastId))
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<QaWrapper>>>() {
                }))
                .t(new d_2<>()))
                .h3((Func1<Response, HttpResponse>) response -> extractQa(response))
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> getDynamicList(String lastId) {
        return ((Observable) ((f_2) ((f_2) ((f_2) ((f_2) OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .Y(RequestParams.buildCommonParams()))
                .c0("type", 4))
                .e0("last_id", lastId))
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                }))
                .t(new d_2<>()))
                .h3((Func1<Response, HttpResponse>) response -> extractDynamic(response))
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    public Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> getLiveList(String lastId) {
        return ((Observable) ((f_2) ((f_2) ((f_2) ((f_2) OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .Y(RequestParams.buildCommonParams()))
                .c0("type", 7))
                .e0("last_id", lastId))
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                }))
                .t(new d_2<>()))
                .h3((Func1<Response, HttpResponse>) response -> extractLive(response))
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    /**
     * This chain ends after extractTrend. It does not append the Schedulers and AndroidSchedulers
     * calls that the other methods add.
     */
    public Observable<HttpResponse<ProResponseWrapper<Trend>>> getTrendList(String lastId) {
        return ((Observable) ((f_2) ((f_2) ((f_2) ((f_2) OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberFavoriteList()))
                .Y(RequestParams.buildCommonParams()))
                .c0("type", 8))
                .e0("last_id", lastId))
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                }))
                .t(new d_2<>()))
                .h3((Func1<Response, HttpResponse>) response -> extractTrend(response));
    }
}
