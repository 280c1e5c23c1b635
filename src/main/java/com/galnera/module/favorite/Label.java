/*
 * Filter tag for the favorites page that can be passed as a Parcelable. Only name is written and
 * read back, so an unparceled Label always has isSelect set to false.
 */
package com.galnera.module.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnera.component.net.model.BaseModel;

/**
 * 收藏页面 - 筛选标签
 */

public class Label extends BaseModel implements Parcelable {

    public String name;

    public boolean isSelect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public Label() {
    }

    protected Label(Parcel in) {
        // Fields must be read in the same order that writeToParcel writes them.
        this.name = in.readString();
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
