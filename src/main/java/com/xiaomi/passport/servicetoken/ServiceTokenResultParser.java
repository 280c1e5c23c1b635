/*
 * Turns an account-service reply bundle into a ServiceTokenResult for the given service id. A
 * bundle with an authtoken entry is split into service token and ssecurity parts. Without one, an
 * intent means user interaction is needed. Otherwise a numeric errorCode entry is mapped onto the
 * ErrorCode enum. Every branch returns a built result, so callers such as the binder callback can
 * hand it straight to a future.
 */
package com.xiaomi.passport.servicetoken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public final class ServiceTokenResultParser {

    public static ServiceTokenResult fromBundle(Bundle bundle, String serviceId) {
        // A null bundle yields ERROR_UNKNOWN with no message and no token.
        if (bundle == null) {
            return new ServiceTokenResult.Builder(serviceId)
                    .errorCode(ServiceTokenResult.ErrorCode.ERROR_UNKNOWN).build();
        } else {
            // The intent is checked before errorCode, so a bundle holding both is reported as
            // needing user interaction.
            if (!bundle.containsKey("authtoken")) {
                Intent intent = bundle.getParcelable("intent");
                if (intent != null) {
                    return new ServiceTokenResult.Builder(serviceId)
                            .errorCode(ServiceTokenResult.ErrorCode.ERROR_USER_INTERACTION_NEEDED).intent(intent)
                            .build();
                } else if (bundle.containsKey("errorCode")) {
                    // A stored value that is not an int reads as 0 and, like any number not listed
                    // below, maps to ERROR_UNKNOWN.
                    int errorCodeInt = bundle.getInt("errorCode");
                    String errorMessage = bundle.getString("errorMessage");
                    ServiceTokenResult.ErrorCode errorCode;
                    switch (errorCodeInt) {
                        case 1:
                            errorCode = ServiceTokenResult.ErrorCode.ERROR_REMOTE_EXCEPTION;
                            break;
                        case 3:
                            errorCode = ServiceTokenResult.ErrorCode.ERROR_IOERROR;
                            break;
                        case 4:
                            errorCode = ServiceTokenResult.ErrorCode.ERROR_CANCELLED;
                            break;
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            errorCode = ServiceTokenResult.ErrorCode.ERROR_AUTHENTICATOR_ERROR;
                            break;
                        default:
                            errorCode = ServiceTokenResult.ErrorCode.ERROR_UNKNOWN;
                            break;
                    }
                    // The message keeps the raw number. For example, code 3 with message "net
                    // down" gives ERROR_IOERROR and "3#net down"; a missing message gives
                    // "3#null".
                    return new ServiceTokenResult.Builder(serviceId)
                            .errorCode(errorCode)
                            .errorMessage(errorCodeInt + "#" + errorMessage).build();
                } else {
                    // Neither an intent nor an errorCode is present, so there is nothing more
                    // specific to report.
                    return new ServiceTokenResult.Builder(serviceId)
                            .errorCode(ServiceTokenResult.ErrorCode.ERROR_UNKNOWN).build();
                }
            } else {
                // getString returns null for a non-string value, which the isEmpty check below
                // treats like an empty token.
                String authtoken = bundle.getString("authtoken");
                ServiceTokenResult ret = null;
                if (!TextUtils.isEmpty(authtoken)) {
                    // "serviceToken,ssecurity"; web login ids only need the token part
                    String[] items = authtoken.split(",");
                    String serviceToken;
                    String ssecurity = null;
                    // For weblogin: ids only the first part matters. For example, "tok,sec" gives
                    // token "tok" and ssecurity stays null.
                    if (serviceId != null && serviceId.startsWith("weblogin:")) {
                        serviceToken = items[0];
                        if (!TextUtils.isEmpty(serviceToken)) {
                            ret = new ServiceTokenResult.Builder(serviceId)
                                    .errorCode(ServiceTokenResult.ErrorCode.ERROR_NONE)
                                    .serviceToken(serviceToken).security(ssecurity).fromAuthToken().build();
                        }
                    } else if (items.length == 2 && !TextUtils.isEmpty(items[0])
                            && !TextUtils.isEmpty(items[1])) {
                        // Other ids need exactly two non-empty parts. "tok,sec" succeeds, while
                        // "tok", "tok," or "a,b,c" leave ret null.
                        serviceToken = items[0];
                        ssecurity = items[1];
                        ret = new ServiceTokenResult.Builder(serviceId)
                                .errorCode(ServiceTokenResult.ErrorCode.ERROR_NONE)
                                .serviceToken(serviceToken).security(ssecurity).fromAuthToken().build();
                    }
                }

                // Any authtoken that was null, empty or malformed for its id reaches the
                // ERROR_AUTHENTICATOR_ERROR branch with "invalid auth token".
                if (ret != null) {
                    return ret;
                } else {
                    return new ServiceTokenResult.Builder(serviceId)
                            .errorCode(ServiceTokenResult.ErrorCode.ERROR_AUTHENTICATOR_ERROR)
                            .errorMessage("invalid auth token").build();
                }
            }
        }
    }
}
