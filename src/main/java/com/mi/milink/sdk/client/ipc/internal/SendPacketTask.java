/*
 * AsyncTask that delivers one response packet to its SendPacketListener's listener on a pool
 * thread; it reads owner.listener when it runs, not when created.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.os.AsyncTask;

import com.mi.milink.sdk.aidl.PacketData;

class SendPacketTask extends AsyncTask<Void, Void, Void> {

  final PacketData packet;

  final SendPacketListener owner;

  SendPacketTask(final SendPacketListener listener, final PacketData packetData) {
    owner = listener;
    packet = packetData;
  }

  @Override protected Void doInBackground(final Void... params) {
    owner.listener.onResponse(packet);
    return null;
  }
}
