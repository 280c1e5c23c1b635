package com.galnera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.base.App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners, on the main thread, when the network is lost or its type changes (e.g. mobile to wifi).
 */
public class NetworkStatusUtils {

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onStatusChanged(NetworkUtils.NetworkType oldType, NetworkUtils.NetworkType newType);
    }

    private static final NetworkStatusUtils INSTANCE = new NetworkStatusUtils();

    private final List<OnNetworkStatusChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NetworkUtils.NetworkType currentType;
    private ConnectivityManager.NetworkCallback callback;

    public static NetworkStatusUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        if (callback == null) register();
    }

    public synchronized void removeNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && callback != null) {
            connectivity().unregisterNetworkCallback(callback);
            callback = null;
        }
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void register() {
        currentType = NetworkUtils.getNetworkType();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(NetworkStatusUtils.this::check);
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(NetworkStatusUtils.this::check);
            }
        };
        connectivity().registerDefaultNetworkCallback(callback);
    }

    private void check() {
        NetworkUtils.NetworkType oldType = currentType;
        currentType = NetworkUtils.getNetworkType();
        if (oldType == currentType) return;
        boolean lost = currentType == NetworkUtils.NetworkType.NETWORK_NO;
        for (OnNetworkStatusChangedListener listener : listeners) {
            if (lost) listener.onDisconnected();
            else listener.onStatusChanged(oldType, currentType);
        }
    }
}
