/*
 * Callback run when a login-success event reaches KeepAliveManager.
 */
package com.galnera.pro.component.keepalive;

public interface LoginCallback {

    void onLoggedIn();

}
