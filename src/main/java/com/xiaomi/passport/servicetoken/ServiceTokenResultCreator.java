/*
 * Parcelable creator that rebuilds a ServiceTokenResult through its Parcel constructor and
 * allocates arrays typed as ServiceTokenResult.
 */
package com.xiaomi.passport.servicetoken;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceTokenResultCreator implements Parcelable.Creator {
    ServiceTokenResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceTokenResult(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceTokenResult[size];
    }
}
