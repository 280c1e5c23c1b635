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

/**
 * Live-room requests. The class holds no state, and create() is the only way to get an instance.
 */
public class LiveApi {

    private LiveApi() {

    }

    public static LiveApi create() {
        return new LiveApi();
    }

    /**
     * Pages four lists at once, each with its own cursor: living, reservation, ended and
     * no-playback. Each last id is sent as a long, next to live_type.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>> getLiveRooms(long livingLastId, long reservationLastId, long endLastId, long noPlaybackLastId, long liveType) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveFeed());

        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>w(url)
                .d0("living_last_id", livingLastId)
                .d0("reservation_last_id", reservationLastId)
                .d0("end_last_id", endLastId)
                .d0("no_playback_last_id", noPlaybackLastId)
                .d0("live_type", liveType)
                .Y(RequestParams.buildCommonParams())
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>(true) {
                })
                .t(new ObservableResponse<HttpResponse<ProResponseWrapper<LiveInfo>>>())
                .B5(Schedulers.e())
        .N3(AndroidSchedulers.c());
    }

    /**
     * liveId goes out as live_room_id, paged by page number.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<RelatedData>>>> getRelatedLives(final String liveId, final int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveRelevantDatas());
        return OkGo.<HttpResponse<ProResponseWrapper<RelatedData>>>w(url)
                .Y(RequestParams.buildCommonParams())
                .e0("live_room_id", liveId)
                .c0("page", page)
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<RelatedData>>>(true) {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * Sends only the common parameters, to the getLiveReservationStatus endpoint.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>> getRecommendLives() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveReservationStatus());
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>w(url)
                .Y(RequestParams.buildCommonParams())
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * Takes its cursors in a different order from getLiveRooms: end, living, reservation, then
     * no-playback. Swapping arguments still compiles, because all four are long. There is no
     * live_type field.
     */
    public Observable<Response<HttpResponse<TagLiveListWrapper>>> getTagLives(String tagId, long endLastId, long livingLastId, long reservationLastId, long noPlaybackLastId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getTagDetail());
        return OkGo.<HttpResponse<TagLiveListWrapper>>w(url)
                .Y(RequestParams.buildCommonParams())
                .e0("tag_id", tagId)
                .d0("end_last_id", endLastId)
                .d0("living_last_id", livingLastId)
                .d0("reservation_last_id", reservationLastId)
                .d0("no_playback_last_id", noPlaybackLastId)
                .B(new JsonResponseConverter<HttpResponse<TagLiveListWrapper>>(true) {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * The body is parsed as a plain list of LiveInfo, with no wrapper.
     */
    public Observable<Response<HttpResponse<List<LiveInfo>>>> getLiveInfoList() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveRemind());
        return OkGo.<HttpResponse<List<LiveInfo>>>w(url)
                .Y(RequestParams.buildCommonParams())
                .B(new JsonResponseConverter<HttpResponse<List<LiveInfo>>>(true) {
                })
                .t(new ObservableResponse<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    /**
     * All four fields are sent as strings. lastDateline is the cursor and direction is sent next
     * to it.
     */
    public Observable<Response<HttpResponse<List<InteractiveZone>>>> getInteractiveZones(String liveId,
                                                                                         String lastDateline,
                                                                                         String direction,
                                                                                         String type) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveBarrage());
        return OkGo.<HttpResponse<List<InteractiveZone>>>w(url)
                .Y(RequestParams.buildCommonParams())
                .e0("live_room_id", liveId)
                .e0("last_dateline", lastDateline)
                .e0("direction", direction)
                .e0("type", type)
                .B(new JsonResponseConverter<HttpResponse<List<InteractiveZone>>>(true) {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * liveId is an int here, sent as live_id, while the other live calls take a String and send
     * live_room_id.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> getLiveDetail(int liveId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getProLiveReservation());
        return OkGo.<HttpResponse<CommunalEntity>>w(url)
                .Y(RequestParams.buildCommonParams())
                .c0("live_id", liveId)
                .B(new JsonResponseConverter<HttpResponse<CommunalEntity>>() {
                })
                .t(new ObservableResponse<>());
    }

}
