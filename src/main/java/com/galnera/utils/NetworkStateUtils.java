/*
 * Small static network checks: whether a connection or Wi-Fi is up, with any exception from the
 * check read as false, and whether an error is one of three connection failures.
 */
package com.galnera.utils;

import com.blankj.utilcode.util.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetworkStateUtils {
    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        try {
            return NetworkUtils.isConnected();
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 是连接异常吗
     *
     * @param throwable 错误
     *
     * @return Boolean
     */
    public static boolean isConnectionError(Throwable throwable) {
        // Only ConnectException, SocketTimeoutException and UnknownHostException count; any other
        // type, or null, returns false.
        if (throwable instanceof ConnectException) {
            return true;
        } else if (throwable instanceof SocketTimeoutException) {
            return true;
        }else if (throwable instanceof UnknownHostException) {
            return true;
        }
        return false;
    }


    public static boolean isWifiConnected(){
        try {
            return NetworkUtils.isWifiConnected();
        }catch (Exception e){
            return false;
        }
    }
}
