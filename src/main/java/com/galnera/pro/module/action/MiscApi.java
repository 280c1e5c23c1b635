/*
 * Groups several unrelated POST requests: campaigns, push configuration reads and writes, search
 * data, stock brokers and a VideoInfo2 call. Each returns an RxJava 1 Observable over OkGo. Every
 * request posts RequestParams.buildCommonParams plus its own fields to a URL built by UrlBuilder
 * and parses through an anonymous JsonResponseConverter subclass. submitPushSwitch feeds
 * submitPushConfig, which serializes its whole map into one JSON string field. Only getSearchData
 * and getVideoInfo set the io and main-thread schedulers.
 */
package com.galnera.pro.module.action;

import com.google.gson.Gson;
import com.galnera.common.Campaign;
import com.galnera.common.PushConfig;
import com.galnera.common.SearchData;
import com.galnera.common.StockBroker;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.pro.base.ProResponseWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.endpoints.ApiEndpoints;

import netparams.RequestParams;

import app.endpoints.UrlBuilder;

public class MiscApi {

    private MiscApi() {

    }

    public static MiscApi create() {
        return new MiscApi();
    }

    /**
     * Sends only the common parameters. The response is a ProResponseWrapper of Campaign parsed
     * with the no-argument converter constructor, and it is returned without schedulers.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Campaign>>>> getCampaigns() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getInviteBanners());
        return OkGo.<HttpResponse<ProResponseWrapper<Campaign>>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Campaign>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Reads a bare List<PushConfig> with the converter built with true; submitPushConfig is the
     * matching write call.
     */
    public Observable<Response<HttpResponse<List<PushConfig>>>> getPushConfigs() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getFactoryPushStatus());
        return OkGo.<HttpResponse<List<PushConfig>>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<PushConfig>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends only the common parameters; this is one of the two methods in this class that
     * subscribe on io and deliver on the main thread.
     */
    public Observable<Response<HttpResponse<SearchData>>> getSearchData() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchPage());
        return OkGo.<HttpResponse<SearchData>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<SearchData>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<StockBroker>>>> getStockBrokers() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getStockbrokers());
        return OkGo.<HttpResponse<ProResponseWrapper<StockBroker>>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<StockBroker>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<StockBroker>>>());
    }

    /**
     * topicId is sent as com_id and tagId as category_id to the getSetUserCompanyTop endpoint. The
     * argument names and the keys differ, so callers should go by the keys.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> getVideoInfo(String topicId, String tagId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getSetUserCompanyTop());
        return OkGo.<HttpResponse<VideoInfo2>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("com_id", topicId)
                .params("category_id", tagId)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<VideoInfo2>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps a single switch in a one-entry map keyed by the decimal pushType, with "1" for on and
     * "0" for off. For pushType 3 and openSwitch true the map is {"3":"1"}, which submitPushConfig
     * sends as data={"3":"1"}.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> submitPushSwitch(int pushType, boolean openSwitch) {
        Map<String, String> map = new HashMap<>(1);
        map.put(String.valueOf(pushType), openSwitch ? "1" : "0");
        return submitPushConfig(map);
    }

    /**
     * A new Gson serializes the whole map into the single data field, so several switches can go
     * in one call and an empty map sends "{}". Key order in the JSON follows the map's iteration
     * order. The converter is built with true, and no scheduler is set.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> submitPushConfig(Map<String, String> map) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getUpFactoryPushStatus());
        return OkGo.<HttpResponse<CommonResponse>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("data", new Gson().toJson(map))
                .converter(new JsonResponseConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

}
