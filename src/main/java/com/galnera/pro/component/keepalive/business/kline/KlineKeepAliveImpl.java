package com.galnera.pro.component.keepalive.business.kline;

import cn.refactor.flora.Flora;

import com.blankj.utilcode.util.j0_2;
import com.blankj.utilcode.util.o0_2;
import com.google.gson.Gson;
import com.galnera.base.App;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;

import listener.ConnectionListener;

import callback.TaskCallback;
import callback.UnsubscribeCallback;

import message.KlineMessage;
import message.Message;

import consumer.ClickConsumer;

import je.d_2;

import org.json.JSONArray;
import org.json.JSONObject;

import util.compress.GzipUtils;

import rx.g_2;
import rx.android.schedulers.a_2;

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

    /**
     * Reused for every connection change. It is always posted to the main handler, so
     * checkKeepAlive runs there.
     */
    private final Runnable connectedRunnable = this::checkKeepAlive;

    public KlineKeepAliveImpl() {
        // Routes every pushed message from the Flora client into onMessage. The facade creates one
        // instance, so this registration happens once.
        Flora.getClient().setConnectionListener(new ConnectionListener() {
            @Override
            public void onMessage(Message message) {
                super.onMessage(message);
                KlineKeepAliveImpl.this.onMessage(message);
            }
        });
    }

    /**
     * Re-subscribes the last key recorded by a finished subscribe. The callback argument is read
     * before subscribe's unsubscribe clears the field, so it survives.
     */
    private void checkKeepAlive() {
        if (o0_2.v(currentKey)) {
            j0_2.n("====onConnectCompletedRunnable======checkKeepAlive");
            //重新订阅
            subscribe(currentKey, callback);
        }
    }

    private static Boolean isKlineMessage(Message message) {
        return message instanceof KlineMessage;
    }

    private static KlineMessage asKlineMessage(Message message) {
        return (KlineMessage) message;
    }

    private static KlineMessage rebuildMessage(KlineMessage message) {
        // The body is gunzipped, and the key and sequence are carried over to the new message.
        return new KlineMessage(GzipUtils.gunzip(message.getBody()), message.getKey(), message.getSeq());
    }

    /**
     * SDK连接状态变化回调
     *
     * @param connected      是否成功连接
     * @param connectMassage 连接信息
     */
    @Override
    public void onConnectionChanged(boolean connected, String connectMassage) {
        // Posted regardless of the connected flag. currentKey is only written from main-handler
        // posts, so this read stays on that thread.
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
    public void unsubscribe(@d_2 String key) {
        this.callback = null;
        Flora.getClient().unsubscribe(key, new UnsubscribeCallback() {
            private void clearCurrentKey() {
                currentKey = null;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                j0_2.n("====unsubscribe=onSuccess=====checkKeepAlive");
                App.getMainHandler().post(this::clearCurrentKey);
            }
        });
    }

    @Override
    public void subscribe(@d_2 String key, @d_2 KlineEntityCallback callback) {
        //优先反订阅
        unsubscribe(key);
        // Must come after unsubscribe, which sets this field to null.
        this.callback = callback;
        Flora.getClient().subscribe(key, 1, new TaskCallback() {
            private void setCurrentKey(String key) {
                currentKey = key;
                j0_2.n("====subscribe=onSuccess=====checkKeepAlive");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // currentKey is recorded only once the subscribe task finishes, and only on the
                // main handler.
                App.getMainHandler().post(() -> setCurrentKey(key));
            }

            @Override
            public void onResult(Message message) {

            }
        });
    }

    @Override
    public void onMessage(Message message) {
        g_2.R2(message)
                .a2(KlineKeepAliveImpl::isKlineMessage)
                .h3(KlineKeepAliveImpl::asKlineMessage)
                .h3(KlineKeepAliveImpl::rebuildMessage)
                .N3(a_2.c())
                .w5(new ClickConsumer<KlineMessage>() {
                    @Override
                    public void accept(KlineMessage message) {
                        message.getSeq();
                        j0_2.n(message.toString());
                        try {
                            // A parse failure skips the remaining elements of this message, and
                            // the exception is only printed.
                            JSONArray jsonArray = new JSONArray(message.toString());
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject entity = jsonArray.getJSONObject(i);
                                if (!o0_2.l(entity)) {
                                    ProKeepAliveKlineEntity klineEntity = gson.fromJson(entity.toString(), ProKeepAliveKlineEntity.class);
                                    // Entities arriving while no callback is set, such as after
                                    // unsubscribe, are dropped.
                                    if (callback != null) {
                                        callback.onKlineEntity(klineEntity);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
