/*
 * Fetches the user's device status and hands its red-dot counts to RedDotManager. Each call to
 * checkStartRedPointPollingTask posts one request with the common parameters on the io scheduler.
 * The reply is handled on the main thread, and only a non-null payload is passed to
 * updateDotCountByDevice. The single shared instance is created lazily through a holder class.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.module.profile.RedDotManager;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProUserDeviceStatusComponent {

    public static ProUserDeviceStatusComponent getInstance() {
        return instanceHolder.INSTANCE;
    }

    /**
     * Each call sends a single request and subscribes to it. No timer or repeat is set up here,
     * despite the method name.
     */
    public void checkStartRedPointPollingTask() {
        OkGo.<HttpResponse<MessagePointEntity>>post(UrlLoader.load(NetworkConstants.getProUserDeviceStatus()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<MessagePointEntity>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MessagePointEntity>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<MessagePointEntity>> response) {
                        // If the response, its body or its data is null, handling stops and
                        // RedDotManager is not called.
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        // Because of observeOn, this runs on the main thread, so RedDotManager is
                        // updated from the UI thread.
                        ProUserDeviceStatusComponent.this.handleOnReceivedRedPointInternal(response.body().data);
                    }
                });
    }

    private void handleOnReceivedRedPointInternal(MessagePointEntity messagePointEntity) {
        RedDotManager.getInstance().updateDotCountByDevice(messagePointEntity);
    }

    /**
     * The JVM creates INSTANCE when getInstance first loads this class, which makes the lazy
     * creation thread-safe without locking.
     */
    private static class instanceHolder {
        private static ProUserDeviceStatusComponent INSTANCE = new ProUserDeviceStatusComponent();
    }
}
