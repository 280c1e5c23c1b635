/*
 * Builds the requests for an event's detail page, for agreeing, disagreeing and cancelling on
 * viewpoints, for votes and for the paged event list. Each call merges the common RequestParams
 * with its own fields, parses the reply with a JsonConverter and returns an RxJava Observable of
 * the OkGo Response. Only the detail request uses OkGo's cache.
 */
package com.galnera.module.extra.model;

import com.galnera.component.cache.CacheKey;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.extra.response.ExtraListResponse;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.module.extra.response.ExtraResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ExtraModel extends BaseModel {

    /**
     * Uses FIRST_CACHE_THEN_REQUEST under a per-event cache key, so a subscriber can receive a
     * cached detail first and then the network result. Subscribers must therefore handle two
     * emissions for one event id.
     */
    public Observable<Response<HttpResponse<ExtraResponse>>> getExtraDetailObservable(String eventId) {
        return OkGo.<HttpResponse<ExtraResponse>>post(UrlLoader.load(NetworkConstants.getExtraDetail()))
                .params(RequestParams.buildCommonParams())
                .params("event_id", eventId)
                .cacheKey(CacheKey.getExtraCacheKey(eventId))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonConverter<HttpResponse<ExtraResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ExtraResponse>>());
    }

    /**
     * Agree, disagree and cancel each post the viewpoint id to their own URL. These three build
     * their converter with the true flag, which the vote and list calls leave out.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> postEventViewPointAgree(String viewPointId) {
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getViewpointAgree()))
                .params(RequestParams.buildCommonParams())
                .params("viewpoint_id", viewPointId)
                .converter(new JsonConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>());

    }

    /**
     * isAgree picks which earlier reaction is withdrawn, sent as the string "1" or "2" rather than
     * a number.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> postCancelEventViewPoint(String viewPointId, boolean isAgree) {
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getViewpointCancel()))
                .params(RequestParams.buildCommonParams())
                .params("viewpoint_id", viewPointId)
                .params("action_type", isAgree ? "1" : "2") // 1点赞 2点踩
                .converter(new JsonConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>());
    }

    public Observable<Response<HttpResponse<CommonResponse>>> postEventViewPointDisagree(String viewPointId) {
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getViewpointDisagree()))
                .params(RequestParams.buildCommonParams())
                .params("viewpoint_id", viewPointId)
                .converter(new JsonConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>());
    }

    /**
     * Posts the vote id and the chosen option string unchanged.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> postEventVote(String voteId, String voteOption) {
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getVote()))
                .params(RequestParams.buildCommonParams())
                .params("vote_id", voteId)
                .params("vote_option", voteOption)
                .converter(new JsonConverter<HttpResponse<CommonResponse>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>());

    }

    /**
     * The page and pageSize arguments are sent as page and pagesize. The reply parses into
     * ExtraListResponse, whose datalist holds the event titles.
     */
    public Observable<Response<HttpResponse<ExtraListResponse>>> reqExtraList(int page, int pageSize) {
        return OkGo.<HttpResponse<ExtraListResponse>>post(UrlLoader.load(NetworkConstants.getExtraList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", pageSize)
                .converter(new JsonConverter<HttpResponse<ExtraListResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ExtraListResponse>>());
    }

}
