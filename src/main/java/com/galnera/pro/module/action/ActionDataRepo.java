/*
 * Sends one-shot user actions as form POSTs: favorite, agree, follow, report and vote. For the
 * first three, the boolean picks one of two endpoint URLs carrying identical params. Favorite and
 * agree also subscribe on the io scheduler and deliver on the main thread. On completion they run
 * a NoPaymentHistoryTriggerConditionFunc built from the same boolean. The rest leave threading to
 * the caller.
 */
package com.galnera.pro.module.action;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.RportEntity;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
import com.galnera.module.moment.info.MomentVoteReq;
import com.galnera.pro.module.buyguide.NoPaymentHistoryTriggerConditionFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless; newInstance returns a fresh, fieldless instance each call.
 */
public class ActionDataRepo {

    private ActionDataRepo() {
    }

    public static ActionDataRepo newInstance() {
        return new ActionDataRepo();
    }

    /**
     * 收藏，取消收藏
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> actionFavorite(String objectId, int objectType, boolean isFavorite) {
        // true selects the add URL and false the delete URL; the params are the same either way.
        // The completion hook below runs only when the stream completes, not on error, and on the
        // main thread because it follows observeOn.
        String url = isFavorite ? NetworkConstants.getProAddFavoriteUrl() : NetworkConstants.getProDelFavoriteUrl();
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(NoPaymentHistoryTriggerConditionFunc.Companion.newInstance(isFavorite));
    }

    /**
     * 点赞，取消点赞
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> actionAgree(String objectId, int objectType, boolean isAgree) {
        // Mirrors actionFavorite with the agree endpoints; the completion hook receives isAgree.
        String url = isAgree ? NetworkConstants.getProAddAgreeUrl() : NetworkConstants.getProDelAgreeUrl();
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(NoPaymentHistoryTriggerConditionFunc.Companion.newInstance(isAgree));
    }

    /**
     * app pro模块内部的用户之间动态关注和取消关注
     *
     * @param passiveUid 被操作用户id
     * @param followType 关注类型
     * @param isFollow   true 关注 false取消关注
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> actionFollow(String passiveUid, int followType, boolean isFollow) {
        // Unlike actionFavorite and actionAgree, this attaches no schedulers and no completion
        // hook, and it sends passive_uid and follow_type instead of object params.
        String url = isFollow ? NetworkConstants.getFollowCircleUrl() : NetworkConstants.getUnFollowCircleUrl();
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .params("passive_uid", passiveUid)
                .params("follow_type", followType)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>());
    }

    /**
     * converterFlag goes straight to JsonConverter, so the caller picks its mode per call; type
     * and reason are sent as given strings.
     */
    public Observable<Response<HttpResponse<RportEntity>>> reportVisualVideo(String objectId, String type, String reason, boolean converterFlag) {
        return OkGo.<HttpResponse<RportEntity>>post(UrlLoader.load(NetworkConstants.getReportVisualVideo()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("type", type)
                .params("reason", reason)
                .converter(new JsonConverter<HttpResponse<RportEntity>>(converterFlag) {
                })
                .adapt(new ObservableResponse<HttpResponse<RportEntity>>());
    }

    /**
     * 投票: the option ids go out comma-joined as vote_option. Schedulers are left to the caller.
     */
    public Observable<Response<HttpResponse<MomentVoteReq>>> vote(String voteId, String voteOption) {
        // Uses JsonConverter's no-argument constructor, whereas the other actions here pass false
        // or the caller's flag.
        return OkGo.<HttpResponse<MomentVoteReq>>post(UrlLoader.load(NetworkConstants.getProVoteUrl()))
                .params(RequestParams.buildCommonParams())
                .params("vote_id", voteId)
                .params("vote_option", voteOption)
                .converter(new JsonConverter<HttpResponse<MomentVoteReq>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MomentVoteReq>>());
    }
}
