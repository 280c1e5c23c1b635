// Stand-in for the unserved Xiaomi passport SDK: the answer to a service-token request (token and
// security, or an error code and message), parcelable across the account service.
package com.xiaomi.passport.servicetoken;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTokenResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ServiceTokenResultCreator();
    public final String sid, serviceToken, security, errorMessage;
    public final ErrorCode errorCode;
    public final Intent intent;
    public final boolean fromAuthToken;

    public enum ErrorCode {
        ERROR_NONE, ERROR_UNKNOWN, ERROR_REMOTE_EXCEPTION, ERROR_IOERROR, ERROR_CANCELLED, ERROR_AUTHENTICATOR_ERROR,
        ERROR_USER_INTERACTION_NEEDED, ERROR_TIME_OUT
    }

    private ServiceTokenResult(Builder b) {
        sid = b.sid; serviceToken = b.serviceToken; security = b.security; errorMessage = b.errorMessage;
        errorCode = b.errorCode; intent = b.intent; fromAuthToken = b.fromAuthToken;
    }

    ServiceTokenResult(Parcel in) {
        sid = in.readString(); serviceToken = in.readString(); security = in.readString(); errorMessage = in.readString();
        errorCode = ErrorCode.values()[in.readInt()];
        intent = in.readParcelable(Intent.class.getClassLoader());
        fromAuthToken = in.readInt() != 0;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sid); out.writeString(serviceToken); out.writeString(security); out.writeString(errorMessage);
        out.writeInt(errorCode.ordinal());
        out.writeParcelable(intent, flags);
        out.writeInt(fromAuthToken ? 1 : 0);
    }

    public static class Builder {
        private final String sid;
        private String serviceToken, security, errorMessage;
        private ErrorCode errorCode = ErrorCode.ERROR_NONE;
        private Intent intent;
        private boolean fromAuthToken;

        public Builder(String sid) { this.sid = sid; }

        public Builder serviceToken(String v) { serviceToken = v; return this; }

        public Builder security(String v) { security = v; return this; }

        public Builder errorCode(ErrorCode v) { errorCode = v; return this; }

        public Builder errorMessage(String v) { errorMessage = v; return this; }

        public Builder intent(Intent v) { intent = v; return this; }

        public Builder fromAuthToken() { fromAuthToken = true; return this; }

        public ServiceTokenResult build() { return new ServiceTokenResult(this); }
    }
}
