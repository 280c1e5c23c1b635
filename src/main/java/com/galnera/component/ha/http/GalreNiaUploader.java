/*
 * Sends a batch of GalreNia records to the report endpoint in one POST and reports the outcome
 * through UploadCallback. Each record is turned into JSON, and the whole array goes as the string
 * parameter data, next to the common request parameters and the client time in milliseconds. The
 * request runs on the io scheduler and the callback runs on the main thread, with the same list
 * passed back in both outcomes.
 */
package com.galnera.component.ha.http;

import androidx.annotation.NonNull;

import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import subscriber.HttpSubscriber;

import java.util.List;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalreNiaUploader {

    public static GalreNiaUploader create() {
        return new GalreNiaUploader();
    }

    public void upload(@NonNull List<GalreNia> logs, @NonNull UploadCallback callback) {
        // An empty list still produces a request, with data set to [].
        final JSONArray jsonArray = new JSONArray();
        for (GalreNia galreNia : logs) {
            jsonArray.put(galreNia.toJSONObject());
        }

        // The URL from UrlBuilder goes through PrivacyPolicyManager before the request is made,
        // and failed requests are retried up to the configured retry count.
        OkGo.<HttpResponse<BaseModel>>post(PrivacyPolicyManager.addDeviceIdToUrl(UrlBuilder.buildRequestUrl(ApiEndpoints.getProReport())))
                .params(RequestParams.buildCommonParams())
                .params("client_time", System.currentTimeMillis())
                .params("data", jsonArray.toString())
                .retryCount(HaConfigHolder.getBuilder().getRetryCount())
                .converter(new JsonResponseConverter<HttpResponse<BaseModel>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<BaseModel>> httpResponseResponse) {
                        callback.onSuccess(logs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets HttpSubscriber run its own error handling before the caller is
                        // told.
                        super.onError(e);
                        callback.onFailure(e, logs);
                    }
                });
    }

    public interface UploadCallback {

        void onSuccess(@NonNull List<GalreNia> logs);

        void onFailure(Throwable error, @NonNull List<GalreNia> logs);
    }
}
