package com.galnera.component.analytics;

import c.m0_2;

import app.analytics2.ReadingAnalyticsLogManager;
import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.base.App;
import com.galnera.component.analytics.bean.HeartBeatResult;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.UserManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.f_2;
import com.lzy.okrx.adapter.d_2;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import analyticslog.ReadingAnalyticsLog;

import org.json.JSONArray;

import rx.g_2;
import rx.android.schedulers.a_2;
import rx.schedulers.c_2;
import subscriber.HttpSubscriber;

/**
 * 数据统计上报
 */
public class AnalyticsReporter {

    /**
     * Created lazily by getInstance; the reporter keeps no other state.
     */
    private static AnalyticsReporter instance = null;

    /**
     * App-open request, used only by submitDefault.
     */
    private g_2<f_2<HttpResponse<BaseModel>>> requestObservable() {
        HttpParams params = new HttpParams();
        params.b(netparams.RequestParams.buildCommonParams());

        ta.f_2 request = ((ta.f_2) ((ta.f_2) com.lzy.okgo.OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getAppOpenIndex())).Y(params))
                .B(new JsonResponseConverter<HttpResponse<BaseModel>>(true) {
                }));
        g_2<f_2<HttpResponse<BaseModel>>> defaultObservable = (g_2) request.t(new d_2<>());
        return defaultObservable;
    }

    public static AnalyticsReporter getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Saved logs stay cached until uploadCachedData gets a successful response.
     */
    private void cacheEvent(@m0_2 ReadingAnalyticsLog log) {
        new ReadingAnalyticsLogManager(App.getInstance()).save(log);
    }

    /**
     * 用于存储 session_id 的心跳接口
     */
    public g_2<f_2<HttpResponse<HeartBeatResult>>> requestHeartBeat() {
        HttpParams params = new HttpParams();
        params.b(netparams.RequestParams.buildCommonParams());
        // Only this session request has the device id added to its URL.
        ta.f_2 request = ((ta.f_2) ((ta.f_2) ((ta.f_2) com.lzy.okgo.OkGo.w(PrivacyPolicyManager.addDeviceIdToUrl(UrlBuilder.buildRequestUrl(ApiEndpoints.getProSession())))
                .Y(params))
                .l0(1))
                .B(new JsonResponseConverter<HttpResponse<HeartBeatResult>>(true) {
                }));
        g_2<f_2<HttpResponse<HeartBeatResult>>> defaultObservable = (g_2) request.t(new d_2<>());
        return defaultObservable;
    }

    /**
     * The response is ignored, so a failed app-open report is never retried.
     */
    public void submitDefault() {
        g_2<f_2<HttpResponse<BaseModel>>> defaultObservable = requestObservable();
        defaultObservable.B5(c_2.e())
                .N3(a_2.c())
                .w5(new HttpSubscriber<f_2<HttpResponse<BaseModel>>>(true) {

                    @Override
                    public void v(f_2<HttpResponse<BaseModel>> response) {
                    }
                });
    }

    /**
     * 统计分发,这个方法将会决定统计的执行方式
     */
    public void dispatchEvent(int type, @m0_2 ReadingAnalyticsLog log) {
        // Any other type does nothing: the log is neither cached nor sent.
        if (AnalyticsConstants.UPLOAD_TYPE == type) {
            cacheEvent(log);
        }
    }

    public g_2<f_2<HttpResponse<BaseModel>>> requestObjectInfo(@m0_2 String objectId,
                                                               int objectType) {
        HttpParams params = new HttpParams();
        params.b(netparams.RequestParams.buildCommonParams());
        params.m("object_id", objectId);
        params.f("object_type", objectType);
        g_2<f_2<HttpResponse<BaseModel>>> defaultObservable = (g_2) ((ta.f_2) ((ta.f_2) com.lzy.okgo.OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getVisitAdd())).Y(params))
                .B(new JsonResponseConverter<HttpResponse<BaseModel>>(true) {
                }))
                .t(new d_2<>());
        // Nothing subscribes here; the caller decides when to subscribe and how to handle the
        // result.
        return defaultObservable.B5(c_2.e());
    }

    public void requestWithLifecycle(@m0_2 RxFragment fragment, @m0_2 String articleId) {
        HttpParams params = new HttpParams();
        params.b(netparams.RequestParams.buildCommonParams());
        params.m("aid", articleId);

        g_2<f_2<HttpResponse<BaseModel>>> defaultObservable = (g_2) ((ta.f_2) ((ta.f_2) com.lzy.okgo.OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getReadTimeLog())).Y(params))
                .B(new JsonResponseConverter<HttpResponse<BaseModel>>() {
                }))
                .t(new d_2<>());
        // Binding to DESTROY_VIEW ends the subscription when the fragment's view is destroyed, so
        // the callback cannot outlive the view.
        defaultObservable.B5(c_2.e())
                .x0(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .w5(new HttpSubscriber<f_2<HttpResponse<BaseModel>>>(true) {

                    @Override
                    public void v(f_2<HttpResponse<BaseModel>> response) {
                    }
                });
    }

    // 上传所有缓存的统计数据
    // 如果上传成功,那么就删除当前用户的缓存数据
    public void uploadCachedData() {
        JSONArray array = new ReadingAnalyticsLogManager(App.getInstance()).toJsonArray();
        // With a null or empty cache, no request is made.
        if (array == null || array.length() == 0) {
            return;
        }
        HttpParams params = new HttpParams();
        params.b(netparams.RequestParams.buildCommonParams());
        // All cached logs are sent as one JSON array string in the "data" parameter.
        params.m("data", array.toString());

        g_2<f_2<HttpResponse<BaseModel>>> defaultObservable = (g_2) ((ta.f_2) ((ta.f_2) com.lzy.okgo.OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getReadTimeArticle())).Y(params))
                .B(new JsonResponseConverter<HttpResponse<BaseModel>>() {
                }))
                .t(new d_2<>());
        defaultObservable.B5(c_2.e())
                .w5(new HttpSubscriber<f_2<HttpResponse<BaseModel>>>() {

                    @Override
                    public void v(f_2<HttpResponse<BaseModel>> response) {
                        // On a null response, a null body or success false the cache is kept, so
                        // the same logs are sent again on the next call.
                        if (response != null
                                && response.a() != null
                                && response.a().success) {
                            // Rows are deleted by the current user id, not by matching the entries
                            // that were uploaded.
                            new ReadingAnalyticsLogManager(App.getInstance()).deleteByUserId(UserManager.getInstance().getUid());
                        }
                    }
                });
    }


}
