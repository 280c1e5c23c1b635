/*
 * Runs after both bind attempts fail and calls the owner's onServiceConnected with a null binder
 * and the service's component name, so that method's error path and bindLock wake-up still take
 * place.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.content.ComponentName;

class BindFailureRunnable implements Runnable {

  final ClientConnection owner;

  BindFailureRunnable(final ClientConnection connection) {
    owner = connection;
  }

  @Override public void run() {
    //模拟bind成功,以空的binder回调onServiceConnected
    com.mi.milink.sdk.client.ipc.IpcLog.warn("MiLinkClient",
        "bindService() twice failed , then inform the client by called onServiceConnected()");
    owner.onServiceConnected(
        new ComponentName(owner.context, "com.mi.milink.sdk.service.MiLinkService"), null);
  }
}
