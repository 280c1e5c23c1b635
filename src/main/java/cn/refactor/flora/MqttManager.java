package cn.refactor.flora;

import java.util.Arrays;
import java.util.Locale;

import connection.ConnectCallback;
import connection.ConnectionListener;
import connection.ConnectionListeners;
import connection.DisconnectCallback;
import connection.PublishCallback;
import result.PublishResult;
import callback.TaskCallback;
import callback.UnsubscribeCallback;
import messages.PublishMessage;
import messages.ReceivedMessage;
import persistence.MessagePersistence;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPubAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttReceivedMessage;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one MqttAsyncClient at a time. MqttExceptions are only printed and never thrown, so
 * callers learn of failures through callbacks alone, if at all.
 */
public class MqttManager {
    private ClientOptions options;

    private MqttAsyncClient mqttClient;
    private ConnectionListeners listeners;

    /**
     * Reads the current options on each connect, so changed timeouts or buffer sizes apply at the
     * next connect.
     */
    private MqttConnectOptions buildConnectOptions() {
        MqttConnectOptions option = new MqttConnectOptions();

        option.u(options.isCleanSession());

        // Always use MQTT 3.1.1
        option.C(4);

        option.v(options.getConnectionTimeout());
        option.z(options.getKeepAliveInterval());
        option.t(options.isAutomaticReconnect());
        option.A(options.getMaxInflight());
        option.B(options.getBufferSize());
        return option;
    }

    private void createClient(ClientOptions options) {
        try {
            // Any existing client is disconnected and closed before it is replaced.
            if (mqttClient != null) {
                disconnectSilently();
                disconnectWithQuiesce(true);
                close();
            }

            // If this constructor throws, mqttClient keeps the previous, already disconnected and
            // closed client.
            mqttClient = new MqttAsyncClient(options.getServerUri(), options.getClientId(), new MessagePersistence());

            // Re-attaching the listener set keeps registered connection listeners across
            // reconfiguration.
            if (listeners != null) {
                mqttClient.setCallback(listeners);
            }
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Connect MQTT.
     */
    public void connect(final ConnectCallback callback) {
        // With no client or no callback, nothing happens and nothing is reported.
        if (mqttClient == null || callback == null) {
            return;
        }

        // When already connected, success is reported at once without a new connect attempt.
        if (mqttClient.isConnected()) {
            callback.onSuccess();
            return;
        }

        // One-shot listener: it reports the first change with disconnected false, then removes
        // itself. A failed attempt never calls the callback, and the listener stays registered
        // until a later successful connection.
        addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnectionChanged(boolean disconnected, String cause) {
                super.onConnectionChanged(disconnected, cause);

                if (!disconnected) {
                    callback.onSuccess();

                    if (listeners != null) {
                        listeners.remove(this);
                    }
                }
            }
        });

        doConnect();
    }

    public void notifyListeners() {
        if (listeners == null) {
            return;
        }

        listeners.notifyListeners();
    }

    /**
     * Disconnect MQTT gracefully.
     */
    public void disconnect() {
        disconnectWithQuiesce(false);
    }

    public void disconnectWithQuiesce(boolean quiesce) {
        try {
            if (mqttClient != null) {
                mqttClient.Y(quiesce);
            }
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    public void doConnect() {
        // Returns silently if there is no client or it is already connected. Connect errors are
        // only printed.
        if (mqttClient == null || mqttClient.isConnected()) {
            return;
        }

        try {
            mqttClient.connect(buildConnectOptions());
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Disconnect MQTT silently without any callback.
     */
    public void disconnectSilently() {
        disconnectWithListener(null);
    }

    public void disconnectWithListener(final DisconnectCallback callback) {
        // When not connected, the callback is never invoked, neither for success nor for failure.
        if (mqttClient == null || !mqttClient.isConnected()) {
            return;
        }

        try {
            IMqttActionListener listener = null;

            // A null callback leaves the listener null, so the disconnect runs with no
            // notification.
            if (callback != null) {
                listener = new IMqttActionListener() {
                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        callback.onFailure(throwable);
                    }

                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        callback.onSuccess();
                    }
                };
            }

            mqttClient.O(null, listener);
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    public boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * Add conenction listener.
     *
     * @param listener listener instance that implemented {@link ConnectionListener}.
     */
    public void addConnectionListener(ConnectionListener listener) {
        if (listener == null) {
            return;
        }

        // The listener set is created on first use and installed as the client's callback, so
        // configure must have run before the first listener is added.
        if (listeners == null) {
            listeners = new ConnectionListeners();
            mqttClient.setCallback(listeners);
        }

        listeners.add(listener);
    }

    /**
     * Publish a message to the server.
     *
     * @param topic target topic
     * @param message to publish
     */
    public void publish(String topic, PublishMessage message) {
        publishWithCallback(topic, message, null);
    }

    /**
     * Publish a message to the server.
     *
     * @param topic target topic
     * @param message to publish
     * @param callback to invoke on results
     */
    public void publishWithCallback(String topic, PublishMessage message, final PublishCallback callback) {
        // Assumes configure has run, since there is no null check on mqttClient here.
        MqttMessage mqttMessage = new MqttMessage();
        mqttMessage.k(message.getPayload());
        mqttMessage.l(message.getQos());

        try {
            mqttClient.publish(topic, mqttMessage, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    // Transport failures are reported with a null result.
                    if (callback != null) {
                        callback.onFailure(null, throwable);
                    }
                }

                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    // Only a token passing the checks below produces a callback. Any other success
                    // token is dropped without notifying the caller.
                    if (callback == null) {
                        return;
                    }

                    // Message type 4 is PUBACK
                    if (iMqttToken != null
                            && iMqttToken.j() != null
                            && iMqttToken.j().u() == 4
                            && iMqttToken.j() instanceof MqttPubAck) {
                        String responseData = iMqttToken.j().s();

                        try {
                            JSONObject object = new JSONObject(responseData);
                            // Missing fields fall back to defaults: no "success" means failure,
                            // and no "storeid" gives 0.
                            boolean success = object.optBoolean("success");
                            int storeId = object.optInt("storeid");

                            int code = 0;
                            String errorMessage = null;

                            // Without an "error" object, code stays 0 and errorMessage stays null,
                            // so the failure text reads "code: 0, errorMessage: null".
                            JSONObject error = object.optJSONObject("error");
                            if (error != null) {
                                code = error.optInt("code");
                                errorMessage = error.optString("message");
                            }

                            PublishResult result = new PublishResult(success, storeId, code, errorMessage);
                            if (success) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailure(result, new Throwable(String.format(
                                        Locale.getDefault(),
                                        "code: %d, errorMessage: %s",
                                        code,
                                        errorMessage)));
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            // Unparseable response data is reported as a failure with a null
                            // result.
                            callback.onFailure(null, exception);
                        }
                    }
                }
            });
        } catch (MqttException exception) {
            exception.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, exception);
            }
        }
    }

    /**
     * Shutdown the client for the connection.
     */
    public void close() {
        // With no client this is a no-op. The field is not cleared afterwards.
        if (mqttClient == null) {
            return;
        }

        try {
            mqttClient.C();
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Remove the connection listener.
     *
     * @param listener listener instance that implemented {@link ConnectionListener}
     */
    public void removeConnectionListener(ConnectionListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    protected void setOptions(ClientOptions options) {
        // Null options keep the current client and options unchanged.
        if (options == null) {
            return;
        }

        this.options = options;
        createClient(options);
    }

    /**
     * Subscribes to a topic with QoS 1.
     *
     * @param topic the topic to subscribe to, which can include wildcards
     */
    public void subscribe(String topic) {
        subscribeWithListener(topic, null);
    }

    /**
     * Subscribes to a topic with QoS 1.
     *
     * @param topic the topic to subscribe to, which can include wildcards
     * @param callback to invoke on received message
     */
    public void subscribeWithListener(String topic, TaskCallback callback) {
        // QoS is fixed at 1 for this overload.
        subscribeWithQos(topic, 1, callback);
    }

    /**
     * Subscribes to a topic.
     *
     * @param topic the topic to subscribe to, which can include wildcards
     * @param qos the maximum quality of service at which to subscribe. Messages
     *            published at a lower quality of service will be received at the
     *            published quality of service. Messages published at a higher
     *            quality of service will be received using the qos specified
     *            on the subscribe.
     * @param callback to invoke on received message
     */
    public void subscribeWithQos(String topic, int qos, TaskCallback callback) {
        subscribeMultiple(new String[] { topic }, new int[] { qos }, callback);
    }

    /**
     * Subscribe to multiple topics, each may include wildcards.
     *
     * <p>Provides an optimized way to subscribe to multiple topics compared to
     * subscribing to each one individually.</p>
     *
     * @param topics one or more topics to subscribe to, which can include wildcards
     * @param qoses the maximum quality of service to subscribe each topic at
     *             qos[i] is the qos for topics[i]. Messages published at a lower
     *             quality of service will be received at the published
     *             qos. Messages published at a higher quality of service will
     *             be received using the qos specified on the subscribe.

     * @param callback to invoke on received messages
     */
    public void subscribeMultiple(String[] topics, int[] qoses, final TaskCallback callback) {
        // One listener instance serves every topic in the call. The arriving topic is not passed
        // on to the callback.
        IMqttMessageListener messageListener = new IMqttMessageListener() {
            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Without a callback, arriving messages are dropped.
                if (callback == null) {
                    return;
                }

                if (message == null) {
                    return;
                }

                // data stays null unless the message is an MqttReceivedMessage.
                String data = null;
                if (message instanceof MqttReceivedMessage) {
                    data = ((MqttReceivedMessage) message).p();
                }

                ReceivedMessage received = new ReceivedMessage(message.d(), message.e(), data);
                callback.onResult(received);
            }
        };

        // One listener entry per topic, and qoses is expected to have the same length as topics.
        IMqttMessageListener[] messageListeners = new IMqttMessageListener[topics.length];
        Arrays.fill(messageListeners, messageListener);

        try {
            // Assumes configure has run, since mqttClient is used here without a null check.
            mqttClient.subscribe(topics, qoses, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    if (callback == null) {
                        return;
                    }

                    callback.onError(throwable);
                }

                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    if (callback == null) {
                        return;
                    }

                    // onFinish fires once when the subscribe completes, not once per message.
                    callback.onFinish();
                }
            }, messageListeners);
        } catch (MqttException exception) {
            exception.printStackTrace();
            if (callback != null) {
                callback.onError(exception);
            }
        }
    }

    /**
     * Unsubscribe a topic.
     *
     * @param topic the topic to unsubscribe from. It must match a topic specified
     *              earlier on subscribe.
     */
    public void unsubscribe(String topic) {
        unsubscribeWithListener(topic, null);
    }

    /**
     * Unsubscribe a topic.
     *
     * @param topic the topic to unsubscribe from. It must match a topic specified
     *              earlier on subscribe.
     * @param callback to invoke on unsubscribe
     */
    public void unsubscribeWithListener(String topic, UnsubscribeCallback callback) {
        unsubscribeMultipleWithListener(new String[] { topic }, callback);
    }

    /**
     * Unsubscribe from multiple topic.
     *
     * <p>Provides an optimized way to unsubscribe from multiple topics compared to
     * unsubscribing from each one individually.</p>
     *
     * @param topics one or more topic to unsubscribe from. Each topic must match
     *               one specified earlier on subscribe.
     */
    public void unsubscribeMultiple(String[] topics) {
        unsubscribeMultipleWithListener(topics, null);
    }

    /**
     * Unsubscribe from multiple topic.
     *
     * <p>Provides an optimized way to unsubscribe from multiple topics compared to
     * unsubscribing from each one individually.</p>
     *
     * @param topics one or more topic to unsubscribe from. Each topic must match
     *               one specified earlier on subscribe.
     * @param callback to invoke on unsubscribe
     */
    public void unsubscribeMultipleWithListener(String[] topics, final UnsubscribeCallback callback) {
        // With no client, the call is skipped and the callback never fires.
        if (mqttClient == null) {
            return;
        }

        try {
            mqttClient.unsubscribe(topics, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    if (callback == null) {
                        return;
                    }

                    callback.onError(throwable);
                }

                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    if (callback == null) {
                        return;
                    }

                    callback.onFinish();
                }
            });
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }
}
