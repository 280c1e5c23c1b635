// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the client's connection events, forwarded from the service.
package com.mi.milink.sdk.client;

public interface ClientCallback {
    void onDisconnected();

    void onConnected();

    void onReconnecting();

    void onKicked();

    void onEvent(int eventType, long code, String description);
}
