package com.galnera.component.imagemaker;

import android.graphics.Bitmap;

import com.galnera.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes a bitmap to a new JPEG file in the app's cache, off the main thread, and hands back the
 * file on the main thread.
 */
public class HXBitmapToFile {

    public static Observable<File> saveBitmap2File(final Bitmap bitmap) {
        return Observable.fromCallable(() -> {
            File dir = new File(App.getInstance().getCacheDir(), "images");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
