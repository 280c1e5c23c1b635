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

import model.LiveRoomData;
import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 直播间 data repository
 */

public class LiveRoomRepository {
    /**
     * With SOURCE retention the annotation is dropped at compile time. The int constants inside it
     * are still usable as ordinary constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveRoomFlags {
        int FLAG_ONE = 1;
        int FLAG_TWO = 2;
    }

    private LiveRoomRepository() {
    }

    /**
     * Each call returns a new instance rather than a shared singleton. The class holds no state,
     * so the extra instances hold no data.
     */
    public static LiveRoomRepository getInstance() {
        return new LiveRoomRepository();
    }

    public Observable<Response<HttpResponse<LiveRoomData>>> getLiveRoom(String liveRoomId) {
        // The empty braces make an anonymous subclass. That keeps the full generic response type
        // readable at runtime for the converter.
        return OkGo.<HttpResponse<LiveRoomData>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveRoomStatus()))
                .e0("live_room_id", liveRoomId)
                .Y(RequestParams.buildCommonParams())
                .B(new JsonResponseConverter<HttpResponse<LiveRoomData>>(true) {
                })
                .t(new ObservableResponse<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }


    /**
     * The agree_type value is sent as an int parameter alongside the string object_type and
     * object_id.
     */
    public Observable<Response<HttpResponse<CommonEntity>>> agree(String objectType, String objectId, int agreeType) {
        return OkGo.<HttpResponse<CommonEntity>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getAgreeAdd()))
                .Y(RequestParams.buildCommonParams())
                .e0("object_type", objectType)
                .e0("object_id", objectId)
                .c0("agree_type", agreeType)
                .B(new JsonResponseConverter<HttpResponse<CommonEntity>>() {
                })
                .t(new ObservableResponse<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    //获取实时数据
    public Observable<Response<HttpResponse<LiveRealTime>>> getLiveRealTime(String liveId) {
        // Unlike the other requests, no B5/N3 calls are chained here, so the caller must pick the
        // threads for subscription and delivery.
        return OkGo.<HttpResponse<LiveRealTime>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getRealTimeInfo()))
                .Y(RequestParams.buildCommonParams())
                .e0("live_id", liveId)
                .B(new JsonResponseConverter<HttpResponse<LiveRealTime>>(true) {
                })
                .t(new ObservableResponse<>());
    }

    /**
     * The moment_live_id value is passed as an int and added as an int parameter.
     */
    public Observable<Response<HttpResponse<Object>>> getMomentLive(int momentLiveId) {
        return OkGo.<HttpResponse<Object>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveUserWatchLog()))
                .Y(RequestParams.buildCommonParams())
                .c0("moment_live_id", momentLiveId)
                .B(new JsonResponseConverter<HttpResponse<Object>>(true) {
                })
                .t(new ObservableResponse<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

}
