/*
 * Defines a Binder IPC contract with three calls that each return a string, one taking no argument
 * and two taking a string, plus the Stub and Proxy2 classes that carry those calls between
 * processes. A caller passes an IBinder to Stub.asInterface and gets back the local implementation
 * when the binder lives in the same process, otherwise a Proxy2 that packs each call into a
 * Parcel. On the serving side, a subclass of Stub implements the three methods, and onTransact
 * unpacks each incoming Parcel by transaction code, calls the method and writes the result back.
 * Both sides must agree on DESCRIPTOR and the three code values.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    public String getDeviceId() throws RemoteException;

    public String getTrackingId(String s) throws RemoteException;

    public String getIdFor(String s) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {
        /**
         * Interface token that Proxy2 writes first into every request and that onTransact checks
         * with enforceInterface; a token that does not match makes enforceInterface throw before
         * the method runs.
         */
        public static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
        /**
         * Transaction codes numbered from 1; Proxy2 sends these values and onTransact dispatches
         * on them, so a change to one must hold on both sides.
         */
        public static final int TRANSACTION_getDeviceId = 1;
        public static final int TRANSACTION_getTrackingId = 2;
        public static final int TRANSACTION_getIdFor = 3;

        public Stub() {
            // Registers this object as the local interface for DESCRIPTOR, which is what lets
            // queryLocalInterface in asInterface hand it back directly inside the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceIdService asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // A binder from this process yields the Stub itself, so calls skip Parcel packing; a
            // remote binder yields null here and falls through to the proxy.
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof IDeviceIdService) {
                return (IDeviceIdService) iinterface;
            }
            return new Proxy2(ibinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes are tested in nested order: 1 reaches the getDeviceId branch at the bottom, 2
            // the getTrackingId branch, 3 the getIdFor branch, and any other code ends at the
            // INTERFACE_TRANSACTION check or the Binder default.
            if (code != TRANSACTION_getDeviceId) {
                if (code != TRANSACTION_getTrackingId) {
                    if (code != TRANSACTION_getIdFor) {
                        // INTERFACE_TRANSACTION is answered with the descriptor alone, with no interface
                        // check.
                        if (code != INTERFACE_TRANSACTION) {
                            // Codes this class does not know are left to Binder's own handling.
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    // Read order must mirror Proxy2: the token first, then the single string
                    // argument.
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getIdFor(data.readString());
                    // The no-exception marker goes before the result because Proxy2 calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                String result2 = this.getTrackingId(data.readString());
                reply.writeNoException();
                reply.writeString(result2);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            String result3 = this.getDeviceId();
            reply.writeNoException();
            reply.writeString(result3);
            return true;
        }

        public static class Proxy2 implements IDeviceIdService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceIdService.Stub.DESCRIPTOR);
                    // Flags of 0 make this a blocking two-way call, so the reply holds the result
                    // once transact returns.
                    this.remote.transact(IDeviceIdService.Stub.TRANSACTION_getDeviceId, data, reply, 0);
                    // Rethrows an exception the serving side wrote into the reply; only without
                    // one is the string read next.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getTrackingId(String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceIdService.Stub.DESCRIPTOR);
                    // The argument is written after the token, matching the read order in
                    // onTransact.
                    data.writeString(s);
                    this.remote.transact(IDeviceIdService.Stub.TRANSACTION_getTrackingId, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not part of the interface; returns the same token the proxy writes into each
             * request.
             */
            public String getInterfaceDescriptor() {
                return IDeviceIdService.Stub.DESCRIPTOR;
            }

            @Override
            public String getIdFor(String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceIdService.Stub.DESCRIPTOR);
                    data.writeString(s);
                    this.remote.transact(IDeviceIdService.Stub.TRANSACTION_getIdFor, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
