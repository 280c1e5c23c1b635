/*
 * Builds the three POST requests of a live room's anchor side on OkGo. Each request adds the
 * common request params and the room id, then parses the JSON body into an HttpResponse through
 * JsonConverter. Each is returned as an Observable whose work is subscribed on the io scheduler
 * and observed on the Android main thread. The repo keeps no fields, so any instance behaves like
 * any other.
 */
package com.galnera.module.live.record.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.live.record.bean.RecordInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the anchor's side of a live room: sign in to a room, get its push url, close it.
 * Results arrive on the main thread.
 */
public class LiveRecordDataRepo {

    /**
     * Private, so instances come only from newInstance.
     */
    private LiveRecordDataRepo() {
    }

    /**
     * Each call returns a new instance; with no state to share, callers may keep one or make one
     * per request.
     */
    public static LiveRecordDataRepo newInstance() {
        return new LiveRecordDataRepo();
    }

    /**
     * Posts the room id and password as form params beside the common ones. The empty braces on
     * the converter create an anonymous subclass, which keeps HttpResponse<RecordInfo> in its
     * generic superclass, where reflection can still read it after erasure.
     */
    public Observable<Response<HttpResponse<RecordInfo>>> checkLogin(String roomId, String password) {
        return OkGo.<HttpResponse<RecordInfo>>post(UrlLoader.load(NetworkConstants.getCheckLoginUrl()))
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", roomId)
                .params("password", password)
                .converter(new JsonConverter<HttpResponse<RecordInfo>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<RecordInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * quality and canvasType are sent to the server as given; no range is checked here, so the
     * server decides what values it accepts.
     */
    public Observable<Response<HttpResponse<RecordInfo>>> getRecordUrl(String roomId, int quality, int canvasType) {
        return OkGo.<HttpResponse<RecordInfo>>post(UrlLoader.load(NetworkConstants.getRecordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", roomId)
                .params("quality", quality)
                .params("canvas_type", canvasType)
                .converter(new JsonConverter<HttpResponse<RecordInfo>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<RecordInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the two requests above, this one takes the room id as an int and parses the data of
     * the body as a plain String instead of a RecordInfo.
     */
    public Observable<Response<HttpResponse<String>>> stopRecord(int roomId) {
        return OkGo.<HttpResponse<String>>post(UrlLoader.load(NetworkConstants.getStopRecordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", roomId)
                .converter(new JsonConverter<HttpResponse<String>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
