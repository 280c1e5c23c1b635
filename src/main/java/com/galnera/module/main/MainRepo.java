/*
 * Builds POST requests to the message-switch, update-check and home-setting endpoints. Each
 * request carries the shared common parameters and is decoded by a JsonResponseConverter into an
 * HttpResponse wrapper. fetchPushSwitchConfigInfo runs its own request: it subscribes on the io
 * scheduler, delivers on the main thread, stops when the passed activity reaches DESTROY, and
 * copies each returned switch state into PreferenceStore. The three req methods instead return the
 * unsubscribed Observable, so callers choose schedulers and lifecycle binding, and nothing is sent
 * until they subscribe.
 */
package com.galnera.module.main;

import androidx.annotation.NonNull;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.net.model.HomeData;
import com.galnera.component.net.model.Push;
import com.galnera.utils.PreferenceStore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import subscriber.HttpSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MainRepo declares no fields of its own, so each newInstance call gives an equivalent,
 * independent object.
 */
public class MainRepo extends BaseModel {
    public static MainRepo newInstance() {
        return new MainRepo();
    }

    /**
     * Returns nothing and reports nothing back to the caller; its only effect is the
     * PreferenceStore writes in onSuccess. The parameter is named fragment but must be an
     * activity, and that activity's DESTROY event ends the subscription so the callback does not
     * run after the screen is gone.
     */
    public void fetchPushSwitchConfigInfo(@NonNull RxAppCompatActivity fragment) {

        // The empty braces on the converter create an anonymous subclass, whose generic superclass
        // keeps the HttpResponse<List<Push>> type argument available at runtime; the same pattern
        // repeats in every request below.
        OkGo.<HttpResponse<List<Push>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMessageSwitchStatus()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<Push>>>(true) {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<Push>>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<List<Push>>> response) {
                        // A missing response, body or data list ends the callback without writing
                        // anything, so the previously stored switch values stay as they were.
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        List<Push> data = response.body().data;
                        // store each push type's switch state locally
                        for (int i = 0; i < data.size(); i++) {
                            // push_type values other than 3, 8, 7, 10, 11 and 12 are skipped. If a
                            // type appears twice in the list, the later entry's switch_status
                            // wins, because each write overwrites the stored value.
                            if (data.get(i).push_type == 3) {
                                PreferenceStore.setVipNotification(data.get(i).switch_status);
                            } else if (data.get(i).push_type == 8) {
                                PreferenceStore.set24HoursNotification(data.get(i).switch_status);
                            } else if (data.get(i).push_type == 7) {
                                PreferenceStore.setOther24HoursNotification(data.get(i).switch_status);
                            } else if (data.get(i).push_type == 10) {
                                PreferenceStore.setReplyNotify(data.get(i).switch_status);
                            } else if (data.get(i).push_type == 11) {
                                PreferenceStore.setTimeLineNotify(data.get(i).switch_status);
                            } else if (data.get(i).push_type == 12) {
                                PreferenceStore.setCorpusNotify(data.get(i).switch_status);
                            }
                        }
                    }
                });

    }

    /**
     * No scheduler or lifecycle binding is applied here, so the caller must add subscribeOn and
     * observeOn itself before subscribing from the UI.
     */
    public Observable<Response<HttpResponse<CheckUpdate>>> reqApkVersionInfo() {
        return OkGo.<HttpResponse<CheckUpdate>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCheckUpdate()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<CheckUpdate>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /***
     * 主页设置
     */
    public Observable<Response<HttpResponse<HomeData>>> reqSetting() {
        // Same request shape as reqApkVersionInfo, but the body is decoded as HomeData.
        return OkGo.<HttpResponse<HomeData>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getIndexSetting()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<HomeData>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * 获取推送开关状态
     */
    public Observable<Response<HttpResponse<List<Push>>>> reqSwitchStatus() {
        // Uses the same endpoint as fetchPushSwitchConfigInfo but hands back the raw Observable
        // without writing PreferenceStore, for callers that need the list itself.
        return OkGo.<HttpResponse<List<Push>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMessageSwitchStatus()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<Push>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
