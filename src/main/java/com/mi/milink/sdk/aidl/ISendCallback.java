/*
 * Declares the binder callback that reports the outcome of one send, either a response packet or
 * an error code with a message. Proxies marshal each call into a parcel and stubs unpack it with
 * reads in the same order. A leading presence marker lets a null response packet cross the binder.
 * Transaction 1 carries onResponse and transaction 2 carries onError, and both ends must keep
 * these numbers and the field order in step.
 */
package com.mi.milink.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISendCallback extends IInterface {
    void onResponse(PacketData packet) throws RemoteException;

    void onError(int errorCode, String errorMessage)
            throws RemoteException;

    abstract class ISendCallbackStub extends Binder implements ISendCallback {
        private static final String DESCRIPTOR = "com.mi.milink.sdk.aidl.ISendCallback";
        static final int TRANSACTION_onResponse = 1;
        static final int TRANSACTION_onError = 2;

        public ISendCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISendCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from the same process yields the local stub, so the callbacks skip
            // parceling.
            if ((localInterface != null) && ((localInterface instanceof ISendCallback))) {
                return (ISendCallback) localInterface;
            }
            return new ISendCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onResponse:
                    data.enforceInterface(DESCRIPTOR);
                    // The proxy writes 1 before a packet and 0 for null. For example, a null
                    // response arrives as the int 0, no packet bytes are read and onResponse
                    // receives null.
                    PacketData packet = data.readInt() != 0 ? (PacketData) PacketData.CREATOR.createFromParcel(data) : null;
                    onResponse(packet);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order the proxy wrote them, the int error code
                    // first and then the message string.
                    onError(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class ISendCallbackProxy implements ISendCallback {
            private IBinder mRemote;

            ISendCallbackProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onError(int errorCode, String errorMessage)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);
                    // Flag 0 makes this a synchronous call, and readException rethrows any
                    // exception the stub recorded while handling onError.
                    this.mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.mi.milink.sdk.aidl.ISendCallback";
            }

            @Override
            public void onResponse(PacketData packet)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // The marker lets the stub tell a missing packet apart from a present one. The
                    // packet's own writeToParcel then writes its fields after the marker.
                    if (packet != null) {
                        data.writeInt(1);
                        packet.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_onResponse, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    // Recycling in finally returns both pooled parcels even when transact throws a
                    // RemoteException.
                    data.recycle();
                }
            }
        }
    }
}
