// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the Step2LoginParams
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Step2LoginParams implements Parcelable {
    public final Bundle values;

    public Step2LoginParams(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<Step2LoginParams> CREATOR = new Creator<Step2LoginParams>() {
        @Override
        public Step2LoginParams createFromParcel(Parcel in) { return new Step2LoginParams(in.readBundle(Step2LoginParams.class.getClassLoader())); }

        @Override
        public Step2LoginParams[] newArray(int size) { return new Step2LoginParams[size]; }
    };
}
