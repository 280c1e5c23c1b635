/*
 * Wraps a channel account built from the channel mode and turns its token state into event-bus
 * requests. The constructor creates the account and sets the static initialized flag.
 * initUseChannelMode then initializes the account and posts either a connection check or a login
 * request. The requesting flag has synchronized accessors, and reset and resetSession also clear
 * it.
 */
package com.mi.milink.sdk.account.manager;

import android.text.TextUtils;

import com.mi.milink.sdk.account.BaseAccount;
import com.mi.milink.sdk.account.ChannelAccount;
import com.mi.milink.sdk.debug.DebugLog;

import org.greenrobot.eventbus.EventBus;

public class ChannelAccountManager {

    /**
     * Static, so constructing any instance sets it true; nothing here clears it.
     */
    public static boolean isInitialized = false;
    private String tag = ChannelAccountManager.class.getSimpleName();
    private BaseAccount account;
    private EventBus eventBus;
    private int status;
    private boolean requesting = false;
    /**
     * Mode 2 selects channel code 10 and makes isUseChannelMode true.
     */
    private int channelMode = 2;

    public ChannelAccountManager(EventBus eventBus, int channelMode) {
        DebugLog.log(tag, "new MiChannelAccountManager()");
        this.eventBus = eventBus;
        this.channelMode = channelMode;
        this.account = new ChannelAccount(channelMode);
        isInitialized = true;
    }

    /**
     * Returns 10 when the mode is 2 and 0 for any other mode; for example, mode 1 gives 0.
     */
    public byte getChannelCode() {
        byte channelCode = 0;
        if (channelMode == 2) {
            channelCode = 10;
        }
        return channelCode;
    }

    public BaseAccount getAccount() {
        return account;
    }

    public int getChannelMode() {
        return channelMode;
    }

    public int getAccountId() {
        return account.getAccountId();
    }

    public String getAccountToken() {
        return account.getAccountToken();
    }

    /**
     * 初始化账号后，按已有令牌请求检查连接或登录
     */
    public void initUseChannelMode() {
        DebugLog.log(tag, "initUseChannelMode");
        account.initialize();
        // Tokens are read only after initialize, so the choice below reflects its result.
        String accountToken = account.getAccountToken();
        String serviceToken = account.getServiceToken();
        /* 已有令牌，检查连接 */
        if (!TextUtils.isEmpty(accountToken) && !TextUtils.isEmpty
                (serviceToken)) {
            // Both tokens must be non-empty to check the connection; if either is null or empty, a
            // login request is posted instead.
            eventBus.post(new events.ClientEvents.ActionEvent(events.ClientEvents.ActionEvent.EventType
                    .ClientRequestCheckConnection));
        } else {
            eventBus.post(new events.ClientEvents.ActionEvent(events.ClientEvents.ActionEvent.EventType.ClientRequestLogin));
        }
    }

    public boolean isUseChannelMode() {
        return channelMode == 2;
    }

    public synchronized boolean isRequesting() {
        return requesting;
    }

    public void reset() {
        requesting = false;
        account.reset();
    }

    public void resetSession() {
        requesting = false;
        account.reset();
    }

    public boolean hasAccount() {
        // Only the service token counts here; the account token is not checked.
        return !TextUtils.isEmpty(account.getServiceToken());
    }

    public synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public void setTimeout(int timeout) {
        account.setTimeout(timeout);
    }

    public void setServiceToken(String serviceToken) {
        account.setServiceToken(serviceToken);
    }

    public void logoff() {
        // Only posts the request; local state is left unchanged.
        eventBus.post(new events.ClientEvents.ActionEvent(events.ClientEvents.ActionEvent.EventType.ClientRequestLogoff));
    }
}
