package com.xiaomi.gamecenter.sdk.milink;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageV3;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.milink.entry.BaseEntry;
import com.xiaomi.gamecenter.sdk.milink.entry.ServiceTokenEntry;
import com.xiaomi.gamecenter.sdk.protocol.RequestKeys;
import com.xiaomi.gamecenter.sdk.utils.ChannelUtils;
import com.xiaomi.gamecenter.sdk.utils.DeviceInfo;
import com.xiaomi.gamecenter.sdk.utils.SignatureUtils;

import crypto.CryptoUtils;

import handler.DefaultResponseHandler;

import java.net.URLEncoder;

import org.json.JSONObject;

import org.belnora.gamecenter.milink.msg.AccountMsgProto;

/**
 * Request for the "bsgsdk.account.isbindmid" command. Each CacheInfo setter carries the value
 * given to it here, not what its name suggests, so moving a value to another setter changes what
 * is sent.
 */
public class IsBindMidRequest extends BaseMilinkRequest {
    public IsBindMidRequest(Context context, long j, long j2, MiAppEntry miAppEntry) {
        super(context, "bsgsdk.account.isbindmid", miAppEntry);
        AccountMsgProto.CacheInfo.Builder newBuilder = AccountMsgProto.CacheInfo.newBuilder();
        newBuilder.setFileSize(j);
        // getAppId must parse as a long, or NumberFormatException leaves the constructor.
        newBuilder.setExpireTime(Long.parseLong(miAppEntry.getAppId()));
        newBuilder.setCreateTime(j2);
        newBuilder.setVersion("SDK_APP_3.3.1");
        // A null or empty imei is sent as "" so the field never gets null.
        newBuilder.setPath(TextUtils.isEmpty(DeviceInfo.imei) ? "" : DeviceInfo.imei);
        newBuilder.setHash(DeviceInfo.model);
        newBuilder.setPackageName(DeviceInfo.osVersion);
        newBuilder.setMd5(SignatureUtils.getSignature(context));
        newBuilder.setKey(DeviceInfo.getDeviceId(context));
        newBuilder.setUrl(DeviceInfo.getDeviceId(context));
        newBuilder.setHash(DeviceInfo.model);
        newBuilder.setTag(ChannelUtils.getChannel(context, miAppEntry.getAppId()));
        // buildHttpParams reads requestMessage; if it is unset, that method returns null.
        this.requestMessage = newBuilder.build();
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final GeneratedMessageV3 parseHttpResponse(byte[] bArr) {
        // The HTTP body is encrypted JSON. Any failure returns null and leaves retCode unchanged.
        try {
            String json = CryptoUtils.decrypt(new String(bArr, "UTF-8"), RequestKeys.ENCRYPT_KEY);
            JSONObject jSONObject;
            try {
                jSONObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            BaseEntry fromJson = ServiceTokenEntry.fromJson(jSONObject);
            this.retCode = fromJson.getRetCode();
            return fromJson.getResponse();
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final boolean shouldRetry() {
        // This request opts out of retry.
        return false;
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final void initResponseHandler() {
        // An existing handler is kept; the default is used only when none is set.
        if (this.responseHandler == null) {
            this.responseHandler = new DefaultResponseHandler();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final GeneratedMessageV3 parseMilinkResponse(byte[] bArr) throws InvalidProtocolBufferException {
        // The milink path answers with a protobuf Content message, and its code becomes retCode.
        AccountMsgProto.Content parseFrom = AccountMsgProto.Content.parseFrom(bArr);
        if (parseFrom != null) {
            this.retCode = parseFrom.getCode();
        }
        return parseFrom;
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final String getHttpUrl() {
        return RequestKeys.MILINK_HTTP_URL;
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final String buildHttpParams() {
        GeneratedMessageV3 message = this.requestMessage;
        String str = null;
        // No message means null params.
        if (message == null) {
            return null;
        }
        try {
            // Example: pairs "a=1&b=2" are encrypted, URL-encoded and prefixed with "p=". A null
            // query string makes getBytes throw, so null is returned.
            str = "p=" + URLEncoder.encode(CryptoUtils.encrypt(UrlParamUtils.buildQueryString(message.getAllFields()).getBytes(), RequestKeys.ENCRYPT_KEY), "UTF-8");
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
