// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): creates PacketData from parcels.
package com.mi.milink.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

class PacketDataCreator implements Parcelable.Creator<PacketData> {
    @Override
    public PacketData createFromParcel(Parcel in) {
        return new PacketData(in);
    }

    @Override
    public PacketData[] newArray(int size) {
        return new PacketData[size];
    }
}
