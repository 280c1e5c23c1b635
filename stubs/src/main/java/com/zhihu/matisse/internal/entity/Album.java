// Replacement for the unserved Matisse library: one media-store bucket (or all media).
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";
    public static final String COLUMN_COUNT = "count";

    public final String id, displayName;
    public final long count;

    public Album(String id, String displayName, long count) {
        this.id = id;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album valueOf(Cursor c) {
        int n = c.getColumnIndex(COLUMN_COUNT);
        return new Album(c.getString(c.getColumnIndexOrThrow("bucket_id")),
                c.getString(c.getColumnIndexOrThrow("bucket_display_name")), n < 0 ? 0 : c.getLong(n));
    }

    public boolean isAll() { return ALBUM_ID_ALL.equals(id); }

    /**
     * Returns a fixed English "All" and ignores the context; the library reads a localized string
     * resource.
     */
    public String getDisplayName(Context context) { return isAll() ? "All" : displayName; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) { return new Album(in.readString(), in.readString(), in.readLong()); }

        @Override
        public Album[] newArray(int size) { return new Album[size]; }
    };
}
