/*
 * Supplies message-screen data: the locally stored HoursMessage list in the order loadMessagesDesc
 * returns it, and two paged list requests sent to one member-message endpoint. The local read is
 * already set to run on io and deliver on the main thread. The two network Observables carry no
 * schedulers and start only when subscribed. Instances come only from newInstance, because the
 * constructor is private.
 */
package com.galnera.module.message;

import android.content.Context;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.component.net.model.MessageResponse;
import com.galnera.component.net.model.TopicList;
import com.galnera.db.momentmessage.HoursMessageManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageRepo {

    public static MessageRepo newInstance() {
        return new MessageRepo();
    }

    private MessageRepo() {

    }

    /**
     * 24h推送 本地数据
     */
    public Observable<List<HoursMessage>> fetchHoursMessages(Context context) {
        return new HoursMessageManager(context).loadMessagesDesc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fetchTopicList and fetchMessageList post the same page and type to the same endpoint. They
     * differ only in the model the JSON is parsed into: TopicList here, MessageResponse in
     * fetchMessageList. Unlike the requests in MainRepo, the converter is built without the true
     * argument.
     */
    public Observable<Response<HttpResponse<TopicList>>> fetchTopicList(int page, int type) {
        return OkGo.<HttpResponse<TopicList>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberMessageList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<TopicList>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<MessageResponse>>> fetchMessageList(int page, int type) {
        return OkGo.<HttpResponse<MessageResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberMessageList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<MessageResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
