/*
 * Builds article-related POST requests with OkGo. Each starts from the common request parameters
 * and adds its own fields. Most parse the JSON body through JsonResponseConverter and return an
 * RxJava 1 Observable of Response, which the caller must subscribe to and schedule. The class
 * keeps no state. Only the view-stat request subscribes itself: it runs on the io scheduler, is
 * bound to the fragment's lifecycle and may post an event on success. The two article detail
 * fetches read and write the same aid-based cache entry.
 */
package com.galnera.module.article.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.cache2.CacheKeys;
import com.lzy.okgo.cache.CacheMode;

import com.blankj.utilcode.util.StringUtils;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.model.ShareNum;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import app.route.EventMessage;
import netparams.RequestParams;
import com.lzy.okgo.request.base.Request;
import subscriber.HttpSubscriber;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Deprecated
public class ArticleRepository {

    /**
     * Picks the add or delete favorite endpoint by isAdd; both send the same object_id and
     * object_type.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> updateFavorite(String objectId, int objectType, boolean isAdd) {
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(isAdd ? ApiEndpoints.getAddFavorite() : ApiEndpoints.getDeleteFavorite()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }

    /**
     * Also appends company ids from OptionalCompanyHelper to the params. FIRST_CACHE_THEN_REQUEST
     * can emit twice, first the cached copy and then the network one. Callers must handle both.
     */
    public Observable<Response<HttpResponse<ArticleContent>>> fetchArticleContent(@Nonnull String aid) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("aid", aid);
        OptionalCompanyHelper.create().appendCompanyIds(httpParams);
        return OkGo.<HttpResponse<ArticleContent>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getArticleDetail()))
                .params(httpParams)
                .cacheKey(CacheKeys.aidCacheKey(aid))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonResponseConverter<HttpResponse<ArticleContent>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ArticleContent>>());
    }

    public Observable<Response<HttpResponse<FeedList>>> fetchChannelArticles(long page, String id) {
        HttpParams params = new HttpParams();
        // A null or empty channel id is sent as "0", so it always has a value; page is sent
        // unchanged.
        params.put("id", TextUtils.isEmpty(id) ? "0" : id);
        params.put("page", page);
        Request request = OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getChannelArticleList()));
        request = request.params(RequestParams.buildCommonParams());
        request = request.params(params);
        // The request is a raw Request, so this cast is unchecked and the converter's type
        // must match the declared return type.
        return (Observable<Response<HttpResponse<FeedList>>>) request.converter(new JsonResponseConverter<HttpResponse<FeedList>>() {
        }).adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

    /**
     * Sends only aid with the common params. Like agreeArticle, it builds the converter with true.
     */
    public Observable<Response<HttpResponse<ShareNum>>> fetchShareNum(
            @Nonnull String aid) {
        Request request = OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getShareVipArticleNum()));
        request = request.params(RequestParams.buildCommonParams());
        request = request.params("aid", aid);
        return (Observable<Response<HttpResponse<ShareNum>>>) request.converter(new JsonResponseConverter<HttpResponse<ShareNum>>(true) {
        }).adapt(new ObservableResponse<HttpResponse<ShareNum>>());
    }

    /**
     * 记录进入文章页面.
     */
    public void requestArticle(@Nonnull BaseFragment fragment, @Nonnull String aid) {
        // Sends the stat with no from value, so the recommend-article event is never posted for
        // this call.
        requestArticleWithFrom(fragment, aid, null);
    }

    /**
     * Fires the view-stat request at once and subscribes to it. The body is read only as text, and
     * the result is used only to decide whether to post an event. The subscription ends when the
     * fragment reaches DESTROY, so onSuccess does not run after that.
     */
    public void requestArticleWithFrom(@Nonnull BaseFragment fragment, @Nonnull String aid, @Nullable String from) {
        OkGo.<String>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getArticleStatView()))
                .params(RequestParams.buildCommonParams())
                .params("aid", aid)
                .params("from", from)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<String>>(true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a view with from equal to "interest_recommend" triggers the
                        // recommend-fetch event. The event carries the aid in its bundle under the
                        // arg id key.
                        if ("interest_recommend".equals(from)) {
                            Bundle args = new Bundle();
                            args.putString("com.galnera.arg_id", aid);
                            EventBus.getDefault().post(new EventMessage("com.galnera.actions_fetch_news_recommend_article", args));
                        }
                    }
                });
    }

    /**
     * 获取用户相关文章列表.
     */
    public Observable<Response<HttpResponse<FeedList>>> fetchUserArticles(@Nonnull String uid, int page, int type) {
        // uid, page and type are sent as given, with no default for an empty uid, unlike the
        // channel list's "0".
        Request request = OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMemberArticleList()));
        request = request.params(RequestParams.buildCommonParams());
        request = request.params("uid", uid);
        request = request.params("page", page);
        request = request.params("type", type);
        return (Observable<Response<HttpResponse<FeedList>>>) request.converter(new JsonResponseConverter<HttpResponse<FeedList>>() {
        }).adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }


    /**
     * Posts the id to the cancel-dislike endpoint and parses the reply as a CommonEntity.
     */
    public Observable<Response<HttpResponse<CommonEntity>>> fetchCommonEntity(@Nonnull String id) {
        Request request = OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCancelDisLikeArticle()));
        request = request.params(RequestParams.buildCommonParams());
        request = request.params("id", id);
        return (Observable<Response<HttpResponse<CommonEntity>>>) request.converter(new JsonResponseConverter<HttpResponse<CommonEntity>>() {
        }).adapt(new ObservableResponse<HttpResponse<CommonEntity>>());
    }

    /**
     * Posts id, type and refer to the dislike endpoint, while fetchCommonEntity targets the
     * cancel-dislike one.
     */
    public Observable<Response<HttpResponse<CommonEntity>>> submitCommentAction(@Nonnull String id, int type, int refer) {
        Request request = OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getDisLikeArticle()));
        request = request.params(RequestParams.buildCommonParams());
        request = request.params("id", id);
        request = request.params("type", type);
        request = request.params("refer", refer);
        return (Observable<Response<HttpResponse<CommonEntity>>>) request.converter(new JsonResponseConverter<HttpResponse<CommonEntity>>() {
        }).adapt(new ObservableResponse<HttpResponse<CommonEntity>>());
    }

    public Observable<Response<HttpResponse<ArticleContent>>> fetchArticleDetail(@Nonnull String aid) {
        // Same detail fetch without a from value, so no from key is sent.
        return fetchArticleDetailFrom(aid, null);
    }

    public Observable<Response<HttpResponse<ArticleContent>>> fetchArticleDetailFrom(@Nonnull String aid, String from) {
        HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("aid", aid);
        // A null or empty from is left out of the params entirely, not sent as an empty value.
        if (!StringUtils.isEmpty(from)) {
            params.put("from", from);
        }
        return OkGo.<HttpResponse<ArticleContent>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getArticleByAid()))
                .cacheKey(CacheKeys.aidCacheKey(aid))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<ArticleContent>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ArticleContent>>())
                .onErrorReturn(new Func1<Throwable, Response<HttpResponse<ArticleContent>>>() {
                    @Override
                    public Response<HttpResponse<ArticleContent>> call(Throwable throwable) {
                        return Response.<HttpResponse<ArticleContent>>error(false, null, null, throwable);
                    }
                });
    }

    /**
     * @param isAnti 是否取消赞
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> agreeArticle(String id, boolean isAnti) {
        // Sends act "agree_article" together with the id, to the zan endpoint.
        HttpParams params = new HttpParams();
        params.put("act", "agree_article");
        // Undoing a like is sent as the same id with a leading minus; for example id "123" with
        // isAnti true posts "-123".
        if (!isAnti) {
            params.put("id", id);
        } else {
            params.put("id", "-" + id);
        }
        Request request = OkGo.post(UrlBuilder.buildRequestUrl(ApiEndpoints.getZan()));
        request = request.params(RequestParams.buildCommonParams());
        request = request.params(params);
        return (Observable<Response<HttpResponse<CommunalEntity>>>) request.converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(true) {
        }).adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }


}
