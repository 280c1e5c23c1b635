/*
 * Builds an AppInfo2 protobuf request for the command "bsgsdk.account.bindmid" from the caller's
 * three longs, a name, the app entry and device details, then supplies the base request with both
 * encodings of it. On the HTTP path, buildHttpParams flattens the stored requestMessage into a
 * sorted query string, encrypts it with RequestKeys.ENCRYPT_KEY and sends it as the single
 * URL-encoded parameter p, and parseHttpResponse decrypts the reply with the same key and reads it
 * as JSON through ServiceTokenEntry. parseMilinkResponse instead decodes the raw bytes as a
 * TextMessage. Both parsers copy the server's return code into the inherited retCode field.
 */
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

public class BindMidRequest extends BaseMilinkRequest {
    /**
     * j goes to updateTime, j2 to createTime and j3 to fileSize; the app id must be a decimal long
     * string, otherwise Long.parseLong throws NumberFormatException before requestMessage is ever
     * set.
     */
    public BindMidRequest(Context context, long j, long j2, long j3, String str, MiAppEntry miAppEntry) {
        super(context, "bsgsdk.account.bindmid", miAppEntry);
        AccountMsgProto.AppInfo2.Builder newBuilder = AccountMsgProto.AppInfo2.newBuilder();
        newBuilder.setUpdateTime(j);
        newBuilder.setDownloadCount(Long.parseLong(miAppEntry.getAppId()));
        newBuilder.setCreateTime(j2);
        newBuilder.setFileSize(j3);
        newBuilder.setName(str);
        newBuilder.setVersion("SDK_APP_3.3.1");
        // An empty string replaces a null or empty IMEI, because protobuf string setters throw
        // NullPointerException on null.
        newBuilder.setIcon(TextUtils.isEmpty(DeviceInfo.imei) ? "" : DeviceInfo.imei);
        newBuilder.setTitle(DeviceInfo.model);
        newBuilder.setUrl(DeviceInfo.osVersion);
        newBuilder.setSignature(SignatureUtils.getSignature(context));
        newBuilder.setPackageName(DeviceInfo.getDeviceId(context));
        newBuilder.setDescription(DeviceInfo.getDeviceId(context));
        newBuilder.setTitle(DeviceInfo.model);
        newBuilder.setAuthor(ChannelUtils.getChannel(context, miAppEntry.getAppId()));
        // The built message is immutable; buildHttpParams reads it later through requestMessage.
        this.requestMessage = newBuilder.build();
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final GeneratedMessageV3 parseHttpResponse(byte[] bArr) {
        try {
            // The body is read as UTF-8 text and decrypted with the same key used for the request;
            // any exception in decoding, JSON parsing or reading the entry is printed and turns
            // into a null result.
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
        return false;
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final void initResponseHandler() {
        // Creates the handler lazily and keeps any handler that was already set.
        if (this.responseHandler == null) {
            this.responseHandler = new DefaultResponseHandler();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.milink.BaseMilinkRequest
    public final GeneratedMessageV3 parseMilinkResponse(byte[] bArr) throws InvalidProtocolBufferException {
        // parseFrom throws InvalidProtocolBufferException on malformed bytes, so retCode is only
        // updated for a successfully decoded TextMessage.
        AccountMsgProto.TextMessage parseFrom = AccountMsgProto.TextMessage.parseFrom(bArr);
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
        if (message == null) {
            return null;
        }
        try {
            // Example: fields name=a and version=v with no user or session id give
            // "name=a&version=v"; that text is encrypted, then URL-encoded so characters such as +
            // or = stay inside the value of p. str is only assigned once every step succeeds, so
            // the catch returns null.
            str = "p=" + URLEncoder.encode(CryptoUtils.encrypt(UrlParamUtils.buildQueryString(message.getAllFields()).getBytes(), RequestKeys.ENCRYPT_KEY), "UTF-8");
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
