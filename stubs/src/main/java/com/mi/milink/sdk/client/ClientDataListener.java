// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): receives the packets the service pushes.
package com.mi.milink.sdk.client;

import com.mi.milink.sdk.aidl.PacketData;

import java.util.ArrayList;

public interface ClientDataListener {
    void onDataReceived(ArrayList<PacketData> packets);
}
