/*
 * Sends web page share requests to WeChat through its open SDK. The session and timeline entry
 * points differ only in the scene they hand to sendWebpage. sendWebpage builds the request, then
 * either sends it at once or, when a URL is given, first runs an RxJava chain that maps the URL to
 * a thumbnail Bitmap on the io scheduler and sends from the main thread. sendRequest creates and
 * registers a fresh API instance on every call.
 */
package com.galnera.widget.bottomsheet.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.base.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

@Deprecated
public class WeChatShareHelper {

    public void sendRequest(@NonNull SendMessageToWX.Req req) {
        // A new API object is created and registered with the same app id on each send; nothing is
        // kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    public void shareToSession(@NonNull WXMediaMessage message, @Nullable String url) {
        sendWebpage(false, message, url);
    }

    public void shareToTimeline(@NonNull WXMediaMessage message, @Nullable String url) {
        sendWebpage(true, message, url);
    }

    private void sendWebpage(boolean timeline, @NonNull WXMediaMessage message, @Nullable String url) {
        final SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction id is the prefix plus the current millisecond time, so two requests made
        // in the same millisecond share an id.
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        request.scene = timeline
                ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        // A null or empty URL skips the Rx chain, and the request is sent synchronously on the
        // caller's thread.
        if (!TextUtils.isEmpty(url)) {
            Observable.just(url)
                    .map(new Func1<String, Bitmap>() {
                        @Override
                        public Bitmap call(String s) {
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            message.setThumbImage(bitmap);
                            request.message = message;
                            sendRequest(request);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error the failure is printed and the request is sent without the thumbnail.
                            throwable.printStackTrace();
                            sendRequest(request);
                        }
                    });
        } else {
            sendRequest(request);
        }
    }
}
