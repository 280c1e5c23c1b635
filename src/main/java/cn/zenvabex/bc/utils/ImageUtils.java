/*
 * Loads ad images with Glide, keeping source and resized images in the disk cache, and ignores
 * blank URLs. loadImage only warms the cache, setImage shows the image in a view, and show posts
 * setImage to a Handler's thread at the default size.
 */
package cn.zenvabex.bc.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 广告图片加载 (Glide)
 */
public class ImageUtils {

    /** 预加载图片到磁盘缓存 */
    public static void loadImage(Context context, String url) {
        if (StringUtils.getInstance().isNullOrEmpty(url)) return;
        // The application context ties the request to the app's lifecycle rather than to an
        // activity's.
        Glide.with(context.getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }

    /** 显示图片; 宽高大于0时按该尺寸加载 */
    public static void setImage(Context context, String url, ImageView imageView, int width, int height) {
        if (imageView == null || StringUtils.getInstance().isNullOrEmpty(url)) return;
        RequestBuilder<?> request = Glide.with(context.getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both sizes must be positive to override. For example, 300x0 loads at the view's own
        // size.
        if (width > 0 && height > 0) request = request.override(width, height);
        request.into(imageView);
    }

    /** 在handler所在线程上显示图片 */
    public static void show(final Context context, final String url, Handler handler, final ImageView imageView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setImage(context, url, imageView, 0, 0);
            }
        });
    }
}
