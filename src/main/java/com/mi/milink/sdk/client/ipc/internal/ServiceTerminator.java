/*
 * Kills the service process first, then this app's own, since nothing runs after the second kill.
 */
package com.mi.milink.sdk.client.ipc.internal;

class ServiceTerminator implements Runnable {

  final ClientConnection owner;

  ServiceTerminator(final ClientConnection connection) {
    owner = connection;
  }

  @Override public void run() {
    owner.terminateService();
    owner.killCurrentProcess();
  }
}
