/*
 * AsyncTask that reports one send error to its SendPacketListener's listener on a pool thread;
 * SendPacketListener creates it only when that listener is non-null.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.os.AsyncTask;

class EventNotifyTask extends AsyncTask<Void, Void, Void> {

  final int eventCode;

  final String eventMessage;

  final SendPacketListener owner;

  EventNotifyTask(final SendPacketListener listener, final int code, final String message) {
    owner = listener;
    eventCode = code;
    eventMessage = message;
  }

  @Override protected Void doInBackground(final Void... params) {
    owner.listener.onError(eventCode, eventMessage);
    return null;
  }
}
