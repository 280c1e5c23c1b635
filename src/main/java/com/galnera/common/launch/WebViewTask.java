/*
 * Sets WebView remote debugging from Config, then initializes the QbSdk browser environment on a
 * new thread. When QbSdk reports that view initialization succeeded, the task turns on
 * X5BrowserActivity's static cookieSyncEnabled flag; on failure the flag is left as it was. The
 * debugging call is wrapped, so an exception there does not stop the QbSdk setup.
 */
package com.galnera.common.launch;

import android.webkit.WebView;

import com.galnera.base.App;
import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.ui.activity.X5BrowserActivity;
import com.galnera.utils.Config;
import com.tencent.smtt.sdk.QbSdk;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WebViewTask extends AbstractLaunchTask {

    @Override
    public void onExecute() {
        initWebView();
    }

    public void initWebView() {
        try {
            WebView.setWebContentsDebuggingEnabled(Config.isDebugWebView());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initTbsSdk();
    }

    private void initTbsSdk() {
        // The Observable emits a single null item. Its only role is to run onCall, and with it
        // initX5Environment, on the fresh thread chosen by subscribeOn.
        Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                    @Override
                    public void onCoreInitFinished() {
                    }

                    @Override
                    public void onViewInitFinished(boolean success) {
                        // An unsuccessful view initialization returns early, so cookieSyncEnabled
                        // is set only after success.
                        if (!success) {
                            return;
                        }

                        X5BrowserActivity.cookieSyncEnabled = true;
                    }
                };

                // x5內核初始化接口
                QbSdk.initX5Environment(App.getInstance(), cb);
            }
        });
    }
}
