package com.galnera.component.sharecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import rx.Observable;

/**
 * Captures a view as a share screenshot, measuring it first when it has not been laid out.
 */
public class ShareScreenshotUtils {

    public static Observable<Bitmap> measureAndGenerateBitmap(Context context, View view) {
        return ShareCardBitmapHelper.captureBitmap(context, view);
    }

    public static Observable<Bitmap> measureAndGenerateBitmap(View view) {
        return ShareCardBitmapHelper.captureBitmap(view.getContext(), view);
    }
}
