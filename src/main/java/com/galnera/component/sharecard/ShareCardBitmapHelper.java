package com.galnera.component.sharecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.galnera.base.BaseActivity;
import com.galnera.utils.CacheFilePath;

import java.io.File;

import rx.Observable;

/**
 * Draws a share card view into a bitmap and saves it under the share card folder. A view that has not
 * been laid out (e.g. inflated off-screen) is first measured at the screen width; an empty view gives null.
 */
public class ShareCardBitmapHelper {

    public static Bitmap viewToBitmap(Context context, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap createBitmap(BaseActivity activity, View view) {
        return viewToBitmap(activity, view);
    }

    /** Captures when subscribed, on the subscriber's thread; an empty view ends in onError. */
    public static Observable<Bitmap> captureBitmap(final Context context, final View view) {
        return Observable.fromCallable(() -> {
            Bitmap bitmap = viewToBitmap(context, view);
            if (bitmap == null) throw new IllegalStateException("share view has no size");
            return bitmap;
        });
    }

    /** Returns the saved PNG file, or null when it cannot be written. */
    public static File saveToFile(Bitmap bitmap) {
        File dir = new File(CacheFilePath.SHARE_CARD_PATH);
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) return null;
        File file = new File(dir, System.currentTimeMillis() + ".png");
        return ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG) ? file : null;
    }
}
