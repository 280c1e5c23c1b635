/*
 * Binder callback that completes a ServiceTokenFuture with a ServiceTokenResult. A reply bundle is
 * parsed using the stored sid, while a continued request and most errors complete the future with
 * the fallback result given at construction.
 */
package com.xiaomi.passport.servicetoken;

import android.os.Bundle;
import android.os.RemoteException;

final class ServiceTokenCallback extends ServiceTokenCallbackStub.Stub {
    final ServiceTokenResult result;
    final ServiceTokenFuture future;

    ServiceTokenCallback(ServiceTokenResult result, ServiceTokenFuture future) {
        this.result = result;
        this.future = future;
    }

    @Override
    public final void onRequestContinued() throws RemoteException {
        future.setCallbackResult(result);
    }

    @Override
    public final void onError(int errNum, String errMsg) throws RemoteException {
        // Only error number 4 becomes a fresh ERROR_CANCELLED result with the same sid. Every
        // other number passes the stored fallback result through unchanged.
        if (errNum == 4) {
            future.setCallbackResult(new ServiceTokenResult.Builder(result.sid)
                    .errorCode(ServiceTokenResult.ErrorCode.ERROR_CANCELLED).build());
        } else {
            future.setCallbackResult(result);
        }
    }

    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        ServiceTokenResult tokenResult = ServiceTokenResultParser.fromBundle(bundle, result.sid);
        future.setCallbackResult(tokenResult);
    }
}
