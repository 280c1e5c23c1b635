package com.galnera.module.moment;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Checks an image handed to the publish screen from outside the picker by the picker's own limits
 * (GifSizeFilter and GifSizeFilter2): at least 200x200, and a GIF at most 2 MB.
 */
public class PublishDataSelectCheck {
    private static final int MIN_SIDE = 200;
    private static final long MAX_GIF_BYTES = 2097152;

    public static boolean check(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (path.toLowerCase().endsWith(".gif") && file.length() > MAX_GIF_BYTES) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth >= MIN_SIDE && options.outHeight >= MIN_SIDE;
    }
}
