/*
 * Builds the comment feature's HTTP calls with OkGo. Each method POSTs to a URL from
 * NetworkConstants, run through UrlLoader.load. It adds the shared params from
 * RequestParams.buildCommonParams() before its own, and converts the JSON body into an
 * HttpResponse of the payload type. Each result is an RxJava Observable of the OkGo Response, so
 * callers subscribe to it and read both the status and the body. The list, add, reply and
 * permission calls run on the io scheduler and deliver on the Android main thread; the rest attach
 * no schedulers. The class holds no state.
 */
package com.galnera.pro.module.comment.datarepo;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.galnera.pro.module.comment.info.ProSubmitComment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProCommentDataRepo {

    /**
     * Sent as pageSize with each reqCommentList call; the page number itself comes from the
     * caller.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Values for the list's sort type, which reqCommentList sends as the type param.
     */
    @IntDef({Type.HOT, Type.NEWS})
    public @interface Type {
        int HOT = 1; // 热评
        int NEWS = 2; // 最新
    }

    /**
     * Returns a new instance on every call; with no fields there is nothing to share between
     * instances.
     */
    public static ProCommentDataRepo newInstance() {
        return new ProCommentDataRepo();
    }

    // 评论 列表
    public Observable<Response<HttpResponse<ProCommentResponse>>> reqCommentList(@NonNull String type,
                                                                                 @NonNull String objectId,
                                                                                 int cType,
                                                                                 String lastCommentId,
                                                                                 String commentLocateId,
                                                                                 int page) {
        // Tagging with objectId lets OkGo's cancel-by-tag drop every pending list request for one
        // object together. lastCommentId and commentLocateId go out as given, with no empty check.
        // The empty braces after each JsonConverter make an anonymous subclass, which keeps the
        // full generic type in its class signature where it can be read at runtime.
        return OkGo.<HttpResponse<ProCommentResponse>>post(UrlLoader.load(NetworkConstants.getProCommentListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", type)
                .params("object_id", objectId)
                .params("type", cType)
                .params("last_comment_id", lastCommentId)
                .params("comment_locate_id", commentLocateId)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .tag(objectId)
                .converter(new JsonConverter<HttpResponse<ProCommentResponse>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 评论文章
    public Observable<Response<HttpResponse<ProSubmitComment>>> addComment(@NonNull String type,
                                                                           @NonNull String objectId,
                                                                           @NonNull String content) {
        // Posts a top-level comment on the object named by type and objectId, always with platform
        // set to android; it sends no reply fields.
        return OkGo.<HttpResponse<ProSubmitComment>>post(UrlLoader.load(NetworkConstants.getProPostCommentUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", type)
                .params("object_id", objectId)
                .params("content", content)
                .params("platform", "android")
                .converter(new JsonConverter<HttpResponse<ProSubmitComment>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 回复评论
    public Observable<Response<HttpResponse<ProSubmitComment>>> replyComment(@NonNull String commentId,
                                                                             String toUid,
                                                                             @NonNull String content,
                                                                             int toCommentId) {
        // Params are collected in an HttpParams first so optional fields can be left out. to_uid
        // is added only when toUid is neither null nor empty, and to_comment_id only when
        // toCommentId is above 0. For example, toUid null and toCommentId 0 send just
        // parent_comment_id and content beside the common params.
        HttpParams param = new HttpParams();
        param.put("parent_comment_id", commentId);
        if (ObjectUtils.isNotEmpty(toUid)) {
            param.put("to_uid", toUid);
        }
        param.put("content", content);
        if (toCommentId > 0) {
            param.put("to_comment_id", toCommentId);
        }
        // Same threading as the list call: network work on io, results on the main thread.
        return OkGo.<HttpResponse<ProSubmitComment>>post(UrlLoader.load(NetworkConstants.getProPostReplyCommentUrl()))
                .params(RequestParams.buildCommonParams())
                .params(param)
                .converter(new JsonConverter<HttpResponse<ProSubmitComment>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 检查权限
    public Observable<Response<HttpResponse<Object>>> checkPermission() {
        // Sends only the common params and reads the payload as a plain Object, with no model
        // class.
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getProCommentPermissionUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> praise(@NonNull String commentId) {
        // Adds no subscribeOn or observeOn, so the caller picks the threads the request runs and
        // delivers on. Only this converter is built with a true argument.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getProCommentAgreeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", commentId)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> reqRemoveComment(@NonNull String commentId) {
        // Deletes by comment_id alone; like praise, it attaches no schedulers.
        HttpParams param = new HttpParams();
        param.put("comment_id", commentId);
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getProRemoveComment()))
                .params(RequestParams.buildCommonParams())
                .params(param)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> report(String id, String description){
        // Reports the comment given by id with a free-text description; neither argument is marked
        // non-null or checked here.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getProCommentReport()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", id)
                .params("description", description)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    // 评论
    public Observable<Response<HttpResponse<ProSubmitComment>>> reqLiveComment(@NonNull String type,
                                                                               @NonNull String objectId,
                                                                               @NonNull String content,
                                                                               String toCommentId,
                                                                               String parentCommentId,
                                                                               String toUid) {

        // The URL depends only on toUid: null or empty picks the add-comment URL, and anything
        // else picks the reply URL. Every reply field is still sent in both cases, so with toUid
        // "" the add call carries to_uid, to_comment_id and parent_comment_id as given.
        return OkGo.<HttpResponse<ProSubmitComment>>post(UrlLoader.load(TextUtils.isEmpty(toUid)
                        ? NetworkConstants.getMomentAddCommentUrl() : NetworkConstants.getMomentReplyUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", type)
                .params("object_id", objectId)
                .params("content", content)
                .params("to_comment_id", toCommentId)
                .params("parent_comment_id", parentCommentId)
                .params("to_uid", toUid)
                .converter(new JsonConverter<HttpResponse<ProSubmitComment>>() {
                })
                .adapt(new ObservableResponse<>());
    }

}
