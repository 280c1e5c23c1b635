/*
 * Abstract media record holding an id, a size kept as text and a path, which subclasses tag as
 * image or video through getType. The fields travel through a Parcel in the order path, id, size.
 * writeToParcel and the Parcel constructor must keep that same order, or values are read back into
 * the wrong fields.
 */
package com.galnera.module.moment.info;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {

    protected String mId;

    protected String mSize;

    protected String mPath;

    public BaseMedia() {
    }

    public BaseMedia(String id, String path) {
        mId = id;
        mPath = path;
    }

    public String getId() {
        return mId;
    }

    /**
     * Parses the stored size text. A missing value, non-numeric text, zero or a negative number
     * all give 0.
     */
    public long getSize() {
        long size = 0;
        try {
            long tmpSize = Long.valueOf(mSize);
            if (tmpSize > 0) {
                size = tmpSize;
            }
        } catch (NumberFormatException e) {
            return size;
        }
        return size;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setSize(String size) {
        mSize = size;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public abstract TYPE getType();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPath);
        dest.writeString(this.mId);
        dest.writeString(this.mSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    protected enum TYPE {
        IMAGE, VIDEO
    }

    protected BaseMedia(Parcel in) {
        this.mPath = in.readString();
        this.mId = in.readString();
        this.mSize = in.readString();
    }

}
