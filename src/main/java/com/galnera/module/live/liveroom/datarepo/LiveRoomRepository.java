/*
 * Wraps the live room HTTP calls. Each method builds an OkGo POST to a URL from UrlBuilder, adds
 * the common request params and its own params, parses the JSON into an HttpResponse of a model
 * type, and returns an Observable of the response that runs the request when subscribed. Every
 * method except getLiveRealTime subscribes on the io scheduler and delivers on the Android main
 * thread. The class holds no state.
 */
package com.galnera.module.live.liveroom.datarepo;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.galnera.module.live.liveroom.bean.LiveStatusWrapper;
import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 直播间 data repository
 */

public class LiveRoomRepository {
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveRoomFlags {
        int FLAG_ONE = 1;
        int FLAG_TWO = 2;
    }

    private LiveRoomRepository() {
    }

    /**
     * Returns a new instance on every call rather than a shared one. Because the class has no
     * fields, any instance behaves the same.
     */
    public static LiveRoomRepository getInstance() {
        return new LiveRoomRepository();
    }

    /**
     * Posts live_room_id. Like getLiveRealTime and getMomentLive, and unlike agree, it builds its
     * converter with true.
     */
    public Observable<Response<HttpResponse<LiveStatusWrapper>>> getLiveRoom(String liveRoomId) {
        // The empty anonymous subclass records HttpResponse<LiveStatusWrapper> as its generic
        // superclass. Reflection can read that type, which it could not do with a plain instance's
        // type argument.
        return OkGo.<HttpResponse<LiveStatusWrapper>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveRoomStatus()))
                .params("live_room_id", liveRoomId)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<LiveStatusWrapper>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Posts object_type, object_id and agree_type to the agree endpoint, with agreeType sent as
     * given. Its converter is built without the true argument.
     */
    public Observable<Response<HttpResponse<CommonEntity>>> agree(String objectType, String objectId, int agreeType) {
        return OkGo.<HttpResponse<CommonEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAgreeAdd()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("agree_type", agreeType)
                .converter(new JsonResponseConverter<HttpResponse<CommonEntity>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取实时数据
    public Observable<Response<HttpResponse<LiveRealTime>>> getLiveRealTime(String liveId) {
        // Unlike the other requests, no subscribeOn/observeOn calls are chained here, so the caller must pick the
        // threads for subscription and delivery.
        return OkGo.<HttpResponse<LiveRealTime>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getRealTimeInfo()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .converter(new JsonResponseConverter<HttpResponse<LiveRealTime>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts moment_live_id to the user watch-log endpoint. The data is typed as Object, so callers
     * get no model fields from it.
     */
    public Observable<Response<HttpResponse<Object>>> getMomentLive(int momentLiveId) {
        return OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveUserWatchLog()))
                .params(RequestParams.buildCommonParams())
                .params("moment_live_id", momentLiveId)
                .converter(new JsonResponseConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
