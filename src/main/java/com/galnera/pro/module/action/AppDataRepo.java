/*
 * Fetches app-level data and updates settings through form POSTs: company pinning, search page
 * data, buy guide content, broker and campaign lists, push categories and push switches. The first
 * three methods set io and main-thread schedulers themselves, while the list and push calls return
 * observables without schedulers. Push updates all go through the map overload, which sends every
 * category switch inside one JSON string.
 */
package com.galnera.pro.module.action;

import com.google.gson.Gson;
import com.galnera.common.Campaign;
import com.galnera.common.PushConfig;
import com.galnera.common.SearchData;
import com.galnera.common.StockBroker;
import com.galnera.common.UserBuyGuideEntity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommonResponse;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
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

/**
 * Stateless; newInstance returns a new instance each call with nothing shared between them.
 */
public class AppDataRepo {

    private AppDataRepo() {
    }

    public static AppDataRepo newInstance() {
        return new AppDataRepo();
    }

    /**
     * 公司置顶
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> setUserCompanyTop(String comId, String categoryId) {
        // com_id and category_id pass through as given strings, and the result arrives on the main
        // thread.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getUserCompanyTopUrl()))
                .params(RequestParams.buildCommonParams())
                .params("com_id", comId)
                .params("category_id", categoryId)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 搜索页面的数据
     */
    public Observable<Response<HttpResponse<SearchData>>> getSearchData() {
        // Takes only the common params; parsing uses JsonConverter's no-argument constructor.
        return OkGo.<HttpResponse<SearchData>>post(UrlLoader.load(NetworkConstants.getSearchData()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<SearchData>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SearchData>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取购买引导的内容
     */
    public Observable<Response<HttpResponse<UserBuyGuideEntity>>> getUserBuyGuide() {
        // Passes true to JsonConverter, as getStockbrokers, getPushStatusList and updatePushStatus
        // also do; the other three calls use the default.
        return OkGo.<HttpResponse<UserBuyGuideEntity>>post(UrlLoader.load(NetworkConstants.getUserBuyGuideUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<UserBuyGuideEntity>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<UserBuyGuideEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 证券经纪人列表
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<StockBroker>>>> getStockbrokers() {
        // Returns without schedulers, unlike the three calls above, so the subscriber picks
        // threads.
        return OkGo.<HttpResponse<ProResponseWrapper<StockBroker>>>post(UrlLoader.load(NetworkConstants.getStockbrokerList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<StockBroker>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<StockBroker>>>());
    }

    /**
     * 活动列表
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Campaign>>>> getCampaignList() {
        // Campaigns come in a ProResponseWrapper, like the broker list, parsed with the default
        // converter.
        return OkGo.<HttpResponse<ProResponseWrapper<Campaign>>>post(UrlLoader.load(NetworkConstants.getCampaignList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Campaign>>>() {
                }).adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Campaign>>>());
    }

    /**
     * 获取推送分类
     */
    public Observable<Response<HttpResponse<List<PushConfig>>>> getPushStatusList() {
        // The data parses as a plain List of PushConfig rather than the ProResponseWrapper the
        // list calls above use.
        return OkGo.<HttpResponse<List<PushConfig>>>post(UrlLoader.load(NetworkConstants.getPushStatusUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<PushConfig>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<PushConfig>>>());
    }

    /**
     * 更新推送
     *
     * @param cateId 分类id
     * @param status 1 打开 0 关闭
     */
    public Observable<Response<HttpResponse<CommonResponse>>> updatePushStatus(int cateId, boolean status) {
        // Builds a one-entry map from category id to "1" or "0"; for example, cateId 7 with status
        // false gives {"7":"0"}.
        Map<String, String> map = new HashMap<>(1);
        map.put(String.valueOf(cateId), status ? "1" : "0");
        return updatePushStatus(map);
    }

    /**
     * Takes several categories at once: keys are category ids as strings and values the status
     * strings. All are sent together as the data param; an empty map sends "{}" and Gson writes a
     * null map as null.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> updatePushStatus(Map<String, String> map) {
        // A new Gson is made per call; with a HashMap the keys may come out in any order.
        Gson gson = new Gson();
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getUpdatePushStatusUrl()))
                .params(RequestParams.buildCommonParams())
                .params("data", gson.toJson(map))
                .converter(new JsonConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>());
    }
}
