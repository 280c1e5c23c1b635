/*
 * Builds Rx-wrapped HTTP POST requests for live-stream data: paged live lists, reservations,
 * live-room comments, reminders, tag-filtered lists and related-material lists. Each method loads
 * an endpoint URL through UrlLoader, adds the shared fields from RequestParams.buildCommonParams
 * plus its own form fields, and attaches a JsonConverter for the expected response type. It then
 * adapts the call into an Observable that emits the raw Response. The class holds no state, so any
 * instance serves equally well. Only getDeepLiveList and getVisualLiveRemind fix their threads
 * (I/O for the call, Android main thread for results); the others leave scheduling to the
 * subscriber.
 */
package com.galnera.pro.module.action;

import com.galnera.common.RelatedData;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommunalEntity;
import netparams.RequestParams;
import com.galnera.module.live.liveroom.bean.InteractiveZone;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.model.TagLiveListWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveDataRepo {
    private LiveDataRepo() {

    }

    /**
     * Returns a new instance on every call; since the class keeps no fields, callers may share or
     * discard instances freely.
     */
    public static LiveDataRepo newInstance() {
        return new LiveDataRepo();
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>> getDeepLiveList(long livingLastId, long reservationLastId, long endLastId, long noPlaybackLastId) {
        // Four separate last-id values are sent, one per field, so the caller must track and pass
        // back each one separately. The empty braces on the converter create an anonymous
        // subclass, which keeps the full generic response type recoverable at runtime through its
        // superclass.
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(UrlLoader.load(NetworkConstants.getDeepLiveList()))
                .params("living_last_id", livingLastId)
                .params("reservation_last_id", reservationLastId)
                .params("end_last_id", endLastId)
                .params("no_playback_last_id", noPlaybackLastId)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<LiveInfo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<CommunalEntity>>> reqReserveMomentLive(int liveId) {
        // No subscribeOn or observeOn is applied here, so the caller must choose the threads for
        // the request and its result. The converter is built without the true argument, as in
        // getProLiveReserveList but unlike the other methods in this class.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.getProReservationLiveUrl()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }

    /**
     * Sends only the common parameters, with no paging field, so every call asks for the same
     * list.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>> getProLiveReserveList() {
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(UrlLoader.load(NetworkConstants.getProLiveReserveList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<LiveInfo>>>());
    }

    public Observable<Response<HttpResponse<List<InteractiveZone>>>> reqLiveCommentList(String liveRoomId,
                                                                                        String lastDateline,
                                                                                        String direction,
                                                                                        String type) {
        // The four strings are forwarded unchecked under their field names; paging is driven by
        // last_dateline together with direction rather than by a page number.
        return OkGo.<HttpResponse<List<InteractiveZone>>>post(UrlLoader.load(NetworkConstants.getLiveCommentUrl()))
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", liveRoomId)
                .params("last_dateline", lastDateline)
                .params("direction", direction)
                .params("type", type)
                .converter(new JsonConverter<HttpResponse<List<InteractiveZone>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<InteractiveZone>>>());
    }

    public Observable<Response<HttpResponse<List<LiveInfo>>>> getVisualLiveRemind() {
        // Uses the same threading as getDeepLiveList: the call runs on an I/O thread and the list
        // arrives on the main thread.
        return OkGo.<HttpResponse<List<LiveInfo>>>post(UrlLoader.load(NetworkConstants.getProLiveRemindUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<LiveInfo>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<LiveInfo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<TagLiveListWrapper>>> getUnderTagLiveList(String tagId,
                                                                                      long endLastId,
                                                                                      long livingLastId,
                                                                                      long reservationLastId,
                                                                                      long noPlaybackLastId) {
        // The long arguments come in a different order than in getDeepLiveList (end id first
        // here). Because all four are long, swapping them still compiles but sends each value
        // under the wrong field.
        return OkGo.<HttpResponse<TagLiveListWrapper>>post(UrlLoader.load(NetworkConstants.getTagUnderLiveListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("tag_id", tagId)
                .params("end_last_id", endLastId)
                .params("living_last_id", livingLastId)
                .params("reservation_last_id", reservationLastId)
                .params("no_playback_last_id", noPlaybackLastId)
                .converter(new JsonConverter<HttpResponse<TagLiveListWrapper>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<TagLiveListWrapper>>());
    }

    /**
     * 直播-相关资料-获取数据列表
     *
     * @param liveRoomId live room id
     * @param page       page
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<RelatedData>>>> getLiveRelatedDataList(String liveRoomId, int page) {
        // No page-size field is sent, only the page number, which is passed through unchanged.
        return OkGo.<HttpResponse<ProResponseWrapper<RelatedData>>>post(UrlLoader.load(NetworkConstants.getLiveRelatedDataList()))
                .params(RequestParams.buildCommonParams())
                .params("live_room_id", liveRoomId)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<RelatedData>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<RelatedData>>>());
    }
}
