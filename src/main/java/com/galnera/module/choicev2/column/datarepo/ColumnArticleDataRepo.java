/*
 * Builds OkGo POST requests for paid column content and returns each one as an RxJava Observable
 * of the raw Response wrapping an HttpResponse. Every request starts from the shared common
 * parameters, adds its own paging or filter fields, and has JsonResponseConverter parse the body
 * into the declared model type. The instance holds no state, so a fresh one from newInstance
 * behaves the same as any other.
 */
package com.galnera.module.choicev2.column.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.AllVoiceListModel;
import com.galnera.component.net.model.ColumnVoiceModel;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.column.bean.ColumnArticle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

/**
 * Callers get instances only through newInstance, because the constructor is private.
 */
public class ColumnArticleDataRepo extends BaseModel {

    /**
     * The column update list read with the full column items (prices, period, SKU unit) that
     * ColumnListActivity's rows show.
     */
    public static class ChoiceColumnList extends BaseModel {
        /**
         * Unlike ColumnArticle, whose list holds main.bean.ChoiceColumn, this list maps items into
         * the choicev2.bean ChoiceColumn type.
         */
        public List<ChoiceColumn> datalist;
    }

    public static ColumnArticleDataRepo newInstance() {
        return new ColumnArticleDataRepo();
    }

    private ColumnArticleDataRepo() {
    }

    /**
     * Pages through the user's bought column articles, sending the page number and lastDataline as
     * "last_dateline". The empty braces on the converter create an anonymous subclass, which keeps
     * the full generic type available at runtime for parsing.
     */
    public Observable<Response<HttpResponse<ColumnArticle>>> requestSubscribeColumnData(int page, long lastDataline) {
        return OkGo.<HttpResponse<ColumnArticle>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserBoughtVipColumnArticleList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("last_dateline", lastDataline)
                .converter(new JsonResponseConverter<HttpResponse<ColumnArticle>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * is_trial_list is "1" when isTrial is true and an empty string otherwise, so the key is sent
     * in both cases; the body is read as ChoiceColumnList.
     */
    public Observable<Response<HttpResponse<ChoiceColumnList>>> requestNewestPageData(int page, boolean isTrial) {
        return OkGo.<HttpResponse<ChoiceColumnList>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("is_trial_list", isTrial ? "1" : "")
                .converter(new JsonResponseConverter<HttpResponse<ChoiceColumnList>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same endpoint as the two-argument overload, but it also sends is_audio_column exactly as
     * given and parses the body into ColumnArticle rather than ChoiceColumnList.
     */
    public Observable<Response<HttpResponse<ColumnArticle>>> requestNewestPageData(int page, boolean isTrial, String isAudioColumn) {
        return OkGo.<HttpResponse<ColumnArticle>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("is_audio_column", isAudioColumn)
                .params("is_trial_list", isTrial ? "1" : "")
                .converter(new JsonResponseConverter<HttpResponse<ColumnArticle>>() {
                })
                .adapt(new ObservableResponse<>());
    }



    /**
     * Sends only the page and the common parameters, with no trial or audio flag, and parses into
     * ColumnArticle.
     */
    public Observable<Response<HttpResponse<ColumnArticle>>> requestNewestPageData(int page) {
        return OkGo.<HttpResponse<ColumnArticle>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ColumnArticle>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends no paging field, so the whole subscription voice list comes back in one response.
     */
    public Observable<Response<HttpResponse<AllVoiceListModel>>> reqSubscriptionVoiceList() {
        return OkGo.<HttpResponse<AllVoiceListModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSubscriptionVoiceList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<AllVoiceListModel>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The vip_column_id parameter selects which column's voice items are returned.
     */
    public Observable<Response<HttpResponse<ColumnVoiceModel>>> reqVoiceList(String vipColumnId) {
        return OkGo.<HttpResponse<ColumnVoiceModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVoiceList()))
                .params(RequestParams.buildCommonParams())
                .params("vip_column_id", vipColumnId)
                .converter(new JsonResponseConverter<HttpResponse<ColumnVoiceModel>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
