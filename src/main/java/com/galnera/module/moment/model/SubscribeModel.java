/*
 * Builds the follow, unfollow, switch and follow-list POST requests and returns them as RxJava
 * Observables of the OkGo response. Each request adds RequestParams.buildCommonParams() before its
 * own parameters, then parses the body with a JsonConverter into an HttpResponse wrapper around
 * the entity type. The follow overloads and subscribeColumn all funnel into subscribe, which picks
 * the endpoint and sets the parameters. The three list requests share one endpoint and differ only
 * in follow_type and the entity they parse.
 */
package com.galnera.module.moment.model;

import android.app.Activity;

import com.galnera.component.mysubscribe.entity.TimelineListEntity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FourDeleteMessageEntity;
import com.galnera.component.net.model.MySubscribeColumnEntity;
import com.galnera.component.net.model.MySubscribeList;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class SubscribeModel extends BaseModel {

    /**
     * Always sends follow_type "1" with the given source; the converter gets a null Activity here,
     * and the caller's Activity in the next overload.
     */
    public Observable<Response<HttpResponse<FourDeleteMessageEntity>>> follow(boolean isFollow, String id, String followSource) {
        return subscribe(isFollow, id, followSource, String.valueOf(FollowType.OTHER), null);
    }

    public Observable<Response<HttpResponse<FourDeleteMessageEntity>>> follow(boolean isFollow, String id, String followSource, Activity activity) {
        return subscribe(isFollow, id, followSource, String.valueOf(FollowType.OTHER), activity);
    }

    /**
     * Passes a null source, so follow_source is left out of the request, and lets the caller
     * choose follow_type.
     */
    public Observable<Response<HttpResponse<FourDeleteMessageEntity>>> subscribeColumn(boolean isFollow, String followColumnId, String followType) {
        return subscribe(isFollow, followColumnId, null, followType, null);
    }

    /**
     * @param followSource 为 null 时不传 follow_source
     */
    public Observable<Response<HttpResponse<FourDeleteMessageEntity>>> subscribe(boolean isFollow, String passive_uid, String followSource, String
            followType, Activity activity) {
        // isFollow only switches the URL; the follow and unfollow calls send the same parameters.
        String request = isFollow ? NetworkConstants.getFollowCircleUrl() : NetworkConstants.getUnFollowCircleUrl();
        HttpParams params = new HttpParams();
        params.put("passive_uid", passive_uid);
        // For example, follow(true, "42", "x") posts to the follow URL with passive_uid=42,
        // follow_source=x and follow_type=1.
        if (followSource != null) {
            params.put("follow_source", followSource);
        }
        params.put("follow_type", followType);
        // The empty anonymous subclass of JsonConverter keeps the full generic type for parsing,
        // and the Activity is handed to its constructor.
        return OkGo.<HttpResponse<FourDeleteMessageEntity>>post(UrlLoader.load(request))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<FourDeleteMessageEntity>>(activity) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * type and status are forwarded unchanged, and the body is parsed as an untyped Object.
     */
    public Observable<Response<HttpResponse<Object>>> setSwitch(String type, String status) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getSetswitchUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("status", status)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Column list: same endpoint as the timeline and user lists, told apart by follow_type 2; the
     * page is passed through as given.
     */
    public Observable<Response<HttpResponse<MySubscribeColumnEntity>>> reqMySubscribeColumn(String page) {
        return OkGo.<HttpResponse<MySubscribeColumnEntity>>post(UrlLoader.load(NetworkConstants.getFollowList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("follow_type", String.valueOf(FollowType.COLUMN))
                .converter(new JsonConverter<HttpResponse<MySubscribeColumnEntity>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Timeline list: follow_type 3, parsed as TimelineListEntity.
     */
    public Observable<Response<HttpResponse<TimelineListEntity>>> reqMySubscribeTimeline(String page) {
        return OkGo.<HttpResponse<TimelineListEntity>>post(UrlLoader.load(NetworkConstants.getFollowList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("follow_type", String.valueOf(FollowType.TIMELINE))
                .converter(new JsonConverter<HttpResponse<TimelineListEntity>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * User list: follow_type 1; unlike the other two list requests, it takes the page as an int.
     */
    public Observable<Response<HttpResponse<MySubscribeList>>> reqMySubscribeUser(int page) {
        return OkGo.<HttpResponse<MySubscribeList>>post(UrlLoader.load(NetworkConstants.getFollowList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("follow_type", String.valueOf(FollowType.OTHER))
                .converter(new JsonConverter<HttpResponse<MySubscribeList>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
