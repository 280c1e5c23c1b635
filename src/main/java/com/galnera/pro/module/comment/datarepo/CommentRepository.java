/*
 * Builds the comment HTTP calls as OkGo POST requests, each returned as an RxJava Observable of
 * the raw Response. Every method starts from the shared common parameters, adds its own fields and
 * an ApiEndpoints URL, and parses the body with a JsonResponseConverter. submitComment,
 * fetchCommentConfig, replyToComment and fetchCommentList subscribe on the io scheduler and
 * observe on the Android main thread. The detail, report, send and delete calls set no schedulers,
 * leaving the thread to the caller. The class keeps no state, so instances from create or new
 * behave alike.
 */
package com.galnera.pro.module.comment.datarepo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.galnera.pro.module.comment.info.ProSubmitCommentNew;
import com.galnera.component.video.VideoInfo2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentRepository {

    /**
     * Sent as pageSize with every fetchCommentList call; which page is asked for comes from the
     * caller.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Returns a new instance on each call.
     */
    public static CommentRepository create() {
        return new CommentRepository();
    }

    public Observable<Response<HttpResponse<ProSubmitCommentNew>>> submitComment(@NonNull String objectType,
                                                                                 @NonNull String objectId,
                                                                                 @NonNull String content) {
        // The converter's empty braces make an anonymous subclass, which keeps the generic
        // response type in its class signature; the same pattern recurs in every method here.
        PostRequest<HttpResponse<ProSubmitCommentNew>> request = OkGo.<HttpResponse<ProSubmitCommentNew>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAddIndexComment()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("content", content)
                .params("platform", "android")
                .converter(new JsonResponseConverter<HttpResponse<ProSubmitCommentNew>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<ProSubmitCommentNew>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the common parameters.
     */
    public Observable<Response<HttpResponse<Object>>> fetchCommentConfig() {
        PostRequest<HttpResponse<Object>> request = OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCommentPermissionLegacy()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<Object>>(true) {
                });
        return request.adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts only the comment id, to the endpoint returned by getCommentAgree.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> fetchCommentDetail(String id) {
        PostRequest<HttpResponse<VideoInfo2>> request = OkGo.<HttpResponse<VideoInfo2>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCommentAgree()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", id)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(true) {
                });
        return request.adapt(new ObservableResponse<HttpResponse<VideoInfo2>>());
    }

    public Observable<Response<HttpResponse<ProSubmitCommentNew>>> replyToComment(@NonNull String parentCommentId,
                                                                                 String toUid,
                                                                                 @NonNull String content,
                                                                                 int toCommentId) {
        // Optional fields are omitted rather than sent empty: to_uid only when toUid is non-empty,
        // and to_comment_id only when toCommentId is above 0, so a call with toCommentId 0 and a
        // null toUid sends just the parent id and content.
        HttpParams httpParams = new HttpParams();
        httpParams.put("parent_comment_id", parentCommentId);
        if (ObjectUtils.isNotEmpty(toUid))
            httpParams.put("to_uid", toUid);
        httpParams.put("content", content);
        if (toCommentId > 0)
            httpParams.put("to_comment_id", toCommentId);
        PostRequest<HttpResponse<ProSubmitCommentNew>> request = OkGo.<HttpResponse<ProSubmitCommentNew>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAddIndexReply()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<ProSubmitCommentNew>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<ProSubmitCommentNew>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The content argument is sent as description; ReportReasonDialog passes the chosen reason's
     * name here.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> reportComment(String id, String content) {
        PostRequest<HttpResponse<VideoInfo2>> request = OkGo.<HttpResponse<VideoInfo2>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getReportCommentV2()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", id)
                .params("description", content)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<VideoInfo2>>());
    }

    public Observable<Response<HttpResponse<ProCommentResponse>>> fetchCommentList(@NonNull String type,
                                                                                   @NonNull String objectId,
                                                                                   @CommentSortType int commentListType,
                                                                                   String lastCommentId,
                                                                                   String commentLocateId,
                                                                                   int page) {
        // last_comment_id and comment_locate_id are passed as given, null included;
        // CommentListController sends the last row's commentId and a null locate id. Tagging with
        // the object id lets OkGo's cancelTag cancel pending list requests for that object.
        PostRequest<HttpResponse<ProCommentResponse>> request = OkGo.<HttpResponse<ProCommentResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getProIndexCommentList()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", type)
                .params("object_id", objectId)
                .params("type", commentListType)
                .params("last_comment_id", lastCommentId)
                .params("comment_locate_id", commentLocateId)
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .tag(objectId)
                .converter(new JsonResponseConverter<HttpResponse<ProCommentResponse>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<ProCommentResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<ProSubmitCommentNew>>> sendComment(
            String objectType,
            String objectId,
            String content,
            String toCommentId,
            String parentCommentId,
            String toUid) {
        // The endpoint depends on toUid alone: null or empty posts a new comment, anything else a
        // reply. All six fields are added either way, so a reply to a comment without toUid still
        // goes to getAddCommentV2.
        String url;
        if (TextUtils.isEmpty(toUid)) {
            url = UrlBuilder.buildRequestUrl(ApiEndpoints.getAddCommentV2());
        } else {
            url = UrlBuilder.buildRequestUrl(ApiEndpoints.getAddReplyV2());
        }
        PostRequest<HttpResponse<ProSubmitCommentNew>> request = OkGo.<HttpResponse<ProSubmitCommentNew>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("content", content)
                .params("to_comment_id", toCommentId)
                .params("parent_comment_id", parentCommentId)
                .params("to_uid", toUid)
                .converter(new JsonResponseConverter<HttpResponse<ProSubmitCommentNew>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<ProSubmitCommentNew>>());
    }

    public Observable<Response<HttpResponse<VideoInfo2>>> deleteComment(@NonNull String commentId) {
        // Sends only the comment id beside the common parameters.
        HttpParams httpParams = new HttpParams();
        httpParams.put("comment_id", commentId);
        PostRequest<HttpResponse<VideoInfo2>> request = OkGo.<HttpResponse<VideoInfo2>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeleteIndexComment()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<VideoInfo2>>());
    }

    /**
     * Sort constants for fetchCommentList's type field; CommentListController requests
     * ORDER_LATEST.
     */
    public @interface CommentSortType {
        int ORDER_DEFAULT = 1;
        int ORDER_LATEST = 2;
    }
}
