/*
 * Lazily created singleton that passes connectivity changes from blankj NetworkUtils to registered
 * listeners, with both the new and the previous network type. Nothing is reported until register()
 * has been called. The listener list is created on the first add. currentNetworkType is updated
 * only after the listeners have been notified, so it always holds the type from the last event
 * before the current one.
 */
package com.galnera.utils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态改变管理类
 */
public class NetworkStateManager {

    private List<NetworkChangeListener> listeners;
    private NetworkUtils.NetworkType currentNetworkType;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        return NetworkStateManager.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that one-time creation thread-safe.
     */
    private static class SingletonHolder {
        final private static NetworkStateManager INSTANCE = new NetworkStateManager();
    }

    /**
     * A null listener is ignored. The same listener added twice is kept twice and notified twice.
     */
    public void addListener(NetworkChangeListener listener) {
        if (ObjectUtils.isEmpty(listener)) {
            return;
        }
        // An existing but empty list is also replaced with a new one; nothing is lost, since it
        // held no entries.
        if (ObjectUtils.isEmpty(listeners)) {
            listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    public void removeListener(NetworkChangeListener listener) {
        if (ObjectUtils.isEmpty(listeners)) {
            return;
        }
        this.listeners.remove(listener);
    }

    /**
     * Each call passes a new callback object to NetworkUtils, so a later connectivity change
     * reaches the listeners once per registration.
     */
    public void register() {
        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if (ObjectUtils.isNotEmpty(listeners)) {
                    for (NetworkChangeListener listener : listeners) {
                        if (ObjectUtils.isEmpty(listener)) {
                            continue;
                        }
                        listener.onConnected(networkType, currentNetworkType);
                    }
                }
                // For example, connecting to Wi-Fi first reports (WIFI, null), and a later switch
                // to 4G reports (4G, WIFI).
                currentNetworkType = networkType;
            }

            @Override
            public void onDisconnected() {
                if (ObjectUtils.isNotEmpty(listeners)) {
                    for (NetworkChangeListener listener : listeners) {
                        if (ObjectUtils.isEmpty(listener)) {
                            continue;
                        }
                        listener.onDisconnected();
                    }
                }
                // After a disconnect, the next onConnected reports null as the previous type.
                currentNetworkType = null;
            }
        });
    }


    public interface NetworkChangeListener {

        /**
         * 连接改变
         *
         * @param networkType 当前网络连接
         * @param previousNetworkType 之前的网络连接
         */
        void onConnected(NetworkUtils.NetworkType networkType, NetworkUtils.NetworkType previousNetworkType);

        /**
         * 断开连接
         */
        void onDisconnected();
    }
}
