// Replacement for the unserved Matisse library: one image or video of the media store.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long size;
    public final long duration;

    public Item(long id, String mimeType, long size, long duration) {
        this.id = id;
        // Null becomes "" here, so isImage, isVideo and equals never see null; the library keeps
        // null.
        this.mimeType = mimeType == null ? "" : mimeType;
        Uri base = isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        this.uri = ContentUris.withAppendedId(base, id);
        this.size = size;
        this.duration = duration;
    }

    public static Item valueOf(Cursor c) {
        int d = c.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        return new Item(c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)), d < 0 ? 0 : c.getLong(d));
    }

    public Uri getContentUri() { return uri; }

    public boolean isImage() { return mimeType.startsWith("image/"); }

    public boolean isGif() { return mimeType.equals("image/gif"); }

    public boolean isVideo() { return mimeType.startsWith("video/"); }

    @Override
    public boolean equals(Object o) {
        // Only id and MIME type count here; the library's equals also compares uri, size and
        // duration.
        return o instanceof Item && ((Item) o).id == id && ((Item) o).mimeType.equals(mimeType);
    }

    @Override
    public int hashCode() { return Long.hashCode(id) * 31 + mimeType.hashCode(); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) { return new Item(in.readLong(), in.readString(), in.readLong(), in.readLong()); }

        @Override
        public Item[] newArray(int size) { return new Item[size]; }
    };
}
