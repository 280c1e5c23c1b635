/*
 * Builds the comment feature's HTTP POST requests and returns each as an rx Observable: folding,
 * posting comments and replies, voting, removal, permission and on/off switches, reward settings,
 * and pages of comment lists. Each request resolves its address through UrlLoader.load on a
 * NetworkConstants path. It then parses the body with a JsonConverter typed to the expected
 * HttpResponse payload and adapts the OkGo call with ObservableResponse. The two list readers,
 * reqAllComment and reqAllCommentV2, reuse reqCommentMore at page "1" and pack the result into a
 * CommentZipInfo. The class keeps no fields, so one instance can serve any number of calls.
 */
package com.galnera.component.comment;

import android.text.TextUtils;

import com.galnera.common.CommonInfo;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.User;
import com.galnera.module.article.CommentZipInfo;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.ArrayList;

import rx.Observable;

/**
 * Each method only builds a request and wraps it as an Observable. Every request starts from
 * RequestParams.buildCommonParams() and then adds its own fields.
 */
public class CommentModel {

    /**
     * Returns a new object on every call; since there is no state, callers may equally keep one or
     * create one per request.
     */
    public static CommentModel newInstance() {
        return new CommentModel();
    }

    /**
     * Sends only viewpoint_id beyond the common fields, and types the payload as a plain String.
     */
    public Observable<Response<HttpResponse<String>>> foldViewPoint(String viewpointId) {
        return OkGo.<HttpResponse<String>>post(UrlLoader.load(NetworkConstants.foldViewPoint()))
                .params(RequestParams.buildCommonParams())
                .params("viewpoint_id", viewpointId)
                .converter(new JsonConverter<HttpResponse<String>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<String>>());
    }

    /**
     * Same shape as foldViewPoint but keyed by comment_id and posted to the fold-comment path.
     */
    public Observable<Response<HttpResponse<String>>> foldComment(String commentId) {
        return OkGo.<HttpResponse<String>>post(UrlLoader.load(NetworkConstants.foldComment()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", commentId)
                .converter(new JsonConverter<HttpResponse<String>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<String>>());
    }


    /**
     * Posts a top-level comment on the object named by objectType and objectId, and always sends
     * group_id alongside the content.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> reqAddComment(String objectType,
                                                                         String objectId,
                                                                         String content,
                                                                         String groupId) {
        return OkGo.<HttpResponse<CommentInfo>>post(UrlLoader.load(NetworkConstants.getMomentAddCommentUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", objectType)
                .params("object_id", objectId)
                .params("content", content)
                .params("group_id", groupId)
                .converter(new JsonConverter<HttpResponse<CommentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentInfo>>());
    }

    public Observable<Response<HttpResponse<CommentInfo>>> reqLiveComment(String object_type,
                                                                          String object_id,
                                                                          String content,
                                                                          String to_comment_id,
                                                                          String parent_comment_id,
                                                                          String to_uid) {
        // TextUtils.isEmpty treats null and "" alike, so a missing recipient posts to the
        // add-comment path and any non-empty to_uid posts to the reply path. For example, to_uid
        // "" goes to add-comment and to_uid "42" goes to reply. All six fields are sent in both
        // cases, including to_comment_id and parent_comment_id on a top-level post.
        String url = TextUtils.isEmpty(to_uid) ? NetworkConstants.getMomentAddCommentUrl() : NetworkConstants.getMomentReplyUrl();
        return OkGo.<HttpResponse<CommentInfo>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .params("object_type", object_type)
                .params("object_id", object_id)
                .params("content", content)
                .params("to_comment_id", to_comment_id)
                .params("parent_comment_id", parent_comment_id)
                .params("to_uid", to_uid)
                .converter(new JsonConverter<HttpResponse<CommentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentInfo>>());
    }


    /**
     * Replies under a parent comment to the comment in toCommentId, posting to the reply path
     * without to_uid.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> reqAddReply(String parentCommentId,
                                                                       String toCommentId,
                                                                       String content,
                                                                       String groupId) {
        return OkGo.<HttpResponse<CommentInfo>>post(UrlLoader.load(NetworkConstants.getMomentReplyUrl()))
                .params(RequestParams.buildCommonParams())
                .params("parent_comment_id", parentCommentId)
                .params("to_comment_id", toCommentId)
                .params("content", content)
                .params("group_id", groupId)
                .converter(new JsonConverter<HttpResponse<CommentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentInfo>>());
    }

    /**
     * Differs from reqAddReply only by also sending to_uid, which names the user being answered
     * within the thread.
     */
    public Observable<Response<HttpResponse<CommentInfo>>> reqAddReplyToReply(String parentCommentId,
                                                                              String toCommentId,
                                                                              String content,
                                                                              String toUid,
                                                                              String groupId) {
        return OkGo.<HttpResponse<CommentInfo>>post(UrlLoader.load(NetworkConstants.getMomentReplyUrl()))
                .params(RequestParams.buildCommonParams())
                .params("parent_comment_id", parentCommentId)
                .params("to_comment_id", toCommentId)
                .params("content", content)
                .params("to_uid", toUid)
                .params("group_id", groupId)
                .converter(new JsonConverter<HttpResponse<CommentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentInfo>>());
    }

    /**
     * 判断评论权限
     */
    public Observable<Response<HttpResponse<CommonInfo>>> checkSubmitPermission() {
        // Carries no fields beyond the common ones, so the answer depends only on what
        // buildCommonParams supplies.
        return OkGo.<HttpResponse<CommonInfo>>post(UrlLoader.load(NetworkConstants.getCheckCommentPermission()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<CommonInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonInfo>>());
    }

    /**
     * 打开或关闭文章评论，allowComment 为要切换到的状态
     */
    public Observable<Response<HttpResponse<CommentInfo>>> reqCommentSwitch(String uid, String aid, boolean allowComment) {
        // The boolean is sent as an integer under allowcomment: true becomes 1 and false becomes
        // 0.
        return OkGo.<HttpResponse<CommentInfo>>post(UrlLoader.load(NetworkConstants.getCommentSwitchUrl()))
                .params(RequestParams.buildCommonParams())
                .params("uid", uid)
                .params("aid", aid)
                .params("allowcomment", allowComment ? 1 : 0)
                .converter(new JsonConverter<HttpResponse<CommentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentInfo>>());
    }

    /**
     * 赞同
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> praise(String comment_id) {
        // praise and oppose differ only in endpoint, and they are the only requests here that
        // construct their JsonConverter with true.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.getAgreeComment()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", comment_id)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }

    /**
     * 反对
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> oppose(String comment_id) {
        // Mirror of praise, posted to the disagree path with the same comment_id field and
        // converter setting.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.getDisAgreeComment()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", comment_id)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }

    /**
     * 删除评论
     *
     * @param commentId 评论ID
     * @param reason    删除原因
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> reqRemoveComment(String commentId, String reason) {

        // Fields are gathered in their own HttpParams so that reason can be left out entirely,
        // then added after the common fields.
        HttpParams params = new HttpParams();
        params.put("comment_id", commentId);
        // A null or empty reason adds no reason key at all, rather than sending an empty value.
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.getRemoveComment()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }

    /**
     * 删除评论
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> reqRemoveComment(String commentId) {
        // Passes null as the reason, so only comment_id is sent.
        return reqRemoveComment(commentId, null);
    }

    /**
     * 发布动态下面的评论和回复
     */
    public Observable<Response<HttpResponse<CommentInfo>>> submitMomentComment(HttpParams params, String url) {
        // The caller supplies both the path, which still goes through UrlLoader.load, and every
        // field beyond the common ones; the caller's params are added after the common ones.
        return OkGo.<HttpResponse<CommentInfo>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<CommentInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentInfo>>());
    }

    /**
     * 设置赞赏开关 设置站文、动态赞赏设置
     *
     * @param objectId    对象ID
     * @param objectType  对象类型
     * @param rewardGuide 是否开启赞赏
     */
    public Observable<Response<HttpResponse<BaseModel>>> reqSetRewardGuide(String objectId,
                                                                           String objectType,
                                                                           String rewardGuide) {
        // rewardGuide is forwarded as the caller's string unchanged, with no boolean-to-number
        // mapping as in reqCommentSwitch.
        return OkGo.<HttpResponse<BaseModel>>post(UrlLoader.load(NetworkConstants.getPostRewardGuide()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .params("reward_guide", rewardGuide)
                .converter(new JsonConverter<HttpResponse<BaseModel>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<BaseModel>>());
    }

    /**
     * One page of the comments a user has written, for their user page.
     */
    public Observable<Response<HttpResponse<CommentList>>> reqUserPageComment(String uid, int page) {
        // page is sent as an int here, whereas reqCommentMore takes its page as a String.
        return OkGo.<HttpResponse<CommentList>>post(UrlLoader.load(NetworkConstants.getAuthorDetailComment()))
                .params(RequestParams.buildCommonParams())
                .params("uid", uid)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<CommentList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentList>>());
    }

    /**
     * A further page of an object's comments, after the last comment already shown.
     */
    public Observable<Response<HttpResponse<CommentList>>> reqCommentMore(String objectId, String objectType, String page, String lastId) {
        // lastId names the last comment already shown, and page is a string; reqAllComment and
        // reqAllCommentV2 always pass "1".
        return OkGo.<HttpResponse<CommentList>>post(UrlLoader.load(NetworkConstants.getCommentListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .params("page", page)
                .params("last_id", lastId)
                .converter(new JsonConverter<HttpResponse<CommentList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentList>>());
    }

    /**
     * The users at the top of the comment ranking.
     */
    public Observable<Response<HttpResponse<ArrayList<User>>>> reqTopRankMember() {
        // Carries no fields beyond the common ones and expects a list of User as the payload.
        return OkGo.<HttpResponse<ArrayList<User>>>post(UrlLoader.load(NetworkConstants.getTopRankMemberUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ArrayList<User>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ArrayList<User>>>());
    }

    /**
     * The first page of an object's comments.
     */
    public Observable<CommentZipInfo> reqAllComment(String objectId, String objectType, String lastId) {
        // Uses page "1" with the caller's lastId, and wraps each response with null as the first
        // CommentZipInfo argument, so the pushed-comment slot is always empty on this path.
        return reqCommentMore(objectId, objectType, "1", lastId).map(list -> new CommentZipInfo(null, list));
    }

    /**
     * As reqAllComment, plus the comment the page was opened for (commentId, e.g. from a push) as the
     * second list.
     */
    public Observable<CommentZipInfo> reqAllCommentV2(String objectId, String objectType, String commentId, String lastId) {
        // A null or empty commentId skips the extra request, giving the same result as
        // reqAllComment with a null first slot.
        if (TextUtils.isEmpty(commentId)) return reqAllComment(objectId, objectType, lastId);
        // Fetches the single comment the page was opened for, by comment_id, from the push
        // comment-list path.
        Observable<Response<HttpResponse<CommentList>>> target = OkGo.<HttpResponse<CommentList>>post(UrlLoader.load(NetworkConstants.getCommentListFromPushUrl()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", commentId)
                .converter(new JsonConverter<HttpResponse<CommentList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentList>>());
        // zip emits a CommentZipInfo only once both responses have arrived, with the targeted
        // comment first and the page-one list second. An error from either source ends the
        // combined stream with that error.
        return Observable.zip(target, reqCommentMore(objectId, objectType, "1", lastId), CommentZipInfo::new);
    }
}
