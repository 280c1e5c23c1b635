/*
 * Builds the campaign's network requests with OkGo. Each method POSTs to a URL that
 * NetworkConstants supplies and UrlLoader resolves. It sends the common request params plus
 * gift_id, lx and either code or ad_id, and parses the JSON body into HttpResponse<VipFission>.
 * The result comes back as an Rx Observable of the raw Response, and threading is left to the
 * subscriber.
 */
package com.galnera.module.event.vip;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.event.vip.bean.VipFission;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class VipFissionModel extends BaseModel {

    public static VipFissionModel newInstance() {
        return new VipFissionModel();
    }

    /**
     * 获取指定会员活动的详情
     */
    public Observable<Response<HttpResponse<VipFission>>> fetchEventDetailById(String giftId, String lx, String code) {
        // The empty braces make an anonymous JsonConverter subclass, which records the full
        // HttpResponse<VipFission> type in its generic superclass, where reflection can read it.
        return OkGo
                .<HttpResponse<VipFission>>post(UrlLoader.load(NetworkConstants.getGiftStatusUrl()))
                .params(RequestParams.buildCommonParams())
                .params("gift_id", giftId)
                .params("code", code)
                .params("lx",lx)
                .converter(new JsonConverter<HttpResponse<VipFission>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<VipFission>>());
    }

    // 领取会员活动礼品, 注意是 post
    public Observable<Response<HttpResponse<VipFission>>> postReceiveGift(String giftId, String lx, String code) {
        // Same parameters and parsing as the detail request, sent to the receive-gift URL; the
        // bridge calls it only after doReceiveGift has checked isReceive.
        return OkGo
                .<HttpResponse<VipFission>>post(UrlLoader.load(NetworkConstants.getReceiveGiftUrl()))
                .params(RequestParams.buildCommonParams())
                .params("gift_id", giftId)
                .params("code", code)
                .params("lx",lx)
                .converter(new JsonConverter<HttpResponse<VipFission>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<VipFission>>());
    }

    /**
     * Sends ad_id where the other two requests send code, and posts to the ad-log URL.
     */
    public Observable<Response<HttpResponse<VipFission>>> postTrackAdLog(String giftId, String adId, String lx) {
        return OkGo
                .<HttpResponse<VipFission>>post(UrlLoader.load(NetworkConstants.getPostPushAdLogUrl()))
                .params(RequestParams.buildCommonParams())
                .params("gift_id", giftId)
                .params("ad_id", adId)
                .params("lx", lx)
                .converter(new JsonConverter<HttpResponse<VipFission>>() {

                })
                .adapt(new ObservableResponse<HttpResponse<VipFission>>());
    }
}
