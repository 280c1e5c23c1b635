// Stand-in for the unserved Xiaomi game-center SDK: payment result (-4006 paid, -4005 cancelled).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String message);
}
