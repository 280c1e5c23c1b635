/*
 * Writes a bitmap to a new file in MediaFileUtils.PICTURES_DIR, named after the current time, and
 * delivers that File through a single-item Observable. The write runs on the RxJava io scheduler
 * when subscribed, and the result is observed on the Android main thread.
 */
package com.galnera.module.circle.publish;

import android.graphics.Bitmap;
import android.os.Environment;

import com.galnera.utils.LogUtilsKt;
import com.galnera.utils.MediaFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.annotation.Nonnull;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BitmapFileSaver {

    public static Observable<File> saveBitmap(@Nonnull Bitmap bitmap) {
        return Observable.just(bitmap)
                .map(new Func1<Bitmap, File>() {
                    @Override
                    public File call(Bitmap bitmap) {
                        // When external storage is not mounted, the map emits null instead of a
                        // File, so subscribers must handle a null item.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            String filename = System.currentTimeMillis() + ".png";
                            File file = new File(MediaFileUtils.PICTURES_DIR, filename);
                            // An IOException is only printed, and the file is still emitted
                            // afterwards, possibly empty or partly written.
                            try {
                                if (!file.exists()) {
                                    LogUtilsKt.logObject("ignore : " + file.createNewFile());
                                }
                                FileOutputStream out = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return file;
                        } else {
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
