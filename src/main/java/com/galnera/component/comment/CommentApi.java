/*
 * Builds the comment network calls. Each method posts a form to one endpoint and returns an RxJava
 * Observable of the OkGo response with its parsed HttpResponse body. Every request follows the
 * same chain: UrlBuilder turns the ApiEndpoints path into a URL, the shared RequestParams are
 * added first, then the call's own fields, then a typed JSON converter and the Observable adapter.
 * No state is kept between calls.
 */
package com.galnera.component.comment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.common.CommonInfo;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommunalEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import rx.Observable;

public class CommentApi {

    /**
     * Returns a fresh instance each time; the class has no fields, so any instance serves any
     * request.
     */
    public static CommentApi newInstance() {
        return new CommentApi();
    }

    /**
     * Sends only the shared parameters to the comment-permission endpoint and, unlike the other
     * requests here, passes true to the converter's constructor. Nothing is sent until the
     * returned Observable is subscribed.
     */
    public Observable<Response<HttpResponse<CommonInfo>>> getCommonInfo() {
        // The trailing {} on the converter creates an anonymous subclass, so the full
        // parameterized response type can be read at runtime from its generic superclass.
        return OkGo.<HttpResponse<CommonInfo>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCommentPermission()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<CommonInfo>>(true) {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts the id as comment_id to the endpoint from getFoldComment, and the body is typed as a
     * plain String.
     */
    public Observable<Response<HttpResponse<String>>> deleteComment(String id) {
        return OkGo.<HttpResponse<String>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFoldComment()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", id)
                .converter(new JsonResponseConverter<HttpResponse<String>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same shape as deleteComment, but the id goes out as viewpoint_id to the endpoint from
     * getFoldViewpoint.
     */
    public Observable<Response<HttpResponse<String>>> deleteViewpoint(String id) {
        return OkGo.<HttpResponse<String>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFoldViewpoint()))
                .params(RequestParams.buildCommonParams())
                .params("viewpoint_id", id)
                .converter(new JsonResponseConverter<HttpResponse<String>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Posts to the add-comment endpoint, with object_type and object_id naming the target;
     * pickFlag is sent under the key group_id.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> publishComment(String objectType, String objectId, String content, String pickFlag) {
        return OkGo.<HttpResponse<CommentInfo>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAddCommentV2()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("content", content)
                .params("group_id", pickFlag)
                .converter(new JsonResponseConverter<HttpResponse<CommentInfo>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Field mapping: objectId is sent as parent_comment_id, parentCommentId as to_comment_id, and
     * pickFlag as group_id.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> replyComment(String objectId, String parentCommentId, String content, String pickFlag) {
        return OkGo.<HttpResponse<CommentInfo>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAddReplyV2()))
                .params(RequestParams.buildCommonParams())
                .params("parent_comment_id", objectId)
                .params("to_comment_id", parentCommentId)
                .params("content", content)
                .params("group_id", pickFlag)
                .converter(new JsonResponseConverter<HttpResponse<CommentInfo>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Uses the same endpoint and id mapping as replyComment, adds to_uid, and sends commentGroupId
     * as group_id.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> replyCommentToUser(String objectId, String parentCommentId, String content, String uid, String
            commentGroupId) {
        return OkGo.<HttpResponse<CommentInfo>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAddReplyV2()))
                .params(RequestParams.buildCommonParams())
                .params("parent_comment_id", objectId)
                .params("to_comment_id", parentCommentId)
                .params("content", content)
                .params("to_uid", uid)
                .params("group_id", commentGroupId)
                .converter(new JsonResponseConverter<HttpResponse<CommentInfo>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * All six fields are sent whichever endpoint is chosen, with commentId as to_comment_id and
     * toCommentId as parent_comment_id.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> publishOrReply(String objectType, String objectId, String content, String commentId, String toCommentId,
                                                              String uid) {
        // TextUtils.isEmpty treats both null and "" as empty, so uid "" posts to the add-comment
        // endpoint while uid "42" posts to the add-reply endpoint.
        String url = TextUtils.isEmpty(uid) ? ApiEndpoints.getAddCommentV2() : ApiEndpoints.getAddReplyV2();

        return OkGo.<HttpResponse<CommentInfo>>post(UrlBuilder.buildRequestUrl(url))
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("content", content)
                .params("to_comment_id", commentId)
                .params("parent_comment_id", toCommentId)
                .params("to_uid", uid)
                .converter(new JsonResponseConverter<HttpResponse<CommentInfo>>() {})
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<CommunalEntity>>> reportComment(@NonNull String commentId) {
        // Delegates with a null reason, which the isEmpty check below drops.
        return reportCommentWithReason(commentId, null);
    }

    public Observable<Response<HttpResponse<CommunalEntity>>> reportCommentWithReason(@NonNull String commentId, @Nullable String reason) {
        // The call's own fields are collected separately so that reason can be added conditionally
        // before the request chain is built.
        HttpParams params = new HttpParams();
        params.put("comment_id", commentId);
        // A null or empty reason is left out of the form rather than sent blank; for example,
        // reason "" produces a form with only comment_id.
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }

        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDeleteComment()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends object_id, object_type and reward_guide to the endpoint from getSetRewardGuide and
     * parses the body into BaseModel.
     */
    public Observable<Response<HttpResponse<BaseModel>>> rewardComment(String objectId, String objectType, String rewardGuide) {
        return OkGo.<HttpResponse<BaseModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetRewardGuide()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .params("reward_guide", rewardGuide)
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>() {})
                .adapt(new ObservableResponse<>());
    }

    /**
     * The caller supplies both the endpoint path and its fields; those fields are added after the
     * shared parameters.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> requestComments(HttpParams params, String api) {

        return OkGo.<HttpResponse<CommentInfo>>post(UrlBuilder.buildRequestUrl(api))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<CommentInfo>>() {})
                .adapt(new ObservableResponse<>());
    }
}
