/*
 * Builds the Pro section's HTTP calls as RxJava 1 Observables, one public method per endpoint.
 * Each request is an OkGo POST to a URL from UrlBuilder.buildRequestUrl.
 * RequestParams.buildCommonParams is added first, then the method's own form fields. The JSON is
 * parsed through an anonymous JsonConverter subclass typed to the full response type, and OkGo's
 * ObservableResponse turns the request into an Observable. Some methods then narrow the Response
 * to its body, filter on success, or rewrite list items in place through the private static
 * helpers near the top. Some also move work to the io scheduler and deliver on the Android main
 * thread. The class keeps no state, so any instance from newInstance behaves the same.
 */
package com.galnera.pro.module.action;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.Circle;
import com.galnera.common.CircleWrapper;
import com.galnera.common.CompanyContentAggregationWrapper;
import com.galnera.common.ContentAggregationWrapper;
import com.galnera.common.EditorChoiceLatestUpdatesWrapper;
import com.galnera.common.IndustryInsights;
import com.galnera.common.Trend;
import com.galnera.common.TrendPublishResponse;
import com.galnera.common.YouShuIndustry;
import com.galnera.common.YouShuIndustryData;
import com.galnera.common.YouShuPlate;
import com.galnera.common.YouShuStockGuideTable;
import com.galnera.common.YouShuWeekly;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.video.CompanyVideoInfo;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.service.postmoment.model.STSToken;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.utils.ProChoiceListSpanFunc;
import com.galnera.pro.module.main.deep.audiocolumn.datarepo.ColumnInfoAndListWrapper;
import com.galnera.pro.module.main.search.ProSearchInvestmentResearch;
import com.galnera.pro.module.stock.StockInfo;
import com.galnera.pro.module.youshu.CalendarModel;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;

import api.ApiUrls;

import netparams.RequestParams;

/**
 * Holds no fields, so its methods can be called in any order and from any number of instances.
 */
public class ProDataApi {

    /**
     * The 0 and 1 values of an int audio flag; getColumnFeedList sends its isAudio argument
     * unchanged as the is_audio field.
     */
    public static final int NOT_AUDIO = 0;
    public static final int IS_AUDIO = 1;

    /**
     * Int sort flags 0 and 1. The sort methods below take their sort values as Strings, so these
     * must be turned into text before they are passed there.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_REVERSE = 1;

    /**
     * Private, so instances come only from newInstance.
     */
    private ProDataApi() {

    }

    /**
     * Used by mergeCompany's map step: a null Response becomes a null body, which RxJava 1 lets
     * through as an emitted null instead of an error.
     */
    private static HttpResponse<CommonResponse> mergeBody(Response<HttpResponse<CommonResponse>> response) {
        return response == null ? null : response.body();
    }

    /**
     * Used by selectCompany's map step. A null Response yields null, which isSuccess then rejects,
     * so the item is filtered out.
     */
    private static HttpResponse<CommonResponse> selectBody(Response<HttpResponse<CommonResponse>> response) {
        return response == null ? null : response.body();
    }

    /**
     * Boxed Boolean because it is the predicate of selectCompany's filter. Null or success ==
     * false both give false, so only successful bodies reach the subscriber.
     */
    private static Boolean isSuccess(HttpResponse<CommonResponse> httpResponse) {
        return httpResponse != null && httpResponse.success;
    }

    /**
     * Mutates the item in place; a null element in datalist would throw NullPointerException here.
     */
    private static void markSimplifyMode(ProChoice proChoice) {
        proChoice.isSimplifyMode = true;
    }

    /**
     * Sets isSimplifyMode on every ProChoice in the list, in place, and returns the same response
     * object. A null response, a null body() result or null data passes through untouched, so this
     * step never throws on an empty reply.
     */
    private static Response<HttpResponse<ProResponseWrapper<ProChoice>>> applySimplifyMode(
            Response<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
        if (response == null || response.body() == null) {
            return response;
        }
        // ObjectUtils.isNotEmpty is false for a null list and for an empty list, so a page with no
        // items skips the loop and is returned as is.
        if (response.body().data != null && ObjectUtils.isNotEmpty(response.body().data.datalist)) {
            response.body().data.datalist.forEach(proChoice -> {
                markSimplifyMode(proChoice);
            });
        }
        return response;
    }

    /**
     * Sets item type 1 on the weekly object itself; nothing is copied.
     */
    private static void markWeeklyItem(YouShuWeekly youShuWeekly) {
        youShuWeekly.setItemType(1);
    }

    // With a search time set, every returned weekly item gets item type 1
    private static Response<HttpResponse<ProResponseWrapper<YouShuWeekly>>> applyWeeklyItemType(
            String searchTime, Response<HttpResponse<ProResponseWrapper<YouShuWeekly>>> response) {
        // All guards sit in one condition, so any missing layer skips the loop without throwing.
        // Example: a searchTime of "" fails isNotEmpty, and the items keep whatever item type the
        // parser gave them.
        if (ObjectUtils.isNotEmpty(searchTime) && response != null && response.body() != null
                && response.body().data != null && ObjectUtils.isNotEmpty(response.body().data.datalist)) {
            response.body().data.datalist.forEach(youShuWeekly -> {
                markWeeklyItem(youShuWeekly);
            });
        }
        // The same response object is returned whether or not its items were changed.
        return response;
    }

    /**
     * This and the next four helpers each strip the OkGo Response down to its body for a map step.
     * A null Response becomes a null emission, so callers of those methods must null-check.
     */
    private static HttpResponse<ContentAggregationWrapper> contentAggregationBody(
            Response<HttpResponse<ContentAggregationWrapper>> response) {
        return response == null ? null : response.body();
    }

    private static HttpResponse<CompanyContentAggregationWrapper> companyContentAggregationBody(
            Response<HttpResponse<CompanyContentAggregationWrapper>> response) {
        return response == null ? null : response.body();
    }

    private static HttpResponse<List<Company>> hotSpotCompaniesBody(Response<HttpResponse<List<Company>>> response) {
        return response == null ? null : response.body();
    }

    private static HttpResponse<ContentAggregationWrapper> hotSpotContentAggregationBody(
            Response<HttpResponse<ContentAggregationWrapper>> response) {
        return response == null ? null : response.body();
    }

    private static HttpResponse<List<ProSearchInvestmentResearch>> investmentResearchBody(
            Response<HttpResponse<List<ProSearchInvestmentResearch>>> response) {
        return response == null ? null : response.body();
    }

    /**
     * Builds a new object on every call. With no state kept, a shared instance would behave the
     * same.
     */
    public static ProDataApi newInstance() {
        return new ProDataApi();
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> getTrendList(int page) {
        // Fixed page size of 20, sent as page_size.
        return getTrendListWithSize(page, 20);
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> getTrendListWithSize(int page, int pageSize) {
        // Every request method follows this chain: build the URL, add the common params, then the
        // endpoint fields, then set the typed converter, then adapt to an Observable of the raw
        // OkGo Response.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getTrendListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("page_size", pageSize)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * A single plate object for one industry, with no paging.
     */
    public Observable<Response<HttpResponse<YouShuPlate>>> getYouShuPlate(String industryId) {
        return com.lzy.okgo.OkGo.<HttpResponse<YouShuPlate>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getYouShuPlateUrl()))
                .params(RequestParams.buildCommonParams())
                .params("industry_id", industryId)
                .converter(new JsonConverter<HttpResponse<YouShuPlate>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Sends both page and last_dateline in one request; lastDataline is a long and goes out
     * unchanged under the last_dateline key.
     */
    public Observable<Response<HttpResponse<EditorChoiceLatestUpdatesWrapper>>> getEditorChoiceLatestUpdates(int page, long lastDataline) {
        return com.lzy.okgo.OkGo.<HttpResponse<EditorChoiceLatestUpdatesWrapper>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getEditorChoiceLatestUpdatesUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("last_dateline", lastDataline)
                .converter(new JsonConverter<HttpResponse<EditorChoiceLatestUpdatesWrapper>>() {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * Returns the HttpResponse itself rather than Response, and it may be null. The page size key
     * differs by endpoint: pagesize here, page_size for trends and circles, limit for company
     * aggregation. Each key must stay as its endpoint expects.
     */
    public Observable<HttpResponse<ContentAggregationWrapper>> getContentAggregation(int page) {
        return com.lzy.okgo.OkGo.<HttpResponse<ContentAggregationWrapper>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getContentAggregationUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ContentAggregationWrapper>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    // Runs for each emitted Response. If it is null, null is passed downstream
                    // rather than an error being raised.
                    return contentAggregationBody(response);
                });
    }


    /**
     * Unlike getCircleDetail, the caller chooses the page size, which is sent as page_size.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Circle>>>> getCircleList(int page, int pageSize) {
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<Circle>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCircleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("page_size", pageSize)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Circle>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<PayColumn>>> getPayColumn(@NonNull String columnId) {
        return com.lzy.okgo.OkGo.<HttpResponse<PayColumn>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getPayColumnUrl()))
                .params(RequestParams.buildCommonParams())
                .params("vip_column_id", columnId)
                .converter(new JsonConverter<HttpResponse<PayColumn>>() {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * Same response type as getTrendList, but this endpoint takes a fixed size of 20 under
     * pagesize and narrows the list with company_id.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> getCompanyTrendList(int page, String companyId) {
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCompanyTrendListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .params("company_id", companyId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Parameter order is companyId then page, the reverse of getHotSpotContentAggregation. The
     * page size goes out as limit, 20.
     */
    public Observable<HttpResponse<CompanyContentAggregationWrapper>> getCompanyContentAggregation(String companyId, int page) {
        return com.lzy.okgo.OkGo.<HttpResponse<CompanyContentAggregationWrapper>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCompanyContentAggregationUrl()))
                .params(RequestParams.buildCommonParams())
                .params("company_id", companyId)
                .params("page", page)
                .params("limit", 20)
                .converter(new JsonConverter<HttpResponse<CompanyContentAggregationWrapper>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    // The caller receives the body or null, never the OkGo Response.
                    return companyContentAggregationBody(response);
                });
    }

    /**
     * Sends only hot_spot_id, with no page field, so the whole list comes back in one call.
     */
    public Observable<HttpResponse<List<Company>>> getHotSpotCompanies(String productId) {
        return com.lzy.okgo.OkGo.<HttpResponse<List<Company>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getHotSpotCompanyListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("hot_spot_id", productId)
                .converter(new JsonConverter<HttpResponse<List<Company>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    return hotSpotCompaniesBody(response);
                });
    }

    /**
     * productId is sent as hot_spot_id, with a fixed pagesize of 20. Like getContentAggregation,
     * it returns the HttpResponse, or null, rather than Response.
     */
    public Observable<HttpResponse<ContentAggregationWrapper>> getHotSpotContentAggregation(String productId, int page) {
        return com.lzy.okgo.OkGo.<HttpResponse<ContentAggregationWrapper>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getHotSpotContentAggregationUrl()))
                .params(RequestParams.buildCommonParams())
                .params("hot_spot_id", productId)
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ContentAggregationWrapper>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    return hotSpotContentAggregationBody(response);
                });
    }

    /**
     * companyIds is sent as the single code field exactly as given. The request runs on the io
     * scheduler and the result is delivered on the Android main thread, so subscribers can touch
     * views directly.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<StockInfo>>>> getStockInfoList(String companyIds, String sortKey, String sortType) {
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<StockInfo>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getStockInfoListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("code", companyIds)
                .params("sort_key", sortKey)
                .params("sort_type", sortType)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<StockInfo>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments beyond the common params. The map step sits before observeOn, so the
     * unwrap runs off the main thread and only the body, or null, reaches the main thread.
     */
    public Observable<HttpResponse<List<ProSearchInvestmentResearch>>> getSearchInvestmentResearch() {
        return com.lzy.okgo.OkGo.<HttpResponse<List<ProSearchInvestmentResearch>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getSearchInvestmentResearchUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<ProSearchInvestmentResearch>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    return investmentResearchBody(response);
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The logged-in user's own trends (圈子「我的动态」), 20 a page.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> fetchMyTrendList(int page) {
        // The URL comes from ApiEndpoints.getMemberDynamic instead of ApiUrls, but still goes
        // through buildRequestUrl like the others.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(app.endpoints.UrlBuilder.buildRequestUrl(app.endpoints.ApiEndpoints.getMemberDynamic()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("page_size", 20)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 发动态 上传图片获取TOKEN
     */
    public Observable<Response<HttpResponse<STSToken>>> getStsImageToken() {
        // The token type is fixed to img_pro_dynamic, so this method can only ask for that one
        // kind of token.
        return com.lzy.okgo.OkGo.<HttpResponse<STSToken>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getStsImageTokenUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", "img_pro_dynamic")
                .converter(new JsonConverter<HttpResponse<STSToken>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * No page number: position in the feed is given only by last_dateline, together with type and
     * is_audio.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getColumnFeedList(long lastDataline, int type, int isAudio) {
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getColumnFeedListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("is_audio", isAudio)
                .params("last_dateline", lastDataline)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /***
     * 打开关闭更新通知
     * Pro-专栏推送-打开关闭
     * @param columnId
     * @param openOrClose
     */
    public Observable<Response<HttpResponse<Object>>> switchColumnNotice(@NonNull String columnId, boolean openOrClose) {
        // notice is the string "1" to open and "2" to close, not 0 or 1. The converter is built
        // with true, a flag whose effect is defined inside JsonConverter.
        return com.lzy.okgo.OkGo.<HttpResponse<Object>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getColumnNoticeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("vip_column_id", columnId)
                .params("notice", openOrClose ? "1" : "2")
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /***
     * Pros社区发帖
     * Pros社区-帖子发表
     * @param invirtationId
     * @param content
     */
    @SuppressWarnings("unchecked")
    public Observable<Response<HttpResponse<TrendPublishResponse>>> publishTrend(String invirtationId, String content, String[] imageUrls, String phids) {
        // Kept as a raw Request so the loop below can add a variable number of images[] fields
        // before the converter is set. phids is sent as company_ids and invirtationId as
        // circle_id.
        Request postRequest = com.lzy.okgo.OkGo.post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getTrendPublishUrl()))
                .params(RequestParams.buildCommonParams())
                .params("circle_id", invirtationId)
                .params("content", content)
                .params("company_ids", phids);

        // A null or zero-length array skips the loop, so the form then has no images[] field at
        // all.
        if (ObjectUtils.isNotEmpty(imageUrls)) {
            for (String imageUrl : imageUrls) {
                // The final false tells OkGo to append instead of replace, so repeated keys are
                // all kept. Example: two URLs give two images[] entries in array order; with true
                // only the last would remain.
                postRequest.params("images[]", imageUrl, false);
            }
        }

        // The raw Request loses its generic type, so the adapted Observable must be cast back; the
        // converter's type argument is what makes the cast hold.
        return (Observable<Response<HttpResponse<TrendPublishResponse>>>) postRequest
                .converter(new JsonConverter<HttpResponse<TrendPublishResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<ColumnInfoAndListWrapper>>> getColumnInfoAndList(int page, final String columnId, String sortState) {
        // Always sends is_audio_column as "0"; use getColumnInfoAndListByType to choose another
        // value.
        return getColumnInfoAndListByType(page, columnId, "0", sortState);
    }

    public Observable<Response<HttpResponse<ColumnInfoAndListWrapper>>> getColumnInfoAndListByType(int page, final String columnId, String isAudio, String sortState) {
        // isAudio and sortState are sent as given strings. columnId is final but is only read
        // here.
        return com.lzy.okgo.OkGo.<HttpResponse<ColumnInfoAndListWrapper>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getColumnInfoAndListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("column_id", columnId)
                .params("is_audio_column", isAudio)
                .params("sort", sortState)
                .converter(new JsonConverter<HttpResponse<ColumnInfoAndListWrapper>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Pro 公司页面视频
     *
     * @param companyId
     */
    public Observable<Response<HttpResponse<CompanyVideoInfo>>> getCompanyVideo(String companyId) {
        // The company id is sent as com_id, not company_id.
        return com.lzy.okgo.OkGo.<HttpResponse<CompanyVideoInfo>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCompanyVideoUrl()))
                .params(RequestParams.buildCommonParams())
                .params("com_id", companyId)
                .converter(new JsonConverter<HttpResponse<CompanyVideoInfo>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /***
     * 产业订阅接口(Pro)
     * @param id
     * @param isSubscribe
     */
    public Observable<Response<HttpResponse<CommonResponse>>> subscribeIndustry(String id, boolean isSubscribe) {
        // is_subscribe is the int 1 or 0, unlike switchColumnNotice's string "1"/"2".
        return com.lzy.okgo.OkGo.<HttpResponse<CommonResponse>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getIndustrySubscribeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("industry_id", id)
                .params("is_subscribe", isSubscribe ? 1 : 0)
                .converter(new JsonConverter<HttpResponse<CommonResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /***
     * 合并操作
     * @param companyId
     * @param times
     */
    public Observable<HttpResponse<CommonResponse>> mergeCompany(String companyId, String times) {
        // type is fixed to merge, and times is passed through unchanged. The result is narrowed to
        // the body, or null, on the io thread and delivered on the main thread.
        return com.lzy.okgo.OkGo.<HttpResponse<CommonResponse>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCompanyMergeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("company_ids", companyId)
                .params("times", times)
                .params("type", "merge")
                .converter(new JsonConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    return mergeBody(response);
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /***
     * 关注取消关注 XX 公司
     * @param companyId
     * @param select
     */
    public Observable<HttpResponse<CommonResponse>> selectCompany(String companyId, boolean select) {
        // type is select or cancel. The filter comes after observeOn, so it runs on the main
        // thread. A failed or null body is dropped silently, and the subscriber then sees
        // onCompleted with no onNext; only transport errors reach onError.
        return com.lzy.okgo.OkGo.<HttpResponse<CommonResponse>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCompanySelectUrl()))
                .params(RequestParams.buildCommonParams())
                .params("company_ids", companyId)
                .params("type", select ? "select" : "cancel")
                .converter(new JsonConverter<HttpResponse<CommonResponse>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(response -> {
                    return selectBody(response);
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(response -> {
                    // Filters on the body's success flag.
                    return isSuccess(response);
                });
    }

    /***
     * 删除动态
     * @param invirtationId
     */
    public Observable<Response<HttpResponse<Object>>> deleteDynamic(String invirtationId) {
        // The id is sent as dynamic_id; the reply is parsed as a plain Object.
        return com.lzy.okgo.OkGo.<HttpResponse<Object>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getDynamicDeleteUrl()))
                .params(RequestParams.buildCommonParams())
                .params("dynamic_id", invirtationId)
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<CircleWrapper>>> getCircleDetail(String circleId, int page) {
        // Fixed size of 20 sent as pagesize, along with circle_id and page.
        return com.lzy.okgo.OkGo.<HttpResponse<CircleWrapper>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCircleDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params("circle_id", circleId)
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<CircleWrapper>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<YouShuStockGuideTable>>> getStockGuideTable(String sgId, String sortKey, String sortType) {
        // Sends the table id as sg_id, with sort_key and sort_type passed through as given
        // strings.
        return com.lzy.okgo.OkGo.<HttpResponse<YouShuStockGuideTable>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getStockGuideTableUrl()))
                .params(RequestParams.buildCommonParams())
                .params("sg_id", sgId)
                .params("sort_key", sortKey)
                .params("sort_type", sortType)
                .converter(new JsonConverter<HttpResponse<YouShuStockGuideTable>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 研报产业详情数据接口
     *
     * @param industryId
     */
    public Observable<Response<HttpResponse<YouShuIndustryData>>> getYouShuIndustryData(String industryId) {
        // Sends only industry_id and returns one data object with no paging.
        return com.lzy.okgo.OkGo.<HttpResponse<YouShuIndustryData>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getYouShuIndustryDataUrl()))
                .params(RequestParams.buildCommonParams())
                .params("industry_id", industryId)
                .converter(new JsonConverter<HttpResponse<YouShuIndustryData>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /***
     * 研报日历数据接口
     * @param investmentId
     * @param endDay
     * @param show
     */
    public Observable<Response<HttpResponse<List<CalendarModel>>>> getCalendar(String investmentId, String endDay, boolean show) {
        // investmentId is sent as industry_id. show is only forwarded to the JsonConverter
        // constructor and is not a request parameter.
        return com.lzy.okgo.OkGo.<HttpResponse<List<CalendarModel>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getCalendarUrl()))
                .params(RequestParams.buildCommonParams())
                .params("industry_id", investmentId)
                .params("end_day", endDay)
                .converter(new JsonConverter<HttpResponse<List<CalendarModel>>>(show) {
                })
                .adapt(new ObservableResponse<>());
    }

    /***
     * 产业下的标的推荐
     * @param industryId
     * @param page
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<ProChoice>>>> getIndustryChoiceList(String industryId, int page) {
        // The two maps run in order: ProChoiceListSpanFunc first, then applySimplifyMode works on
        // whatever that function returns. Reordering them would make the span step see items
        // already marked.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<ProChoice>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getIndustryChoiceListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("industry_id", industryId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProChoiceListSpanFunc())
                .map(response -> {
                    // Marks every item in the page, in place.
                    return applySimplifyMode(response);
                });
    }

    /**
     * 产业洞察接口
     *
     * @param industryId
     */
    public Observable<Response<HttpResponse<IndustryInsights>>> getIndustryInsights(String industryId) {
        // Sends only industry_id beside the common params.
        return com.lzy.okgo.OkGo.<HttpResponse<IndustryInsights>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getIndustryInsightsUrl()))
                .params(RequestParams.buildCommonParams())
                .params("industry_id", industryId)
                .converter(new JsonConverter<HttpResponse<IndustryInsights>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<YouShuIndustry>>>> getYouShuIndustryList(int page) {
        // Sends only page; the page size is left to the server.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<YouShuIndustry>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getYouShuIndustryListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<YouShuIndustry>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 研究-周报列表接口
     *
     * @param industryId
     * @param page
     * @param searchTime
     */
    @SuppressWarnings("unchecked")
    public Observable<Response<HttpResponse<ProResponseWrapper<YouShuWeekly>>>> getYouShuWeeklyList(String industryId, int page, String searchTime) {
        // The request is built as a raw Request so that search_time can be added conditionally. That
        // is why the cast and the unchecked suppression are needed before the chain is returned.
        Request baseRequest = com.lzy.okgo.OkGo.post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getYouShuWeeklyListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("industry_id", industryId);
        // A null or empty searchTime leaves search_time out of the form entirely instead of
        // sending an empty value.
        if (ObjectUtils.isNotEmpty(searchTime)) {
            baseRequest.params("search_time", searchTime);
        }
        // The parentheses close the cast before map is called, so map applies to the typed
        // Observable. searchTime is captured by the lambda, so the item type rewrite follows
        // exactly whether search_time was sent.
        return ((Observable<Response<HttpResponse<ProResponseWrapper<YouShuWeekly>>>>) baseRequest
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<YouShuWeekly>>>() {
                })
                .adapt(new ObservableResponse<>()))
                .map(response -> {
                    // Example: with a non-empty searchTime, every item in the returned page gets
                    // item type 1; with none, items keep their parsed type.
                    return applyWeeklyItemType(searchTime, response);
                });
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<Dynamic>>>> getDynamicList(int page) {
        // Fixed size of 20 sent as pagesize.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getDynamicListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> getTrendFeed(int page) {
        // Same response type and page_size of 20 as getTrendList, but a different endpoint URL.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getTrendFeedUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("page_size", 20)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getFeaturedFeedList() {
        // Takes no arguments and always asks for page 1 with page_size 3 and column_type 0, so
        // callers cannot page through this feed. The converter gets true like
        // switchColumnNotice's.
        return com.lzy.okgo.OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(app.endpoints.UrlBuilder.buildRequestUrl(ApiUrls.getFeaturedFeedListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", 1)
                .params("page_size", 3)
                .params("column_type", 0)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
