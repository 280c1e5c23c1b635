/*
 * Rebuilds a LoginEvent.OAuthResultEvent from a Parcel by reading its fields one after another. A
 * Parcel has no field names, so this reading order must match the order in which the event writes
 * them.
 */
package com.xiaomi.gamecenter.sdk.milink;

import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.gamecenter.sdk.utils.AccountType;

final class OAuthResultEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        LoginEvent.OAuthResultEvent oAuthResultEvent = new LoginEvent.OAuthResultEvent((byte) 0);
        oAuthResultEvent.resultCode = parcel.readInt();
        oAuthResultEvent.openId = parcel.readString();
        oAuthResultEvent.errorMessage = parcel.readString();
        oAuthResultEvent.authCode = parcel.readString();
        oAuthResultEvent.accessToken = parcel.readString();
        oAuthResultEvent.refreshToken = parcel.readString();
        // autoLogin is carried as a string: Boolean.valueOf gives true only for "true" in any
        // letter case, and false for anything else, null included.
        oAuthResultEvent.autoLogin = Boolean.valueOf(parcel.readString());
        oAuthResultEvent.accountType = AccountType.valueOf(parcel.readString());
        return oAuthResultEvent;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Creates an empty typed array of the requested length for the Parcelable framework.
        return new LoginEvent.OAuthResultEvent[i];
    }
}
