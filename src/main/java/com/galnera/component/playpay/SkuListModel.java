/*
 * Requests a column's introduction data through OkGo at the UrlLoader-loaded URL, with the common
 * parameters plus column_id, and returns an Observable of the OkGo Response parsed into
 * HttpResponse<PayColumn>.
 */
package com.galnera.component.playpay;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.choice.bean.PayColumn;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Loads a paid column's details.
 */
public class SkuListModel {

    /**
     * columnId is sent unchanged as the column_id field, after the common parameters.
     */
    public Observable<Response<HttpResponse<PayColumn>>> getColumnData(String columnId) {
        // The anonymous subclass keeps the generic type available for JsonConverter at runtime.
        return OkGo.<HttpResponse<PayColumn>>post(UrlLoader.load(NetworkConstants.getColumnIntroduceUrl()))
                .params(RequestParams.buildCommonParams())
                .params("column_id", columnId)
                .converter(new JsonConverter<HttpResponse<PayColumn>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<PayColumn>>());
    }
}
