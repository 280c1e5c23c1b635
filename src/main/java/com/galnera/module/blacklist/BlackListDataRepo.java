/*
 * Builds the black list page request and the shield range update as OkGo POSTs adapted to Rx. Each
 * one subscribes on the io scheduler and delivers on the main thread. The constructor is private,
 * so instances come only from newInstance, and they hold no state.
 */
package com.galnera.module.blacklist;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Black list requests. Results are delivered on the main thread.
 */
public class BlackListDataRepo extends BaseModel {

    private BlackListDataRepo() {
    }

    public static BlackListDataRepo newInstance() {
        return new BlackListDataRepo();
    }

    /**
     * @param page 从 1 开始
     */
    public Observable<Response<HttpResponse<BlackList>>> getBlackList(int page) {
        // The page number goes out unchanged. subscribeOn moves the network call off the caller's
        // thread, so callers can subscribe from the UI.
        return OkGo.<HttpResponse<BlackList>>post(UrlLoader.load(NetworkConstants.getBlackList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<BlackList>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param limitType comma-joined ShieldRange types; empty removes the user from the black list
     */
    public Observable<Response<HttpResponse<ShieldRangeResult>>> setShieldRange(String uid, String limitType) {
        // passive_uid names the other user, and limit_type is passed through as given. Joining the
        // checked ShieldRange types as "1,3" hides moments and blocks follows but still allows
        // interaction.
        return OkGo.<HttpResponse<ShieldRangeResult>>post(UrlLoader.load(NetworkConstants.setShieldRange()))
                .params(RequestParams.buildCommonParams())
                .params("passive_uid", uid)
                .params("limit_type", limitType)
                .converter(new JsonConverter<HttpResponse<ShieldRangeResult>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
