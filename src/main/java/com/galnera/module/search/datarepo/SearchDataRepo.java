/*
 * Builds the search module's network requests as OkGo POST calls, each returned as an RxJava
 * Observable of the converted response. Every method resolves its endpoint through UrlLoader.load
 * on a NetworkConstants URL and adds RequestParams.buildCommonParams first. It then appends its
 * own fields, such as the keyword as "s", page and sort. Each method ends with a JsonConverter for
 * its HttpResponse type and an ObservableResponse adapter.
 */
package com.galnera.module.search.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FansListModel;
import com.galnera.component.net.model.SearchHoursList;
import com.galnera.component.net.model.SearchList;
import netparams.RequestParams;
import com.galnera.module.search.SearchHotModel;
import com.galnera.module.search.entity.CorporationResponse;
import com.galnera.module.search.entity.SearchResultEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

/**
 * 搜索请求类
 *
 */
public class SearchDataRepo extends BaseModel {
    /**
     * 获取热词
     */
    public Observable<Response<HttpResponse<SearchHotModel>>> reqHotWords() {

        // Sends only the common parameters. The empty anonymous JsonConverter subclass keeps the
        // generic HttpResponse<SearchHotModel> type available to the converter.
        return (Observable) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<SearchHotModel>>post(UrlLoader.load(NetworkConstants.getKeywordsUrl()))
                .params(RequestParams.buildCommonParams()))
                .converter(new JsonConverter<HttpResponse<SearchHotModel>>() {
                }))
                .adapt(new ObservableResponse<HttpResponse<SearchHotModel>>());
    }

    /**
     * 搜索
     *
     * @param mKeyword 关键字
     */
    public Observable<Response<HttpResponse<SearchResultEntity>>> reqSearch(String mKeyword) {
        
        // The combined search: the keyword goes under "s", and the reply is parsed into
        // SearchResultEntity with one field per result section.
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<SearchResultEntity>>post(UrlLoader.load(NetworkConstants.getSearchIndex()))
            .params(RequestParams.buildCommonParams()))
            .params("s", mKeyword))
            .converter(new JsonConverter<HttpResponse<SearchResultEntity>>() {
            }))
            .adapt(new ObservableResponse<HttpResponse<SearchResultEntity>>());
    }

    /**
     * 获取文章列表 多文章搜索
     * isChoice 为 true 时请求会员文章列表
     */
    public Observable<Response<HttpResponse<SearchList>>> reqArticleList(String page, String keyword, String sort, boolean isChoice) {
        // isChoice only switches the endpoint to the choice-article URL; page, keyword and sort
        // are sent the same way to either.
        String url = NetworkConstants.getSearchArticleUrl();
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<SearchList>>post(UrlLoader.load(
            isChoice ? NetworkConstants.getSearchChoiceArticleUrl() : url))
            .params(RequestParams.buildCommonParams()))
            .params("page", page))
            .params("s", keyword))
            .params("sort", sort))
            .converter(new JsonConverter<HttpResponse<SearchList>>() {
            }))
            .adapt(new ObservableResponse<HttpResponse<SearchList>>());
    }

    /**
     * 资讯动态
     *
     * @param page
     * @param keyword
     * @param sort
     */
    public Observable<Response<HttpResponse<SearchHoursList>>> reqSearchMoment(int page, String keyword, String sort) {
        // Unlike reqArticleList, page is an int here and the page size is fixed at 20 per request.
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<SearchHoursList>>post(UrlLoader.load(NetworkConstants.getSearchMoment()))
            .params(RequestParams.buildCommonParams()))
            .params("page", page))
            .params("s", keyword))
            .params("sort", sort))
            .params("pagesize", 20))
            .converter(new JsonConverter<HttpResponse<SearchHoursList>>() {
            }))
            .adapt(new ObservableResponse<HttpResponse<SearchHoursList>>());
    }

    /**
     * 搜索用户列表
     * @param httpParams
     */
    public Observable<Response<HttpResponse<FansListModel>>> reqSearchUserList(HttpParams httpParams){
        // The caller's HttpParams are added after the common parameters, so the caller decides the
        // search fields.
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<FansListModel>>post(UrlLoader.load(NetworkConstants.getSearchUserList()))
            .params(RequestParams.buildCommonParams()))
            .params(httpParams))
            .converter(new JsonConverter<HttpResponse<FansListModel>>() {
            }))
            .adapt(new ObservableResponse<HttpResponse<FansListModel>>());
    }

    /**
     * 公司
     * @param httpParams
     */
    public Observable<Response<HttpResponse<CorporationResponse>>> reqCorporation(HttpParams httpParams){
        // Same shape as reqSearchUserList, but posts to the company list endpoint and parses into
        // CorporationResponse.
        return (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<HttpResponse<CorporationResponse>>post(UrlLoader.load(NetworkConstants.getCorporationList()))
            .params(RequestParams.buildCommonParams()))
            .params(httpParams))
            .converter(new JsonConverter<HttpResponse<CorporationResponse>>() {
            }))
            .adapt(new ObservableResponse<HttpResponse<CorporationResponse>>());
    }
}
