/*
 * Builds the network calls behind the search screen. Each public method posts the keyword, plus
 * the page number for paged lists, along with the shared common parameters to one endpoint. It
 * parses the JSON into an HttpResponse and returns an Observable that runs the request on the IO
 * scheduler and delivers on the Android main thread. Each request method has a private static
 * helper that unwraps the OkGo Response into its body. searchDeepMerged combines two of these
 * calls, attaching column results to the first page of deep results. The class holds no fields.
 */
package com.galnera.pro.module.main.search;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import com.galnera.common.Trend;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import netparams.RequestParams;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProSearchApi {

    private ProSearchApi() {
    }

    /**
     * The constructor is private, so this is the only way to get an instance. Each call returns a
     * new one, which is harmless because the class has no state to share.
     */
    public static ProSearchApi create() {
        return new ProSearchApi();
    }

    /**
     * Unwraps the parsed body from OkGo's Response. A null Response yields null, and map passes
     * that null downstream, so subscribers of searchChoice must handle a null item.
     */
    private static HttpResponse<ProSearchResultWrapper<ProChoice>> extractChoice(Response<HttpResponse<ProSearchResultWrapper<ProChoice>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Posts the keyword as "s" and the page number as "page" to the endpoint from
     * ApiEndpoints.getSearchProFocus(). The page value is sent exactly as given; no bound is
     * checked here.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProChoice>>> searchChoice(String keyword, int page) {
        // The empty braces create an anonymous subclass of JsonResponseConverter, so the full
        // generic result type is kept in its superclass signature at runtime instead of being
        // erased; every request below uses the same pattern. subscribeOn(io) keeps the network
        // call off the main thread, and observeOn(mainThread) lets subscribers update views
        // directly.
        return OkGo.<HttpResponse<ProSearchResultWrapper<ProChoice>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProFocus()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<ProChoice>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractChoice(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same unwrap as extractChoice, typed for column results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<ChoiceColumn>> extractChoiceColumn(Response<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Sends only the keyword and common parameters, without a page. searchDeepMerged subscribes to
     * this alongside the first page of deep results.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>> searchChoiceColumn(String keyword) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProColumn()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractChoiceColumn(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps company results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<Company>> extractCompany(Response<HttpResponse<ProSearchResultWrapper<Company>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Paged company search with the same shape as searchChoice, posted to the endpoint from
     * getSearchProCompany().
     */
    public Observable<HttpResponse<ProSearchResultWrapper<Company>>> searchCompany(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProCompany()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<Company>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractCompany(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other helpers, the body here is a single ProSearchResultComplex rather than a
     * ProSearchResultWrapper list.
     */
    private static HttpResponse<ProSearchResultComplex> extractComplex(Response<HttpResponse<ProSearchResultComplex>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Keyword-only request to the index endpoint. It sends no page, and its result is one
     * ProSearchResultComplex payload.
     */
    public Observable<HttpResponse<ProSearchResultComplex>> searchComplex(String keyword) {
        return OkGo.<HttpResponse<ProSearchResultComplex>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProIndex()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultComplex>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractComplex(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps deep search results. The null case matters in searchDeepMerged, where
     * mergeDepthColumns receives this value.
     */
    private static HttpResponse<ProSearchResultWrapper<ProSearchDeep>> extractSearchDeep(Response<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Paged deep search. On its own it never fills depthColumnList; only searchDeepMerged does
     * that.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>> searchDeep(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProDepth()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractSearchDeep(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Copies the second response's column datalist into depthColumnList of the first, then returns
     * that same first object, changed in place. The casts on data are unchecked, hence the
     * suppression. If either response or its data is null, the deep results pass through without
     * columns, so the merged stream still emits an item.
     */
    @SuppressWarnings("unchecked")
    private static HttpResponse<ProSearchResultWrapper<ProSearchDeep>> mergeDepthColumns(HttpResponse<ProSearchResultWrapper<ProSearchDeep>> searchResponse, HttpResponse<ProSearchResultWrapper<ChoiceColumn>> searchChoiceColumnResponse) {
        // Attach the column list only when both responses carry data; otherwise return searchResponse unchanged
        if (null != searchResponse && null != searchResponse.data && null != searchChoiceColumnResponse && null != searchChoiceColumnResponse.data) {
            ((ProSearchResultWrapper<ProSearchDeep>)searchResponse.data).depthColumnList = ((ProSearchResultWrapper<ChoiceColumn>)searchChoiceColumnResponse.data).datalist;
        }
        return searchResponse;
    }

    /**
     * Fetches deep results and, for any page at or below 1, also fetches column results and merges
     * them. Only that first page therefore carries depthColumnList.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>> searchDeepMerged(String keyword, int page) {

        // Example: page 1 fires two requests that zip combines into one emission; page 2 fires
        // only searchDeep. zip waits for one item from each source, and an error from either
        // request ends the merged stream with that error.
        if(page <= 1) {
            // Both inner streams already switch threads. Applying the schedulers again keeps the
            // merged item on the main thread, whichever source finishes last.
            return Observable.zip(searchDeep(keyword,page),
                    searchChoiceColumn(keyword),
                    ProSearchApi::mergeDepthColumns)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Later pages skip the column request and return the plain deep search stream.
        return searchDeep(keyword, page);
    }

    /**
     * Unwraps investment research results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>> extractInvestmentResearch(Response<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Paged request parsed into ProSearchInvestmentResearch items, using the endpoint from
     * getSearchProQa().
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>> searchInvestmentResearch(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProQa()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractInvestmentResearch(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps live results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<LiveInfo>> extractLive(Response<HttpResponse<ProSearchResultWrapper<LiveInfo>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Here the keyword and page are added before the common parameters, the reverse of most
     * methods. The result is a page of LiveInfo items.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<LiveInfo>>> searchLive(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<LiveInfo>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProLive()))
                .params("s", keyword)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<LiveInfo>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractLive(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps news results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<News>> extractNews(Response<HttpResponse<ProSearchResultWrapper<News>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Paged news search posted to the endpoint from getSearchProNews().
     */
    public Observable<HttpResponse<ProSearchResultWrapper<News>>> searchNews(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<News>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProNews()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<News>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractNews(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps QA results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<QaWrapper>> extractQa(Response<HttpResponse<ProSearchResultWrapper<QaWrapper>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Paged search whose items are parsed as QaWrapper.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<QaWrapper>>> searchQa(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<QaWrapper>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProQa()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword).params("page", page)
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<QaWrapper>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractQa(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps trend results; a null Response gives null.
     */
    private static HttpResponse<ProSearchResultWrapper<Trend>> extractTrend(Response<HttpResponse<ProSearchResultWrapper<Trend>>> body) {
        return null == body ? null : body.body();
    }

    /**
     * Like searchLive, this adds the keyword and page before the common parameters, and it parses
     * a page of Trend items.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<Trend>>> searchTrend(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<Trend>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSearchProDynamic()))
                .params("s", keyword)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<ProSearchResultWrapper<Trend>>>() { })
                .adapt(new ObservableResponse<>())
                .map(body -> extractTrend(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
