// Stand-in for the unserved Xiaomi passport SDK: the binder callback through which the account
// service answers a service-token request.
package com.xiaomi.passport.servicetoken;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceTokenCallbackStub extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    void onError(int errNum, String errMsg) throws RemoteException;

    void onRequestContinued() throws RemoteException;

    abstract class Stub extends Binder implements ServiceTokenCallbackStub {
        @Override
        public IBinder asBinder() { return this; }
    }
}
