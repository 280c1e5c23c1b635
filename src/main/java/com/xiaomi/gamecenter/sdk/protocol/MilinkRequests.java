/*
 * Static helpers that each build one milink request object, call execute and cast the returned
 * message to the type that request is expected to produce. Only requestLastLogin wraps its
 * message, in a GameLastLoginInfo; the others return the cast message as is. A null from execute
 * is passed back as null, and a message of any other type makes the cast throw ClassCastException.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.milink.AccountMilinkRequest;
import com.xiaomi.gamecenter.sdk.milink.BindMidRequest;
import com.xiaomi.gamecenter.sdk.milink.IsBindMidRequest;
import com.xiaomi.gamecenter.sdk.milink.LastLoginMilinkRequest;
import com.xiaomi.gamecenter.sdk.milink.ServiceTokenMilinkRequest;
import com.xiaomi.gamecenter.sdk.milink.ValidateMilinkRequest;

import org.belnora.gamecenter.milink.msg.ConfigInfo;
import org.belnora.gamecenter.milink.msg.ExtendedInfo;
import org.belnora.gamecenter.milink.msg.ServiceTokenMessage;
import org.belnora.gamecenter.milink.msg.Content;
import org.belnora.gamecenter.milink.msg.TextMessage;
import org.belnora.gamecenter.milink.msg.ValidateResult;

public final class MilinkRequests {
    /**
     * Returns null when no message arrives, so callers must check before using the login info.
     */
    public static GameLastLoginInfo requestLastLogin(Context ctx, long fuid, String appId, MiAppEntry entry) {
        LastLoginMilinkRequest r = new LastLoginMilinkRequest(ctx, fuid, appId, entry);
        ExtendedInfo m = (ExtendedInfo) r.execute();
        if (m == null) {
            return null;
        } else {
            return new GameLastLoginInfo(m);
        }
    }
    
    /**
     * Both branches return the same value, so the result is simply the reply from execute, null
     * included.
     */
    public static TextMessage requestAward(Context ctx, long appId, long fuid, long activityId, String awardId, MiAppEntry entry) {
        BindMidRequest request = new BindMidRequest(ctx, appId, fuid, activityId, awardId, entry);
        TextMessage content = (TextMessage) request.execute();
        if (content == null) {
            return null;
        } else {
            return content;
        }
    }
    
    public static Content requestActivity(Context ctx, long appId, long fuid, MiAppEntry entry) {
        IsBindMidRequest r = new IsBindMidRequest(ctx, appId, fuid, entry);
        Content content = (Content) r.execute();
        if (content == null) {
            return null;
        } else {
            return content;
        }
    }
    
    /**
     * Yields the ValidateResult type from this class's imports. It runs a ValidateMilinkRequest
     * built from only the context and the entry.
     */
    public static ValidateResult requestValidate(Context ctx, MiAppEntry entry) {
        ValidateMilinkRequest r = new ValidateMilinkRequest(ctx, entry);
        ValidateResult content = (ValidateResult) r.execute();
        if (content == null) {
            return null;
        } else {
            return content;
        }
    }
    
    /**
     * The ticket is handed to AccountMilinkRequest unchanged, and the reply is expected as a
     * ConfigInfo.
     */
    public static ConfigInfo requestAccount(Context ctx, String ticket, MiAppEntry entry) {
        AccountMilinkRequest r = new AccountMilinkRequest(ctx, ticket, entry);
        ConfigInfo content = (ConfigInfo) r.execute();
        if (content == null) {
            return null;
        } else {
            return content;
        }
    }
    
    /**
     * Like the helpers above, this returns null when execute returns null.
     */
    public static ServiceTokenMessage requestServiceToken(Context ctx, long fuid, String appId, MiAppEntry entry) {
        ServiceTokenMilinkRequest r = new ServiceTokenMilinkRequest(ctx, fuid, appId, entry);
        ServiceTokenMessage msg = (ServiceTokenMessage) r.execute();
        if (msg == null) {
            return null;
        } else {
            return msg;
        }
    }
    
}
