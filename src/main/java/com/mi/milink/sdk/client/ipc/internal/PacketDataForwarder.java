/*
 * Binder stub through which the service pushes received packets; each batch goes to the owning
 * ClientConnection's current ClientDataListener.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.os.RemoteException;

import com.mi.milink.sdk.aidl.IPacketCallback;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.client.ClientDataListener;

import java.util.ArrayList;
import java.util.List;

class PacketDataForwarder extends IPacketCallback.IPacketCallbackStub {

  final ClientConnection owner;

  PacketDataForwarder(final ClientConnection connection) {
    owner = connection;
  }

  /**
   * Returns true when a listener took the batch and false when none is set; the listener is read
   * once into a local, so clearing it concurrently cannot cause a NullPointerException.
   */
  @Override public boolean onPacketsReceived(List<PacketData> packets) throws RemoteException {
    ClientDataListener packetCallback = owner.packetCallback;
    if (packetCallback != null) {
      packetCallback.onDataReceived((ArrayList<PacketData>) packets);
      return true;
    } else {
      return false;
    }
  }
}
