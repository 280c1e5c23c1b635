package com.galnera.module.choicev2.column.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.column.bean.ColumnArticle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

/**
 * Builds the column article requests. Instances come only from newInstance.
 */
public class ColumnArticleDataRepo extends BaseModel {

    public static ColumnArticleDataRepo newInstance() {
        return new ColumnArticleDataRepo();
    }

    private ColumnArticleDataRepo() {
    }

    /**
     * The parameter is spelled lastDataline, but the key sent is "last_dateline".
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
     * When isTrial is true, "is_trial_list" is "1". Otherwise the key is still sent, with an empty
     * value rather than being left out.
     */
    public Observable<Response<HttpResponse<ColumnArticle>>> requestNewestPageData(int page, boolean isTrial) {
        return OkGo.<HttpResponse<ColumnArticle>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("is_trial_list", isTrial ? "1" : "")
                .converter(new JsonResponseConverter<HttpResponse<ColumnArticle>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same as the trial overload, with isAudioColumn passed through unchanged as
     * "is_audio_column".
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
     * Sends only the page and the common params, with no trial or audio keys.
     */
    public Observable<Response<HttpResponse<ColumnArticle>>> requestNewestPageData(int page) {
        return OkGo.<HttpResponse<ColumnArticle>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ColumnArticle>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
