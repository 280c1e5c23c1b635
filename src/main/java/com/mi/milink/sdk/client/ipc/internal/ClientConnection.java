/*
 * Keeps this app connected to the MiLinkService component: it starts and binds the service, and
 * when the binder arrives it registers the event and packet forwarders, gives the service a
 * Messenger for the notifier handler, and sends process name, flags and persistence. The volatile
 * remoteService is the connection state: onServiceConnected sets it, every stopRemoteService call
 * clears it, and getRemoteService binds again while it is null. Messages sent to the notifier
 * reach Observable observers through MessageCallback. Binding, stopping and both connection
 * callbacks synchronize on this instance, and onServiceConnected ends by waking threads waiting on
 * bindLock.
 */
package com.mi.milink.sdk.client.ipc.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.mi.milink.sdk.aidl.IEventCallback;
import com.mi.milink.sdk.aidl.IPacketCallback;
import com.mi.milink.sdk.aidl.MilinkMessages;
import com.mi.milink.sdk.base.SdkConfig;
import com.mi.milink.sdk.base.os.LooperHandler;
import com.mi.milink.sdk.base.os.timer.TimerHelper;
import com.mi.milink.sdk.client.ipc.IpcLog;
import com.mi.milink.sdk.util.ProcessUtils;

import java.util.Observable;

public class ClientConnection extends Observable implements ServiceConnection {
  protected static final String LOG_TAG = "MiLinkClient";
  private static final int RESULT_SUCCESS = 0;
  private static final int RESULT_SYSTEM_ERROR = 1;
  private static final int RESULT_NATIVE_UNZIP_FAILED = 2;
  private static final int STATE_IDLE = 0;
  private static final int STATE_ACTIVE = 1;
  private static final int STATE_BINDING = 1;
  private static final int STATE_BOUND = 2;
  private static final int STATE_UNBOUND = 3;
  private static final int DEFAULT_SERVICE_ID = 0;
  protected Context context;
  /**
   * MiLinkService进程连接后返回给客户端的接口。
   */
  protected volatile MilinkMessages remoteService;
  protected com.mi.milink.sdk.client.ClientCallback clientCallback;
  protected com.mi.milink.sdk.client.ClientDataListener packetCallback;
  /**
   * When true, getRemoteService starts no bind and just returns the current remoteService.
   */
  boolean bindingDisabled;
  /**
   * Monitor notified at the end of every onServiceConnected call, whether setup succeeded or
   * threw.
   */
  volatile Object bindLock;
  /**
   * Set after a successful bindService and checked by bindRemoteService to skip a second bind;
   * stopRemoteService clears it for every reason.
   */
  volatile boolean bound;
  protected String processName;
  /**
   * These three are pushed to the service in onServiceConnected; the constructor defaults are
   * flags 63, persistence off and no process name.
   */
  protected int clientFlags;
  protected boolean persistent;
  private LooperHandler notifier;
  private IEventCallback.IEventCallbackStub clientStub;
  private IPacketCallback.IPacketCallbackStub packetStub;
  private Handler.Callback callback;
  private volatile int disconnectCount;
  private volatile boolean userStopped;
  /**
   * Holds the value from initService, starting at Integer.MIN_VALUE, which onServiceConnected
   * treats as failure; updateServiceProcessId later overwrites it with the service's process id.
   */
  private volatile int serviceId;
  private Runnable bindRunnable;
  private Runnable terminateRunnable;

  protected ClientConnection(final Context ctx) {
    serviceId = Integer.MIN_VALUE;
    bound = false;
    bindLock = new Object();
    userStopped = false;
    disconnectCount = 0;
    callback = new MessageCallback(this);
    processName = null;
    clientFlags = 63;
    persistent = false;
    bindingDisabled = false;
    bindRunnable = new BindServiceRunnable(this);
    terminateRunnable = new ServiceTerminator(this);
    context = ctx;
    // Its Messenger goes to the service under the key ipc.client.notifier, so messages the service
    // sends arrive at MessageCallback.
    notifier = new LooperHandler("MiLinkEventNotifier", true, 10, callback);
    clientStub = new com.mi.milink.sdk.client.ipc.internal.ClientEventForwarder(this);
    packetStub = new com.mi.milink.sdk.client.ipc.internal.PacketDataForwarder(this);
  }

  /**
   * A started service keeps running after the last unbind until stopService, which
   * stopRemoteService calls for UserCall. A null result from startService is reported with result
   * 1 and success with 0; the method returns without throwing in both cases.
   */
  private void startMiLinkService() {
    Intent localIntent = new Intent();
    localIntent.setComponent(
        new ComponentName(context, "com.mi.milink.sdk.service.MiLinkService"));
    localIntent.setPackage(SdkConfig.getPackageName());
    long time = System.currentTimeMillis();
    ComponentName cn = context.startService(localIntent);
    if (null == cn) {
      com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "start service failed");
      com.mi.milink.sdk.debug.DebugReporter.getInstance()
          .report("", 0, "milink.startservice", 1, time, System.currentTimeMillis(), 0, 0, 0);
      return;
    }
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "startService ComponentName = " + cn.toString());
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "start service success");
    com.mi.milink.sdk.debug.DebugReporter.getInstance()
        .report("", 0, "milink.startservice", 0, time, System.currentTimeMillis(), 0, 0, 0);
  }

  /**
   * Kills this app's own process after a 10 ms pause; an interrupt during the pause is ignored and
   * the kill still happens.
   */
  final void killCurrentProcess() {
    int processId = Process.myPid();
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient",
        "app[" + processId + "] will be Terminated beccause getRemoteService==null");
    try {
      Thread.sleep(10L);
    } catch (InterruptedException localInterruptedException1) {
    }
    Process.killProcess(processId);
  }

  /**
   * 启动并绑定服务。
   *
   * @return 是否绑定成功。
   */
  final boolean bindRemoteService(final ClientConnection.StopReason reason) {
    // The monitor is held for the whole method, including the 100 ms retry pause, so
    // onServiceConnected and stopRemoteService wait until binding finishes; stopRemoteService
    // re-enters the same lock.
    synchronized (this) {
      // userStopped is set before the bound check, so a UserCall marks it even when already bound.
      if (ClientConnection.StopReason.UserCall.equals(reason)) {
        userStopped = true;
      }
      if (bound) {
        return true;
      }
      startMiLinkService();
      Intent localIntent = new Intent();
      localIntent.setComponent(new ComponentName(context, "com.mi.milink.sdk.service.MiLinkService"));
      localIntent.setPackage(SdkConfig.getPackageName());
      long time = System.currentTimeMillis();
      boolean success = context.bindService(localIntent, this, Context.BIND_AUTO_CREATE);
      if (!success) {
        //发送上报信息
        com.mi.milink.sdk.debug.DebugReporter.getInstance()
            .report("", 0, "milink.bindservice", ConnectResult.SystemError.ordinal(), time,
                System.currentTimeMillis(), 0, 0, 0);
        IpcLog.warn("MiLinkClient", "bindService() first time failed!!");

        // One retry after 100 ms; the first failure was reported with SystemError's ordinal, 1.
        try {
          Thread.sleep(100L);
        } catch (InterruptedException localInterruptedException1) {
        }
        time = System.currentTimeMillis();
        success = context.bindService(localIntent, this, Context.BIND_AUTO_CREATE);
        if (!success) {
          IpcLog.warn("MiLinkClient", "bindService() second time failed too!!");
          com.mi.milink.sdk.debug.DebugReporter.getInstance()
              .report("", 0, "milink.bindservice", 2, time,
                  System.currentTimeMillis(), 0, 0, 0);
          // For SystemFatal, stopRemoteService just clears bound and remoteService; no unbind or
          // stopService happens.
          stopRemoteService(ClientConnection.StopReason.SystemFatal);
          //模拟bind成功,以空的binder回调onServiceConnected
          new Handler(context.getMainLooper()).postDelayed(new BindFailureRunnable(this), 200L);
          return false;
        }
      }
      // Reached only with success true, from the first try or the retry; the report uses the start
      // time of the attempt that succeeded.
      com.mi.milink.sdk.debug.DebugReporter.getInstance()
          .report("", 0, "milink.bindservice", ConnectResult.Success.ordinal(), time,
              System.currentTimeMillis(), 0, 0, 0);
      IpcLog.warn("MiLinkClient", "bindService() success!!");
      if (success) {
        bound = true;
      }
      return success;
    }
  }

  /**
   * 停止远程服务。用户调用时会解绑并停止服务。
   */
  final void stopRemoteService(final ClientConnection.StopReason reason) {
    IpcLog.debug("MiLinkClient", "stopService".concat(String.valueOf(reason)));
    // Every reason clears bound and remoteService; UserCall also cancels all timers, resets
    // userStopped, unbinds and stops the service. An exception from unbindService or stopService
    // is swallowed, and remoteService is still cleared because that assignment follows the try.
    synchronized (this) {
      try {
        bound = false;
        if (ClientConnection.StopReason.UserCall.equals(reason)) {
          TimerHelper.cancelAll();
          userStopped = false;
          context.unbindService(this);
          Intent localIntent = new Intent();
          localIntent.setComponent(
              new ComponentName(context, "com.mi.milink.sdk.service.MiLinkService"));
          context.stopService(localIntent);
          IpcLog.debug("MiLinkClient", "stopService over");
        }
      } catch (Exception localException) {
      }
      remoteService = null;
    }
  }

  /**
   * Returns the cached interface at once when connected. Otherwise, on the main thread the bind
   * runs on a new thread and the call returns without waiting, still null unless another thread
   * connected meanwhile; on any other thread bindRunnable runs on the caller and remoteService is
   * read again afterwards.
   */
  public MilinkMessages getRemoteService() {
    if (remoteService != null) {
      return remoteService;
    }
    if ((Looper.myLooper() != null) && (Looper.myLooper() == Looper.getMainLooper())) {
      com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient",
          "dangerous!!!!getRemoteService in main Thread is not safe!!!");
      if (!bindingDisabled) {
        new Thread(bindRunnable).start();
      }
      return remoteService;
    } else {
      if (!bindingDisabled) {
        bindRunnable.run();
      }
      return remoteService;
    }
  }

  /**
   * Returns -1 whenever there is no remote interface, whatever serviceId holds.
   */
  public int getServiceId() {
    if (remoteService != null) {
      return serviceId;
    }
    return -1;
  }

  public boolean isConnectedSafely() {
    try {
      return isConnected();
    } catch (Exception localException) {
      com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "Remote Service is Dead");
    }
    return false;
  }

  public boolean isConnected() {
    return remoteService != null;
  }

  /**
   * serviceId is overwritten with the service's process id before the kill, so after this call
   * getServiceId, while connected, returns that pid instead of the initService value.
   */
  public void terminateService() {
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "Service[" + serviceId + "] will be Terminated");
    updateServiceProcessId();
    TimerHelper.cancelAll();
    Process.killProcess(serviceId);
  }

  /**
   * MessageCallback uses this to drop messages whose what is 12 instead of passing them to
   * observers.
   */
  protected boolean isTerminateMessage(final Message message) {
    return message.what == 12;
  }

  // Makes setChanged() reachable from the notifier callback in this package.
  @Override protected synchronized void setChanged() {
    super.setChanged();
  }

  /**
   * Wires a new binder: both forwarders are registered, the notifier Messenger is passed to
   * initService, then name, flags and persistence are sent. If initService returns
   * Integer.MIN_VALUE or any step throws, stopRemoteService(ClientError) clears remoteService; on
   * the exception path the got-a-binder log is then skipped.
   */
  @Override public void onServiceConnected(final ComponentName name, final IBinder service) {
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "onServiceConnected()");
    synchronized (this) {
      try {
        if (bound) {
          bound = false;
        } else {
          com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient",
              "Ghost's Call? Nobody binds service but Callback here. WTF!!!");
        }
        remoteService = MilinkMessages.MilinkMessagesStub.asInterface(service);
        remoteService.setEventCallback(clientStub);
        remoteService.setPacketCallback(packetStub);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ipc.client.notifier", notifier.getMessenger());
        serviceId = remoteService.initService(bundle);
        // A null or empty process name is not sent.
        if (!TextUtils.isEmpty(processName)) {
          remoteService.setProcessName(processName);
        }
        remoteService.setClientFlags(clientFlags);
        remoteService.setPersistent(persistent);
        if (serviceId == Integer.MIN_VALUE) {
          stopRemoteService(ClientConnection.StopReason.ClientError);
        }
        onConnected();
      } catch (Exception localException) {
        stopRemoteService(ClientConnection.StopReason.ClientError);
      }
      if (remoteService != null) {
        com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "onServiceConnected got a binder");
      }
      // Placed after the try, so waiters are woken on success and failure alike.
      synchronized (bindLock) {
        bindLock.notifyAll();
      }
    }
  }

  /**
   * Clearing remoteService makes isConnected false and sends the next getRemoteService call down
   * its bind path again.
   */
  @Override public void onServiceDisconnected(final ComponentName name) {
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "onServiceDisconnected()");
    synchronized (this) {
      disconnectCount += 1;
      stopRemoteService(ClientConnection.StopReason.Disconnect);
    }
  }

  /**
   * Hook run inside onServiceConnected, under this monitor, after setup; empty here.
   */
  protected void onConnected() {

  }

  /**
   * Looks up the pid of the process named in SdkConfig and stores it in serviceId.
   */
  public void updateServiceProcessId() {
    serviceId = ProcessUtils.getProcessId(SdkConfig.getInstance().getServiceProcessName());
    com.mi.milink.sdk.client.ipc.IpcLog.info("MiLinkClient", "serviceProcess pid = " + serviceId);
  }

  /**
   * UserCall is the reason for which stopRemoteService unbinds and stops the service.
   */
  public void stopByUser() {
    stopRemoteService(ClientConnection.StopReason.UserCall);
  }

  /**
   * toString returns the Chinese description, which stopRemoteService logs; UserCall is the one
   * constant compared in this class.
   */
  private enum StopReason {
    UserCall("用户调用"),
    Restart("断开后重连"),
    Disconnect("服务主动断开"),
    ClientError("发生错误断开"),
    RemoteDead("服务挂了"),
    SystemFatal("服务启动失败");
    private String reason;

    private StopReason(String reason) {
      this.reason = reason;
    }

    @Override public final String toString() {
      return this.reason;
    }
  }

  /**
   * Ordinals serve as bind report codes, Success as 0 and SystemError as 1, so reordering the
   * constants changes the reported values.
   */
  public enum ConnectResult {
    Success, SystemError, NativeUnzipFailed, NativeLoadFailed
  }

  public interface ResultListener {
    void onResult(ClientConnection.ConnectResult result);
  }
}
