/*
 * Holds the network calls for favorite labels, built on OkGo requests that are turned into RxJava
 * Observables. Both calls post the current user's uid, parse the JSON into an HttpResponse holding
 * a Label list, run on an io thread and deliver on the main thread.
 */
package com.galnera.module.favorite;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LabelDataRepo extends BaseModel {

    /**
     * Callers must use newInstance, and each call creates a new repo with no shared state.
     */
    private LabelDataRepo() {
    }

    public static LabelDataRepo newInstance() {
        return new LabelDataRepo();
    }

    /**
     * Falls back to the cached response when the request fails (REQUEST_FAILED_READ_CACHE) and
     * maps each Response to its parsed body, so a null Response comes through as null.
     */
    Observable<HttpResponse<List<Label>>> getLabelList() {
        return OkGo.<HttpResponse<List<Label>>>post(UrlLoader.load(NetworkConstants.getLabelList()))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params("uid", UserManager.getInstance().getUid())
                .converter(new JsonConverter<HttpResponse<List<Label>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Label>>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike getLabelList it has no cache mode and returns the whole OkGo Response, so callers
     * such as LabelEditFragment check both the response and its body themselves.
     */
    Observable<Response<HttpResponse<List<Label>>>> addLabel(String name) {
        return OkGo.<HttpResponse<List<Label>>>post(UrlLoader.load(NetworkConstants.addLabel()))
                .params("uid", UserManager.getInstance().getUid())
                .params("label", name)
                .converter(new JsonConverter<HttpResponse<List<Label>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Label>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
