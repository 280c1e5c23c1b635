// Stand-in for the unserved Umeng Share SDK: an image to share, from a URL, resource, file, bitmap or bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public CompressStyle compressStyle = CompressStyle.SCALE;
    final Object source;

    private UMImage(Object source) { this.source = source; }

    public UMImage(Context context, String url) { this(url); this.url = url; }

    public UMImage(Context context, int resId) { this(resId); }

    public UMImage(Context context, File file) { this(file); }

    public UMImage(Context context, Bitmap bitmap) { this(bitmap); }

    public UMImage(Context context, byte[] bytes) { this(bytes); }
}
