/*
 * Builds Rx observables that fetch a user's account data: other rights, profile, and paged lists
 * of lives, moments, comments, answers, articles and trends, plus the follow-circle trend feed.
 * Each method posts form params, that is the target uid and page where used plus the shared common
 * params, to a URL resolved by UrlLoader. It parses the JSON into an HttpResponse of the expected
 * type. Most methods then map the okgo Response to its body, while the comment list and
 * follow-circle feed hand back the whole Response. No schedulers are set here, so subscribers
 * choose the threads.
 */
package com.galnera.pro.module.action;

import com.galnera.common.OtherRights;
import com.galnera.common.ProUserCenter;
import com.galnera.common.Trend;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.FeedItem;
import netparams.RequestParams;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.component.readable.ProArticleListWrapperReadMapFunc;
import com.galnera.pro.component.readable.ProUserCenterArticleListReadMapFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no fields, so every instance from newInstance behaves the same and can be dropped after
 * use.
 */
public class AccountDataRepo {

    private AccountDataRepo() {
    }

    public static AccountDataRepo newInstance() {
        return new AccountDataRepo();
    }

    /**
     * 返回其他权益数据
     */
    public Observable<HttpResponse<OtherRights>> getOtherRights() {
        // Sends only the common params, no uid, and passes true to JsonConverter, whereas the user
        // list calls below use its no-argument constructor.
        return OkGo.<HttpResponse<OtherRights>>post(UrlLoader.load(NetworkConstants.getEquityDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<OtherRights>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<OtherRights>>())
                .map(new Func1<Response<HttpResponse<OtherRights>>, HttpResponse<OtherRights>>() {
                    @Override
                    public HttpResponse<OtherRights> call(Response<HttpResponse<OtherRights>> response) {
                        // A null Response becomes a null item rather than an error, so subscribers
                        // must cope with a null value as well as a null body.
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * 获取用户的详情
     */
    public Observable<HttpResponse<ProUserCenter>> getUserCreationList(String uid) {
        // ProUserCenterArticleListReadMapFunc runs on the whole Response before the body is taken.
        // Whatever Response it returns is what the next step unwraps, so the emitted body reflects
        // its changes.
        return OkGo.<HttpResponse<ProUserCenter>>post(UrlLoader.load(NetworkConstants.getProUserCreation()))
                .params("uid", uid)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProUserCenter>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProUserCenter>>())
                .map(new ProUserCenterArticleListReadMapFunc())
                .map(new Func1<Response<HttpResponse<ProUserCenter>>, HttpResponse<ProUserCenter>>() {
                    @Override
                    public HttpResponse<ProUserCenter> call(Response<HttpResponse<ProUserCenter>> response) {
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * 用户的直播
     */
    public Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> getUserLiveList(String uid, int page) {
        // Sends uid and page as given and no page size, unlike fetchFollowCircleTrendList, which
        // fixes one.
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(UrlLoader.load(NetworkConstants.getProUserLive()))
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<LiveInfo>>>())
                .map(new Func1<Response<HttpResponse<ProResponseWrapper<LiveInfo>>>, HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                    @Override
                    public HttpResponse<ProResponseWrapper<LiveInfo>> call(Response<HttpResponse<ProResponseWrapper<LiveInfo>>> response) {
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * 用户的最新动态接口 - 即投资研究
     */
    public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> getUserInvestmentResearchList(String uid, int page) {
        // Same request shape as getUserLiveList against the moment endpoint; items parse as
        // Dynamic.
        return OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(UrlLoader.load(NetworkConstants.getProUserMoment()))
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Dynamic>>>())
                .map(new Func1<Response<HttpResponse<ProResponseWrapper<Dynamic>>>, HttpResponse<ProResponseWrapper<Dynamic>>>() {
                    @Override
                    public HttpResponse<ProResponseWrapper<Dynamic>> call(Response<HttpResponse<ProResponseWrapper<Dynamic>>> response) {
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * 获取用户评论列表
     */
    public Observable<Response<HttpResponse<CommentList>>> getUserCommentList(String uid, int page) {
        // The Response is emitted unwrapped, so subscribers call body() themselves and can still
        // inspect the okgo Response. Here common params are added before uid and page.
        return OkGo.<HttpResponse<CommentList>>post(UrlLoader.load(NetworkConstants.getUserCommentList()))
                .params(RequestParams.buildCommonParams())
                .params("uid", uid)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<CommentList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommentList>>());
    }

    /**
     * Paged answers for uid, parsed into ProUserCenter.Answer items and unwrapped to the body like
     * the other user lists.
     */
    public Observable<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>> getUserAnswerList(String uid, int page) {
        return OkGo.<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>post(UrlLoader.load(NetworkConstants.getProUserAnswer()))
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>())
                .map(new Func1<Response<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>, HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>() {
                    @Override
                    public HttpResponse<ProResponseWrapper<ProUserCenter.Answer>> call(Response<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>> response) {
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * pro 用户的文章列表
     */
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> getUserArticleList(String uid, int page) {
        // ProArticleListWrapperReadMapFunc transforms the whole Response first; the following step
        // then returns its body, or null for a null Response.
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants.getProUserArticle()))
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<FeedItem>>>())
                .map(new ProArticleListWrapperReadMapFunc())
                .map(new Func1<Response<HttpResponse<ProResponseWrapper<FeedItem>>>, HttpResponse<ProResponseWrapper<FeedItem>>>() {
                    @Override
                    public HttpResponse<ProResponseWrapper<FeedItem>> call(Response<HttpResponse<ProResponseWrapper<FeedItem>>> response) {
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * pro 用户的动态文章列表
     */
    public Observable<HttpResponse<ProResponseWrapper<Trend>>> getUserTrendList(String uid, int page) {
        // Trends of one given user; fetchFollowCircleTrendList instead takes no uid, fixes the
        // page size and keeps the Response.
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(UrlLoader.load(NetworkConstants.getProUserTrendUrl()))
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Trend>>>())
                .map(new Func1<Response<HttpResponse<ProResponseWrapper<Trend>>>, HttpResponse<ProResponseWrapper<Trend>>>() {
                    @Override
                    public HttpResponse<ProResponseWrapper<Trend>> call(Response<HttpResponse<ProResponseWrapper<Trend>>> response) {
                        return response == null ? null : response.body();
                    }
                });
    }

    /**
     * 我的关注--动态
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> fetchFollowCircleTrendList(int page) {
        // pagesize is pinned to 20 per request while page comes from the caller; no uid is sent
        // and the Response is not unwrapped.
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(UrlLoader.load(NetworkConstants.getFollowCircleTrendListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Trend>>>());
    }

}
