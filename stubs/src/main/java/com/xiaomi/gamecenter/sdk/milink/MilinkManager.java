// Stand-in for the game-center SDK's long-link (MiLink) manager. The MiLink service and its server are not
// rebuilt: the client never connects, so every transfer falls back to plain HTTP.
package com.xiaomi.gamecenter.sdk.milink;

import android.util.Log;

import cn.com.evteria.basetool.io.HttpRequest;
import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

public final class MilinkManager {
    private static final MilinkManager INSTANCE = new MilinkManager();
    /** Set after a failed transfer: later requests that allow HTTP skip the long link. */
    public static volatile boolean useHttpOnly;
    public final Client client = new Client();
    private volatile boolean connected;

    public static MilinkManager getInstance() { return INSTANCE; }

    public boolean isConnected() { return connected; }

    /** Sends the request over the long link; null when there is no connection. */
    public PacketData sendTransfer(String url, HttpRequest request, boolean retry, MiAppEntry entry) {
        return connected ? new PacketData() : null;
    }

    public final class Client {
        /** Asks for a connection; without the MiLink service none is made. */
        public void connect() {
            Log.i("MilinkManager", "connect: MiLink service unavailable");
            connected = false;
        }
    }
}
