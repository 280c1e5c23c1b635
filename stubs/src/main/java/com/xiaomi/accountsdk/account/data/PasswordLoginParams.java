// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the PasswordLoginParams
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PasswordLoginParams implements Parcelable {
    public final Bundle values;

    public PasswordLoginParams(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<PasswordLoginParams> CREATOR = new Creator<PasswordLoginParams>() {
        @Override
        public PasswordLoginParams createFromParcel(Parcel in) { return new PasswordLoginParams(in.readBundle(PasswordLoginParams.class.getClassLoader())); }

        @Override
        public PasswordLoginParams[] newArray(int size) { return new PasswordLoginParams[size]; }
    };
}
