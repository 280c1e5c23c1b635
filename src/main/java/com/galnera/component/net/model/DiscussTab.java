/*
 * A tab made of a group id and a label that can pass through a Parcel. writeToParcel and the
 * Parcel constructor handle the two strings in the same order, and CREATOR rebuilds instances from
 * it.
 */
package com.galnera.component.net.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscussTab extends BaseModel implements Parcelable{

    public String groupId;
    public String tabString;

    public DiscussTab(String groupId, String tabString){
        this.groupId = groupId;
        this.tabString = tabString;
    }

    /**
     * Reads groupId and then tabString, matching the write order in writeToParcel. Changing one
     * order without the other would swap the two values.
     */
    protected DiscussTab(Parcel in) {
        groupId = in.readString();
        tabString = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(tabString);
    }

    public static final Creator<DiscussTab> CREATOR = new Creator<DiscussTab>() {
        @Override
        public DiscussTab createFromParcel(Parcel in) {
            return new DiscussTab(in);
        }

        @Override
        public DiscussTab[] newArray(int size) {
            return new DiscussTab[size];
        }
    };
}
