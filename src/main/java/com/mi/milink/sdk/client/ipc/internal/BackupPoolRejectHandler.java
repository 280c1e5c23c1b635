/*
 * Rejection handler for the shared send-result pool in SendPacketListener: it writes a debug log
 * and does not run or requeue the rejected task.
 */
package com.mi.milink.sdk.client.ipc.internal;

import com.mi.milink.sdk.client.ipc.IpcLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class BackupPoolRejectHandler implements RejectedExecutionHandler {

  @Override public final void rejectedExecution(final Runnable r,
      final ThreadPoolExecutor executor) {
    IpcLog.debug("MnsSendPacketListener",
        "Thread pool executor: reject work, put into backup pool");
  }
}
