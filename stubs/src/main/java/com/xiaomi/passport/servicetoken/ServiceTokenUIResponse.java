// Stand-in for the unserved Xiaomi passport SDK: the binder through which a sign-in screen
// answers the account service, parcelable across processes.
package com.xiaomi.passport.servicetoken;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTokenUIResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ServiceTokenUIResponseCreator();
    private final IBinder response;

    ServiceTokenUIResponse(Parcel in) { response = in.readStrongBinder(); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) { out.writeStrongBinder(response); }
}
