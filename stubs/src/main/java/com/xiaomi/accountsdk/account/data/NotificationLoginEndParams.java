// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the NotificationLoginEndParams
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationLoginEndParams implements Parcelable {
    public final Bundle values;

    public NotificationLoginEndParams(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<NotificationLoginEndParams> CREATOR = new Creator<NotificationLoginEndParams>() {
        @Override
        public NotificationLoginEndParams createFromParcel(Parcel in) { return new NotificationLoginEndParams(in.readBundle(NotificationLoginEndParams.class.getClassLoader())); }

        @Override
        public NotificationLoginEndParams[] newArray(int size) { return new NotificationLoginEndParams[size]; }
    };
}
