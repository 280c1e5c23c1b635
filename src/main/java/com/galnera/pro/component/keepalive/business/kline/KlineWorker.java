/*
 * Keeps one K-line topic subscribed on the Flora client and delivers its gzip-compressed messages
 * to one listener as ProKeepAliveKlineEntity objects. Subscribing first unsubscribes the same tag,
 * and it records the tag only when the client reports success. Unsubscribing drops the listener at
 * once and drops the tag on success. Arriving messages are decompressed, switched to the main
 * thread, checked against the recorded tag, parsed as a JSON array and passed on item by item.
 * After a connect completes, the recorded tag is subscribed again.
 */
package com.galnera.pro.component.keepalive.business.kline;

import cn.refactor.flora.Flora;
import cn.refactor.flora.callback.ConnectListener;
import cn.refactor.flora.callback.subscribe.OnSubscribeListener;
import cn.refactor.flora.callback.subscribe.OnUnsubscribeListener;
import cn.refactor.flora.message.Message;
import cn.refactor.flora.message.ReceivedMessage;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.base.App;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.pro.component.keepalive.util.GZIPUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class KlineWorker implements Operation {
    /**
     * Currently subscribed topic, or null; it is written and read only on the main thread.
     */
    private String KlineTag;
    private OnKLineDataReceiveListener onKlineListener;

    public KlineWorker() {
        Flora.getClient().listen(new ConnectListener() {
                                  @Override
                                  public void onMessageArrived(Message message) {
                                      super.onMessageArrived(message);
                                      KlineWorker.this.onMessageArrived(message);
                                  }
                              }
        );
    }

    @Override
    public void subscribeKline(String tag, OnKLineDataReceiveListener onKlineListener) {
        // This call also sets onKlineListener to null, which is why the new listener is assigned
        // only after it.
        unsubscribeKline(tag);
        KlineWorker.this.onKlineListener = onKlineListener;

        Flora.getClient().subscribe(tag, 1, new OnSubscribeListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // The tag is recorded only after the client confirms, so messages on this topic
                // that arrive earlier fail the topic check.
                App.getMainHandler().post(() -> {
                    KlineTag = tag;
                    LogUtils.d("====subscribe=onSuccess=====checkKeepAlive");

                });
            }

            @Override
            public void onMessageArrived(Message message) {

            }

            @Override
            public void onFailure(Throwable cause) {
                super.onFailure(cause);
            }
        });
    }

    @Override
    public void unsubscribeKline(String tag) {
        // Cleared at once, so no further items reach the old listener.
        KlineWorker.this.onKlineListener = null;
        Flora.getClient().unsubscribe(tag, new OnUnsubscribeListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                LogUtils.d("====unsubscribe=onSuccess=====checkKeepAlive");
                App.getMainHandler().post(() -> {
                    KlineTag = null;
                });
            }
        });
    }

    @Override
    public void onConnectCompleted(boolean reconnect, String serverURI) {
        // Posted so that the resubscription reads KlineTag on the main thread, which is where
        // KlineTag is written.
        App.getMainHandler().post(onConnectCompletedRunnable);
    }

    @Override
    public void onMessageArrived(Message message) {
        // Only ReceivedMessage instances pass. The payload is gunzipped before observeOn, so
        // decompression runs on the calling thread.
        Observable.just(message)
                .filter(msg -> msg instanceof ReceivedMessage)
                .map(msg -> (ReceivedMessage) msg)
                .map(msg -> new ReceivedMessage(GZIPUtils.gzipUncompress(msg.getPayload()), msg.getQos(), msg.getTopicName()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<ReceivedMessage>() {
                    @Override
                    public void onCall(ReceivedMessage msg) {
                        if (KlineTag == null || !KlineTag.equals(msg.getTopicName())) {
                            return;
                        }
                        LogUtils.d(msg.toString());
                        // A parse failure ends the loop and is only logged; items before the bad
                        // element have already been delivered.
                        try {
                            JSONArray jsonArray = new JSONArray(msg.toString());
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                if (!ObjectUtils.isEmpty(object)) {
                                    ProKeepAliveKlineEntity item = gson.fromJson(object.toString(), ProKeepAliveKlineEntity.class);
                                    if (onKlineListener != null) {
                                        onKlineListener.onReceive(item);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onConnectLost(Throwable cause) {
    }

    private final Runnable onConnectCompletedRunnable = () -> {
        // Resubscribes only if a tag was recorded, and reuses the stored listener.
        if (ObjectUtils.isNotEmpty(KlineTag)) {
            LogUtils.d("====onConnectCompletedRunnable======checkKeepAlive");
            subscribeKline(KlineTag, onKlineListener);
        }
    };
}
