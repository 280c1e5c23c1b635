/*
 * Builds three OkGo requests for choice content and returns each as an RxJava Observable of the
 * raw Response: a detail fetched by id, a page of a type's list fetched by type id and last id,
 * and the list of types. Every request sends RequestParams.buildCommonParams, parses JSON through
 * JsonResponseConverter, and then post-processes the parsed body in a map step. The detail and
 * type calls subscribe on io and deliver on the main thread. The list call only moves to io before
 * its map and never switches back to the main thread, so its subscriber must do that before
 * touching views.
 */
package com.galnera.pro.module.main.choice.datarepo;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;
import com.galnera.pro.module.main.choice.redpoint.db.ProChoiceTypeDb;
import com.galnera.pro.module.main.choice.utils.ProChoiceListSpanFunc;
import com.galnera.pro.module.main.choice.utils.ProChoiceSpanFunc;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProChoiceRepository {
    public static ProChoiceRepository newInstance() {
        return new ProChoiceRepository();
    }

    /**
     * Posts the id with the common params. Because of subscribeOn(io), the request and the
     * ProChoiceSpanFunc step run off the main thread, and the result arrives on the main thread.
     */
    public Observable<Response<HttpResponse<ProChoice>>> loadChoiceDetail(@NonNull String id) {
        return OkGo.<HttpResponse<ProChoice>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFocusDetail())).params(RequestParams.buildCommonParams())
                .params("id", id)
                .converter(new JsonResponseConverter<HttpResponse<ProChoice>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProChoice>>())
                .map(new ProChoiceSpanFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paging uses lastId as the cursor within typeId. The ProChoiceListSpanFunc step runs on an io
     * thread, and results are emitted on that thread as well.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<ProChoice>>>> loadChoiceList(@NonNull String typeId, @NonNull String lastId) {
        return OkGo.<HttpResponse<ProResponseWrapper<ProChoice>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFocusList())).params(RequestParams.buildCommonParams())
                .params("type_id", typeId)
                .params("last_id", lastId)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<ProChoice>>>())
                .observeOn(Schedulers.io())
                .map(new ProChoiceListSpanFunc());
    }

    /**
     * Fetches with GET rather than POST, then replaces the body's type list with the result of
     * merging it with the refresh times stored in ProChoiceTypeDb.
     */
    public Observable<Response<HttpResponse<List<ProChoiceType>>>> loadChoiceTypes() {
        return OkGo.<HttpResponse<List<ProChoiceType>>>get(UrlBuilder.buildRequestUrl(ApiEndpoints.getFocusTypes())).params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<ProChoiceType>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<ProChoiceType>>>())
                .observeOn(Schedulers.io())
                .map(new Func1<Response<HttpResponse<List<ProChoiceType>>>, Response<HttpResponse<List<ProChoiceType>>>>() {
                    @Override
                    public Response<HttpResponse<List<ProChoiceType>>> call(Response<HttpResponse<List<ProChoiceType>>> response) {
                        // A null response, a null body or empty data skips the database entirely
                        // and passes the response through unchanged.
                        if (response != null && response.body() != null && ObjectUtils.isNotEmpty(response.body().data)) {
                            ProChoiceTypeDb db = ProChoiceTypeDb.create();
                            List<ProChoiceType> newData_ = db.mergeRefreshTimes(response.body().data);
                            // Mutates the body in place, so subscribers see the merged list
                            // instead of the server's list.
                            response.body().data = newData_;
                        }
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
