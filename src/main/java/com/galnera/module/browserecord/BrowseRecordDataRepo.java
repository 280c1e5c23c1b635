/*
 * Builds the read-history network requests for the browse-record tabs. Each method prepares an
 * OkGo POST carrying the common request parameters plus the caller's id string. It has the JSON
 * reply converted into an HttpResponse holding a list of one item type, and returns it as an
 * RxJava Observable subscribed on the io scheduler. Five methods share one endpoint and the same
 * "ids" and "type" parameters and differ only in the element type they parse. The caller must
 * therefore pick the method whose element type matches the type code it sends. The repo holds no
 * state, so a new instance per call behaves the same as a shared one.
 */
package com.galnera.module.browserecord;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import netparams.RequestParams;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BrowseRecordDataRepo extends BaseModel {

    /**
     * Private, so instances come only from newInstance; nothing is stored, so each call yields an
     * independent, stateless object.
     */
    private BrowseRecordDataRepo() {

    }

    public static BrowseRecordDataRepo newInstance() {
        return new BrowseRecordDataRepo();
    }

    /**
     * 根据文章 id 请求浏览记录
     *
     * @param ids
     * @return
     */
    public Observable<Response<HttpResponse<List<FeedItem>>>> reqBrowseRecordByArticleId(String ids) {
        // Unlike the methods below, this one uses the articles endpoint, sends the ids under
        // "aids" and sends no type code.
        return OkGo.<HttpResponse<List<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getArticles()))
                .params(RequestParams.buildCommonParams())
                .params("aids", ids)
                .converter(new JsonResponseConverter<HttpResponse<List<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Research items: the tabs pass TYPE_ONE here and parse the reply as Dynamic.
     * subscribeOn(Schedulers.io()) moves the subscription, and the call with it, off the
     * subscriber's thread.
     */
    public Observable<Response<HttpResponse<List<Dynamic>>>> fetchInvestmentResearchBrowseRecord(String ids, int type) {
        return OkGo.<HttpResponse<List<Dynamic>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberReadHistory()))
                .params(RequestParams.buildCommonParams())
                .params("ids", ids)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Live items, paired with TYPE_SEVEN by the live tab.
     */
    public Observable<Response<HttpResponse<List<LiveInfo>>>> fetchLiveBrowseRecord(String ids, int type) {
        return OkGo.<HttpResponse<List<LiveInfo>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberReadHistory()))
                .params(RequestParams.buildCommonParams())
                .params("ids", ids)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Answers parsed as QaWrapper, on the same endpoint and parameters as the others.
     */
    public Observable<Response<HttpResponse<List<QaWrapper>>>> fetchAnswerBrowseRecord(String ids, int type) {
        return OkGo.<HttpResponse<List<QaWrapper>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberReadHistory()))
                .params(RequestParams.buildCommonParams())
                .params("ids", ids)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<QaWrapper>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Announcements, paired with TYPE_FOUR by the announcement tab.
     */
    public Observable<Response<HttpResponse<List<Announcement>>>> fetchAnnouncementBrowseRecord(String ids, int type) {
        return OkGo.<HttpResponse<List<Announcement>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberReadHistory()))
                .params(RequestParams.buildCommonParams())
                .params("ids", ids)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<Announcement>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Companies, parsed as Company, on the shared read-history endpoint.
     */
    public Observable<Response<HttpResponse<List<Company>>>> fetchCompanyBrowseRecord(String ids, int type) {
        return OkGo.<HttpResponse<List<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberReadHistory()))
                .params(RequestParams.buildCommonParams())
                .params("ids", ids)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<Company>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Column articles parsed as FeedItem, paired with TYPE_TWO; unlike reqBrowseRecordByArticleId
     * it goes through the read-history endpoint.
     */
    public Observable<Response<HttpResponse<List<FeedItem>>>> fetchColumnBrowseRecord(String ids, int type) {
        return OkGo.<HttpResponse<List<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberReadHistory()))
                .params(RequestParams.buildCommonParams())
                .params("ids", ids)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io());
    }
}
