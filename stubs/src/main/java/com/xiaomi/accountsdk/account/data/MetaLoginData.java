// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the MetaLoginData
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MetaLoginData implements Parcelable {
    public final Bundle values;

    public MetaLoginData(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<MetaLoginData> CREATOR = new Creator<MetaLoginData>() {
        @Override
        public MetaLoginData createFromParcel(Parcel in) { return new MetaLoginData(in.readBundle(MetaLoginData.class.getClassLoader())); }

        @Override
        public MetaLoginData[] newArray(int size) { return new MetaLoginData[size]; }
    };
}
