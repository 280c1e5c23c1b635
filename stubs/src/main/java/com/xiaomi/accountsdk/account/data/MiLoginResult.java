// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the MiLoginResult
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MiLoginResult implements Parcelable {
    public final Bundle values;

    public MiLoginResult(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<MiLoginResult> CREATOR = new Creator<MiLoginResult>() {
        @Override
        public MiLoginResult createFromParcel(Parcel in) { return new MiLoginResult(in.readBundle(MiLoginResult.class.getClassLoader())); }

        @Override
        public MiLoginResult[] newArray(int size) { return new MiLoginResult[size]; }
    };
}
