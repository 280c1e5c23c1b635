/*
 * Requests the message-point status for this device and hands the result to ProfileRedDotManager.
 * fetchMessagePoint posts the common request parameters and converts the JSON reply into
 * HttpResponse<MessagePointEntity>. The call runs on the io scheduler and the result is delivered
 * on the Android main thread. There, onSuccess forwards non-null data to saveMessagePoint. One
 * shared instance is reached through getInstance.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.module.profile.ProfileRedDotManager;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePointRepo {

    /**
     * The holder class is initialized on the first call, so the instance is created lazily, and
     * class initialization runs only once.
     */
    public static MessagePointRepo getInstance() {
        return MessagePointRepo.InstanceHolder.INSTANCE;
    }

    private void saveMessagePoint(MessagePointEntity messagePointEntity) {
        ProfileRedDotManager.getInstance()
                            .updateFeedbackStatus(messagePointEntity);
    }

    public void fetchMessagePoint() {
        String MessagePoint = ApiEndpoints.getUdidStatus();
        OkGo.<HttpResponse<MessagePointEntity>>post(UrlBuilder.buildRequestUrl(MessagePoint))
            .params(RequestParams.buildCommonParams())
            .converter(new JsonResponseConverter<HttpResponse<MessagePointEntity>>() {
            })
            .adapt(new ObservableResponse<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSubscriber<Response<HttpResponse<MessagePointEntity>>>(true) {
                @Override
                public void onSuccess(Response<HttpResponse<MessagePointEntity>> httpResponse) {
                    // A null response, body or data skips the update and leaves the red-dot state
                    // as it was.
                    if (httpResponse != null && httpResponse.body() != null && httpResponse.body().data != null) {
                        saveMessagePoint(httpResponse.body().data);
                    }
                }
            });
    }


    private static class InstanceHolder {
        private static MessagePointRepo INSTANCE = new MessagePointRepo();
    }
}
