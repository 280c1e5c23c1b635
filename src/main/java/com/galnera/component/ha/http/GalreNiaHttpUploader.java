/*
 * Uploads a batch of GalreNia records in one POST. Each record becomes a JSONObject in a
 * JSONArray, which is sent as the data parameter along with the common request params, the client
 * time and a retry count from the HA config. The request runs on the RxJava io scheduler, and its
 * outcome reaches OnUploadResultListener on the Android main thread. Both callbacks always receive
 * the same list that was sent.
 */
package com.galnera.component.ha.http;

import com.galnera.component.ha.HaConfigHolder;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Ha log upload helper
 */
public class GalreNiaHttpUploader {

    /**
     * Returns a fresh uploader on each call; the class holds no state of its own.
     */
    public static GalreNiaHttpUploader newInstance() {
        return new GalreNiaHttpUploader();
    }

    public interface OnUploadResultListener {

        void onSuccess(List<GalreNia> list);

        void onError(Throwable e, List<GalreNia> list);
    }

    public void upload(final List<GalreNia> dataList, final OnUploadResultListener onUploadResultListener) {

        JSONArray array = new JSONArray();
        for (GalreNia entity : dataList) {
            JSONObject object = entity.toJSONObject();
            array.put(object);
        }

        // The upload URL is resolved through UrlLoader, and PrivacyPolicyManager then adds the
        // device id to it.
        final String url = PrivacyPolicyManager.addDeviceIdToUrl(UrlLoader.load(NetworkConstants.getUploadLogUrl()));

        PostRequest<HttpResponse<BaseModel>> request = OkGo.<HttpResponse<BaseModel>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("client_time", System.currentTimeMillis())
                .params("data", array.toString())
                .retryCount(HaConfigHolder.getBuilder().getRetryCount());
        // The empty braces make an anonymous subclass, which records the full
        // HttpResponse<BaseModel> type argument in its class signature.
        request.converter(new JsonConverter<HttpResponse<BaseModel>>() {
        });
        request.adapt(new ObservableResponse<HttpResponse<BaseModel>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                        // Any delivered response counts as success; the response body is not
                        // inspected here.
                        onUploadResultListener.onSuccess(dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, and only then does the
                        // listener get the failed batch.
                        super.onError(e);

                        onUploadResultListener.onError(e, dataList);
                    }
                });
    }

}
