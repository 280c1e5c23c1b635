/*
 * Listener for keep-alive readiness and for new token values.
 */
package com.galnera.pro.component.keepalive;

public interface KeepAliveListener {

    void onReady();

    void onTokenUpdated(String token);

}
