/*
 * Receives connection events from the remote service and passes each one to the ClientCallback
 * held by the owning ClientConnection, which registers an instance in onServiceConnected. Every
 * method reads owner.clientCallback into a local once, so a callback cleared between the null
 * check and the call cannot cause a NullPointerException. With no callback set, the event is
 * dropped and the method returns normally.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.os.RemoteException;

import com.mi.milink.sdk.aidl.IEventCallback;
import com.mi.milink.sdk.client.ClientCallback;

class ClientEventForwarder extends IEventCallback.IEventCallbackStub {

  final ClientConnection owner;

  ClientEventForwarder(final ClientConnection connection) {
    owner = connection;
  }

  @Override public void onDisconnected() throws RemoteException {
    ClientCallback clientCallback = owner.clientCallback;
    if (clientCallback != null) {
      clientCallback.onDisconnected();
    }
  }

  @Override public void onConnected() throws RemoteException {
    ClientCallback clientCallback = owner.clientCallback;
    if (clientCallback != null) {
      clientCallback.onConnected();
    }
  }

  @Override public void onReconnecting() throws RemoteException {
    ClientCallback clientCallback = owner.clientCallback;
    if (clientCallback != null) {
      clientCallback.onReconnecting();
    }
  }

  @Override public void onKicked() throws RemoteException {
    ClientCallback clientCallback = owner.clientCallback;
    if (clientCallback != null) {
      clientCallback.onKicked();
    }
  }

  @Override public void onEvent(int eventType, long code, String description)
      throws RemoteException {
    ClientCallback clientCallback = owner.clientCallback;
    if (clientCallback != null) {
      clientCallback.onEvent(eventType, code, description);
    }
  }
}
