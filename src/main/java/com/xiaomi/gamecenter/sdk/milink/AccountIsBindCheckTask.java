/*
 * Checks, on a background executor, whether the current app-type account's openId is bound, and
 * reports the outcome through AccountCallback. Each missing precondition (entry, appId, account
 * type, service token, response) ends the run with onFailed. A response code other than 200 also
 * clears the stored session. When the account is bound, the saved session is rebuilt with the
 * returned timestamp in place of its id, then onBound is called; otherwise onNotBound is called.
 * All callbacks run on the executor thread.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.AccountStore;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.protocol.MilinkRequests;
import com.xiaomi.gamecenter.sdk.protocol.SessionParams;
import com.xiaomi.gamecenter.sdk.ui.AccountCallback;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.AccountUtils;
import com.xiaomi.gamecenter.sdk.utils.ExecutorHolder;
import com.xiaomi.gamecenter.sdk.utils.SessionUtils;
import log.Logger;
import org.belnora.gamecenter.milink.msg.MilinkProto.OpenIdIsBindMidRsp;
import token.ServiceToken;

public class AccountIsBindCheckTask implements Runnable {

    private String appId;
    private MiAppEntry appInfo;
    private AccountCallback callback;
    private Context context;
    private AccountType accountType;
    private static String TAG = "MiAppJointSDK.AccountIsBindCheck";

    public AccountIsBindCheckTask(Context context, AccountCallback accountCallback, MiAppEntry miAppEntry) {
        this.appInfo = miAppEntry;
        this.context = context;
        this.callback = accountCallback;
        // Constructing the task is enough to start it, and the fields are assigned before submit
        // so run sees them. Callers should not submit or run it again.
        ExecutorHolder.getExecutor().submit(this);
    }

    @Override
    public void run() {
        // callback is used with no null check, so it must be non-null.
        if (appInfo == null) {
            callback.onFailed("appInfo为空");
            return;
        }
        appId = appInfo.getAppId();
        if (TextUtils.isEmpty(appId)) {
            callback.onFailed("appId为空");
            return;
        }
        AccountUtils.init();
        accountType = AccountUtils.getAccountType(appId);
        if (accountType == null) {
            callback.onFailed("AccountType Null");
            return;
        }
        // Only AccountType_App accounts are checked; any other type is reported as a failure.
        if (AccountType.AccountType_App != accountType) {
            callback.onFailed("AccountType is NOT APP");
            return;
        }
        ServiceToken serviceToken = SessionUtils.getServiceToken();
        if (serviceToken == null) {
            callback.onFailed("serviceToken Null");
            return;
        }
        // Long.parseLong throws NumberFormatException if openId or userId is not numeric, and
        // nothing here catches it.
        OpenIdIsBindMidRsp openIdIsBindMidRsp =
            MilinkRequests.queryOpenIdIsBindMid(context, Long.parseLong(serviceToken.getOpenId()),
                Long.parseLong(serviceToken.getUserId()), appInfo);
        Logger.info(TAG, "openIdIsBindMidRsp " + openIdIsBindMidRsp);
        if (openIdIsBindMidRsp == null) {
            callback.onFailed("openIdIsBindMidRsp信息为空");
            return;
        }
        // The local session is cleared before reporting. For example, a code of 401 yields the
        // message "bind异常401".
        if (openIdIsBindMidRsp.getCode() != 200) {
            SessionUtils.clearSession(context);
            callback.onFailed("bind异常" + openIdIsBindMidRsp.getCode());
            return;
        }
        if (openIdIsBindMidRsp.isEnabled()) {
            // 已绑定：用返回的值替换本地会话中的id后重新保存
            long timestamp = openIdIsBindMidRsp.getTimestamp();
            String timestampText = String.valueOf(timestamp);
            SessionParams url = SessionParams.load(appInfo.getAppId());
            // String.replace swaps every occurrence of the old id. For example, id "123" and
            // timestamp 456 turn content "a=123&b=123" into "a=456&b=456".
            String content = url.getContent().replace(url.getId(), timestampText);
            SessionParams newParams = SessionParams.create(content, accountType);
            AccountStore.save(timestamp);
            // The old session is cleared before the rebuilt one is saved.
            SessionUtils.clearSession(context);
            SessionUtils.saveSession(context, newParams, String.valueOf(serviceToken.getUserId()));
            callback.onBound();
        } else {
            callback.onNotBound();
        }
    }
}
