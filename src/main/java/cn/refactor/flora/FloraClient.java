/*
 * Wraps a Paho MqttAsyncClient for connecting, subscribing, publishing and disconnecting, and
 * reports results to the library's own listener interfaces. setConfiguration builds the client.
 * Until then, connect, publish and the other client calls return without doing anything. Connect
 * listeners are collected in one ExtendedCallback, which is attached to whichever client currently
 * exists. Subscriptions are recorded in the topics map even when there is no client yet, so
 * subscribeTopics can replay them later. Publish results are decoded from the PUBACK payload, read
 * as JSON, into a Response. Synchronous MqttExceptions are printed and, where a listener was
 * given, also passed to its onFailure.
 */
package cn.refactor.flora;

import cn.refactor.flora.callback.ConnectListener;
import cn.refactor.flora.callback.ExtendedCallback;
import cn.refactor.flora.callback.OnCheckKeepAliveListener;
import cn.refactor.flora.callback.OnDisconnectListener;
import cn.refactor.flora.callback.OnPublishMessageListener;
import cn.refactor.flora.callback.response.Response;
import cn.refactor.flora.callback.subscribe.OnSubscribeListener;
import cn.refactor.flora.callback.subscribe.OnUnsubscribeListener;
import cn.refactor.flora.message.Message;
import cn.refactor.flora.message.ReceivedMessage;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPubAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

public class FloraClient {
    /**
     * Stays null until setConfiguration is called; each later call replaces it with a new
     * instance.
     */
    private MqttAsyncClient client;
    private Configuration configuration;
    /**
     * Created lazily by listen and kept when the client is rebuilt, so registered listeners
     * survive a new configuration.
     */
    private ExtendedCallback extendedCallback;
    /**
     * Topics subscribed through this client, with their QoS and listener, kept for subscribeTopics and unsubscribeAll.
     */
    private final Map<String, Object[]> topics = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * A null configuration is ignored, and the current client and configuration stay in place.
     */
    protected void setConfiguration(Configuration configuration) {
        if (configuration == null) {
            return;
        }
        this.configuration = configuration;
        initClientInternal(configuration);
    }

    /**
     * Reads the stored configuration on every connect, so changes made to the same Configuration
     * object after setConfiguration take effect at the next connect. It is reached only when a
     * client exists, which means configuration is already set.
     */
    private MqttConnectOptions getConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(configuration.isCleanSession());
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        options.setConnectionTimeout(configuration.getConnectionTimeout());
        options.setKeepAliveInterval(configuration.getKeepAliveInterval());
        options.setAutomaticReconnect(configuration.isAutomaticReconnect());
        options.setMaxInflight(configuration.getMaxInflight());
        options.setMaxReconnectDelay(configuration.getMaxReconnectDelay());
        return options;
    }

    /**
     * Any previous client is disconnected and then force-closed before it is replaced.
     * MemoryPersistence keeps in-flight message state only in memory.
     */
    private void initClientInternal(Configuration configuration) {
        try {
            if (client != null) {
                disconnect();
                this.close(true);
            }
            client = new MqttAsyncClient(configuration.getServerUri(), configuration.getClientId(), new MemoryPersistence());
            // Re-attaches the existing callback so that listeners added before reconfiguration
            // keep receiving events.
            if (extendedCallback != null) {
                client.setCallback(extendedCallback);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener is ignored. The callback is created on first use and attached to the current
     * client if there is one.
     */
    public void listen(ConnectListener listener) {
        if (listener == null) {
            return;
        }
        if (extendedCallback == null) {
            extendedCallback = new ExtendedCallback();
            if (client != null) {
                client.setCallback(extendedCallback);
            }
        }
        extendedCallback.addListener(listener);
    }

    public void removeListener(ConnectListener listener) {
        if (listener != null && extendedCallback != null) {
            extendedCallback.removeListener(listener);
        }
    }

    public void clearListeners() {
        if (extendedCallback == null) {
            return;
        }
        extendedCallback.clearListeners();
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Does nothing if there is no client or it is already connected. The Paho connect call is
     * asynchronous, so this returns before the connection exists.
     */
    public void connect() {
        if (client != null && !client.isConnected()) {
            try {
                client.connect(getConnectOptions());
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If already connected, calls onKeepAlive right away on the caller's thread. Otherwise it
     * registers a one-shot ConnectListener and then starts a connect. Only a completion with
     * reconnect false fires the listener and removes it. Reconnect completions leave it
     * registered.
     */
    public void checkKeepAlive(final OnCheckKeepAliveListener listener) {
        if (client == null || listener == null) {
            return;
        }
        if (client.isConnected()) {
            listener.onKeepAlive();
            return;
        }
        listen(new ConnectListener() {
            @Override
            public void onConnectCompleted(boolean reconnect, String serverURI) {
                super.onConnectCompleted(reconnect, serverURI);
                if (!reconnect) {
                    listener.onKeepAlive();
                    if (extendedCallback != null) {
                        // Removes this listener so that later connects do not call onKeepAlive
                        // again.
                        extendedCallback.removeListener(this);
                    }
                }
            }
        });
        // The listener is registered before connect is called, so the completion event cannot
        // arrive before anything is listening for it.
        connect();
    }

    public void reconnect() {
        if (client == null) {
            return;
        }
        try {
            client.reconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        disconnect(null);
    }

    /**
     * Does nothing when there is no client or it is not connected, so the listener is not called
     * in that case. With a null listener, no action listener is given to Paho.
     */
    public void disconnect(final OnDisconnectListener listener) {
        if (client == null || !client.isConnected()) {
            return;
        }
        try {
            client.disconnect(null, listener == null ? null : new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    listener.onSuccess();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    listener.onFailure(exception);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        close(false);
    }

    /**
     * The force flag is passed straight to Paho's close.
     */
    public void close(boolean force) {
        try {
            if (client != null) {
                client.close(force);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes again every topic subscribed before, e.g. after the client was configured anew.
     */
    public void subscribeTopics() {
        // Iterates over a copy because each subscribe call writes its entry back into topics. Each
        // topic is subscribed again on its own, with its stored QoS and listener.
        for (Map.Entry<String, Object[]> entry : new LinkedHashMap<>(topics).entrySet()) {
            subscribe(entry.getKey(), (Integer) entry.getValue()[0], (OnSubscribeListener) entry.getValue()[1]);
        }
    }

    /**
     * Unsubscribes every topic subscribed through this client.
     */
    public void unsubscribeAll() {
        if (!topics.isEmpty()) {
            // The key array is built first. unsubscribe then removes those same keys from topics.
            unsubscribe(topics.keySet().toArray(new String[0]));
        }
    }

    /**
     * Runs the task on the client's background thread, one task at a time.
     */
    public void runAsync(Runnable task) {
        executor.execute(task);
    }

    public void publish(String topic, Message message) {
        publish(topic, message, null);
    }

    public void subscribe(String topic) {
        subscribe(topic, null);
    }

    public void subscribe(String topic, OnSubscribeListener listener) {
        // Uses QoS 1 when no QoS is given.
        subscribe(topic, 1, listener);
    }

    /**
     * The qos array must be at least as long as topic; otherwise the loop throws
     * ArrayIndexOutOfBoundsException. A repeated topic overwrites its earlier entry. Entries are
     * recorded before the null-client check, so subscribeTopics can replay them once a client
     * exists.
     */
    public void subscribe(String[] topic, int[] qos, final OnSubscribeListener listener) {
        for (int i = 0; i < topic.length; i++) {
            topics.put(topic[i], new Object[]{qos[i], listener});
        }
        if (client == null) {
            return;
        }
        // With a null listener, arriving messages are dropped. Otherwise the payload, QoS and
        // topic are wrapped in a ReceivedMessage.
        final IMqttMessageListener messageListener = new IMqttMessageListener() {
            @Override
            public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
                if (listener == null) {
                    return;
                }
                if (mqttMessage == null) {
                    return;
                }
                ReceivedMessage receivedMessage = new ReceivedMessage(mqttMessage.getPayload(), mqttMessage.getQos(), s);
                listener.onMessageArrived(receivedMessage);
            }
        };
        // Paho expects one message listener per topic, so the same instance is placed in every
        // slot.
        IMqttMessageListener[] listeners = new IMqttMessageListener[topic.length];
        Arrays.fill(listeners, messageListener);
        try {
            client.subscribe(topic, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener == null) {
                        return;
                    }
                    listener.onSuccess();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener == null) {
                        return;
                    }
                    listener.onFailure(exception);
                }
            }, listeners);
        } catch (MqttException e) {
            e.printStackTrace();
            // A synchronous failure goes to the same onFailure used by the asynchronous path.
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    public void subscribe(String topic, int qos, OnSubscribeListener listener) {
        subscribe(new String[]{topic}, new int[]{qos}, listener);
    }

    public void unsubscribe(String topic) {
        unsubscribe(topic, null);
    }

    public void unsubscribe(String[] topic) {
        unsubscribe(topic, null);
    }

    public void unsubscribe(String topic, OnUnsubscribeListener listener) {
        unsubscribe(new String[]{topic}, listener);
    }

    public void unsubscribe(String[] topic, final OnUnsubscribeListener listener) {
        // Topics are removed from the record even when there is no client, so subscribeTopics will
        // not replay them.
        for (String t : topic) {
            topics.remove(t);
        }
        if (client == null) {
            return;
        }
        try {
            client.unsubscribe(topic, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener == null) {
                        return;
                    }
                    listener.onSuccess();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener == null) {
                        return;
                    }
                    listener.onFailure(exception);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }

    /**
     * message must be non-null because its payload is read directly. With no client, the publish
     * is dropped and the listener is never called.
     */
    public void publish(String topic, Message message, final OnPublishMessageListener listener) {
        if (client == null) {
            return;
        }
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.setPayload(message.getPayload());
        mqttMessage.setQos(message.getQos());
        try {
            client.publish(topic, mqttMessage, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener == null) {
                        return;
                    }
                    // A token without a PUBACK response (QoS 0 or 2) carries no body: the publish
                    // completed.
                    if (asyncActionToken == null
                            || asyncActionToken.getResponse() == null
                            || asyncActionToken.getResponse().getType() != MqttWireMessage.MESSAGE_TYPE_PUBACK
                            || !(asyncActionToken.getResponse() instanceof MqttPubAck)) {
                        listener.onSuccess(new Response(true, 0, 0, null));
                        return;
                    }
                    String response;
                    try {
                        // A payload that cannot be read becomes an empty string, which the check
                        // below reports as success.
                        response = new String(asyncActionToken.getResponse().getPayload(), StandardCharsets.UTF_8);
                    } catch (MqttException e) {
                        response = "";
                    }
                    // A plain MQTT 3.1.1 PUBACK carries no body: the broker has taken the message.
                    if (response.isEmpty()) {
                        listener.onSuccess(new Response(true, 0, 0, null));
                        return;
                    }
                    try {
                        // Example: the body
                        // {"success":false,"storeid":0,"error":{"code":5,"message":"x"}} leads to
                        // onFailure with Response(false, 0, 5, "x") and the message "code: 5,
                        // errorMessage: x". A body without "success" reads as false and is also
                        // reported as a failure.
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.optBoolean("success");
                        int storeId = jsonObject.optInt("storeid");
                        JSONObject errorObject = jsonObject.optJSONObject("error");
                        int code = 0;
                        String errorMessage = null;
                        if (errorObject != null) {
                            code = errorObject.optInt("code");
                            errorMessage = errorObject.optString("message");
                        }
                        Response resp = new Response(success, storeId, code, errorMessage);
                        if (success) {
                            listener.onSuccess(resp);
                        } else {
                            listener.onFailure(resp, new Throwable(String.format(Locale.getDefault(), "code: %d, errorMessage: %s", code, errorMessage)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-empty body that is not valid JSON is reported with a null Response
                        // and the parse exception.
                        listener.onFailure(null, e);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener != null) {
                        // Failures reported by Paho carry no Response.
                        listener.onFailure(null, exception);
                    }
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            if (listener != null) {
                // A synchronous publish error is reported the same way as an asynchronous one,
                // with a null Response.
                listener.onFailure(null, e);
            }
        }
    }
}
