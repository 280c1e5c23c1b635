// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the result of one sent packet.
package com.mi.milink.sdk.client;

import com.mi.milink.sdk.aidl.PacketData;

public interface SendResultListener {
    void onResponse(PacketData packet);

    void onError(int code, String message);
}
