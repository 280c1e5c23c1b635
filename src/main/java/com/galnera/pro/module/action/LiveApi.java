/*
 * Builds RxJava 1 Observables over OkGo POST requests that return LiveInfo lists, RelatedData
 * pages, TagLiveListWrapper results, InteractiveZone lists and a CommunalEntity detail. Every
 * method posts to a URL from ApiEndpoints passed through UrlBuilder.buildRequestUrl, adds
 * RequestParams.buildCommonParams and its own fields, parses through an anonymous
 * JsonResponseConverter subclass and adapts with ObservableResponse. Only getLiveRooms and
 * getLiveInfoList attach the io and main-thread schedulers; the others leave thread choice to the
 * subscriber. Instances hold no state, and nothing is sent until subscription.
 */
package com.galnera.pro.module.action;

import com.galnera.common.RelatedData;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.model.TagLiveListWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import netparams.RequestParams;

import app.endpoints.ApiEndpoints;

import app.endpoints.UrlBuilder;

public class LiveApi {

    /**
     * The private constructor leaves create as the only way to get an instance.
     */
    private LiveApi() {

    }

    public static LiveApi create() {
        return new LiveApi();
    }

    /**
     * All four *_last_id cursors and live_type are sent on every call as longs; there is no
     * overload that omits any of them. Here the common parameters are attached after the specific
     * fields, while most methods in these classes attach them first.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>> getLiveRooms(long livingLastId, long reservationLastId, long endLastId, long noPlaybackLastId, long liveType) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveFeed());

        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(url)
                .params("living_last_id", livingLastId)
                .params("reservation_last_id", reservationLastId)
                .params("end_last_id", endLastId)
                .params("no_playback_last_id", noPlaybackLastId)
                .params("live_type", liveType)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<LiveInfo>>>())
                .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * liveId is sent as live_room_id together with the page number. The converter is built with
     * true, as in most methods of this class, and no scheduler is set.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<RelatedData>>>> getRelatedLives(final String liveId, final int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveRelevantDatas());
        return OkGo.<HttpResponse<ProResponseWrapper<RelatedData>>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", liveId)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<RelatedData>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Takes no arguments and sends only the common parameters to getLiveReservationStatus. The
     * converter uses its no-argument constructor, and no scheduler is set.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>> getRecommendLives() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveReservationStatus());
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The four long cursors arrive in a different argument order from getLiveRooms: end comes
     * first here, while living comes first there. Java cannot catch a swap between same-typed
     * longs, so callers must match arguments by name. tagId is the only String field.
     */
    public Observable<Response<HttpResponse<TagLiveListWrapper>>> getTagLives(String tagId, long endLastId, long livingLastId, long reservationLastId, long noPlaybackLastId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getTagDetail());
        return OkGo.<HttpResponse<TagLiveListWrapper>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("tag_id", tagId)
                .params("end_last_id", endLastId)
                .params("living_last_id", livingLastId)
                .params("reservation_last_id", reservationLastId)
                .params("no_playback_last_id", noPlaybackLastId)
                .converter(new JsonResponseConverter<HttpResponse<TagLiveListWrapper>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends only the common parameters and expects a bare List<LiveInfo> in the response rather
     * than a ProResponseWrapper. It subscribes on io and delivers on the main thread.
     */
    public Observable<Response<HttpResponse<List<LiveInfo>>>> getLiveInfoList() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveRemind());
        return OkGo.<HttpResponse<List<LiveInfo>>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<LiveInfo>>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four filters are Strings passed through unchanged: liveId as live_room_id, lastDateline
     * as last_dateline, then direction and type under their own names. Null arguments are handed
     * to OkGo's params as they are.
     */
    public Observable<Response<HttpResponse<List<InteractiveZone>>>> getInteractiveZones(String liveId,
                                                                                         String lastDateline,
                                                                                         String direction,
                                                                                         String type) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveBarrage());
        return OkGo.<HttpResponse<List<InteractiveZone>>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", liveId)
                .params("last_dateline", lastDateline)
                .params("direction", direction)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<List<InteractiveZone>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Unlike the other methods here, the id is an int and is sent under live_id rather than
     * live_room_id. The CommunalEntity result is parsed with the no-argument converter
     * constructor.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> getLiveDetail(int liveId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getProLiveReservation());
        return OkGo.<HttpResponse<CommunalEntity>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }

}
