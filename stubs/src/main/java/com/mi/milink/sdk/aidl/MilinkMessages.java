// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): the client side of the
// MiLink service's binder interface. asInterface returns the local object or a proxy that calls the
// service by transaction codes 1-6 in the order of the methods below.
package com.mi.milink.sdk.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MilinkMessages extends IInterface {

    void setEventCallback(IEventCallback callback) throws RemoteException;

    void setPacketCallback(IPacketCallback callback) throws RemoteException;

    int initService(Bundle bundle) throws RemoteException;

    void setProcessName(String processName) throws RemoteException;

    void setClientFlags(int flags) throws RemoteException;

    void setPersistent(boolean persistent) throws RemoteException;

    /**
     * Declares no onTransact, so a local instance leaves incoming transactions to Binder's
     * default, which answers only the framework's built-in codes, unlike an AIDL-generated Stub,
     * whose onTransact unmarshals codes 1 to 6 and calls these methods.
     */
    abstract class MilinkMessagesStub extends Binder implements MilinkMessages {
        private static final String DESCRIPTOR = "com.mi.milink.sdk.aidl.MilinkMessages";

        public MilinkMessagesStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MilinkMessages asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MilinkMessages) {
                return (MilinkMessages) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements MilinkMessages {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            private interface Writer {
                void write(Parcel data);
            }

            /** One synchronous call: writes the arguments, rethrows a remote exception, returns the reply's int. */
            private int call(int code, Writer writer, boolean readsInt) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writer.write(data);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return readsInt ? reply.readInt() : 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setEventCallback(IEventCallback callback) throws RemoteException {
                call(1, d -> d.writeStrongBinder(callback == null ? null : callback.asBinder()), false);
            }

            @Override
            public void setPacketCallback(IPacketCallback callback) throws RemoteException {
                call(2, d -> d.writeStrongBinder(callback == null ? null : callback.asBinder()), false);
            }

            @Override
            public int initService(Bundle bundle) throws RemoteException {
                return call(3, d -> {
                    d.writeInt(bundle == null ? 0 : 1);
                    if (bundle != null) {
                        bundle.writeToParcel(d, 0);
                    }
                }, true);
            }

            @Override
            public void setProcessName(String processName) throws RemoteException {
                call(4, d -> d.writeString(processName), false);
            }

            @Override
            public void setClientFlags(int flags) throws RemoteException {
                call(5, d -> d.writeInt(flags), false);
            }

            @Override
            public void setPersistent(boolean persistent) throws RemoteException {
                call(6, d -> d.writeInt(persistent ? 1 : 0), false);
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
