/*
 * Declares a binder callback that delivers a batch of received packets and returns whether the
 * receiver handled them. The proxy writes the list as a typed list of PacketData and sends
 * transaction 1. The stub rebuilds the list with PacketData.CREATOR, calls onPacketsReceived and
 * writes the boolean back as an int. The proxy reads that int after checking the reply for a
 * remote exception.
 */
package com.mi.milink.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IPacketCallback extends IInterface {
    boolean onPacketsReceived(List<PacketData> packets) throws RemoteException;

    abstract class IPacketCallbackStub extends Binder implements IPacketCallback {
        private static final String DESCRIPTOR = "com.mi.milink.sdk.aidl.IPacketCallback";
        static final int TRANSACTION_onPacketsReceived = 1;

        public IPacketCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPacketCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localInterface != null) && ((localInterface instanceof IPacketCallback))) {
                return (IPacketCallback) localInterface;
            }
            return new IPacketCallbackProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPacketsReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    // Each element is rebuilt through PacketData.CREATOR, so PacketData's parcel
                    // layout must be the same on both ends. A list written as null comes back as
                    // null, not as an empty list.
                    boolean handled = onPacketsReceived(data.createTypedArrayList(PacketData.CREATOR));
                    reply.writeNoException();
                    // The boolean travels as an int, with true sent as 1 and false as 0.
                    reply.writeInt(handled ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class IPacketCallbackProxy implements IPacketCallback {
            private IBinder mRemote;

            IPacketCallbackProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean onPacketsReceived(List<PacketData> packets)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    // writeTypedList writes the count and then each packet behind a presence
                    // marker, which is the form createTypedArrayList expects on the other side.
                    data.writeTypedList(packets);
                    this.mRemote.transact(TRANSACTION_onPacketsReceived, data, reply, 0);
                    reply.readException();
                    // The result is read only after readException, because a remote exception is
                    // written in place of the normal reply. Any nonzero int counts as handled.
                    return reply.readInt() != 0;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.mi.milink.sdk.aidl.IPacketCallback";
            }
        }
    }
}
