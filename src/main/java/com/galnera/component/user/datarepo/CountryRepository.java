/*
 * Builds one POST request for the country list with the shared common parameters and returns it as
 * an rx Observable of the raw OkGo Response. The JSON body is parsed into a map from string keys
 * to arrays of Country.DataBean2.
 */
package com.galnera.component.user.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.Country;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.Map;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;

public class CountryRepository {

    public Observable<Response<HttpResponse<Map<String, Country.DataBean2[]>>>> fetchCountries() {
        // The empty anonymous converter subclass keeps the full generic type in its class
        // signature, where reflection can read it.
        return OkGo.<HttpResponse<Map<String, Country.DataBean2[]>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCountryList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<Map<String, Country.DataBean2[]>>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
