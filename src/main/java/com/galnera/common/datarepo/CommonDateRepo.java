/*
 * Builds one-shot network requests for VIP articles with OkGo and returns them as RxJava 1
 * Observables, with no caching. Each method posts to a NetworkConstants URL passed through
 * UrlLoader. It adds the common parameters plus one request field, parses the JSON into
 * HttpResponse and maps the OkGo Response to its body. The request runs on the io scheduler and
 * results arrive on the Android main thread. Nothing is sent until a caller subscribes.
 */
package com.galnera.common.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.model.ShareVip;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 公共仓库，其中没有缓存操作
 */
public class CommonDateRepo {

    private CommonDateRepo() {
    }

    /**
     * Returns a new instance on each call; the class holds no state.
     */
    public static CommonDateRepo newInstance() {
        return new CommonDateRepo();
    }

    /**
     * 使用vip可以查看的文章
     *
     * @param aid 文章id
     */
    public Observable<HttpResponse<ShareVip>> reqVipArticle(String aid) {
        // The empty braces create an anonymous JsonConverter subclass, which records
        // HttpResponse<ShareVip> as its generic supertype at runtime. A null Response maps to null
        // instead of throwing.
        return (Observable<HttpResponse<ShareVip>>) OkGo.<HttpResponse<ShareVip>>post(UrlLoader.load(NetworkConstants.getProVipArticleUrl()))
                .params(RequestParams.buildCommonParams())
                .params("aid", aid)
                .converter(new JsonConverter<HttpResponse<ShareVip>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ShareVip>>())
                .map((Func1<Response<HttpResponse<ShareVip>>, HttpResponse<ShareVip>>) response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取vip文章列表
     */
    public Observable<HttpResponse<FeedList>> reqVipArticleList(int page) {
        // Same pipeline as reqVipArticle, with the page number sent as the "page" parameter and
        // the body parsed as HttpResponse<FeedList>.
        return (Observable<HttpResponse<FeedList>>) OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getVipArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<FeedList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>())
                .map((Func1<Response<HttpResponse<FeedList>>, HttpResponse<FeedList>>) response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
