/*
 * Defines a binder callback for connection state changes and generic events, split in the usual
 * AIDL way. The receiving side subclasses the abstract stub, and asInterface gives callers either
 * that local object or a proxy that marshals each call into a parcel. A proxy writes the interface
 * token and the arguments, then sends a numbered transaction. The stub's onTransact checks the
 * token, unpacks the arguments in the same order and calls the matching method. Both sides must
 * agree on the descriptor string, the transaction numbers and the argument order, so changing any
 * of them on only one side breaks the calls.
 */
package com.mi.milink.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventCallback extends IInterface
{
    void onDisconnected() throws RemoteException;

    void onConnected() throws RemoteException;

    void onReconnecting() throws RemoteException;

    void onKicked() throws RemoteException;

    void onEvent(int eventCode, long eventValue, String eventMessage) throws RemoteException;

    abstract class IEventCallbackStub extends Binder implements IEventCallback {
        private static final String DESCRIPTOR = "com.mi.milink.sdk.aidl.IEventCallback";
        /**
         * The binder carries these numbers, not method names. So onConnected is 1 and
         * onDisconnected is 2 even though the interface declares them the other way round, and
         * renumbering needs the proxy and the stub changed together.
         */
        static final int TRANSACTION_onConnected = 1;
        static final int TRANSACTION_onDisconnected = 2;
        static final int TRANSACTION_onReconnecting = 3;
        static final int TRANSACTION_onKicked = 4;
        static final int TRANSACTION_onEvent = 5;

        /**
         * Registering the stub under DESCRIPTOR lets queryLocalInterface find it when the binder
         * is used inside the same process.
         */
        public IEventCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEventCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder owned by this process returns the stub registered in the constructor, so
            // calls run directly with no parceling. A binder from another process returns null
            // here and is wrapped in a proxy.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && ((localInterface instanceof IEventCallback))) {
                return (IEventCallback) localInterface;
            }
            return new IEventCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which tells a remote caller which
                // interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onConnected:
                    // enforceInterface throws a SecurityException when the parcel's leading token
                    // is not this descriptor, so a parcel written for another interface never
                    // reaches the callback.
                    data.enforceInterface(DESCRIPTOR);
                    onConnected();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDisconnected:
                    data.enforceInterface(DESCRIPTOR);
                    onDisconnected();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onReconnecting:
                    data.enforceInterface(DESCRIPTOR);
                    onReconnecting();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKicked:
                    data.enforceInterface(DESCRIPTOR);
                    onKicked();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the int, the long and the string
                    // are read in the order the proxy wrote them.
                    onEvent(data.readInt(), data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class IEventCallbackProxy implements IEventCallback {
            private IBinder mRemote;

            IEventCallbackProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onDisconnected()
                    throws RemoteException {
                // Both parcels come from the shared pool and are returned in the finally block
                // even if transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // Flag 0 makes this a two-way call that blocks until the stub's onTransact
                    // finishes, and readException then rethrows any exception the stub wrote into
                    // the reply.
                    this.mRemote.transact(TRANSACTION_onDisconnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onConnected()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    this.mRemote.transact(TRANSACTION_onConnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onReconnecting()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    this.mRemote.transact(TRANSACTION_onReconnecting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onKicked()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    this.mRemote.transact(TRANSACTION_onKicked, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEvent(int eventCode, long eventValue, String eventMessage)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeInt(eventCode);
                    data.writeLong(eventValue);
                    data.writeString(eventMessage);
                    this.mRemote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                // Must match the stub's DESCRIPTOR, or enforceInterface on the receiving side
                // rejects every call.
                return "com.mi.milink.sdk.aidl.IEventCallback";
            }
        }
    }
}
