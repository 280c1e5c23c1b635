/*
 * An experiment value parcelled as an int followed by a nullable string. createFromParcel reads
 * them in the same order, because Parcel fields carry no names.
 */
package com.galnera.android.daltavel

import android.os.Parcel
import android.os.Parcelable

/**
 * 一个实验的取值：方案类型（ABTestTypes.type）与方案数据（通常为 JSON）；MMKV 以 Parcelable 存取
 */
data class ABValue(val type: Int, val data: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(data)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ABValue> {
        override fun createFromParcel(parcel: Parcel) = ABValue(parcel.readInt(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<ABValue>(size)
    }
}
