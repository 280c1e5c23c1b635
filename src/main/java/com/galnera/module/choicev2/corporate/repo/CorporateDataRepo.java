/*
 * Builds the network requests for company categories, company lists, recommended quotes,
 * announcements and the user's selected-company list, each returned as an RxJava Observable of the
 * parsed response. Every request starts from the shared common parameters, adds its own fields,
 * posts to a built endpoint URL and converts the JSON body into a typed HttpResponse. For users
 * who are not logged in, the announcement and company-list requests also send the locally stored
 * company ids as com_ids, read through OptionalCompanyHelper and OptionalCompanyManager. Only the
 * announcement and management requests set their own schedulers; the others leave threading to the
 * subscriber.
 */
package com.galnera.module.choicev2.corporate.repo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.module.choicev2.company.Tag;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.util.ApiErrorHandler;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import com.galnera.pro.component.readable.ProOptionalAnnouncementListReadMapFunc;
import netparams.RequestParams;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CorporateDataRepo extends BaseModel {
    /**
     * Maps the category ids used by getProUserCompanyList to the market types stored with local
     * companies; category "1" becomes "sh,sz", which queryByMarketType splits into two market
     * filters. An id not listed here yields null, and a null market type makes that query return
     * every stored company.
     */
    private static final Map<String, String> MARKET_TYPE = new HashMap<>();

    static {
        MARKET_TYPE.put("1", "sh,sz");
        MARKET_TYPE.put("2", "hk");
        MARKET_TYPE.put("3", "us");
    }

    /**
     * Returns the one shared repository held by InstanceHolder; the holder class is only
     * initialized on the first call, and class initialization runs the creation once even across
     * threads.
     */
    public static CorporateDataRepo getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<Response<HttpResponse<List<Tag>>>> getCategoryListObservable() {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        return OkGo.<HttpResponse<List<Tag>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyCategoryList()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<List<Tag>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Tag>>>());
    }

    /**
     * Requests one page of companies in a category at a fixed 20 per page; page and categoryId are
     * sent as given.
     */
    public Observable<Response<HttpResponse<List<Company>>>> getCompanyListObservable(int page, String categoryId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("page", page);
        httpParams.put("category_id", categoryId);
        httpParams.put("pagesize", 20);
        return OkGo.<HttpResponse<List<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyList()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<List<Company>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Company>>>());
    }

    /**
     * Limits the recommended list to 6 through the page_size key, spelled with an underscore,
     * unlike the pagesize key in getCompanyListObservable.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Company>>>> getHotQuotesList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page_size", 6);
        httpParams.put(RequestParams.buildCommonParams());
        return OkGo.<HttpResponse<ProResponseWrapper<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getRecommendCompanyList()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Company>>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Company>>>());
    }

    /**
     * Requests announcements starting from lastId, maps the result through
     * ProOptionalAnnouncementListReadMapFunc, runs the request on the IO scheduler and delivers on
     * the Android main thread.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Announcement>>>> getProUserAnnouncement(String lastId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("last_id", lastId);
        // Adds com_ids only when no user is logged in and local companies exist; otherwise the
        // params are left unchanged.
        OptionalCompanyHelper.create().appendCompanyIds(httpParams);
        return OkGo.<HttpResponse<ProResponseWrapper<Announcement>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserAnnouncementListV2()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Announcement>>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Announcement>>>())
                .map(new ProOptionalAnnouncementListReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the selected-company list for a category. A non-empty quoteChangeSortedType adds
     * sort_key quote_change with that value as sort_type; an empty or null one sends no sort
     * fields.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Company>>>> getProUserCompanyList(String companyIds, String categoryId, String quoteChangeSortedType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("category_id", categoryId);
        if (ObjectUtils.isNotEmpty(quoteChangeSortedType)) {
            httpParams.put("sort_key", "quote_change");
            httpParams.put("sort_type", quoteChangeSortedType);
        }
        // Only for logged-out users: the stored companies of the category's market types are
        // joined into com_ids, e.g. ids a and b become "a,b".
        if (!UserManager.getInstance().isLoggedIn()) {
            List<OptionalCompany> optionalCompanyList = OptionalCompanyManager.newInstance().queryByMarketType(MARKET_TYPE.get(categoryId));
            if (ObjectUtils.isNotEmpty(optionalCompanyList)) {
                // The size argument is only the initial capacity, not a length.
                StringBuilder builder = new StringBuilder(optionalCompanyList.size());
                for (OptionalCompany optionalCompany : optionalCompanyList) {
                    builder.append(optionalCompany.companyId);
                    builder.append(",");
                }
                // The list was checked non-empty, so there is always one trailing comma to drop
                // here.
                builder.deleteCharAt(builder.length() - 1);
                httpParams.put("com_ids", builder.toString());
            }
        }
        return OkGo.<HttpResponse<ProResponseWrapper<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserCompanyList()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Company>>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<Company>>>());

    }

    /**
     * Maps indexes to sort fields: sortKeyIndex 0 is share_price and 1 is quote_change;
     * sortTypeIndex 1 is desc and 2 is asc. Any other index, such as sortTypeIndex 0, leaves that
     * value null, and the null is still put into the params.
     */
    public Observable<Response<HttpResponse<List<Company>>>> getUserCompanyListObservable(int sortKeyIndex, int sortTypeIndex) {
        String sortKey = null;
        switch (sortKeyIndex) {
            case 0:
                sortKey = "share_price";
                break;
            case 1:
                sortKey = "quote_change";
                break;
        }
        String sortType = null;
        switch (sortTypeIndex) {
            case 1:
                sortType = "desc";
                break;
            case 2:
                sortType = "asc";
                break;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("sort_key", sortKey);
        httpParams.put("sort_type", sortType);
        return OkGo.<HttpResponse<List<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserCompanyList()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<List<Company>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Company>>>());
    }


    /**
     * Posts the company ids with type select when isSelected is true and cancel otherwise. The
     * request runs on IO, delivers on the main thread, and passes errors to ApiErrorHandler
     * through doOnError, which sees them without stopping them from reaching the subscriber.
     */
    public Observable<Response<HttpResponse<BaseModel>>> getUserCompanyManagementObservable(@NonNull String companyIds, boolean isSelected) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("company_ids", companyIds);
        httpParams.put("type", isSelected ? "select" : "cancel");
        return OkGo.<HttpResponse<BaseModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserCompanyManagement()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>(true) {

                })
                .adapt(new ObservableResponse<HttpResponse<BaseModel>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ApiErrorHandler());
    }

    private static class InstanceHolder {
        private static final CorporateDataRepo INSTANCE = new CorporateDataRepo();
    }
}
