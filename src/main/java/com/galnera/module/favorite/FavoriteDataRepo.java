/*
 * Builds the favorites requests with OkGo and RxJava. Each posts the common parameters plus its
 * own fields, parses the JSON body, subscribes on the io scheduler and observes on the main
 * thread. The list call unwraps the OkGo Response to its body, while the removal call hands the
 * whole Response to the caller.
 */
package com.galnera.module.favorite;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommunalEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * My favorites list and favorite removal. Results are delivered on the main thread.
 */
public class FavoriteDataRepo extends BaseModel {

    /**
     * Private, so instances come only from newInstance.
     */
    private FavoriteDataRepo() {
    }

    public static FavoriteDataRepo newInstance() {
        return new FavoriteDataRepo();
    }

    /**
     * @param lastId last_id of the previous page; null asks for the first page. A missing response
     *               is passed on as null.
     */
    public Observable<HttpResponse<FavoriteWrapper>> getFavoriteList(String lastId) {
        // Because map comes before observeOn, the unwrapping runs on the io thread and only the
        // HttpResponse reaches the main thread. Subscribers then never see the OkGo Response
        // wrapper.
        return OkGo.<HttpResponse<FavoriteWrapper>>post(UrlLoader.load(NetworkConstants.getMyFavoriteListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("last_id", lastId)
                .converter(new JsonConverter<HttpResponse<FavoriteWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<FavoriteWrapper>>())
                .map(response -> response == null ? null : response.body())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 取消收藏 */
    public Observable<Response<HttpResponse<CommunalEntity>>> favoriteDel(String id, int type) {
        // object_id and object_type name the favorite to remove. The caller receives the full OkGo
        // Response rather than just its body.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.delFavorite()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", id)
                .params("object_type", type)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
