/*
 * Reports the device's default proxy endpoint, querying the platform proxy settings afresh on each
 * getHost and getPort call.
 */
package com.mi.milink.sdk.base.os;

import android.net.Proxy;

final class SystemProxyInfo extends NetworkProxy.ProxyEndpoint {

    @Override
    public final String getHost() {
        return Proxy.getDefaultHost();
    }

    @Override
    public final int getPort() {
        return Proxy.getDefaultPort();
    }

}
