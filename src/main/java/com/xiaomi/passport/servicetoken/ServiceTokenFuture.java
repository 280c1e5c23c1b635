/*
 * Future whose value is a ServiceTokenResult. Both get overloads go through resolve, which turns
 * interruption, execution failures and timeouts into error results instead of throwing. Those
 * results carry a null sid. convertCallbackResult only casts the value that a callback handed to
 * the parent future.
 */
package com.xiaomi.passport.servicetoken;

import android.os.RemoteException;

import com.xiaomi.accountsdk.futureservice.ClientFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ServiceTokenFuture extends ClientFuture {

    public ServiceTokenFuture(ClientFuture.ClientCallback callback) {
        super(callback);
    }

    /**
     * Only casts, so a callback value of any other type fails here with ClassCastException.
     */
    @Override protected final Object convertCallbackResult(Object callbackResult) throws Throwable {
        return (ServiceTokenResult) callbackResult;
    }

    /**
     * The timed wait is used only when both arguments are non-null; otherwise the call blocks with
     * no limit.
     */
    private ServiceTokenResult resolve(Long timeout, TimeUnit unit) {
        try {
            if (timeout != null && unit != null) {
                return (ServiceTokenResult) super.get(timeout, unit);
            } else {
                return (ServiceTokenResult) super.get();
            }
        } catch (InterruptedException e) {
            // Interruption is reported as ERROR_CANCELLED instead of being thrown.
            return new ServiceTokenResult.Builder(null).errorCode(ServiceTokenResult.ErrorCode.ERROR_CANCELLED)
                    .errorMessage(e.getMessage()).build();
        } catch (ExecutionException e) {
            // A RemoteException cause is singled out, but the message is taken from the wrapping
            // ExecutionException.
            if (e.getCause() instanceof RemoteException) {
                return new ServiceTokenResult.Builder(null).errorCode(ServiceTokenResult.ErrorCode.ERROR_REMOTE_EXCEPTION)
                        .errorMessage(e.getMessage()).build();
            } else {
                // Falls back to the ExecutionException itself when it has no cause, so the message
                // is never read from null.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                return new ServiceTokenResult.Builder(null).errorCode(ServiceTokenResult.ErrorCode.ERROR_UNKNOWN)
                        .errorMessage(cause.getMessage()).build();
            }
        } catch (TimeoutException e) {
            // For example, a 5-second wait gives the message "time out after 5 SECONDS".
            return new ServiceTokenResult.Builder(null).errorCode(ServiceTokenResult.ErrorCode.ERROR_TIME_OUT)
                    .errorMessage("time out after " + timeout + " " + unit).build();
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return resolve(null, null);
    }

    @Override
    public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The primitive timeout is boxed and never null, so the timed path is taken whenever unit
        // is non-null.
        return resolve(timeout, unit);
    }

    public static abstract class Callback2 implements ClientFuture.ClientCallback<ServiceTokenResult> {}
}
