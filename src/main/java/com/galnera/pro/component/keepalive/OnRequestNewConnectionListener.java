package com.galnera.pro.component.keepalive;

/**
 * @Description Listen to this event to create a new connection
 */
public interface OnRequestNewConnectionListener {
    /**
     * Requests a new connection.
     */
    void onRequest();
}
