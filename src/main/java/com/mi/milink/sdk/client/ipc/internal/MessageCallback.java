/*
 * Handler callback for the notifier: it passes each incoming Message to the owner's Observable
 * observers, except messages with what 12.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {

  final ClientConnection owner;

  MessageCallback(final ClientConnection connection) {
    owner = connection;

  }

  @Override public boolean handleMessage(final Message msg) {
    com.mi.milink.sdk.client.ipc.IpcLog.debug("MiLinkClient", "receive event callback: " + msg.what);
    if (owner.isTerminateMessage(msg)) {
      return false;
    }
    // notifyObservers does nothing unless setChanged is called first.
    owner.setChanged();
    try {
      owner.notifyObservers(msg);
    } catch (Exception e) {
      android.util.Log.e("MiLinkClient", "observer failed handling event: " + msg.what, e);
    }

    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
