// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the NotificationAuthResult
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationAuthResult implements Parcelable {
    public final Bundle values;

    public NotificationAuthResult(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<NotificationAuthResult> CREATOR = new Creator<NotificationAuthResult>() {
        @Override
        public NotificationAuthResult createFromParcel(Parcel in) { return new NotificationAuthResult(in.readBundle(NotificationAuthResult.class.getClassLoader())); }

        @Override
        public NotificationAuthResult[] newArray(int size) { return new NotificationAuthResult[size]; }
    };
}
