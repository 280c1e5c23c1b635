/*
 * Builds Rx-wrapped POST requests for member-facing content: company sorting and selection,
 * industry company lists, column article lists, notifications, hot-spot aggregation pages, shares,
 * subscription feeds, dynamics and circles. Each method loads its endpoint through UrlLoader, adds
 * RequestParams.buildCommonParams plus its own fields, and attaches a JsonConverter. Methods
 * returning Observable<Response<...>> hand over the raw Response. Those returning
 * Observable<HttpResponse<...>> map it to its body and emit null when the Response is null. Some
 * chains pin the call to an I/O thread and results to the main thread, while the rest leave
 * threading to the caller.
 */
package com.galnera.pro.module.action;

import com.galnera.common.CircleWrapper;
import com.galnera.common.CompanyContentAggregationWrapper;
import com.galnera.common.ContentAggregationWrapper;
import com.galnera.common.ShareResult;
import com.galnera.common.Trend;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.component.net.model.FeedItem;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.deep.audiocolumn.datarepo.ColumnInfoAndListWrapper;
import com.galnera.pro.module.main.search.ProSearchInvestmentResearch;
import com.galnera.pro.module.stock.StockInfo;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipDataRepo {
    public static final int ARTICLE_ALL = 0;
    public static final int ARTICLE_AUDIO = 1;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_RECENT = 1;

    private VipDataRepo() {

    }

    /**
     * Returns a new instance on each call; the class holds only static constants, so instances
     * carry no state.
     */
    public static VipDataRepo newInstance() {
        return new VipDataRepo();
    }

    /**
     * 一键养鲜
     *
     * @param comId company ids
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> setUserCompanyBatchSort(String comId) {
        // comId is sent as a single string under com_id, so any list of company ids must already
        // be joined by the caller.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getUserCompanyBatchSortUrl()))
                .params(RequestParams.buildCommonParams())
                .params("com_id", comId)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取行业公司列表
     *
     * @param code     行业code
     * @param sortKey  排序字段
     * @param sortType 排序方式
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<StockInfo>>>> getIndustryCompany(String code, String sortKey, String sortType) {
        // The three strings are forwarded unchanged, and the result is a ProResponseWrapper of
        // StockInfo delivered on the main thread.
        return OkGo.<HttpResponse<ProResponseWrapper<StockInfo>>>post(UrlLoader.load(NetworkConstants.getIndustryCompany()))
                .params(RequestParams.buildCommonParams())
                .params("code", code)
                .params("sort_key", sortKey)
                .params("sort_type", sortType)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<StockInfo>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<StockInfo>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 专栏内容
     *
     * @param page     page
     * @param columnId 专栏id
     * @param sort     排序
     */
    public Observable<Response<HttpResponse<ColumnInfoAndListWrapper>>> reqGetProColumnInfoAndList(int page,
                                                                                                   String columnId,
                                                                                                   String sort) {
        // Delegates with isAudioColumn "0". For example, page 2, column "c1" and sort "asc"
        // produce page=2, column_id=c1 and is_audio_column=0, with sort=asc added only for a
        // logged-in user.
        return reqGetProColumnListByType(page, columnId, "0", sort);
    }

    public Observable<Response<HttpResponse<ColumnInfoAndListWrapper>>> reqGetProColumnListByType(int page,
                                                                                                   String columnId,
                                                                                                   String isAudioColumn,
                                                                                                   String sort) {
        // The request is held in a variable rather than built in one chain, so the sort field can
        // be added conditionally before the converter is attached.
        PostRequest<HttpResponse<ColumnInfoAndListWrapper>> request = OkGo.<HttpResponse<ColumnInfoAndListWrapper>>post(UrlLoader.load(NetworkConstants
                .getProColumnArticleList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("column_id", columnId)
                .params("is_audio_column", isAudioColumn);
        // sort is only sent for logged-in users
        if (UserManager.getInstance().isLoggedIn()) {
            // params changes this same request, so ignoring its return value is fine. The login
            // check runs when the method is called, not on subscription, so an Observable built
            // before login and subscribed after it still omits sort.
            request.params("sort", sort);
        }
        return request.converter(new JsonConverter<HttpResponse<ColumnInfoAndListWrapper>>() {
        })
                .adapt(new ObservableResponse<HttpResponse<ColumnInfoAndListWrapper>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<Object>>> notice(String vipColumnId, boolean notice) {
        // The boolean is sent as text: true becomes "1" and false becomes "2", never "0".
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getNoticeUrl()))
                .params(RequestParams.buildCommonParams())
                .params("vip_column_id", vipColumnId)
                .params("notice", notice ? "1" : "2")
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取推荐的一些投资家
     */
    public Observable<HttpResponse<List<ProSearchInvestmentResearch>>> getRecommendInvestmentResearch() {
        // Maps each Response to its body, so callers receive the HttpResponse directly and the
        // HTTP status and headers are dropped.
        return OkGo.<HttpResponse<List<ProSearchInvestmentResearch>>>post(UrlLoader.load(NetworkConstants.getProSearchRecommendInvestmentResearch()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<ProSearchInvestmentResearch>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<ProSearchInvestmentResearch>>>())
                .map(response -> {
                    // A null Response becomes a null emission rather than an error, so subscribers
                    // must null-check the item.
                    if (response == null) {
                        return null;
                    }
                    return response.body();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 一键导入
     */
    public Observable<HttpResponse<CommonResponse>> batchUploadOptionalCompany(String companyIds, String times) {
        // type is fixed to "merge"; companyIds and times are forwarded as strings, so any list
        // formatting is left to the caller.
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getProUserCompanyManagementUrl()))
                .params(RequestParams.buildCommonParams())
                .params("company_ids", companyIds)
                .params("times", times)
                .params("type", "merge")
                .converter(new JsonConverter<HttpResponse<CommonResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 公司管理-选择公司公共接口
     */
    public Observable<HttpResponse<CommonResponse>> companyManagement(String companyIds, boolean select) {
        // select sends type "select", otherwise "cancel". A trailing filter drops null bodies and
        // bodies whose success flag is false, so a failed request yields no item, only completion.
        // Code that waits on onNext to reset its state will then not run.
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.companyManagement()))
                .params(RequestParams.buildCommonParams())
                .params("company_ids", companyIds)
                .params("type", select ? "select" : "cancel")
                .converter(new JsonConverter<HttpResponse<CommonResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> data != null && data.success);
    }

    /**
     * 获取热点下公司列表
     */
    public Observable<HttpResponse<List<Company>>> getCompanyList(String hotSpotId) {
        // This method and the four body-unwrapping methods after it set no schedulers, so the
        // subscriber decides which thread runs the request and receives the body.
        return OkGo.<HttpResponse<List<Company>>>post(UrlLoader.load(NetworkConstants.getCompanyList()))
                .params(RequestParams.buildCommonParams())
                .params("hot_spot_id", hotSpotId)
                .converter(new JsonConverter<HttpResponse<List<Company>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Company>>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                });
    }

    /**
     * 获取热点详情
     */
    public Observable<HttpResponse<ContentAggregationWrapper>> getContentAggregationDetail(String hotSpotId, int page) {
        // Combines the hot-spot id with the page and a fixed pagesize of 20.
        return OkGo.<HttpResponse<ContentAggregationWrapper>>post(UrlLoader.load(NetworkConstants.getContentAggregationDetail()))
                .params(RequestParams.buildCommonParams())
                .params("hot_spot_id", hotSpotId)
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ContentAggregationWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ContentAggregationWrapper>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                });
    }

    /**
     * 获取热点广场
     */
    public Observable<HttpResponse<ContentAggregationWrapper>> getAggregationSquareList(int page) {
        // Sends the same paging fields as getContentAggregationDetail, but without a hot-spot id.
        return OkGo.<HttpResponse<ContentAggregationWrapper>>post(UrlLoader.load(NetworkConstants.getAggregationSquareList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ContentAggregationWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ContentAggregationWrapper>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                });
    }


    /**
     * 获取公司详情热点列表
     */
    public Observable<HttpResponse<CompanyContentAggregationWrapper>> getCompanyContentAggregationList(String companyId, int page) {
        // This endpoint takes its page size under limit rather than pagesize, still fixed at 20.
        return OkGo.<HttpResponse<CompanyContentAggregationWrapper>>post(UrlLoader.load(NetworkConstants.getCompanyContentAggregationList()))
                .params(RequestParams.buildCommonParams())
                .params("company_id", companyId)
                .params("page", page)
                .params("limit", 20)
                .converter(new JsonConverter<HttpResponse<CompanyContentAggregationWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CompanyContentAggregationWrapper>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                });
    }

    /**
     * 分享结果接口
     */
    public Observable<HttpResponse<ShareResult>> share() {
        // Sends only the common parameters; its converter is built with the true argument, and the
        // body is unwrapped as in the methods above.
        return OkGo.<HttpResponse<ShareResult>>post(UrlLoader.load(NetworkConstants.getShareResultUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ShareResult>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ShareResult>>())
                .map(data -> {
                    if (data == null) {
                        return null;
                    }
                    return data.body();
                });
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getSubscribeArticleList(long lastDateline, int type, int isAudio) {
        // Paging uses the long lastDateline instead of a page number. type and isAudio are ints
        // sent unchanged, and the raw Response is returned without schedulers.
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants
                .getSubscribeArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("is_audio", isAudio)
                .params("last_dateline", lastDateline)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<FeedItem>>>());
    }


    /**
     * 打赏页-分享得打赏金额，用于获取分享金额
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> shareArticleForRewards(String aid) {
        // aid is the only method-specific field; the raw Response is returned and threading is
        // left to the caller.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants
                .getShareArticleForRewardsUrl()))
                .params(RequestParams.buildCommonParams())
                .params("aid", aid)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>());
    }

    /**
     * 专栏最新更新
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> fetchNewestColumnArticleInChoice() {
        // Takes no arguments: every call asks for page 1 with page_size 3 and column_type 0.
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlLoader.load(NetworkConstants.reqGetRecentUpdateArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", 1)
                .params("page_size", 3)
                .params("column_type", 0)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<FeedItem>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<FeedItem>>>());
    }

    /*
     *投研列表-二级列表
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Dynamic>>>> fetchInvestResearchSecondaryList(int page) {
        // Sends the page with a fixed pagesize of 20; there are no schedulers, and the raw
        // Response is returned.
        return OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(UrlLoader.load(NetworkConstants.getProInvestResearchSecondaryList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Dynamic>>>());
    }

    /**
     * 最新动态列表
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> fetchNewestDynamicList(int page) {
        // Delegates with a page size of 20, so fetchNewestDynamicList(2) sends the same request as
        // fetchNewestDynamicList(2, 20).
        return fetchNewestDynamicList(page, 20);
    }

    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> fetchNewestDynamicList(int page, int pageSize) {
        // Unlike most 20-item calls here, the size goes under page_size and is chosen by the
        // caller.
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(UrlLoader.load(NetworkConstants.getNewestDynamicListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("page_size", pageSize)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Trend>>>());
    }

    /**
     * 圈子详情
     */
    public Observable<Response<HttpResponse<CircleWrapper>>> fetchCircleDetail(String circleId, int page) {
        // Sends circle_id with the page and a fixed pagesize of 20, and the result is a
        // CircleWrapper.
        return OkGo.<HttpResponse<CircleWrapper>>post(UrlLoader.load(NetworkConstants.getCircleDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params("circle_id", circleId)
                .params("page", page)
                .params("pagesize", 20)
                .converter(new JsonConverter<HttpResponse<CircleWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CircleWrapper>>());
    }

    /**
     * 获取投资圈动态列表
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Trend>>>> getCompanyCircleTrendListUrl(int page, String companyId) {
        // Uses the same paging fields as fetchCircleDetail (page, pagesize 20), keyed by
        // company_id, and returns Trend items.
        return OkGo.<HttpResponse<ProResponseWrapper<Trend>>>post(UrlLoader.load(NetworkConstants.getCompanyCircleTrendListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .params("company_id", companyId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<Trend>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Trend>>>());
    }

}
