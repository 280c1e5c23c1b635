// Stand-in for the unserved Xiaomi game-center SDK: sign-in result (-3007 is a signed-in account).
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
