/*
 * Holds one request, which posts the common parameters and rank_r_id to the user rank log URL and
 * delivers the result on the main thread.
 */
package com.galnera.module.hole.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the excellent comment rank.
 */
public class ExcellentCommentDataRepo extends BaseModel {

    /**
     * Stateless; each call returns a new instance.
     */
    public static ExcellentCommentDataRepo newInstance() {
        return new ExcellentCommentDataRepo();
    }

    /**
     * Logs that the user has seen the rank record rank_r_id; the body is not parsed into a model.
     */
    public Observable<Response<HttpResponse<Object>>> reqUserRankLog(String rankRId) {
        // Subscribes on the io scheduler and observes on the main thread, so callers may update
        // views in their callbacks. The converter is built with the argument true.
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getUserRankLogUrl()))
                .params(RequestParams.buildCommonParams())
                .params("rank_r_id", rankRId)
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
