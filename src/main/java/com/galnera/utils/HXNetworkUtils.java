/*
 * Wraps the utility library's Wi-Fi and connectivity checks so that any exception reads as not
 * connected. It also classifies a throwable as a network failure when it is a connect,
 * socket-timeout or unknown-host exception.
 */
package com.galnera.utils;

import com.blankj.utilcode.util.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class HXNetworkUtils {

    public static boolean isWifiConnected() {
        try {
            return NetworkUtils.isWifiConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isConnected() {
        try {
            return NetworkUtils.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }


    /**
     * Matches by instanceof, so subclasses count too. A null throwable returns false, and causes
     * are not examined.
     */
    public static boolean isNetworkThrowable(Throwable throwable) {
        // 网络异常
        if (throwable instanceof ConnectException) {
            return true;
        }
        // SocketTimeoutException
        else if (throwable instanceof SocketTimeoutException) {
            return true;
        }
        // UnknownHostException
        else if (throwable instanceof UnknownHostException) {
            return true;
        }
        return false;
    }

}
