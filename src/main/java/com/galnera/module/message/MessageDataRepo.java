/*
 * Supplies message data to callers as RxJava Observables from two sources: stored moment messages
 * read from the local database, and paged lists posted to one message-list endpoint. Each list
 * request sends the common parameters plus page and type, and the JSON body is converted into a
 * typed HttpResponse. Only the TopicList request post-processes its result, trimming type 8 lists
 * for non-members. Instances hold no fields, so each call builds a fresh request or database
 * manager.
 */
package com.galnera.module.message;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.component.net.model.MessageResponse;
import com.galnera.component.net.model.TopicItem;
import com.galnera.component.net.model.TopicList;
import netparams.RequestParams;
import com.galnera.db.momentmessage.MomentMessageDatabaseManager;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageDataRepo {

    // MessageDataRepo is not a Singleton
    public static MessageDataRepo newInstance() {
        return new MessageDataRepo();
    }

    private MessageDataRepo() {
    }

    /**
     * The database query runs on the io scheduler and its results are delivered on the Android
     * main thread, so subscribers can update views directly.
     */
    public Observable<List<HoursMessage>> getMessage(Context context) {
        return new MomentMessageDatabaseManager(context)
                .queryAllObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<HttpResponse<TopicList>>> reqMessageList(int page, int type) {
        return OkGo.<HttpResponse<TopicList>>post(UrlLoader.load(NetworkConstants.getProMessageListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("type", type)
                .converter(new JsonConverter<HttpResponse<TopicList>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new Func1<Response<HttpResponse<TopicList>>, Response<HttpResponse<TopicList>>>() {
                    // Edits the converted body in place and returns the same response object, so
                    // subscribers receive the trimmed array.
                    @Override
                    public Response<HttpResponse<TopicList>> call(Response<HttpResponse<TopicList>> response) {
                        // Only type 8 is trimmed; every other type passes through unchanged.
                        if (type != 8) {
                            return response;
                        }

                        // Members always receive the full list.
                        if (UserManager.getInstance().isMember()) {
                            return response;
                        }

                        // A null response, body or data, or an empty datalist, is returned as is,
                        // so the trim below never reads missing data.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || !ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                            return response;
                        }

                        // non-VIP users only see the first three items
                        ArrayList<TopicItem> datalist = new ArrayList<>(Arrays.asList(response.body().data.datalist));
                        // Keeps at most three items through Math.min(3, size): a list of 10
                        // becomes 3, while a list of 2 stays 2.
                        response.body().data.datalist = datalist.subList(0, Math.min(3, datalist.size())).toArray(new TopicItem[]{});
                        return response;
                    }
                });
    }

    /**
     * Uses the same endpoint and parameters as reqMessageList but parses into MessageResponse, and
     * no type is trimmed for non-members.
     */
    public Observable<Response<HttpResponse<MessageResponse>>> reqMessageListBaseMessagePerson(int page, int type) {
        return OkGo.<HttpResponse<MessageResponse>>post(UrlLoader.load(NetworkConstants.getProMessageListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("type", type)
                .converter(new JsonConverter<HttpResponse<MessageResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
