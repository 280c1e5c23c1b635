// Stand-in for the unserved Xiaomi game-center SDK: initialisation result (-2001 is success).
package com.xiaomi.gamecenter.sdk;

public interface OnInitProcessListener {
    void finishInitProcess(int code, String message);
}
