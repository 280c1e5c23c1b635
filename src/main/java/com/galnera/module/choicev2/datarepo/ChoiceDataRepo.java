package com.galnera.module.choicev2.datarepo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.video.SimpleResponse;
import com.galnera.component.video.VideoInfo2;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.module.choicev2.bean.ChoiceMineSubModel;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.bean.ChoiceTigerModel;
import com.galnera.module.choicev2.company.news.response.NewsListResponse;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.bean.InvestDirectory;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyHelper;
import com.galnera.module.choicev2.event.bean.SalonListResponse;
import com.galnera.module.choicev2.main.bean.ChoiceMain;
import com.galnera.module.choicev2.main.bean.ChoiceVipMessageTipBar;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.main.bean.ProGiftPack;
import com.galnera.module.choicev2.main.bean.RedDotRes;
import com.galnera.module.profile.ProfileRedDotManager;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.galnera.pro.module.main.mine.ProMember;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import app.route.EventMessage;
import com.galnera.pro.component.readable.ProDynamicListReadMapFunc;
import com.galnera.pro.component.readable.ProAnnouncementListReadMapFunc;
import netparams.RequestParams;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

import java.util.List;

/**
 * Data repository backing the new Choice (精选) tab.
 */
public class ChoiceDataRepo extends BaseModel {

    /**
     * Private so that instances come only from newInstance().
     */
    private ChoiceDataRepo() {

    }

    /**
     * Each call returns a new repo. The class holds no fields, so separate instances share no
     * state.
     */
    public static ChoiceDataRepo newInstance(){
        return new ChoiceDataRepo();
    }

    /**
     * Fetch all list of all courses for the special column.
     * @param column_type   Type of special column
     * @param page          Current page number, default 1
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<FeedItem>>>> getCompanyColumnArticleListObservable(
            @NonNull String column_type, int page) {
        // The column is sent as "id" along with the page number. Common params go in first, ahead
        // of the request-specific ones.
        return OkGo.<HttpResponse<ProResponseWrapper<FeedItem>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyArticleList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("id", column_type)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<FeedItem>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetch detailed info of a company
     * @param company_id  Company id
     */
    public Observable<Response<HttpResponse<Company>>> getCompanyInfo(String company_id, boolean toast) {

        // The toast flag is handed to the converter unchanged. This is the only public fetch here
        // that lets the caller choose it.
        return OkGo.<HttpResponse<Company>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyInfo()))
                .params(RequestParams.buildCommonParams())
                .params("company_id", company_id)
                .converter(new JsonResponseConverter<HttpResponse<Company>>(toast) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetch dynamic data for a spec company
     * @param company_id    Company
     * @param category_id   Type
     * @param tag_id        Label id (all by default)
     * @param last_dateline 返回最后一条的 dateline
     */
    public Observable<Response<HttpResponse<List<Dynamic>>>> getCompanyDynamic(String company_id, int category_id,
                                                                                   String tag_id, long last_dateline) {

        // This feed pages by the dateline of the last item received, not by a page number. The
        // result also passes through ProDynamicListReadMapFunc (read marks) before the scheduler calls.
        return OkGo.<HttpResponse<List<Dynamic>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyMomentFeed()))
                .params(RequestParams.buildCommonParams())
                .params("company_id", company_id)
                .params("category_id", category_id)
                .params("tag_id", tag_id)
                .params("last_dateline", last_dateline)
                .converter(new JsonResponseConverter<HttpResponse<List<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProDynamicListReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetch catalog info for a spec company
     * @param company_id  Company
     * @param tag_id      Label id (all by default)
     * @param page        Page number
     * @param pagesize    Page size
     */
    public Observable<Response<HttpResponse<List<InvestDirectory>>>> getCompanyInvestmentDirectory(
            String company_id, String tag_id, int page, int pagesize) {

        // Unlike the other fetches, this one pages by both page and pagesize.
        return OkGo.<HttpResponse<List<InvestDirectory>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyMomentCatalog()))
                .params(RequestParams.buildCommonParams())
                .params("company_id", company_id)
                .params("tag_id", tag_id)
                .params("page", page)
                .params("pagesize", pagesize)
                .converter(new JsonResponseConverter<HttpResponse<List<InvestDirectory>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> (response != null && response.body() != null && ObjectUtils.isNotEmpty(response.body().data)));
    }

    /**
     * Fetch Announcement list
     * @param company_id  Company id
     * @param page        Page number, starting from 1
     */
    public Observable<Response<HttpResponse<List<Announcement>>>> getCompanyAnnouncement(String company_id, int page) {
        // Announcements pass through ProAnnouncementListReadMapFunc, while the news lists below are returned
        // unmapped.
        return OkGo.<HttpResponse<List<Announcement>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAnnouncementListV2()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("company_id", company_id)
                .converter(new JsonResponseConverter<HttpResponse<List<Announcement>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProAnnouncementListReadMapFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetch the special company latest information
     * @param id    Company id
     * @param page  Page number
     */
    public Observable<Response<HttpResponse<NewsListResponse>>> getCompanyNewsListObservable(@NonNull String id, int page) {
        return OkGo.<HttpResponse<NewsListResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFinanceNewsList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("id", id)
                .converter(new JsonResponseConverter<HttpResponse<NewsListResponse>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetch news related to the user's favorites company
     * @param page  Page number
     */
    public Observable<Response<HttpResponse<NewsListResponse>>> getOptionalNewsListObservable(int page) {
        // The params are built by hand so that OptionalCompanyHelper can append the followed
        // company ids to the same set. The common params go in first and page second, then the
        // ids.
        HttpParams httpParams = new HttpParams();
        httpParams.put(RequestParams.buildCommonParams());
        httpParams.put("page", page);
        OptionalCompanyHelper.create().appendCompanyIds(httpParams);

        return OkGo.<HttpResponse<NewsListResponse>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getUserCompanyNewsList()))
                .params(httpParams)
                .converter(new JsonResponseConverter<HttpResponse<NewsListResponse>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取精选红点
     * @param last_dateline
     */
    private Observable<Response<HttpResponse<RedDotRes>>> redMessage(long last_dateline) {
        // The last dateline comes from GalneraSpCache in pullRedMessage. This request takes an extra
        // false argument that the other params call does not.
        return OkGo.<HttpResponse<RedDotRes>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnUpdateStatus()))
                .params(RequestParams.buildCommonParams())
                .params("last_dateline", last_dateline, false)
                .converter(new JsonResponseConverter<HttpResponse<RedDotRes>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取pro我的红点
     */
    public Observable<Response<HttpResponse<MessagePointEntity>>> getProMineRedMessage() {
        // This chain ends after adapt(...). Unlike the other methods, it has no subscribeOn/observeOn calls.
        return OkGo.<HttpResponse<MessagePointEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getProMessageStatus()))
            .params(RequestParams.buildCommonParams())
            .converter(new JsonResponseConverter<HttpResponse<MessagePointEntity>>(true) {
            })
            .adapt(new ObservableResponse<>());
    }

    /**
     * 特殊专栏订阅
     * @param vip_column_id
     * @param is_subscribe
     */
    public Observable<Response<HttpResponse<CommonEntity>>> getVipColumnSubscribe(String vip_column_id, boolean is_subscribe){

        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        return OkGo.<HttpResponse<CommonEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnSubscribe()))
                .params(RequestParams.buildCommonParams())
                .params("vip_column_id", vip_column_id)
                .params("is_subscribe", is_subscribe?1:0)
                .converter(new JsonResponseConverter<HttpResponse<CommonEntity>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 切换体验VIP到开通VIP
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> clearTrialVip(){
        // The uid is read from UserManager each time this is called, not once when the repo is
        // created.
        return OkGo.<HttpResponse<VideoInfo2>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getClearTrial()))
                .params(RequestParams.buildCommonParams())
                .params("uid", UserManager.getInstance().getUid())
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拉取需要展示的红点
     */
    public void pullRedMessage() {
        // The two requests below are started independently, and nothing orders one against the
        // other. The dateline sent is whatever GalneraSpCache holds at call time.
        redMessage(GalneraSpCache.getKeyLastDateline()).subscribe(new HttpSubscriber<Response<HttpResponse<RedDotRes>>>(true) {
            @Override
            public void onNext(Response<HttpResponse<RedDotRes>> response) {
                // Every level is null-checked first, so an empty or failed body is ignored.
                if (response != null && response.body() != null && response.body().data != null
                        && response.body().data.companyUpdateCount > 0) {
                    // The company-dynamic EventMessage reaches EventBus only when
                    // companyUpdateCount is positive. A count of zero or less gives no event.
                    EventBus.getDefault().post(new EventMessage("com.galnera.action_choice_company_dynamic"));
                }
            }
        });
        getProMineRedMessage().subscribe(new HttpSubscriber<Response<HttpResponse<MessagePointEntity>>>(true){
            @Override
            public void onNext(Response<HttpResponse<MessagePointEntity>> response) {
                // ProfileRedDotManager is updated only when the body and its data are both
                // present.
                if (response != null && response.body() != null && response.body().data != null){
                    MessagePointEntity entity = response.body().data;
                    ProfileRedDotManager.getInstance().updateStatuses(entity);
                }
            }
        });
    }

    /**
     * The Choice tab's content. The click times tell the server which updates the user has seen.
     * The caller picks the schedulers.
     */
    public Observable<Response<HttpResponse<ChoiceMain>>> fetchChoiceMainData(long recentUpdateClickTime, long vipMessageClickTime,
                                                                             long companyDynamicClickTime, boolean vipMessageIsOpen) {
        return OkGo.<HttpResponse<ChoiceMain>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVipColumnIndex()))
                .params(RequestParams.buildCommonParams())
                .params("choice_recent_update_click_time", recentUpdateClickTime)
                .params("choice_vip_message_click_time", vipMessageClickTime)
                .params("choice_company_dynamic_click_time", companyDynamicClickTime)
                .params("choice_vip_message_is_open", vipMessageIsOpen ? 1 : 0)
                .converter(new JsonResponseConverter<HttpResponse<ChoiceMain>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The customised-for-you settings of the Choice tab (its custom list).
     */
    public Observable<Response<HttpResponse<ChoiceMain>>> getVipColumnSetting() {
        return post(NetworkConstants.getVipColumnSetting(), new HttpParams(), new JsonResponseConverter<HttpResponse<ChoiceMain>>() {
        });
    }

    /**
     * VIP messages newer than the last time the user opened them.
     */
    public Observable<Response<HttpResponse<ChoiceVipMessageTipBar>>> reqVipMessage(long lastClickTime) {
        HttpParams params = new HttpParams();
        params.put("last_dateline", lastClickTime);
        return post(NetworkConstants.getVipMessageUrl(), params, new JsonResponseConverter<HttpResponse<ChoiceVipMessageTipBar>>() {
        });
    }

    /**
     * The followed companies' updates.
     */
    public Observable<Response<HttpResponse<ChoiceMain.CompanyUpdate>>> reqCompanyDynamic() {
        return post(NetworkConstants.getCompanyDynamicUrl(), new HttpParams(), new JsonResponseConverter<HttpResponse<ChoiceMain.CompanyUpdate>>() {
        });
    }

    /**
     * One page of the recently updated column articles; lastDateline is the last item's pageSort (0 for the first page).
     */
    public Observable<Response<HttpResponse<ChoiceRecentArticle>>> requestNewestPageData(int page, long lastDateline) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("last_dateline", lastDateline);
        return post(ApiEndpoints.getVipColumnUpdateList(), params, new JsonResponseConverter<HttpResponse<ChoiceRecentArticle>>() {
        });
    }

    /**
     * Share prices of the companies whose ids are joined with commas.
     */
    public Observable<Response<HttpResponse<List<Company>>>> getCompanyListShares(String companyIds) {
        HttpParams params = new HttpParams();
        params.put("company_ids", companyIds);
        return post(ApiEndpoints.getCompanyListShares(), params, new JsonResponseConverter<HttpResponse<List<Company>>>() {
        });
    }

    /**
     * Whether a gift pack waits for the user, and what it holds.
     */
    public Observable<Response<HttpResponse<ProGiftPack>>> getProGiftPackData() {
        return post(NetworkConstants.getGiftStatusUrl(), new HttpParams(), new JsonResponseConverter<HttpResponse<ProGiftPack>>() {
        });
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> receiveProGiftPack() {
        return post(NetworkConstants.getReceiveGiftUrl(), new HttpParams(), new JsonResponseConverter<HttpResponse<SimpleResponse>>() {
        });
    }

    /**
     * Reports that the trial VIP pop-up was closed, with where it was shown.
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> closeTrialVipPop(int origin) {
        HttpParams params = new HttpParams();
        params.put("origin", origin);
        return post(NetworkConstants.getCloseTrialViewProUrl(), params, new JsonResponseConverter<HttpResponse<SimpleResponse>>() {
        });
    }

    /**
     * Unlocks the content of the given type and id with the user's trial rights.
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> unlockRights(int type, String id) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("id", id);
        return post(NetworkConstants.getUnlockRightUrl(), params, new JsonResponseConverter<HttpResponse<SimpleResponse>>() {
        });
    }

    /**
     * The black card (VIP) column with its buy button text.
     */
    public Observable<Response<HttpResponse<PayColumn>>> reqVipInfo() {
        return post(ApiEndpoints.getChoiceVipInfo(), new HttpParams(), new JsonResponseConverter<HttpResponse<PayColumn>>() {
        });
    }

    /**
     * 我的订阅: the user's bought columns, joined activities, bought articles and VIP rights.
     */
    public Observable<Response<HttpResponse<ChoiceMineSubModel>>> requestMineSubscribe() {
        return post(NetworkConstants.reqChoiceMineSubscribe(), new HttpParams(), new JsonResponseConverter<HttpResponse<ChoiceMineSubModel>>() {
        });
    }

    public Observable<Response<HttpResponse<ChoiceMineSubModel.UserBoughModel>>> requestChoiceMineSubColumnList(int page, long lastDateline) {
        return post(NetworkConstants.reqChoiceMineSubColumnList(), pageParams(page, lastDateline), new JsonResponseConverter<HttpResponse<ChoiceMineSubModel.UserBoughModel>>() {
        });
    }

    public Observable<Response<HttpResponse<ChoiceMineSubModel.UserActivityModel>>> requestChoiceMineSubActivityList(int page, long lastDateline) {
        return post(NetworkConstants.reqChoiceMineSubActivityList(), pageParams(page, lastDateline), new JsonResponseConverter<HttpResponse<ChoiceMineSubModel.UserActivityModel>>() {
        });
    }

    public Observable<Response<HttpResponse<ChoiceMineSubModel.BuyArticleModel>>> requestChoiceMineSubArticleList(int page, long lastDateline) {
        return post(NetworkConstants.reqChoiceMineSubArticleList(), pageParams(page, lastDateline), new JsonResponseConverter<HttpResponse<ChoiceMineSubModel.BuyArticleModel>>() {
        });
    }

    /**
     * One page of the dynamics of the user's bought columns.
     */
    public Observable<Response<HttpResponse<ChoiceRecentArticle>>> requestMineActivityData(int page, long lastDateline) {
        return post(NetworkConstants.reqChoiceMineActivity(), pageParams(page, lastDateline), new JsonResponseConverter<HttpResponse<ChoiceRecentArticle>>() {
        });
    }

    /**
     * One page of the activities of one tiger-run group.
     */
    public Observable<Response<HttpResponse<ChoiceTigerModel>>> requestTigerGroupList(int page, long lastDateline, int groupId) {
        HttpParams params = pageParams(page, lastDateline);
        params.put("id", groupId);
        return post(NetworkConstants.reqTigerGroupList(), params, new JsonResponseConverter<HttpResponse<ChoiceTigerModel>>() {
        });
    }

    /**
     * One page of the salon events; sort is the last item's page sort (0 for the first page).
     */
    public Observable<Response<HttpResponse<SalonListResponse>>> reqSalonEventList(int page, long sort) {
        return post(NetworkConstants.reqSalonEvent(), pageParams(page, sort), new JsonResponseConverter<HttpResponse<SalonListResponse>>() {
        });
    }

    public Observable<Response<HttpResponse<FeedList>>> reqVipTableList(int page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        return post(NetworkConstants.getVipTableListUrl(), params, new JsonResponseConverter<HttpResponse<FeedList>>() {
        });
    }

    public Observable<Response<HttpResponse<ProMember>>> getProMemberInfo() {
        return post(NetworkConstants.getProMemberInfoUrl(), new HttpParams(), new JsonResponseConverter<HttpResponse<ProMember>>() {
        });
    }

    /**
     * Sends the profile a VIP buyer fills in.
     */
    public Observable<Response<HttpResponse<Object>>> buyVipSubmitProfile(HttpParams profile) {
        return post(NetworkConstants.getVipSubmitProfileUrl(), profile, new JsonResponseConverter<HttpResponse<Object>>() {
        });
    }

    private static HttpParams pageParams(int page, long lastDateline) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("last_dateline", lastDateline);
        return params;
    }

    private <T> Observable<Response<T>> post(String url, HttpParams params, JsonResponseConverter<T> converter) {
        return OkGo.<T>post(UrlBuilder.buildRequestUrl(url))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(converter)
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
