/*
 * Sends analytics and visit requests and caches reading logs through one shared instance. Each
 * request method builds common params plus its own fields and posts them to an endpoint from
 * ApiEndpoints through OkGo. The response is wrapped as an Rx Observable. Some methods subscribe
 * themselves and ignore the body. requestHeartBeat and requestObjectInfo return the Observable for
 * the caller to subscribe. Reading logs reach the local store through dispatchEvent.
 * uploadCachedData later sends the whole store as one JSON string and clears the current user's
 * rows once the server reports success.
 */
package com.galnera.component.analytics;

import androidx.annotation.NonNull;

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
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import com.galnera.component.analytics.bean.ReadingAnalyticsLog;

import org.json.JSONArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * 数据统计上报
 */
public class AnalyticsReporter {

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static AnalyticsReporter instance = null;

    /**
     * Builds the app-open request but does not send it. Nothing happens until submitDefault
     * subscribes.
     */
    private Observable<Response<HttpResponse<BaseModel>>> requestObservable() {
        HttpParams params = new HttpParams();
        params.put(netparams.RequestParams.buildCommonParams());

        com.lzy.okgo.request.PostRequest request = ((com.lzy.okgo.request.PostRequest) ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.<HttpResponse<BaseModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getAppOpenIndex())).params(params))
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>(true) {
                }));
        return (Observable) request.adapt(new ObservableResponse<>());
    }

    /**
     * Double-checked: the unsynchronized check avoids locking once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static AnalyticsReporter getInstance() {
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
     * A new ReadingAnalyticsLogManager is built on the application context for each save, so no
     * manager state is kept between events.
     */
    private void cacheEvent(@NonNull ReadingAnalyticsLog log) {
        new ReadingAnalyticsLogManager(App.getInstance()).save(log);
    }

    /**
     * 用于存储 session_id 的心跳接口
     */
    public Observable<Response<HttpResponse<HeartBeatResult>>> requestHeartBeat() {
        HttpParams params = new HttpParams();
        params.put(netparams.RequestParams.buildCommonParams());
        // The device id is appended to the session URL, and retryCount(1) lets OkGo repeat a
        // failed call once. No scheduler is set, so the caller chooses the threads when
        // subscribing.
        com.lzy.okgo.request.PostRequest request = ((com.lzy.okgo.request.PostRequest) ((com.lzy.okgo.request.PostRequest) ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.<HttpResponse<HeartBeatResult>>post(PrivacyPolicyManager.addDeviceIdToUrl(UrlBuilder.buildRequestUrl(ApiEndpoints.getProSession())))
                .params(params))
                .retryCount(1))
                .converter(new JsonResponseConverter<HttpResponse<HeartBeatResult>>(true) {
                }));
        return (Observable) request.adapt(new ObservableResponse<>());
    }

    /**
     * Fire-and-forget: the request runs on the io scheduler, the result comes back to the main
     * thread, and onNext ignores the body.
     */
    public void submitDefault() {
        Observable<Response<HttpResponse<BaseModel>>> defaultObservable = requestObservable();
        defaultObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>(true) {

                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                    }
                });
    }

    /**
     * 统计分发,这个方法将会决定统计的执行方式
     */
    public void dispatchEvent(int type, @NonNull ReadingAnalyticsLog log) {
        // Only UPLOAD_TYPE (1000) is handled. Logs sent with any other type are dropped without
        // being stored.
        if (AnalyticsConstants.UPLOAD_TYPE == type) {
            cacheEvent(log);
        }
    }

    public Observable<Response<HttpResponse<BaseModel>>> requestObjectInfo(@NonNull String objectId,
                                                               int objectType) {
        HttpParams params = new HttpParams();
        params.put(netparams.RequestParams.buildCommonParams());
        params.put("object_id", objectId);
        params.put("object_type", objectType);
        Observable<Response<HttpResponse<BaseModel>>> defaultObservable = (Observable) ((com.lzy.okgo.request.PostRequest) ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.<HttpResponse<BaseModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVisitAdd())).params(params))
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>(true) {
                }))
                .adapt(new ObservableResponse<>());
        // The io scheduler is already applied, but the request only runs once the caller
        // subscribes.
        return defaultObservable.subscribeOn(Schedulers.io());
    }

    /**
     * Sends the article id to the read-time log endpoint. The subscription ends when the
     * fragment's view is destroyed.
     */
    public void requestWithLifecycle(@NonNull RxFragment fragment, @NonNull String articleId) {
        HttpParams params = new HttpParams();
        params.put(netparams.RequestParams.buildCommonParams());
        params.put("aid", articleId);

        Observable<Response<HttpResponse<BaseModel>>> defaultObservable = (Observable) ((com.lzy.okgo.request.PostRequest) ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.<HttpResponse<BaseModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getReadTimeLog())).params(params))
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>() {
                }))
                .adapt(new ObservableResponse<>());
        defaultObservable.subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>(true) {

                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                    }
                });
    }

    // 上传所有缓存的统计数据
    // 如果上传成功,那么就删除当前用户的缓存数据
    public void uploadCachedData() {
        JSONArray array = new ReadingAnalyticsLogManager(App.getInstance()).toJsonArray();
        // A null or empty store ends the call here, so no request is made and nothing is deleted.
        if (array == null || array.length() == 0) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put(netparams.RequestParams.buildCommonParams());
        // The whole log array is sent as one string parameter named "data", not as separate
        // fields.
        params.put("data", array.toString());

        Observable<Response<HttpResponse<BaseModel>>> defaultObservable = (Observable) ((com.lzy.okgo.request.PostRequest) ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.<HttpResponse<BaseModel>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getReadTimeArticle())).params(params))
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>() {
                }))
                .adapt(new ObservableResponse<>());
        // There is no observeOn, so onNext and the cache delete run on the io thread.
        defaultObservable.subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                        // The cache is only cleared when the body exists and its success flag is
                        // set. A failed or unparsed response leaves the logs in place for the next
                        // upload.
                        if (response != null
                                && response.body() != null
                                && response.body().success) {
                            // Deletes by the uid that is current when the response arrives, so
                            // rows stored under other user ids stay in the store.
                            new ReadingAnalyticsLogManager(App.getInstance()).deleteByUserId(UserManager.getInstance().getUid());
                        }
                    }
                });
    }


}
