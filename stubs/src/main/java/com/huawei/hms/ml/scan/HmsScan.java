// Replacement for the unserved Huawei Scan Kit: one decoded code.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    public static final int QRCODE_SCAN_TYPE = 1, DATAMATRIX_SCAN_TYPE = 1 << 2, CODABAR_SCAN_TYPE = 1 << 12;

    public final int scanType;
    public final String originalValue, showResult;

    public HmsScan(int scanType, String originalValue) {
        this.scanType = scanType;
        this.originalValue = originalValue;
        this.showResult = originalValue;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the type and raw text are parcelled; Scan Kit's HmsScan also carries fields such as
        // corner points.
        dest.writeInt(scanType);
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) { return new HmsScan(in.readInt(), in.readString()); }

        @Override
        public HmsScan[] newArray(int size) { return new HmsScan[size]; }
    };
}
