/*
 * Builds Rx requests for each category of a user's favourites list. Every method POSTs to the same
 * favourites URL with the common request params. A numeric "type" selects the category and
 * "last_id" carries the paging value. Each response is parsed as JSON into
 * HttpResponse<ProResponseWrapper<T>> for that category's item type, and the wrapped body is
 * emitted. All methods except the trend list run the request on the io scheduler and deliver
 * results on the Android main thread. The repo holds no state.
 */
package com.galnera.module.favorite;

import com.galnera.common.Trend;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.FeedItem;
import netparams.RequestParams;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.utils.ProChoiceListSpanFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProMyFavoriteDataRepo {

    /**
     * The constructor is private, so instances come only from newInstance.
     */
    private ProMyFavoriteDataRepo() {

    }

    /**
     * Each call returns a fresh repo; since it holds no state, separate instances behave the same.
     */
    public static ProMyFavoriteDataRepo newInstance() {
        return new ProMyFavoriteDataRepo();
    }

    /**
     * Unlike the other methods, the category type is supplied by the caller. A null Response maps
     * to a null emission, so subscribers must handle a null item.
     */
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> getArticleFavoriteList(int type, String lastId) {
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants.getProMyFavoriteListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("last_id", lastId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses fixed type 1. ProChoiceListSpanFunc runs on the whole Response before the body is
     * unwrapped, so it sees the parsed ProChoice wrapper while the response is still intact.
     */
    public Observable<HttpResponse<ProResponseWrapper<ProChoice>>> getChoiceFavoriteList(String lastId) {
        return
                OkGo.<HttpResponse<ProResponseWrapper<ProChoice>>>post(UrlLoader.load(NetworkConstants.getProMyFavoriteListUrl()))
                        .params(RequestParams.buildCommonParams())
                        .params("type", 1)
                        .params("last_id", lastId)
                        .converter(new JsonConverter<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                        })
                        .adapt(new ObservableResponse<>())
                        .map(new ProChoiceListSpanFunc())
                        .map(response -> response == null ? null : response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses fixed type 4 and parses the items as Dynamic. lastId is sent as last_id unchanged,
     * including when it is null.
     */
    public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> getInvestmentResearchFavoriteList(String lastId) {
        return OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(UrlLoader.load(NetworkConstants.getProMyFavoriteListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", 4)
                .params("last_id", lastId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses fixed type 6 and parses the items into QaWrapper; it follows the same post, parse,
     * unwrap and scheduling chain as the other fixed-type methods.
     */
    public Observable<HttpResponse<ProResponseWrapper<QaWrapper>>> getInterpretationFavoriteList(String lastId) {
        return OkGo.<HttpResponse<ProResponseWrapper<QaWrapper>>>post(UrlLoader.load(NetworkConstants.getProMyFavoriteListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", 6)
                .params("last_id", lastId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<QaWrapper>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses fixed type 7 and parses the items as LiveInfo; as in the other methods, a null Response
     * becomes a null emission rather than an error.
     */
    public Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> getLiveFavoriteList(String lastId) {
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(UrlLoader.load(NetworkConstants.getProMyFavoriteListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", 7)
                .params("last_id", lastId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page value is sent under the same last_id key. Unlike the other methods, no subscribeOn
     * or observeOn is applied, so the caller decides which thread the request runs on and where
     * results arrive.
     */
    public Observable<HttpResponse<ProResponseWrapper<Trend>>> getTrendFavoriteList(String page) {
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(UrlLoader.load(NetworkConstants.getProMyFavoriteListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", 8)
                .params("last_id", page)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> response == null ? null : response.body());
    }
}
