// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): binds the MiLink service for a ClientConnection
// and waits (at most 10 s) until onServiceConnected hands over its interface.
package com.mi.milink.sdk.client.ipc.internal;

class BindServiceRunnable implements Runnable {
    private static final long BIND_TIMEOUT_MS = 10000L;

    final ClientConnection owner;

    BindServiceRunnable(final ClientConnection connection) {
        owner = connection;
    }

    @Override
    public void run() {
        synchronized (owner.bindLock) {
            if (owner.remoteService == null && owner.bindRemoteService(null)) {
                try {
                    owner.bindLock.wait(BIND_TIMEOUT_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
