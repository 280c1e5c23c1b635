/*
 * Relays the outcome of one send to a SendResultListener: errors and responses from the service
 * are each wrapped in an AsyncTask and run on a pool shared by all instances, so the listener is
 * called on a pool thread, not the calling one. Nothing is scheduled when the listener is null.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.os.RemoteException;

import com.mi.milink.sdk.aidl.ISendCallback;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.client.SendResultListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SendPacketListener extends ISendCallback.ISendCallbackStub {

  private static final String TAG= "MnsSendPacketListener";
  private static RejectedExecutionHandler rejectionHandler = new BackupPoolRejectHandler();
  /**
   * Two core threads, four at most, and a queue of four: tasks beyond two wait in the queue,
   * threads grow to four only once it is full, and a ninth task arriving while eight are pending
   * goes to BackupPoolRejectHandler and is not run.
   */
  private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 4, 30,
      TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(4), rejectionHandler);

  SendResultListener listener;

  public SendPacketListener(final SendResultListener l) {
    listener = l;
  }

  @Override public void onError(final int code, final String message) throws RemoteException {
    if (listener != null) {
      new EventNotifyTask(this, code, message).executeOnExecutor(executor , new Void[0]);
    }
  }

  @Override public void onResponse(final PacketData packet) throws RemoteException {
    if (listener != null) {
      new SendPacketTask(this, packet).executeOnExecutor(executor,
          new Void[0]);
    }
  }
}
