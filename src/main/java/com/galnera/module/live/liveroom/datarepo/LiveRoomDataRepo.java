/*
 * Builds OkGo POST requests for live room endpoints and returns them as RxJava 1 Observables of
 * the OkGo Response wrapping a parsed HttpResponse. Each request adds the shared parameters from
 * RequestParams plus its own id field, and parses the body with a JsonConverter. The status,
 * watch-log and agree requests subscribe on the io scheduler and deliver on the Android main
 * thread, while the real-time request leaves threading to its caller. No request is sent until
 * something subscribes, and reqUserWatchLog is the only method that subscribes on its own.
 * Instances hold no state.
 */
package com.galnera.module.live.liveroom.datarepo;

import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.live.liveroom.bean.LiveStatusWrapper;
import com.galnera.pro.module.buyguide.NoPaymentHistoryTriggerConditionFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveRoomDataRepo {

    /**
     * The constructor is private, and newInstance returns a new, stateless object on every call.
     */
    private LiveRoomDataRepo() {
    }

    public static LiveRoomDataRepo newInstance() {
        return new LiveRoomDataRepo();
    }

    public Observable<Response<HttpResponse<LiveStatusWrapper>>> getLiveStatus(String live_id) {
        // The empty braces create an anonymous subclass, so the full generic type argument stays
        // available to the converter through reflection.
        return OkGo.<HttpResponse<LiveStatusWrapper>>post(UrlLoader.load(NetworkConstants.getProLiveStatusUrl()))
                .params("live_room_id", live_id)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<LiveStatusWrapper>>(true) {

                })
                .adapt(new ObservableResponse<HttpResponse<LiveStatusWrapper>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No schedulers are applied here, unlike the other requests, so the caller decides which
     * thread runs the request and which receives the result.
     */
    public Observable<Response<HttpResponse<LiveRealTime>>> reqLiveRealTime(String live_id) {
        return OkGo.<HttpResponse<LiveRealTime>>post(UrlLoader.load(NetworkConstants.getProLiveRealTimeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", live_id)
                .converter(new JsonConverter<HttpResponse<LiveRealTime>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<LiveRealTime>>());
    }

    /**
     * The id is sent as moment_live_id, not live_id or live_room_id as in the requests above.
     */
    public Observable<Response<HttpResponse<Object>>> reqWatchLog(int liveId) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getProDialogUserWatchLogUrl()))
                .params(RequestParams.buildCommonParams())
                .params("moment_live_id", liveId)
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Fire-and-forget: the response is ignored. The subscription ends when the fragment emits
     * DESTROY.
     */
    public void reqUserWatchLog(final int liveId, BaseFragment fragment) {
        reqWatchLog(liveId).compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to ResponseSubscriber's default handling, and nothing
                        // else is done here.
                        super.onError(e);
                    }

                    // A successful response is dropped on purpose, because the request is only
                    // meant to record the view.
                    @Override
                    public void onNext(Response<HttpResponse<Object>> objectResponse) {

                    }
                });
    }

    /**
     * The type should be one of the AgreeType values. The annotation is source-only, so it is not
     * checked at runtime. This converter is built without the true flag that the other requests
     * pass.
     */
    public Observable<Response<HttpResponse<CommonEntity>>> reqAddAgree(String objectType, String objectId, @AgreeType int type) {
        return OkGo.<HttpResponse<CommonEntity>>post(UrlLoader.load(NetworkConstants.getProAddAgreeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("agree_type", type)
                .converter(new JsonConverter<HttpResponse<CommonEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(NoPaymentHistoryTriggerConditionFunc.Companion.newInstance(true));
    }


    /**
     * Source retention means the annotation only guides compile-time checks on int parameters. It
     * leaves no trace in the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgreeType {
        int AGREE = 1;
        int DOUBLE_AGREE = 2;
    }
}
