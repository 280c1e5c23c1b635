/*
 * Keeps one kline topic subscribed over the Flora client and turns its pushed messages into kline
 * entities for a single callback. Subscribing first unsubscribes the previous topic, and
 * currentKey changes only when the client reports success, posted to the main handler. Incoming
 * messages are gunzipped, moved to the main thread, filtered by currentKey, parsed as a JSON array
 * and handed to the callback one entity at a time. A connection change resubscribes the stored
 * topic.
 */
package com.galnera.pro.component.keepalive.business.kline;

import cn.refactor.flora.Flora;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.base.App;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;

import cn.refactor.flora.callback.ConnectListener;

import cn.refactor.flora.callback.subscribe.OnSubscribeListener;
import cn.refactor.flora.callback.subscribe.OnUnsubscribeListener;

import cn.refactor.flora.message.ReceivedMessage;
import cn.refactor.flora.message.Message;

import subscriber.ClickConsumer;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import util.compress.GzipUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @describe:保活K线订阅快捷调用
 */
class KlineKeepAliveImpl implements KlineKeepAliveApi {

    /**
     * 当前的频道
     */
    private String currentKey;
    /**
     * K线数据回调
     */
    private KlineEntityCallback callback;

    private final Runnable connectedRunnable = this::checkKeepAlive;

    public KlineKeepAliveImpl() {
        // Routes every message the client delivers through onMessage, because the per-subscribe
        // listener ignores messages.
        Flora.getClient().listen(new ConnectListener() {
            @Override
            public void onMessageArrived(Message message) {
                super.onMessageArrived(message);
                KlineKeepAliveImpl.this.onMessage(message);
            }
        });
    }

    private void checkKeepAlive() {
        // Does nothing until a subscription has succeeded, since currentKey is set only on
        // subscribe success and cleared after unsubscribe success.
        if (ObjectUtils.isNotEmpty(currentKey)) {
            LogUtils.d("====onConnectCompletedRunnable======checkKeepAlive");
            //重新订阅
            subscribe(currentKey, callback);
        }
    }

    private static Boolean isKlineMessage(Message message) {
        return message instanceof ReceivedMessage;
    }

    private static ReceivedMessage asKlineMessage(Message message) {
        return (ReceivedMessage) message;
    }

    private static ReceivedMessage rebuildMessage(ReceivedMessage message) {
        // Treats the payload as gzip data and keeps the QoS and topic, so the topic check in
        // onMessage still works.
        return new ReceivedMessage(GzipUtils.gunzip(message.getPayload()), message.getQos(), message.getTopicName());
    }

    /**
     * SDK连接状态变化回调
     *
     * @param connected      是否成功连接
     * @param connectMassage 连接信息
     */
    @Override
    public void onConnectionChanged(boolean connected, String connectMassage) {
        // The connected flag is ignored. Connects and disconnects alike schedule a resubscribe of
        // the current topic on the main thread.
        App.getMainHandler().post(connectedRunnable);
    }


    /**
     * 当发生异常时，静默异常
     *
     * @param e 异常信息
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void unsubscribe(@NonNull String key) {
        // Cleared at once, so messages arriving before the server confirms are parsed but not
        // delivered.
        this.callback = null;
        Flora.getClient().unsubscribe(key, new OnUnsubscribeListener() {
            private void clearCurrentKey() {
                currentKey = null;
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                LogUtils.d("====unsubscribe=onSuccess=====checkKeepAlive");
                App.getMainHandler().post(this::clearCurrentKey);
            }
        });
    }

    /**
     * Unsubscribes the active topic, or the new key if none is active. For example, subscribing to
     * B while A is current sends unsubscribe(A) and then subscribe(B).
     */
    @Override
    public void subscribe(@NonNull String key, @NonNull KlineEntityCallback callback) {
        //优先反订阅
        unsubscribe(ObjectUtils.isNotEmpty(currentKey) ? currentKey : key);
        // Must follow the unsubscribe call, which nulls the callback. Reversing the two would
        // leave the new subscription with no callback.
        this.callback = callback;
        Flora.getClient().subscribe(key, 1, new OnSubscribeListener() {
            private void setCurrentKey(String key) {
                currentKey = key;
                LogUtils.d("====subscribe=onSuccess=====checkKeepAlive");
            }

            @Override
            public void onFailure(Throwable e) {
                // currentKey is not updated on failure, so onMessage keeps filtering by whatever
                // key it held.
                super.onFailure(e);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // Until this runs, messages on the new topic are dropped by the topic check in
                // onMessage.
                App.getMainHandler().post(() -> setCurrentKey(key));
            }

            @Override
            public void onMessageArrived(Message message) {

            }
        });
    }

    @Override
    public void onMessage(Message message) {
        // Filtering and decompression run on the calling thread. Only the consumer after observeOn
        // runs on the main thread.
        Observable.just(message)
                .filter(KlineKeepAliveImpl::isKlineMessage)
                .map(KlineKeepAliveImpl::asKlineMessage)
                .map(KlineKeepAliveImpl::rebuildMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<ReceivedMessage>() {
                    @Override
                    public void accept(ReceivedMessage message) {
                        // Drops messages from any topic other than the last confirmed one,
                        // including all messages while currentKey is null.
                        if (!ObjectUtils.equals(currentKey, message.getTopicName())) {
                            return;
                        }
                        LogUtils.d(message.toString());
                        try {
                            // Text that is not a JSON array throws and is caught below.
                            JSONArray jsonArray = new JSONArray(message.toString());
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject entity = jsonArray.getJSONObject(i);
                                if (!ObjectUtils.isEmpty(entity)) {
                                    ProKeepAliveKlineEntity klineEntity = gson.fromJson(entity.toString(), ProKeepAliveKlineEntity.class);
                                    // Checked for each entity because a callback may call
                                    // unsubscribe, which nulls it partway through the array.
                                    if (callback != null) {
                                        callback.onKlineEntity(klineEntity);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure skips the rest of the array, but entities already
                            // delivered stay delivered.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
