/*
 * Receives collect, share and report actions from a ProMoreOperateView.
 */
package com.galnera.pro.util;

public interface MoreOperateListener {
    void onCollect();

    void onShare();

    void onReport();
}
