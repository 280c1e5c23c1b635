/*
 * Builds HTTP POST requests for sign-up info, sign-up submission, column details and order
 * placement, each returned as an RxJava Observable of the OkGo Response. Every method resolves its
 * endpoint through UrlLoader.load and adds RequestParams.buildCommonParams() before any
 * call-specific parameters. It then sets a JsonConverter for the expected HttpResponse payload
 * type and adapts the request with ObservableResponse.
 */
package com.galnera.module.choicev2.tigergroup.purchase.datarepo;

import android.text.TextUtils;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import netparams.RequestParams;
import com.galnera.module.choicev2.tigergroup.purchase.bean.OrderInfo;
import com.galnera.module.choicev2.tigergroup.purchase.bean.SignUpInfo;
import com.galnera.module.choicev2.tigergroup.purchase.bean.SignUpUserInfo;
import com.galnera.module.choicev2.tigergroup.purchase.bean.TigerRunOrderDetail;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class TigerRunningDataRepo extends BaseModel {

    public Observable<Response<HttpResponse<SignUpInfo>>>reqUserInfo(){
        // The empty {} body creates an anonymous subclass. This keeps the full generic
        // HttpResponse<SignUpInfo> supertype readable at runtime.
        return OkGo.<HttpResponse<SignUpInfo>>post(UrlLoader.load(NetworkConstants.getTigerRunSignUpInfoUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<SignUpInfo>>() {})
                .adapt(new ObservableResponse<HttpResponse<SignUpInfo>>());
    }


    /**
     * userInfo must be non-null because each field is read directly. vipColumnId is sent as
     * vip_column_id next to the form fields.
     */
    public Observable<Response<HttpResponse<Object>>> submitInfoUserInfo(SignUpUserInfo userInfo,int vipColumnId){
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.reqSubmitTigerRunSignUpInfo()))
                .params(RequestParams.buildCommonParams())
                .params("name", userInfo.name)
                .params("position", userInfo.position)
                .params("field", userInfo.field)
                .params("organization", userInfo.organization)
                .params("mobile", userInfo.mobile)
                .params("wechat", userInfo.wechat)
                .params("email", userInfo.email)
                .params("apply_reason", userInfo.applyReason)
                .params("country", userInfo.country)
                .params("vip_column_id",vipColumnId)
                .converter(new JsonConverter<HttpResponse<Object>>(){})
                .adapt(new ObservableResponse<HttpResponse<Object>>());


    }


    /**
     * The payload is parsed as a User wrapped in HttpResponse, and no parameters beyond the common
     * ones are sent.
     */
    public Observable<Response<HttpResponse<User>>> reqPreSignUp() {
        return OkGo.<HttpResponse<User> >post(UrlLoader.load(NetworkConstants.getLargessCoinList()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<User>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<User>>());
    }

    /**
     * This sends the column id as vip_column_id and expects a TigerRunOrderDetail payload.
     */
    public Observable<Response<HttpResponse<TigerRunOrderDetail>>> reqTigerRunDetail(int vipColumnId){
        return OkGo.<HttpResponse<TigerRunOrderDetail>>post(UrlLoader.load(NetworkConstants.getProTigerRunDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params("vip_column_id",vipColumnId)
                .converter(new JsonConverter<HttpResponse<TigerRunOrderDetail>>(){})
                .adapt(new ObservableResponse<HttpResponse<TigerRunOrderDetail>>());
    }

    /**
     * 提交订单
     */
    public Observable<Response<HttpResponse<OrderInfo>>> order(String skuId, int paySubType,String  popularizeCode) {
        // The call-specific parameters are collected in a separate HttpParams so the optional code
        // can be left out cleanly.
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for both null and "". In either case, popularize_code is
        // omitted from the request entirely rather than sent empty.
        if (!TextUtils.isEmpty(popularizeCode))
            params.put("popularize_code", popularizeCode);
        params.put("sku_id", skuId);
        // paySubType is sent under the key channel.
        params.put("channel", paySubType);
        return OkGo.<HttpResponse<OrderInfo>>post(UrlLoader.load(NetworkConstants.getProPlaceHuRunOrderUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<OrderInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<OrderInfo>>());
    }



}
