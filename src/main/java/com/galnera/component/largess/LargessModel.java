/*
 * Builds one POST for the reward switch, made of the common parameters plus the object id, object
 * type and wanted status. The JSON body is parsed into HttpResponse<SetRewardSwitchInfo> and
 * handed back through an RxJava Observable of the OkGo Response.
 */
package com.galnera.component.largess;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.SetRewardSwitchInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Turns rewards on or off for one piece of content.
 */
public class LargessModel {

    /**
     * open is sent as reward_status "1", and false as "0".
     */
    public Observable<Response<HttpResponse<SetRewardSwitchInfo>>> setRewardSwitch(String objectId, String objectType, boolean open) {
        // The empty {} after JsonConverter makes an anonymous subclass, and its class signature
        // keeps the full generic type.
        return OkGo.<HttpResponse<SetRewardSwitchInfo>>post(UrlLoader.load(NetworkConstants.getSetRewardSwitch()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .params("reward_status", open ? "1" : "0")
                .converter(new JsonConverter<HttpResponse<SetRewardSwitchInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SetRewardSwitchInfo>>());
    }
}
