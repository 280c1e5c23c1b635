/*
 * Builds the network requests behind each search results tab, one method per content kind, and
 * returns each as an RxJava Observable. Every request is a POST that carries the shared common
 * parameters plus the keyword under s, and the paged kinds also send page. The JSON body is
 * converted into an HttpResponse wrapper, and the raw response is unwrapped to that body. Work
 * runs on the IO scheduler and results are delivered on the Android main thread. For its first
 * page, the deep search merges in the matching columns by running two requests side by side.
 */
package com.galnera.pro.module.main.search;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProSearchDataRepo {

    /**
     * Instances come only from newInstance. The class holds no fields, so any instance behaves the
     * same as any other.
     */
    private ProSearchDataRepo() {
    }

    public static ProSearchDataRepo newInstance() {
        return new ProSearchDataRepo();
    }

    /**
     * Fetches the combined results for the keyword in a single request with no page parameter. A
     * null raw response is emitted as a null item rather than as an error.
     */
    public Observable<HttpResponse<ProSearchResultComplex>> getSearchComplexResult(String keyword) {
        return OkGo.<HttpResponse<ProSearchResultComplex>>post(UrlLoader.load(NetworkConstants.getProSearchComplexResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .converter(new JsonConverter<HttpResponse<ProSearchResultComplex>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultComplex>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one page of choice results. The page value is sent exactly as given, with no range
     * check here.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProChoice>>> getSearchChoiceResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ProChoice>>>post(UrlLoader.load(NetworkConstants.getProSearchChoiceResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<ProChoice>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<ProChoice>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns deep results for the page, and for the first page also attaches the keyword's
     * matching columns. For page 1, the deep and column requests are zipped: the result emits only
     * once both have emitted, and an error from either one fails the whole stream. For page 2,
     * only the deep request is made, and depthColumnList is not set here.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>> getSearchDeepWithColumnResult(String keyword, int page) {
        // Zero and negative pages count as the first page, so they also trigger the column
        // request.
        if (page <= 1) {
            // First page also carries the matching columns
            return Observable.zip(getSearchDeepResult(keyword, page),
                            getSearchColumnResult(keyword),
                            (response, response1) -> {
                                // If either response or its data is missing, the deep response
                                // passes through unchanged, possibly as null, and without columns.
                                // A null column response therefore does not hide deep results that
                                // did arrive.
                                if (response == null || response.data == null || response1 == null || response1.data == null) {
                                    return response;
                                }
                                // Only the column list itself is carried over; every other field
                                // of the column response is dropped.
                                response.data.depthColumnList = response1.data.datalist;
                                return response;
                            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // Later pages skip the column request entirely.
            return getSearchDeepResult(keyword, page);
        }
    }

    /**
     * The plain paged deep search request, which also serves as one half of the first-page zip
     * above.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>> getSearchDeepResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>>post(UrlLoader.load(NetworkConstants.getProSearchDepthResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<ProSearchDeep>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the columns that match the keyword, without paging. Its datalist is what the first
     * deep page receives as depthColumnList.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>> getSearchColumnResult(String keyword) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>>post(UrlLoader.load(NetworkConstants.getProSearchColumnResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<ChoiceColumn>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one page of news results for the keyword.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<News>>> getSearchNewsResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<News>>>post(UrlLoader.load(NetworkConstants.getProSearchNewsResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<News>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<News>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one page of company results for the keyword.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<Company>>> getSearchCompanyResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<Company>>>post(UrlLoader.load(NetworkConstants.getProSearchCompanyResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<Company>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<Company>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one page of investment research results, the item type rendered by the two
     * investment research adapters.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>> getSearchInvestmentResearchResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>>post(UrlLoader.load(NetworkConstants.getProSearchInvestmentResearchResultUrl()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<ProSearchInvestmentResearch>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one page of question and answer results, with each result wrapped in QaWrapper.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<QaWrapper>>> getSearchQuestionAnswerResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<QaWrapper>>>post(UrlLoader.load(NetworkConstants.getProSearchQuestionAnswer()))
                .params(RequestParams.buildCommonParams())
                .params("s", keyword)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<QaWrapper>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<QaWrapper>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one page of live results. Here the keyword and page are added before the common
     * parameters, while the other requests add the common parameters first.
     */
    public Observable<HttpResponse<ProSearchResultWrapper<LiveInfo>>> getSearchLiveResult(String keyword, int page) {
        return OkGo.<HttpResponse<ProSearchResultWrapper<LiveInfo>>>post(UrlLoader.load(NetworkConstants.getProSearchLiveList()))
                .params("s", keyword)
                .params("page", page)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ProSearchResultWrapper<LiveInfo>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProSearchResultWrapper<LiveInfo>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
