/*
 * Parcelable creator that rebuilds a ServiceTokenUIResponse through its Parcel constructor and
 * allocates arrays typed as ServiceTokenUIResponse.
 */
package com.xiaomi.passport.servicetoken;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceTokenUIResponseCreator implements Parcelable.Creator {
    ServiceTokenUIResponseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new ServiceTokenUIResponse(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceTokenUIResponse[size];
    }
}
