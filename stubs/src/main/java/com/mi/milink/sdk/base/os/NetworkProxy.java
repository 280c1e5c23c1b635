// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): network proxy settings.
package com.mi.milink.sdk.base.os;

public class NetworkProxy {

    /** A proxy's host and port. */
    public abstract static class ProxyEndpoint {
        public abstract String getHost();

        public abstract int getPort();
    }
}
