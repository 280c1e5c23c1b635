// Stand-in for the unserved Xiaomi account SDK (a sign-in service, not rebuilt): the AccountInfo
// parcel of its account service, carrying its values as a Bundle.
package com.xiaomi.accountsdk.account.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {
    public final Bundle values;

    public AccountInfo(Bundle values) { this.values = values == null ? new Bundle() : values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(values); }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) { return new AccountInfo(in.readBundle(AccountInfo.class.getClassLoader())); }

        @Override
        public AccountInfo[] newArray(int size) { return new AccountInfo[size]; }
    };
}
