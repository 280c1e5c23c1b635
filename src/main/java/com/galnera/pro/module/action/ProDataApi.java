package com.galnera.pro.module.action;

import annotation.NonNullParam;

import com.blankj.utilcode.util.o0_2;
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
import com.galnera.component.net.convert.JsonConvert;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.video.CompanyVideoInfo;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.circle.publish.STSImageToken;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.utils.ProChoiceResponseMapper;
import com.galnera.pro.module.main.deep.audiocolumn.datarepo.ColumnInfoAndListWrapper;
import com.galnera.pro.module.main.search.ProSearchInvestmentResearch;
import com.galnera.pro.module.stock.StockInfo;
import com.galnera.pro.module.youshu.CalendarModel;
import com.lzy.okgo.model.f_2;
import com.lzy.okgo.request.base.e_2;
import com.lzy.okrx.adapter.d_2;

import java.util.List;

import rx.g_2;

import api.ApiUrls;

import header.CommonHeaders;

public class ProDataApi {

    /**
     * Values for the isAudio argument of getColumnFeedList. getColumnInfoAndList sends "0", the
     * text form of NOT_AUDIO.
     */
    public static final int NOT_AUDIO = 0;
    public static final int IS_AUDIO = 1;

    /**
     * Values 0 and 1 for sort order. Note that the sort arguments in this class are passed as
     * strings.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_REVERSE = 1;

    /**
     * The class holds no fields, so every instance from newInstance behaves the same. The
     * constructor is private, so newInstance is the only way to create one.
     */
    private ProDataApi() {

    }

    /**
     * mergeBody and selectBody have identical bodies. A null response maps to null instead of
     * throwing, so later steps in the chain can receive null.
     */
    private static HttpResponse<CommonResponse> mergeBody(f_2<HttpResponse<CommonResponse>> response) {
        return response == null ? null : response.a();
    }

    private static HttpResponse<CommonResponse> selectBody(f_2<HttpResponse<CommonResponse>> response) {
        return response == null ? null : response.a();
    }

    /**
     * The result is boxed because it is returned straight from a lambda. Its value is only ever
     * true or false, never null.
     */
    private static Boolean isSuccess(HttpResponse<CommonResponse> httpResponse) {
        return httpResponse != null && httpResponse.success;
    }

    private static void markSimplifyMode(ProChoice proChoice) {
        proChoice.isSimplifyMode = true;
    }

    /**
     * Sets isSimplifyMode on every ProChoice in the list, in place, and returns the same response
     * object. A null response, a null a() result or null data passes through untouched, so this
     * step never throws on an empty reply.
     */
    private static f_2<HttpResponse<ProResponseWrapper<ProChoice>>> applySimplifyMode(
            f_2<HttpResponse<ProResponseWrapper<ProChoice>>> response) {
        if (response == null || response.a() == null) {
            return response;
        }
        if (response.a().data != null && o0_2.x(response.a().data.datalist)) {
            response.a().data.datalist.forEach(proChoice -> {
                markSimplifyMode(proChoice);
            });
        }
        return response;
    }

    private static void markWeeklyItem(YouShuWeekly youShuWeekly) {
        youShuWeekly.setItemType(1);
    }

    // With a search time set, every returned weekly item gets item type 1
    private static f_2<HttpResponse<ProResponseWrapper<YouShuWeekly>>> applyWeeklyItemType(
            String searchTime, f_2<HttpResponse<ProResponseWrapper<YouShuWeekly>>> response) {
        if (o0_2.v(searchTime)) {
            response.a().data.datalist.forEach(youShuWeekly -> {
                markWeeklyItem(youShuWeekly);
            });
        }
        return response;
    }

    private static HttpResponse<ContentAggregationWrapper> contentAggregationBody(
            f_2<HttpResponse<ContentAggregationWrapper>> response) {
        return response == null ? null : response.a();
    }

    private static HttpResponse<CompanyContentAggregationWrapper> companyContentAggregationBody(
            f_2<HttpResponse<CompanyContentAggregationWrapper>> response) {
        return response == null ? null : response.a();
    }

    private static HttpResponse<List<Company>> hotSpotCompaniesBody(f_2<HttpResponse<List<Company>>> response) {
        return response == null ? null : response.a();
    }

    private static HttpResponse<ContentAggregationWrapper> hotSpotContentAggregationBody(
            f_2<HttpResponse<ContentAggregationWrapper>> response) {
        return response == null ? null : response.a();
    }

    private static HttpResponse<List<ProSearchInvestmentResearch>> investmentResearchBody(
            f_2<HttpResponse<List<ProSearchInvestmentResearch>>> response) {
        return response == null ? null : response.a();
    }

    public static ProDataApi newInstance() {
        return new ProDataApi();
    }

    /**
     * Uses a default page size of 20, the same as getTrendFeed.
     */
    public g_2<f_2<HttpResponse<ProResponseWrapper<Trend>>>> getTrendList(int page) {
        return getTrendListWithSize(page, 20);
    }

    public g_2<f_2<HttpResponse<ProResponseWrapper<Trend>>>> getTrendListWithSize(int page, int pageSize) {
        // pageSize is sent unchecked, so a zero or negative value reaches the server as is.
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<Trend>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getTrendListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .c0("page_size", pageSize)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<YouShuPlate>>> getYouShuPlate(String industryId) {
        return com.lzy.okgo.b_2.<HttpResponse<YouShuPlate>>w(app.endpoints.UrlBuilder.build(ApiUrls.getYouShuPlateUrl()))
                .Y(CommonHeaders.build())
                .e0("industry_id", industryId)
                .B(new JsonConvert<HttpResponse<YouShuPlate>>() {
                })
                .t(new d_2<>());
    }

    /**
     * The long cursor is sent as last_dateline alongside page. The parameter name lastDataline
     * does not match the key.
     */
    public g_2<f_2<HttpResponse<EditorChoiceLatestUpdatesWrapper>>> getEditorChoiceLatestUpdates(int page, long lastDataline) {
        return com.lzy.okgo.b_2.<HttpResponse<EditorChoiceLatestUpdatesWrapper>>w(app.endpoints.UrlBuilder.build(ApiUrls.getEditorChoiceLatestUpdatesUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .d0("last_dateline", lastDataline)
                .B(new JsonConvert<HttpResponse<EditorChoiceLatestUpdatesWrapper>>() {
                })
                .t(new d_2<>());
    }


    /**
     * Returns the HttpResponse itself rather than f_2, and it may be null. The page size key
     * differs by endpoint: pagesize here, page_size for trends and circles, limit for company
     * aggregation. Each key must stay as its endpoint expects.
     */
    public g_2<HttpResponse<ContentAggregationWrapper>> getContentAggregation(int page) {
        return com.lzy.okgo.b_2.<HttpResponse<ContentAggregationWrapper>>w(app.endpoints.UrlBuilder.build(ApiUrls.getContentAggregationUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .c0("pagesize", 20)
                .B(new JsonConvert<HttpResponse<ContentAggregationWrapper>>() {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return contentAggregationBody(response);
                });
    }


    public g_2<f_2<HttpResponse<ProResponseWrapper<Circle>>>> getCircleList(int page, int pageSize) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<Circle>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCircleListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .c0("page_size", pageSize)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<Circle>>>() {
                })
                .t(new d_2<>());
    }

    /**
     * columnId is sent as vip_column_id, the same key that switchColumnNotice uses.
     */
    public g_2<f_2<HttpResponse<PayColumn>>> getPayColumn(@NonNullParam String columnId) {
        return com.lzy.okgo.b_2.<HttpResponse<PayColumn>>w(app.endpoints.UrlBuilder.build(ApiUrls.getPayColumnUrl()))
                .Y(CommonHeaders.build())
                .e0("vip_column_id", columnId)
                .B(new JsonConvert<HttpResponse<PayColumn>>() {
                })
                .t(new d_2<>());
    }


    /**
     * Page size is fixed at 20 under the pagesize key. companyId is sent as company_id.
     */
    public g_2<f_2<HttpResponse<ProResponseWrapper<Trend>>>> getCompanyTrendList(int page, String companyId) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<Trend>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCompanyTrendListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .c0("pagesize", 20)
                .e0("company_id", companyId)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .t(new d_2<>());
    }

    /**
     * This endpoint takes limit, not pagesize, for the fixed size of 20.
     */
    public g_2<HttpResponse<CompanyContentAggregationWrapper>> getCompanyContentAggregation(String companyId, int page) {
        return com.lzy.okgo.b_2.<HttpResponse<CompanyContentAggregationWrapper>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCompanyContentAggregationUrl()))
                .Y(CommonHeaders.build())
                .e0("company_id", companyId)
                .c0("page", page)
                .c0("limit", 20)
                .B(new JsonConvert<HttpResponse<CompanyContentAggregationWrapper>>() {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return companyContentAggregationBody(response);
                });
    }

    /**
     * productId is sent as hot_spot_id.
     */
    public g_2<HttpResponse<List<Company>>> getHotSpotCompanies(String productId) {
        return com.lzy.okgo.b_2.<HttpResponse<List<Company>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getHotSpotCompanyListUrl()))
                .Y(CommonHeaders.build())
                .e0("hot_spot_id", productId)
                .B(new JsonConvert<HttpResponse<List<Company>>>() {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return hotSpotCompaniesBody(response);
                });
    }

    /**
     * productId is sent as hot_spot_id, with a fixed pagesize of 20. Like getContentAggregation,
     * it returns the HttpResponse, or null, rather than f_2.
     */
    public g_2<HttpResponse<ContentAggregationWrapper>> getHotSpotContentAggregation(String productId, int page) {
        return com.lzy.okgo.b_2.<HttpResponse<ContentAggregationWrapper>>w(app.endpoints.UrlBuilder.build(ApiUrls.getHotSpotContentAggregationUrl()))
                .Y(CommonHeaders.build())
                .e0("hot_spot_id", productId)
                .c0("page", page)
                .c0("pagesize", 20)
                .B(new JsonConvert<HttpResponse<ContentAggregationWrapper>>() {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return hotSpotContentAggregationBody(response);
                });
    }

    /**
     * companyIds goes out under the key code. This chain ends with the scheduler steps used by
     * some methods here. Methods without them leave threading to the caller.
     */
    public g_2<f_2<HttpResponse<ProResponseWrapper<StockInfo>>>> getStockInfoList(String companyIds, String sortKey, String sortType) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<StockInfo>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getStockInfoListUrl()))
                .Y(CommonHeaders.build())
                .e0("code", companyIds)
                .e0("sort_key", sortKey)
                .e0("sort_type", sortType)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<StockInfo>>>() {
                })
                .t(new d_2<>())
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /**
     * The body is extracted before the scheduler steps, so subscribers receive the HttpResponse,
     * or null, already on the scheduler set last.
     */
    public g_2<HttpResponse<List<ProSearchInvestmentResearch>>> getSearchInvestmentResearch() {
        return com.lzy.okgo.b_2.<HttpResponse<List<ProSearchInvestmentResearch>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getSearchInvestmentResearchUrl()))
                .Y(CommonHeaders.build())
                .B(new JsonConvert<HttpResponse<List<ProSearchInvestmentResearch>>>() {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return investmentResearchBody(response);
                })
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /**
     * 发动态 上传图片获取TOKEN
     */
    public g_2<f_2<HttpResponse<STSImageToken>>> getStsImageToken() {
        // type is fixed to "img_pro_dynamic", so the token is requested only for dynamic images.
        return com.lzy.okgo.b_2.<HttpResponse<STSImageToken>>w(app.endpoints.UrlBuilder.build(ApiUrls.getStsImageTokenUrl()))
                .Y(CommonHeaders.build())
                .e0("type", "img_pro_dynamic")
                .B(new JsonConvert<HttpResponse<STSImageToken>>() {
                })
                .t(new d_2<>());
    }

    /**
     * lastDataline is the paging cursor here, since there is no page argument. type and isAudio
     * are sent as ints.
     */
    public g_2<f_2<HttpResponse<ProResponseWrapper<FeedItem>>>> getColumnFeedList(long lastDataline, int type, int isAudio) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<FeedItem>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getColumnFeedListUrl()))
                .Y(CommonHeaders.build())
                .c0("type", type)
                .c0("is_audio", isAudio)
                .d0("last_dateline", lastDataline)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .t(new d_2<>());
    }

    /***
     * 打开关闭更新通知
     * Pro-专栏推送-打开关闭
     * @param columnId
     * @param openOrClose
     */
    public g_2<f_2<HttpResponse<Object>>> switchColumnNotice(@NonNullParam String columnId, boolean openOrClose) {
        // Opening sends notice "1" and closing sends "2", not 0. Other toggles in this class, such
        // as is_subscribe, use 1 and 0, so the two encodings must not be mixed.
        return com.lzy.okgo.b_2.<HttpResponse<Object>>w(app.endpoints.UrlBuilder.build(ApiUrls.getColumnNoticeUrl()))
                .Y(CommonHeaders.build())
                .e0("vip_column_id", columnId)
                .e0("notice", openOrClose ? "1" : "2")
                .B(new JsonConvert<HttpResponse<Object>>(true) {
                })
                .t(new d_2<>())
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /***
     * Pros社区发帖
     * Pros社区-帖子发表
     * @param invirtationId
     * @param content
     */
    @SuppressWarnings("unchecked")
    public g_2<f_2<HttpResponse<TrendPublishResponse>>> publishTrend(String invirtationId, String content, String[] imageUrls, String phids) {
        // The request is built in steps so that image entries can be appended in a loop. Keeping
        // it raw forces the unchecked cast on the return. invirtationId goes out as circle_id and
        // phids as company_ids.
        e_2 postRequest = com.lzy.okgo.b_2.w(app.endpoints.UrlBuilder.build(ApiUrls.getTrendPublishUrl()))
                .Y(CommonHeaders.build())
                .e0("circle_id", invirtationId)
                .e0("content", content)
                .e0("company_ids", phids);

        if (o0_2.w(imageUrls)) {
            for (String imageUrl : imageUrls) {
                // Each URL is added under the same images[] key, one entry per URL, in array
                // order. An empty array adds no entries.
                postRequest.e0("images[]", imageUrl, false);
            }
        }

        return (g_2<f_2<HttpResponse<TrendPublishResponse>>>) postRequest
                .B(new JsonConvert<HttpResponse<TrendPublishResponse>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<ColumnInfoAndListWrapper>>> getColumnInfoAndList(int page, final String columnId, String sortState) {
        // Always sends "0" for is_audio_column. Callers needing the audio variant must use
        // getColumnInfoAndListByType.
        return getColumnInfoAndListByType(page, columnId, "0", sortState);
    }

    public g_2<f_2<HttpResponse<ColumnInfoAndListWrapper>>> getColumnInfoAndListByType(int page, final String columnId, String isAudio, String sortState) {
        return com.lzy.okgo.b_2.<HttpResponse<ColumnInfoAndListWrapper>>w(app.endpoints.UrlBuilder.build(ApiUrls.getColumnInfoAndListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .e0("column_id", columnId)
                .e0("is_audio_column", isAudio)
                .e0("sort", sortState)
                .B(new JsonConvert<HttpResponse<ColumnInfoAndListWrapper>>() {
                })
                .t(new d_2<>())
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /**
     * Pro 公司页面视频
     *
     * @param companyId
     */
    public g_2<f_2<HttpResponse<CompanyVideoInfo>>> getCompanyVideo(String companyId) {
        return com.lzy.okgo.b_2.<HttpResponse<CompanyVideoInfo>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCompanyVideoUrl()))
                .Y(CommonHeaders.build())
                .e0("com_id", companyId)
                .B(new JsonConvert<HttpResponse<CompanyVideoInfo>>() {
                })
                .t(new d_2<>())
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /***
     * 产业订阅接口(Pro)
     * @param id
     * @param isSubscribe
     */
    public g_2<f_2<HttpResponse<CommonResponse>>> subscribeIndustry(String id, boolean isSubscribe) {
        // Subscribing sends is_subscribe 1 and unsubscribing sends 0. Compare notice in
        // switchColumnNotice, which uses 1 and 2.
        return com.lzy.okgo.b_2.<HttpResponse<CommonResponse>>w(app.endpoints.UrlBuilder.build(ApiUrls.getIndustrySubscribeUrl()))
                .Y(CommonHeaders.build())
                .e0("industry_id", id)
                .c0("is_subscribe", isSubscribe ? 1 : 0)
                .B(new JsonConvert<HttpResponse<CommonResponse>>() {
                })
                .t(new d_2<>());
    }

    /***
     * 合并操作
     * @param companyId
     * @param times
     */
    public g_2<HttpResponse<CommonResponse>> mergeCompany(String companyId, String times) {
        // type is fixed to "merge". companyId and times are sent as given, with no parsing or
        // validation.
        return com.lzy.okgo.b_2.<HttpResponse<CommonResponse>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCompanyMergeUrl()))
                .Y(CommonHeaders.build())
                .e0("company_ids", companyId)
                .e0("times", times)
                .e0("type", "merge")
                .B(new JsonConvert<HttpResponse<CommonResponse>>(true) {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return mergeBody(response);
                })
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /***
     * 关注取消关注 XX 公司
     * @param companyId
     * @param select
     */
    public g_2<HttpResponse<CommonResponse>> selectCompany(String companyId, boolean select) {
        // select picks "select" and otherwise "cancel". The same URL serves both following and
        // unfollowing.
        return com.lzy.okgo.b_2.<HttpResponse<CommonResponse>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCompanySelectUrl()))
                .Y(CommonHeaders.build())
                .e0("company_ids", companyId)
                .e0("type", select ? "select" : "cancel")
                .B(new JsonConvert<HttpResponse<CommonResponse>>() {
                })
                .t(new d_2<>())
                .h3(response -> {
                    return selectBody(response);
                })
                .B5(rx.schedulers.c_2.e())
                .N3(rx.android.schedulers.a_2.c())
                .a2(response -> {
                    // isSuccess never returns null. It gives false for a null body, which
                    // selectBody produces for a null response, and otherwise the success flag. A
                    // failed or empty reply therefore yields false rather than an exception.
                    return isSuccess(response);
                });
    }

    /***
     * 删除动态
     * @param invirtationId
     */
    public g_2<f_2<HttpResponse<Object>>> deleteDynamic(String invirtationId) {
        // invirtationId goes out as dynamic_id.
        return com.lzy.okgo.b_2.<HttpResponse<Object>>w(app.endpoints.UrlBuilder.build(ApiUrls.getDynamicDeleteUrl()))
                .Y(CommonHeaders.build())
                .e0("dynamic_id", invirtationId)
                .B(new JsonConvert<HttpResponse<Object>>() {
                })
                .t(new d_2<>());
    }

    /**
     * circleId is sent as circle_id, with a fixed pagesize of 20.
     */
    public g_2<f_2<HttpResponse<CircleWrapper>>> getCircleDetail(String circleId, int page) {
        return com.lzy.okgo.b_2.<HttpResponse<CircleWrapper>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCircleDetailUrl()))
                .Y(CommonHeaders.build())
                .e0("circle_id", circleId)
                .c0("page", page)
                .c0("pagesize", 20)
                .B(new JsonConvert<HttpResponse<CircleWrapper>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<YouShuStockGuideTable>>> getStockGuideTable(String sgId, String sortKey, String sortType) {
        return com.lzy.okgo.b_2.<HttpResponse<YouShuStockGuideTable>>w(app.endpoints.UrlBuilder.build(ApiUrls.getStockGuideTableUrl()))
                .Y(CommonHeaders.build())
                .e0("sg_id", sgId)
                .e0("sort_key", sortKey)
                .e0("sort_type", sortType)
                .B(new JsonConvert<HttpResponse<YouShuStockGuideTable>>() {
                })
                .t(new d_2<>());
    }

    /**
     * 研报产业详情数据接口
     *
     * @param industryId
     */
    public g_2<f_2<HttpResponse<YouShuIndustryData>>> getYouShuIndustryData(String industryId) {
        return com.lzy.okgo.b_2.<HttpResponse<YouShuIndustryData>>w(app.endpoints.UrlBuilder.build(ApiUrls.getYouShuIndustryDataUrl()))
                .Y(CommonHeaders.build())
                .e0("industry_id", industryId)
                .B(new JsonConvert<HttpResponse<YouShuIndustryData>>() {
                })
                .t(new d_2<>());
    }

    /***
     * 研报日历数据接口
     * @param investmentId
     * @param endDay
     * @param show
     */
    public g_2<f_2<HttpResponse<List<CalendarModel>>>> getCalendar(String investmentId, String endDay, boolean show) {
        // investmentId is sent as industry_id. show is only forwarded to the JsonConvert
        // constructor and is not a request parameter.
        return com.lzy.okgo.b_2.<HttpResponse<List<CalendarModel>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getCalendarUrl()))
                .Y(CommonHeaders.build())
                .e0("industry_id", investmentId)
                .e0("end_day", endDay)
                .B(new JsonConvert<HttpResponse<List<CalendarModel>>>(show) {
                })
                .t(new d_2<>());
    }

    /***
     * 产业下的标的推荐
     * @param industryId
     * @param page
     */
    public g_2<f_2<HttpResponse<ProResponseWrapper<ProChoice>>>> getIndustryChoiceList(String industryId, int page) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<ProChoice>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getIndustryChoiceListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .e0("industry_id", industryId)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                })
                .t(new d_2<>())
                .h3(new ProChoiceResponseMapper())
                .h3(response -> {
                    return applySimplifyMode(response);
                });
    }

    /**
     * 产业洞察接口
     *
     * @param industryId
     */
    public g_2<f_2<HttpResponse<IndustryInsights>>> getIndustryInsights(String industryId) {
        return com.lzy.okgo.b_2.<HttpResponse<IndustryInsights>>w(app.endpoints.UrlBuilder.build(ApiUrls.getIndustryInsightsUrl()))
                .Y(CommonHeaders.build())
                .e0("industry_id", industryId)
                .B(new JsonConvert<HttpResponse<IndustryInsights>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<ProResponseWrapper<YouShuIndustry>>>> getYouShuIndustryList(int page) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<YouShuIndustry>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getYouShuIndustryListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<YouShuIndustry>>>() {
                })
                .t(new d_2<>());
    }

    /**
     * 研究-周报列表接口
     *
     * @param industryId
     * @param page
     * @param searchTime
     */
    @SuppressWarnings("unchecked")
    public g_2<f_2<HttpResponse<ProResponseWrapper<YouShuWeekly>>>> getYouShuWeeklyList(String industryId, int page, String searchTime) {
        // The request is built as a raw e_2 so that search_time can be added conditionally. That
        // is why the cast and the unchecked suppression are needed before the chain is returned.
        e_2 baseRequest = com.lzy.okgo.b_2.w(app.endpoints.UrlBuilder.build(ApiUrls.getYouShuWeeklyListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .e0("industry_id", industryId);
        // search_time is sent only when this check passes. applyWeeklyItemType repeats the same
        // check on the same searchTime, so items get item type 1 exactly when the request carried
        // search_time.
        if (o0_2.v(searchTime)) {
            baseRequest.e0("search_time", searchTime);
        }
        return ((g_2<f_2<HttpResponse<ProResponseWrapper<YouShuWeekly>>>>) baseRequest
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<YouShuWeekly>>>() {
                })
                .t(new d_2<>()))
                .h3(response -> {
                    // searchTime is the captured method argument. The marking always agrees with
                    // the request built above, even though it runs later, on the response.
                    return applyWeeklyItemType(searchTime, response);
                });
    }

    public g_2<f_2<HttpResponse<ProResponseWrapper<Dynamic>>>> getDynamicList(int page) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<Dynamic>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getDynamicListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .c0("pagesize", 20)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<ProResponseWrapper<Trend>>>> getTrendFeed(int page) {
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<Trend>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getTrendFeedUrl()))
                .Y(CommonHeaders.build())
                .c0("page", page)
                .c0("page_size", 20)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<ProResponseWrapper<FeedItem>>>> getFeaturedFeedList() {
        // Always fetches page 1 with 3 items and column_type 0. There is no paging argument, so
        // this feed cannot load further pages.
        return com.lzy.okgo.b_2.<HttpResponse<ProResponseWrapper<FeedItem>>>w(app.endpoints.UrlBuilder.build(ApiUrls.getFeaturedFeedListUrl()))
                .Y(CommonHeaders.build())
                .c0("page", 1)
                .c0("page_size", 3)
                .c0("column_type", 0)
                .B(new JsonConvert<HttpResponse<ProResponseWrapper<FeedItem>>>(true) {
                })
                .t(new d_2<>());
    }
}
