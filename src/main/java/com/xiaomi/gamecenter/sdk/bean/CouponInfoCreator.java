package com.xiaomi.gamecenter.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CouponInfo from a parcel. newArray returns an array of nulls.
 */
final class CouponInfoCreator implements Parcelable.Creator<CouponInfo> {
    @Override
    public CouponInfo createFromParcel(Parcel in) {
        return new CouponInfo(in);
    }

    @Override
    public CouponInfo[] newArray(int size) {
        return new CouponInfo[size];
    }
}
