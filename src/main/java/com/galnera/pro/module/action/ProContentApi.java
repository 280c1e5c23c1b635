/*
 * Fetches lists of Trend, FeedItem, QaWrapper, answer, comment, Dynamic and LiveInfo items, plus
 * OtherRights and ProUserCenter data, as RxJava 1 Observables over OkGo. Each method posts the
 * common parameters plus its own fields to a URL built by UrlBuilder and parses through an
 * anonymous JsonResponseConverter subclass. getTrends and getUserComments hand OkGo's Response to
 * the caller. The others pass it through a private static unwrap helper that reduces it to its
 * HttpResponse body, and getUserFeeds and getUserCenter run an extra map function first. Only
 * getFeeds and getQaList set schedulers.
 */
package com.galnera.pro.module.action;

import com.galnera.common.OtherRights;
import com.galnera.common.ProUserCenter;
import com.galnera.common.Trend;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import com.galnera.pro.component.readable.ProArticleListWrapperReadMapFunc;

import com.galnera.pro.component.readable.ProUserCenterArticleListReadMapFunc;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.endpoints.ApiEndpoints;

import netparams.RequestParams;

import app.endpoints.UrlBuilder;

public class ProContentApi {

    /**
     * The private constructor leaves create as the only entry point; there is no state.
     */
    private ProContentApi() {

    }

    public static ProContentApi create() {
        return new ProContentApi();
    }

    /**
     * page is sent with a fixed pagesize of 20, so changing the page size here changes it for
     * every caller. The OkGo Response is returned as it is, without schedulers.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> getTrends(final int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getFollowCircleDynamicList());
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Trend>>>());
    }

    /**
     * type and last_id go to getMemberAgreeList. The map after adapt replaces each OkGo Response
     * with its body, so subscribers receive the HttpResponse directly. Because observeOn comes
     * after map, the unwrap runs on the io thread and only the final item is delivered on the main
     * thread.
     */
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> getFeeds(int type, String lastId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberAgreeList());
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("last_id", lastId)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .<HttpResponse<ProResponseWrapper<FeedItem>>>map(ProContentApi::unwrapFeedItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same endpoint and fields as getFeeds but parses the body as QaWrapper items
     * instead of FeedItem. Each method fixes its converter's target type, whatever type value is
     * sent.
     */
    public Observable<HttpResponse<ProResponseWrapper<QaWrapper>>> getQaList(int type, String lastId) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberAgreeList());
        return OkGo.<HttpResponse<ProResponseWrapper<QaWrapper>>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("last_id", lastId)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<QaWrapper>>>() {
                })
                .adapt(new ObservableResponse<>())
                .<HttpResponse<ProResponseWrapper<QaWrapper>>>map(ProContentApi::unwrapQa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no fields beyond the common set. The converter is built with true, and
     * unwrapOtherRights reduces the Response to its body with no scheduler applied.
     */
    public Observable<HttpResponse<OtherRights>> getOtherRights() {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberEquityDetail());
        return OkGo.<HttpResponse<OtherRights>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<OtherRights>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .map(ProContentApi::unwrapOtherRights);
    }

    /**
     * Third reader of the getMemberAgreeList endpoint, parsed as Trend items. It has no subscribeOn/observeOn
     * step, unlike getFeeds and getQaList.
     */
    public Observable<HttpResponse<ProResponseWrapper<Trend>>> getTrendsByType(int type, String lastId) {
        // Builds the same request as getFeeds with Trend as the parse target; the unwrap runs on
        // whatever thread the subscription uses.
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberAgreeList());
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("last_id", lastId)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(ProContentApi::unwrapTrendList);
    }


    ///////////////////////////////////////////////////////////////////////////
    // map
    ///////////////////////////////////////////////////////////////////////////

    private static HttpResponse unwrapFeedItems(Response response) {
        // A null Response becomes a null item rather than an error, because RxJava 1 lets map emit
        // null, so getFeeds subscribers must handle null. Otherwise the body is cast to a raw
        // HttpResponse, which also yields null when the body is null.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }

    private static HttpResponse unwrapQa(Response response) {
        // Follows the same null-in, null-out rule as unwrapFeedItems and is used only by
        // getQaList. The helpers are separate copies, so editing one leaves the others unchanged.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }

    private static HttpResponse unwrapOtherRights(Response response) {
        // Used only by getOtherRights, with the same null handling and raw cast of the body.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }

    private static HttpResponse unwrapTrendList(Response response) {
        // Used only by getTrendsByType; a null Response again reaches the subscriber as a null
        // item.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }


    /**
     * uid and page are added before the common parameters. The result is reduced to its body by
     * unwrapAnswers, with no scheduler.
     */
    public Observable<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>> getUserAnswers(String uid, int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getViewpointMore());
        return OkGo.<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>post(url)
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<ProUserCenter.Answer>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(ProContentApi::unwrapAnswers);
    }


    /**
     * ProArticleListWrapperReadMapFunc runs before unwrapFeed. unwrapFeed takes a Response, so its output must
     * still be a Response or the cast step fails.
     */
    public Observable<HttpResponse<ProResponseWrapper<FeedItem>>> getUserFeeds(String uid, int page) {
        // Posts to getVipColumnMore, with uid and page added ahead of the common parameters.
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnMore());
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(url)
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProArticleListWrapperReadMapFunc())
                .map(ProContentApi::unwrapFeed);
    }

    /**
     * Returns the OkGo Response itself. Common parameters go first, followed by uid and page, and
     * no scheduler is set.
     */
    public Observable<Response<HttpResponse<CommentList>>> getUserComments(String uid, int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberCommentList());
        return OkGo.<HttpResponse<CommentList>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("uid", uid)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<CommentList>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same two-step shape as getUserFeeds, with ProUserCenterArticleListReadMapFunc ahead of unwrapUserCenter. Only
     * uid is sent, with no paging.
     */
    public Observable<HttpResponse<ProUserCenter>> getUserCenter(String uid) {
        // Posts to getUserHomepage, with uid added ahead of the common parameters and no
        // scheduler.
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getUserHomepage());
        return OkGo.<HttpResponse<ProUserCenter>>post(url)
                .params("uid", uid)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProUserCenter>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProUserCenterArticleListReadMapFunc())
                .map(ProContentApi::unwrapUserCenter);
    }


    private static HttpResponse unwrapAnswers(Response response) {
        // Follows the same shape as the other unwrap helpers: a null input stays null, otherwise
        // the body is cast to HttpResponse.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }


    private static HttpResponse unwrapFeed(Response response) {
        // As the second map in getUserFeeds, a null emitted by the earlier map step passes through
        // here as null instead of failing.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }

    private static HttpResponse unwrapUserCenter(Response response) {
        // As the second map in getUserCenter, a null from ProUserCenterArticleListReadMapFunc
        // likewise comes out as null.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }


    /**
     * Posts uid and page to getDynamicMore; the body is reduced by unwrapDynamics, with no
     * scheduler.
     */
    public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> getUserDynamics(String uid, int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getDynamicMore());
        return OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(url)
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(ProContentApi::unwrapDynamics);
    }

    private static HttpResponse unwrapDynamics(Response response) {
        // Used only by getUserDynamics, with the same null handling as the other helpers.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }


    /**
     * Posts uid and page to getLiveMore; the body is reduced by unwrapLives, with no scheduler.
     */
    public Observable<HttpResponse<ProResponseWrapper<LiveInfo>>> getUserLives(String uid, int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveMore());
        return OkGo.<HttpResponse<ProResponseWrapper<LiveInfo>>>post(url)
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(ProContentApi::unwrapLives);
    }

    private static HttpResponse unwrapLives(Response response) {
        // Used only by getUserLives: null stays null, otherwise the body is cast to HttpResponse.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }


    /**
     * Posts uid and page to getMomentMore and parses Trend items. This is separate from getTrends,
     * which uses a different endpoint, page and pagesize.
     */
    public Observable<HttpResponse<ProResponseWrapper<Trend>>> getUserTrends(String uid, int page) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentMore());
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(url)
                .params("uid", uid)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(ProContentApi::unwrapUserTrends);
    }

    private static HttpResponse unwrapUserTrends(Response response) {
        // Used only by getUserTrends, with the same null-in, null-out rule.
        if (response == null) {
            return null;
        }
        return (HttpResponse) response.body();
    }
}
