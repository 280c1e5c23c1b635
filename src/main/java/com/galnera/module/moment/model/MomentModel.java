/*
 * Builds the network calls for the moments feature, plus one local draft query. Each request
 * method posts to an endpoint URL, taken from UrlBuilder.buildRequestUrl over ApiEndpoints or from
 * UrlLoader.load over NetworkConstants. It adds the shared parameters from
 * RequestParams.buildCommonParams() and then its own fields, and parses the JSON into an
 * HttpResponse of the expected body type through JsonResponseConverter. The OkGo request is
 * adapted to an RxJava 1 Observable that performs the call when subscribed, and two methods zip a
 * pair of these requests into one result object. getDraftsData instead reads the drafts database
 * synchronously on the calling thread.
 */
package com.galnera.module.moment.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.base.App;
import com.galnera.common.ObjectType;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.LocalMoment;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.net.responses.MomentConfig;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.db.DraftsDatabaseManager;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.module.moment.hottest.bean.MomentTopicDetailZip;
import com.galnera.module.moment.info.MomentCommentEntity;
import com.galnera.module.moment.info.MomentCommentModel;
import com.galnera.module.moment.info.MomentCommentZipInfo;
import com.galnera.module.moment.info.MomentLiveResponse;
import com.galnera.module.moment.info.MomentSubscribeUserUpdate;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Holds no fields of its own, so an instance can be made per caller; the methods only build
 * requests and keep nothing between calls.
 */
public class MomentModel extends BaseModel {

    /**
     * Returns a fresh instance on each call rather than a shared one.
     */
    public static MomentModel newInstance() {
        return new MomentModel();
    }

    /**
     * mark picks the endpoint: true posts to the add-favorite URL, false to the delete-favorite
     * URL, with the same object_id and object_type fields either way, so one method both sets and
     * clears a favorite. The empty braces after each converter make an anonymous subclass, whose
     * class signature keeps the full generic response type at runtime.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> favorite(String content_id, int content_type, boolean mark) {
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(mark ? ApiEndpoints.getAddFavorite() : ApiEndpoints.getDeleteFavorite()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", content_id)
                .params("object_type", content_type)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * liveId and position are sent as given; showError is handed straight to the converter, so the
     * caller decides that flag per request.
     */
    public Observable<Response<HttpResponse<LiveInfo>>> reqMomentLiveDetail(@NonNull final String liveId, int position, boolean showError) {
        return OkGo
                .<HttpResponse<LiveInfo>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveDetail()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .params("position", position)
                .converter(new JsonResponseConverter<HttpResponse<LiveInfo>>(showError) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The live id is an int here, while reqMomentLiveDetail takes it as a String; both go out
     * under the same live_id key.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> reqReserveMomentLive(final int liveId) {
        return OkGo
                .<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentLiveReservation()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * One page of a user's moments; dateline is the pageSort of the last item shown (0 for the first page).
     */
    public Observable<Response<HttpResponse<MomentResponse>>> reqMomentByUid(String uid, String page, long dateline) {
        // page and dateline are both sent on every request; the caller keeps the dateline cursor
        // from the previous page.
        return OkGo.<HttpResponse<MomentResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberMomentList()))
                .params(RequestParams.buildCommonParams())
                .params("uid", uid)
                .params("page", page)
                .params("dateline", dateline)
                .converter(new JsonResponseConverter<HttpResponse<MomentResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * isAgree is the state after the click: true praises the moment, false takes the praise back.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> praise(String momentId, boolean isAgree) {
        // The boolean is sent as an integer, so a praise goes out as is_agree=1 and a withdrawal
        // as is_agree=0.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentAgree()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .params("is_agree", isAgree ? 1 : 0)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The lives pinned at the top of the moment feed.
     */
    public Observable<Response<HttpResponse<MomentLiveResponse>>> reqLiveFeedData(boolean showError) {
        // Sends only the shared parameters; the showError flag is passed through to the converter.
        return OkGo.<HttpResponse<MomentLiveResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentLiveTop()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<MomentLiveResponse>>(showError) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * A single moment's detail keyed by moment_id, parsed with the no-argument converter
     * constructor.
     */
    public Observable<Response<HttpResponse<MomentDetail>>> reqMomentDetailData(String momentId) {
        return OkGo.<HttpResponse<MomentDetail>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentDetail()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .converter(new JsonResponseConverter<HttpResponse<MomentDetail>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * One page of a moment's comments. type 1 is hot, 2 is newest; commentId, when set, is the comment to locate.
     */
    public Observable<Response<HttpResponse<MomentCommentModel>>> reqMomentDetailMoreComment(String momentId, String commentId, String type, String page, String pageSize) {
        // object_type is fixed to ObjectType.MOMENT, unlike reqComment where the caller supplies
        // it. Every argument is a String sent unchanged, so type, page and pagesize must already
        // be in the form the server reads, for example "1", "1" and "20" as
        // reqMomentDetailCommentZip passes them.
        return OkGo.<HttpResponse<MomentCommentModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCommentList()))
                .params(RequestParams.buildCommonParams())
                .params("object_type", ObjectType.MOMENT)
                .params("object_id", momentId)
                .params("comment_id", commentId)
                .params("type", type)
                .params("page", page)
                .params("pagesize", pageSize)
                .converter(new JsonResponseConverter<HttpResponse<MomentCommentModel>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The first page of hot and of newest comments, fetched together.
     */
    public Observable<MomentCommentZipInfo> reqMomentDetailCommentZip(String momentId, String commentId) {
        // Both requests ask for page 1 with 20 per page, type "1" then "2", and share the same
        // commentId. zip subscribes to both, waits for one response from each and hands them to
        // the MomentCommentZipInfo constructor in that order, hot first and newest second; if
        // either request fails, the zipped Observable fails and no combined result is produced.
        return Observable.zip(reqMomentDetailMoreComment(momentId, commentId, "1", "1", "20"),
                reqMomentDetailMoreComment(momentId, commentId, "2", "1", "20"), MomentCommentZipInfo::new);
    }

    /**
     * The user's permission and limits for publishing moments.
     */
    public Observable<Response<HttpResponse<MomentConfig>>> reqPublishPermission(boolean showError) {
        // Only the shared parameters are sent and the caller's showError flag goes to the
        // converter; the body is a MomentConfig, the same type reqPublishMoment returns.
        return OkGo.<HttpResponse<MomentConfig>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentCheckPermission()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<MomentConfig>>(showError) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The followed users with new content, shown as the subscribe row of the moment feed.
     */
    public Observable<Response<HttpResponse<List<MomentSubscribeUserUpdate>>>> reqSubscribeUserUpdateList() {
        // The URL comes from UrlLoader.load over NetworkConstants rather than UrlBuilder, and the
        // body is parsed as a list rather than a single object.
        return OkGo.<HttpResponse<List<MomentSubscribeUserUpdate>>>post(UrlLoader.load(NetworkConstants.getMomentSubscribeUserUpdateUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<MomentSubscribeUserUpdate>>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Marks a followed user's update (objectType/objectId) as read.
     */
    public Observable<Response<HttpResponse<CommonEntity>>> reqReadUpdate(int type, int uid, int objectType, int objectId) {
        // All four values are ints sent under their own keys next to the shared parameters; the
        // converter is given false.
        return OkGo.<HttpResponse<CommonEntity>>post(UrlLoader.load(NetworkConstants.getReadUpdateUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("uid", uid)
                .params("object_type", objectType)
                .params("object_id", objectId)
                .converter(new JsonResponseConverter<HttpResponse<CommonEntity>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * One page of a topic's moments; dateline is the pageSort of the last moment shown.
     */
    public Observable<Response<HttpResponse<MomentResponse>>> reqMomentTopicMomentList(String topicId, int page, long dateline) {
        // reqTopicDetailData calls this with page 1 and dateline 0 for the first page; later pages
        // pass the cursor from the last moment shown.
        return OkGo.<HttpResponse<MomentResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getTopicMomentList()))
                .params(RequestParams.buildCommonParams())
                .params("topic_id", topicId)
                .params("page", page)
                .params("dateline", dateline)
                .converter(new JsonResponseConverter<HttpResponse<MomentResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The caller's params are added after the shared ones, so everything the moment needs for
     * publishing must already be in that HttpParams.
     */
    public Observable<Response<HttpResponse<MomentConfig>>> reqPublishMoment(HttpParams params) {
        return OkGo.<HttpResponse<MomentConfig>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentAdd()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<MomentConfig>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * One page of a live's moments. sort ("hot") and loop ("1" when polling for new ones) are sent
     * only when given.
     */
    public Observable<Response<HttpResponse<MomentResponse>>> reqMomentLiveList(String liveId, int page, long dateline, String sort, String loop) {
        // The fields are gathered in a separate HttpParams so the optional keys can be left out.
        // For example, sort "" and loop "1" send live_id, page, dateline and is_loop, but no sort.
        HttpParams params = new HttpParams();
        params.put("live_id", liveId);
        params.put("page", page);
        params.put("dateline", dateline);
        // TextUtils.isEmpty is true for both null and "", so either value omits the key.
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(loop)) {
            params.put("is_loop", loop);
        }
        return OkGo.<HttpResponse<MomentResponse>>post(UrlLoader.load(NetworkConstants.getMomentLiveList()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<MomentResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The user's unsent drafts: those written in the live liveId (isLive), else those of the 24 hours feed.
     */
    public List<Moment> getDraftsData(boolean isLive, int liveId) {
        // A new list is returned on every path, empty rather than null when nothing matches.
        List<Moment> list = new ArrayList<>();
        String uid = UserManager.getInstance().getUid();
        // With no logged-in user there is no uid to query by, so the database is not opened.
        if (TextUtils.isEmpty(uid)) {
            return list;
        }
        // Reads the database on the calling thread; drafts keep the order the manager returns them
        // in.
        for (LocalMoment local : new DraftsDatabaseManager(App.getInstance()).get24LocalDraftsListByUid(uid)) {
            // Integer.valueOf(24).equals(...) gives false for a null parent type instead of
            // unboxing it. The live id is compared as text, so liveId 305 matches a parent object
            // id of "305". A draft with a null parent type counts only for the feed, and one with
            // any other non-matching parent counts for neither list.
            boolean inLive = Integer.valueOf(24).equals(local.getParentObjectType()) && String.valueOf(liveId).equals(local.getParentObjectId());
            boolean inFeed = local.getParentObjectType() == null;
            // asMoment is called only for drafts that match the chosen mode, and a null result
            // from it is skipped as well.
            Moment moment = (isLive ? inLive : inFeed) ? local.asMoment() : null;
            if (moment != null) {
                list.add(moment);
            }
        }
        return list;
    }

    public Observable<Response<HttpResponse<MomentResponse>>> reqReserveLiveList(int type) {
        // type is sent as given with the shared parameters; the URL comes from UrlLoader.load.
        return OkGo.<HttpResponse<MomentResponse>>post(UrlLoader.load(NetworkConstants.getMomentLiveReserveList()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .converter(new JsonResponseConverter<HttpResponse<MomentResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * A topic's detail and the first page of its moments, fetched together.
     */
    public Observable<MomentTopicDetailZip> reqTopicDetailData(String topicId) {
        // Built inline rather than through a separate method; like the other requests, it is not
        // sent until the zipped Observable is subscribed.
        Observable<Response<HttpResponse<MomentHottestTopic>>> detail = OkGo.<HttpResponse<MomentHottestTopic>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getTopicDetail()))
                .params(RequestParams.buildCommonParams())
                .params("topic_id", topicId)
                .converter(new JsonResponseConverter<HttpResponse<MomentHottestTopic>>() {
                })
                .adapt(new ObservableResponse<>());
        // zip pairs the detail with the first page of moments (page 1, dateline 0) and builds a
        // MomentTopicDetailZip from the two responses, detail first; a failure in either fails the
        // whole result.
        return Observable.zip(detail, reqMomentTopicMomentList(topicId, 1, 0), MomentTopicDetailZip::new);
    }

    /**
     * Whether the user must first certify a mobile number before publishing; a successful answer
     * carries the message to show.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> checkPublishPermission() {
        // Only the shared parameters are sent; the converter is given false.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCheckUserIsCertifyMobile()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * One page of the comments on any object (objectType as the comment service numbers it).
     */
    public Observable<Response<HttpResponse<MomentCommentEntity>>> reqComment(String objectId, String objectType, String page) {
        // Sends only object_id, object_type and page with the shared parameters; no type,
        // comment_id or pagesize goes out here, unlike reqMomentDetailMoreComment on the same
        // endpoint.
        return OkGo.<HttpResponse<MomentCommentEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCommentList()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<MomentCommentEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * One page of the 24 hours feed (feed) or of the user's own moments still under review
     * (authorCheckFeed); dateline is the pageSort of the last moment shown, 0 for the first page.
     */
    public Observable<Response<HttpResponse<MomentResponse>>> reqMomentFeed(boolean authorCheck, int page, long dateline) {
        // authorCheck only chooses the endpoint; page and dateline are sent the same way to both,
        // and the converter is given false.
        return OkGo.<HttpResponse<MomentResponse>>post(UrlBuilder.buildRequestUrl(authorCheck ? ApiEndpoints.getAuthorCheckFeed() : ApiEndpoints.getMomentFeed()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("dateline", dateline)
                .converter(new JsonResponseConverter<HttpResponse<MomentResponse>>(false) {
                })
                .adapt(new ObservableResponse<>());
    }
}
