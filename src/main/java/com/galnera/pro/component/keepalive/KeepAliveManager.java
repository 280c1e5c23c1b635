/*
 * Process-wide keep-alive controller that fetches a client token over HTTP and uses it to open a
 * message stream through Flora, passing connection events and messages to the K-line facade. start
 * installs a login callback and forces a token fetch; a non-empty token then configures, connects
 * and subscribes the stream. register hooks EventBus login and logout events plus network changes.
 * Login forces another fetch, logout unsubscribes and closes the client, and network recovery
 * refetches the token and reconnects. The token, clientIp, active and registered fields live on
 * the singleton and are shared by every caller.
 */
package com.galnera.pro.component.keepalive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.flora.callback.ConnectListener;
import cn.refactor.flora.callback.OnDisconnectListener;

import cn.refactor.flora.Configuration;
import cn.refactor.flora.Flora;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.pro.component.keepalive.business.kline.KlineKeepAliveFacade;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import app.route.EventMessage;

import cn.refactor.flora.message.Message;

import netparams.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import subscriber.HttpSubscriber;

public class KeepAliveManager {

    /**
     * start sets this to registerTokenCallback, so every login-success event forces a fresh token
     * and rebuilds the stream.
     */
    private LoginCallback loginCallback;
    /**
     * Set from HomeDataKeepAliveFunc and read through isActive; nothing inside this class checks
     * it.
     */
    private boolean active = false;

    /**
     * Lets register add the EventBus subscription and the network listener at most once;
     * unregister clears it.
     */
    private boolean registered;

    private String clientIp;
    /**
     * Replaced only by forced fetches or while it is empty; see fetchToken.
     */
    private String token;

    private KeepAliveManager() {
        //单例，禁止外部创建
    }

    /**
     * The instance is created by JVM class initialization the first time getInstance touches this
     * holder.
     */
    private static class KeepAliveManagerHolder {

        private static final KeepAliveManager instance = new KeepAliveManager();

    }

    public static KeepAliveManager getInstance() {
        return KeepAliveManagerHolder.instance;
    }

    /**
     * Reads the socket URL and the stored token through getInstance, so a token must already be
     * stored; onTokenReceived calls this only after a non-empty token arrives. Each forced refresh
     * runs it again and reconfigures the client.
     */
    private void initKlineStream() {
        //配置连接参数
        Flora.configure(new Configuration()
                .setServerUri(getInstance().getDeviceId())
                .setClientId(getInstance().getToken())
                .setCleanSession(false)
                .setConnectionTimeout(15)
                .setKeepAliveInterval(15)
                .setAutomaticReconnect(true)
                .setMaxInflight(256));

        //注册行情回调 (set once: the client keeps its listeners when it is configured again)
        Flora.getClient().removeListener(connectListener);
        Flora.getClient().listen(connectListener);

        //行情连接
        //订阅行情
        Flora.getClient().connect();
        Flora.getClient().subscribeTopics();
    }

    public String getToken() {
        return token;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getDeviceId() {
        // The galnera.mqtt.stub setting points the stream at a broker on this machine (stubs/ apistub.MqttStubBroker).
        return System.getProperty("galnera.mqtt.stub", ApiEndpoints.getSocketUrl());
    }

    /**
     * register must come first for later logins to reach the callback, because login events arrive
     * only through the EventBus subscription.
     */
    public void start() {
        getInstance().setLoginCallback(this::registerTokenCallback);
        registerTokenCallback();
    }

    public boolean isActive() {
        return this.active;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.getAction() == null) {
            return;
        }
        //登录成功，通知登录回调
        if ("com.galnera.action.loginsuccess".equals(eventMessage.getAction())) {
            if (loginCallback != null) {
                loginCallback.onLoggedIn();
            }
            return;
        }
        //注销成功，移除所有Topic订阅，然后关闭连接
        if ("com.galnera.action.logoutsuccess".equals(eventMessage.getAction())) {
            // The client is closed on either outcome of the disconnect.
            Flora.getClient().unsubscribeAll();
            Flora.getClient().disconnect(new OnDisconnectListener() {
                @Override
                public void onSuccess() {
                    Flora.getClient().close(true);
                }

                @Override
                public void onFailure(Throwable exception) {
                    Flora.getClient().close(true);
                }
            });
        }
    }

    public void register() {
        if (this.registered) {
            return;
        }
        EventBus.getDefault().register(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
        this.registered = true;
    }

    private void registerTokenCallback() {
        getInstance().forceRefreshWithCallback(this::onTokenReceived);
    }

    /**
     * A null or empty token stops here, so an empty fetch never configures the stream.
     */
    private void onTokenReceived(String token) {
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(token)) {
            return;
        }
        initKlineStream();
    }

    private void refreshToken() {
        fetchToken(false, null);
    }

    /**
     * Sends a POST with the common parameters and the Flora version, retried up to 3 times. When
     * the reply has a non-empty token, the stored token is replaced only if forceRefresh is true
     * or nothing is stored yet, while clientIp is replaced on every such reply. Example: with 'A'
     * stored, an unforced reply of 'B' keeps 'A' and hands 'A' to the callback.
     */
    private void fetchToken(boolean forceRefresh, @Nullable TokenCallback tokenCallback) {
        OkGo.<HttpResponse<ClientToken>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getJwtIndex()))
                .params(RequestParams.buildCommonParams())
                .params("version", Flora.getVersion())
                .retryCount(3)
                .converter(new JsonResponseConverter<HttpResponse<ClientToken>>(true) {
                })
                .adapt(new com.lzy.okrx.adapter.ObservableResponse<HttpResponse<ClientToken>>())
                .subscribe(new HttpSubscriber<Response<HttpResponse<ClientToken>>>() {

                    @Override
                    public void onSuccess(Response<HttpResponse<ClientToken>> response) {
                        if (response == null) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().data == null) {
                            return;
                        }
                        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(response.body().data.token)) {
                            return;
                        }
                        if (forceRefresh || com.blankj.utilcode.util.ObjectUtils.isEmpty(KeepAliveManager.this.token)) {
                            KeepAliveManager.this.token = response.body().data.token;
                        }
                        KeepAliveManager.this.clientIp = response.body().data.clientIp;
                        if (tokenCallback == null) {
                            return;
                        }
                        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(KeepAliveManager.this.token)) {
                            tokenCallback.onTokenAvailable(KeepAliveManager.this.token);
                        }
                    }

                });
    }

    /**
     * Hands connection changes, errors and messages of the stream to the K-line facade.
     */
    private final ConnectListener connectListener = new ConnectListener() {
        @Override
        public void onConnectCompleted(boolean reconnect, String serverUri) {
            super.onConnectCompleted(reconnect, serverUri);
            KlineKeepAliveFacade.onConnectionChanged(true, serverUri);
        }

        @Override
        public void onConnectLost(Throwable cause) {
            super.onConnectLost(cause);
            // The cause is passed as text for the state change and as a throwable to onError;
            // String.valueOf turns a null cause into "null".
            KlineKeepAliveFacade.onConnectionChanged(false, String.valueOf(cause));
            KlineKeepAliveFacade.onError(cause);
        }

        @Override
        public void onMessageArrived(Message data) {
            super.onMessageArrived(data);
            KlineKeepAliveFacade.onMessage(data);
        }
    };

    /**
     * On reconnection it fetches without forcing, so an existing token is kept and only clientIp
     * changes; the fetch is asynchronous, and reconnect does not wait for it.
     */
    private final NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            //网络恢复后刷新Token并重连
            refreshToken();
            Flora.getClient().reconnect();
        }

        @Override
        public void onDisconnected() {
        }
    };

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLoginCallback(@NonNull LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * After this, login-success events are ignored until start sets the callback again.
     */
    public void clearLoginCallback() {
        this.loginCallback = null;
    }

    /**
     * Answers at once from the stored token when ObjectUtils.isNotEmpty accepts it. Otherwise it fetches without
     * forcing a refresh.
     */
    public void obtainToken(@NonNull TokenCallback tokenCallback) {
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(this.token)) {
            tokenCallback.onTokenAvailable(this.token);
            return;
        }
        fetchToken(false, tokenCallback);
    }

    /**
     * This fetch overwrites the stored token but has no callback, so the stream is not rebuilt.
     */
    public void forceRefresh() {
        forceRefreshWithCallback(null);
    }

    public void forceRefreshWithCallback(@Nullable TokenCallback tokenCallback) {
        fetchToken(true, tokenCallback);
    }

    /**
     * Undoes register and resets the flag, so a later register adds both listeners again.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        this.registered = false;
    }

}
