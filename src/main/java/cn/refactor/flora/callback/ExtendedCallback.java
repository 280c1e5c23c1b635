/*
 * Implements the Paho extended MQTT callback by passing each connect-complete, connection-lost and
 * message-arrived event on to the registered ConnectListener objects, newest first. Listeners live
 * in a copy-on-write list, so add, remove and clear can run on other threads while an event is
 * being dispatched.
 */
package cn.refactor.flora.callback;

import cn.refactor.flora.message.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT 消息回调，通过该类的 addListener 支持扩展
 */
public class ExtendedCallback implements MqttCallbackExtended {
    /**
     * Copy-on-write, so registration changes made during a dispatch do not disturb it. Null
     * entries are kept out by addListener.
     */
    private final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();

    @Override
    public void connectComplete(boolean reconnect, String serverUri) {
        if (connectListeners.size() == 0) {
            return;
        }
        // 倒序遍历，最新添加的 listener 最先收到回调
        List<ConnectListener> listeners = new ArrayList<>(connectListeners);
        // The index loop walks a private snapshot, so a listener that removes itself during its
        // callback does not shift the remaining indices or skip anyone.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ConnectListener listener = listeners.get(i);
            if (listener != null) {
                listener.onConnectCompleted(reconnect, serverUri);
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        if (connectListeners.size() == 0) {
            return;
        }
        // The same snapshot and reverse order are used as in connectComplete, so every event
        // reaches listeners in the same order.
        List<ConnectListener> listeners = new ArrayList<>(connectListeners);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ConnectListener listener = listeners.get(i);
            if (listener != null) {
                listener.onConnectLost(cause);
            }
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        if (connectListeners.size() == 0) {
            return;
        }
        List<ConnectListener> listeners = new ArrayList<>(connectListeners);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            ConnectListener listener = listeners.get(i);
            if (listener != null) {
                // Each listener gets its own ReceivedMessage built from the payload, QoS and
                // topic. When no listeners are registered, the message is dropped by the early
                // return.
                listener.onMessageArrived(new ReceivedMessage(message.getPayload(), message.getQos(), topic));
            }
        }
    }

    /**
     * Publish completion is not passed on to listeners.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    public void addListener(ConnectListener listener) {
        if (listener != null) {
            connectListeners.add(listener);
        }
    }

    public void removeListener(ConnectListener listener) {
        if (listener != null) {
            // Removes only the first equal entry, so a listener that was added twice still
            // receives events once.
            connectListeners.remove(listener);
        }
    }

    public void clearListeners() {
        connectListeners.clear();
    }
}
