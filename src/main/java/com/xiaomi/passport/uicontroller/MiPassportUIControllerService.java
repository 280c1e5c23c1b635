/*
 * Binder interface for a passport login service covering password login, notification login
 * completion, second-step login, saving account info and fetching a notification auth result. Stub
 * is the service side: it decodes each numbered transaction and calls the matching abstract
 * method. Proxy2 is the client side: it encodes arguments into a parcel and blocks on transact.
 * Both sides must agree on the descriptor, the transaction numbers and a layout in which each
 * parcelable is preceded by an int, 1 when present and 0 when null.
 */
package com.xiaomi.passport.uicontroller;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.data.MiLoginResult;
import com.xiaomi.accountsdk.account.data.NotificationAuthResult;
import com.xiaomi.accountsdk.account.data.NotificationLoginEndParams;
import com.xiaomi.accountsdk.account.data.PasswordLoginParams;
import com.xiaomi.accountsdk.account.data.Step2LoginParams;

public interface MiPassportUIControllerService extends IInterface {

    MiLoginResult passwordLogin(PasswordLoginParams passwordLoginParams) throws RemoteException;

    MiLoginResult notificationLoginEnd(NotificationLoginEndParams params) throws RemoteException;

    MiLoginResult step2Login(Step2LoginParams step2LoginParams) throws RemoteException;

    void saveAccountInfo(AccountInfo accountInfo) throws RemoteException;

    NotificationAuthResult getNotificationAuthResult(String url) throws RemoteException;

    /**
     * Base class for the service implementation; subclasses supply the five methods, and incoming
     * calls reach them through onTransact.
     */
    abstract class Stub extends Binder implements MiPassportUIControllerService {
        /**
         * Written by every proxy call and checked by every Stub case, so a caller using another
         * descriptor is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.xiaomi.passport.uicontroller.IMiPassportUIControllerService";
        /**
         * Both classes use these codes; a peer built with different numbers would reach the wrong
         * method.
         */
        static final int TRANSACTION_passwordLogin = 1;
        static final int TRANSACTION_notificationLoginEnd = 2;
        static final int TRANSACTION_step2Login = 3;
        static final int TRANSACTION_saveAccountInfo = 4;
        static final int TRANSACTION_getNotificationAuthResult = 5;

        /**
         * Registers this object under the descriptor so that queryLocalInterface can return it to
         * callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the Stub itself when the binder is local. Otherwise
         * it returns a Proxy2 that parcels every call across processes.
         */
        public static MiPassportUIControllerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof MiPassportUIControllerService) ? (MiPassportUIControllerService) iin :
                        new MiPassportUIControllerService.Stub.Proxy2(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads arguments in the order the proxy wrote them
         * and calls the implementation. It then writes an exception-free header followed by the
         * result; returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            Step2LoginParams _arg0;
            MiLoginResult _result;
            switch (code) {
                case TRANSACTION_passwordLogin:
                    data.enforceInterface(DESCRIPTOR);

                    PasswordLoginParams _arg;
                    // A leading 0 means the caller passed null, so no parcelable body follows and
                    // none is read.
                    if (data.readInt() != 0) {
                        _arg = PasswordLoginParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg = null;
                    }

                    MiLoginResult _result_0 = this.passwordLogin(_arg);
                    // The no-exception header must come before the result, because the proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    if (_result_0 != null) {
                        reply.writeInt(1);
                        // The flag value 1 passed here and in the other cases equals
                        // Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a return
                        // value.
                        _result_0.writeToParcel(reply, TRANSACTION_passwordLogin);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case TRANSACTION_notificationLoginEnd:
                    data.enforceInterface(DESCRIPTOR);
                    NotificationLoginEndParams _arg2;
                    if (data.readInt() != 0) {
                        _arg2 = NotificationLoginEndParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // Same layout as passwordLogin: a presence int, then the parameters, and a
                    // MiLoginResult back.
                    MiLoginResult _result_2 = this.notificationLoginEnd(_arg2);
                    reply.writeNoException();
                    if (_result_2 != null) {
                        reply.writeInt(1);
                        _result_2.writeToParcel(reply, TRANSACTION_passwordLogin);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case TRANSACTION_step2Login:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg0 = Step2LoginParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    _result = this.step2Login(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, TRANSACTION_passwordLogin);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Takes one optional AccountInfo and returns nothing.
                case TRANSACTION_saveAccountInfo:
                    data.enforceInterface(DESCRIPTOR);

                    AccountInfo _arg_1;
                    if (data.readInt() != 0) {
                        _arg_1 = AccountInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg_1 = null;
                    }

                    // With no return value, the reply holds only the exception header, which the
                    // proxy still waits for and reads.
                    saveAccountInfo(_arg_1);
                    reply.writeNoException();

                    return true;
                case TRANSACTION_getNotificationAuthResult:
                    data.enforceInterface(DESCRIPTOR);
                    // The url is sent as a plain string with no presence int; Parcel carries a
                    // null string back as null.
                    String _arg_0 = data.readString();
                    NotificationAuthResult _result3 = this.getNotificationAuthResult(_arg_0);
                    reply.writeNoException();
                    if (_result3 != null) {
                        reply.writeInt(1);
                        _result3.writeToParcel(reply, TRANSACTION_passwordLogin);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // interface descriptor query
                case 1598968902:
                    // Unlike the other cases, this reply has no exception header, only the
                    // descriptor string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here go to Binder, which returns false for codes it does
                    // not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side proxy holding the remote binder. Each method obtains two pooled parcels,
         * writes the token and arguments, transacts synchronously, reads the reply and then
         * recycles both parcels.
         */
        private static final class Proxy2 implements MiPassportUIControllerService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final MiLoginResult passwordLogin(PasswordLoginParams arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                MiLoginResult _result;
                try {
                    // Must be written first, because the Stub calls enforceInterface before
                    // reading anything else.
                    _data.writeInterfaceToken(MiPassportUIControllerService.Stub.DESCRIPTOR);
                    // Mirrors the Stub's read: 1 followed by the object, or a lone 0 for null.
                    if (arg != null) {
                        _data.writeInt(1);
                        arg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a two-way call that blocks until the Stub has written the
                    // reply.
                    this.remote.transact(TRANSACTION_passwordLogin, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply, before any result
                    // is read.
                    _reply.readException();
                    // A 0 matches the Stub writing 0 for a null result, so the caller receives
                    // null.
                    if (_reply.readInt() != 0) {
                        _result = MiLoginResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    // Runs on success and on any exception, returning both parcels to the pool.
                    // The result was already unparceled, so nothing reads the reply afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final MiLoginResult notificationLoginEnd(NotificationLoginEndParams arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                MiLoginResult _result2;
                try {
                    _data.writeInterfaceToken(MiPassportUIControllerService.Stub.DESCRIPTOR);
                    if (arg != null) {
                        _data.writeInt(1);
                        arg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Only the transaction code differs from passwordLogin; the argument and
                    // result layout is the same.
                    this.remote.transact(MiPassportUIControllerService.Stub.TRANSACTION_notificationLoginEnd, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result2 = MiLoginResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result2 = null;
                    }

                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final MiLoginResult step2Login(Step2LoginParams arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                MiLoginResult _result;
                try {
                    _data.writeInterfaceToken(MiPassportUIControllerService.Stub.DESCRIPTOR);
                    if (arg != null) {
                        _data.writeInt(1);
                        arg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Same flow again under the step2Login code, with Step2LoginParams as the
                    // argument.
                    this.remote.transact(MiPassportUIControllerService.Stub.TRANSACTION_step2Login, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = MiLoginResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void saveAccountInfo(AccountInfo arg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(MiPassportUIControllerService.Stub.DESCRIPTOR);
                    if (arg != null) {
                        _data.writeInt(1);
                        arg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Even with no result, the call blocks and reads the reply so that
                    // service-side exceptions reach the caller.
                    this.remote.transact(Stub.TRANSACTION_saveAccountInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final NotificationAuthResult getNotificationAuthResult(final String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                // Stays null when the service sent 0, which the caller sees as no result.
                NotificationAuthResult result = null;
                try {
                    _data.writeInterfaceToken(MiPassportUIControllerService.Stub.DESCRIPTOR);
                    _data.writeString(url);
                    remote.transact(Stub.TRANSACTION_getNotificationAuthResult, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        result = NotificationAuthResult.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after the finally block; the object was built from the reply before
                // recycling, so it stays usable.
                return result;
            }
        }
    }
}
