// Stand-in for the unserved Xiaomi MiLink SDK (its service is not rebuilt): byte arrays in parcels (null kept as null).
package com.mi.milink.sdk.util;

import android.os.Parcel;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeBytes(Parcel parcel, byte[] bytes) {
        parcel.writeByteArray(bytes);
    }

    public static byte[] readBytes(Parcel parcel) {
        return parcel.createByteArray();
    }
}
