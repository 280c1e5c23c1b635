/*
 * Static helpers that load images with Glide into an ImageView or into an ImageReadyCallback, plus
 * a blocking bitmap load, preloading and disk-cache clearing. Each display, displayBlurred,
 * displayImage and displayCircleImage overload gets a RequestManager bound to its Activity,
 * Fragment or Context and ends in one of the two private loadInto methods. The DisplayOptions path
 * is first converted by toOptions. The Options version of loadInto then turns the settings into
 * one RequestOptions: disk cache strategy, animation, scale and shape transforms, placeholder and
 * error. Overloads given an Activity, or a Context that is one, return without loading once it is
 * destroyed.
 */
package com.galnera.lib.base.imageloader;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {
    /**
     * 同步加载Bitmap，需在子线程中调用
     */
    @WorkerThread
    public static Bitmap loadBitmapSync(Context context, String url) {
        // Stays null when the load fails or the thread is interrupted.
        Bitmap bitmap = null;
        try {
            // submit() with no size asks for the original dimensions, and get() blocks until the
            // load ends. Glide rejects a blocking get() on the main thread while the load is
            // unfinished.
            bitmap = Glide
                    .with(context)
                    .asBitmap()
                    .load(url)
                    .submit().get();
        } catch (InterruptedException | ExecutionException e) {
            // Interruption and load failure both end here, and null is returned.
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 预加载图片到本地
     */
    public static void preload(Context context, final String url) {
        // TextUtils.isEmpty is true for both null and "", so neither starts a load.
        if (!TextUtils.isEmpty(url)) {
            preloadUrl(context, url);
        }
    }

    /**
     * 预加载多张图片到本地
     */
    public static void preloadAll(Context context, final List<String> urls) {
        // Each entry goes straight to preloadUrl, with no emptiness check.
        for (String url : urls) {
            preloadUrl(context, url);
        }
    }

    private static void preloadUrl(Context context, String url) {
        // The listener returns false from both callbacks, so Glide keeps its default handling. The
        // target ignores the drawable, so the only effect is the loaded resource landing in
        // Glide's caches. DiskCacheStrategy.RESOURCE writes the decoded resource to disk, not the
        // source bytes.
        GlideHelper.withContext(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    }
                });
    }

    /**
     * 清理磁盘缓存， 需要在子线程中执行
     */
    public static void clearDiskCache(final Context context) {
        try {
            // Glide only clears the disk cache off the main thread. A call from the main looper
            // hands the work to a new thread. Any other thread runs it inline and blocks until it
            // is done.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void display(final Activity activity, ImageView imageView, String url) {
        // A new DisplayOptions supplies the defaults.
        display(activity, imageView, url, new DisplayOptions());
    }

    public static void display(final Activity activity, ImageView imageView, String url, @NonNull DisplayOptions options) {

        // Glide.with throws for a destroyed activity, so the load is skipped before that call.
        if (activity.isDestroyed()) return;

        loadInto(activity, Glide.with(activity), imageView, url, options, LoadMode.MODE_PLAIN, null);
    }

    public static void display(final Activity activity, ImageView imageView, String url, @NonNull DisplayOptions options, @NonNull ImageReadyCallback callback) {
        if (activity.isDestroyed()) return;

        // With the callback set, loadInto hands the image to it and does not write to imageView.
        loadInto(activity, Glide.with(activity), imageView, url, options, LoadMode.MODE_PLAIN, callback);
    }

    public static void display(Fragment fragment, ImageView imageView, String url) {
        display(fragment, imageView, url, new DisplayOptions());
    }

    public static void display(Fragment fragment, ImageView imageView, String url, @NonNull DisplayOptions options) {
        // Glide.with(fragment) ties the request to the fragment's lifecycle. Unlike the activity
        // overloads, there is no destroyed check here.
        loadInto(fragment.getActivity(), Glide.with(fragment), imageView, url, options, LoadMode.MODE_PLAIN, null);
    }

    public static void display(Context context, ImageView imageView, String url) {
        display(context, imageView, url, new DisplayOptions());
    }

    public static void display(Context context, ImageView imageView, String url, @NonNull DisplayOptions options) {
        // Only an Activity can be checked for destruction. Any other Context goes straight to
        // Glide.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        loadInto(context, Glide.with(context), imageView, url, options, LoadMode.MODE_PLAIN, null);
    }

    /***************************************************************
     *               androidx.fragment.app.Fragment               *
     **************************************************************/
    public static void display(androidx.fragment.app.Fragment fragment, ImageView imageView, String url) {
        display(fragment, imageView, url, new DisplayOptions());
    }

    public static void display(androidx.fragment.app.Fragment fragment, ImageView imageView, String url, @NonNull DisplayOptions options) {
        loadInto(fragment.getActivity(), Glide.with(fragment), imageView, url, options, LoadMode.MODE_PLAIN, null);
    }

    public static void display(FragmentActivity activity, ImageView imageView, String url) {
        display(activity, imageView, url, new DisplayOptions());
    }

    public static void display(FragmentActivity activity, ImageView imageView, String url, @NonNull DisplayOptions options) {

        if (activity.isDestroyed()) return;

        loadInto(activity, Glide.with(activity), imageView, url, options, LoadMode.MODE_PLAIN, null);
    }

    public static void displayBlurred(final Activity activity, ImageView imageView, String url) {
        displayBlurredWithOptions(activity, imageView, url, new DisplayOptions());
    }

    public static void displayBlurredWithOptions(final Activity activity, ImageView imageView, String url, @NonNull DisplayOptions options) {
        if (activity.isDestroyed()) return;

        // Same path as display, differing only in the mode passed to loadInto.
        loadInto(activity, Glide.with(activity), imageView, url, options, LoadMode.MODE_BLURRED, null);
    }

    public static void displayBlurred(Fragment fragment, ImageView imageView, String url) {
        displayBlurredWithOptions(fragment, imageView, url, new DisplayOptions());
    }

    public static void displayBlurredWithOptions(Fragment fragment, ImageView imageView, String url, @NonNull DisplayOptions options) {
        loadInto(fragment.getActivity(), Glide.with(fragment), imageView, url, options, LoadMode.MODE_BLURRED, null);
    }

    public static void displayBlurred(Context context, ImageView imageView, String url) {
        displayBlurredWithOptions(context, imageView, url, new DisplayOptions());
    }

    public static void displayBlurredWithOptions(Context context, ImageView imageView, String url, @NonNull DisplayOptions options) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }
        loadInto(context, Glide.with(context), imageView, url, options, LoadMode.MODE_BLURRED, null);
    }

    /***************************************************************
     *               androidx.fragment.app.Fragment               *
     **************************************************************/
    public static void displayBlurred(androidx.fragment.app.Fragment fragment, ImageView imageView, String url) {
        displayBlurredWithOptions(fragment, imageView, url, new DisplayOptions());
    }

    public static void displayBlurredWithOptions(androidx.fragment.app.Fragment fragment, ImageView imageView, String url, @NonNull DisplayOptions options) {
        loadInto(fragment.getActivity(), Glide.with(fragment), imageView, url, options, LoadMode.MODE_BLURRED, null);
    }

    public static void displayBlurred(FragmentActivity activity, ImageView imageView, String url) {
        displayBlurredWithOptions(activity, imageView, url, new DisplayOptions());
    }

    public static void displayBlurredWithOptions(FragmentActivity activity, ImageView imageView, String url, @NonNull DisplayOptions options) {
        if (activity.isDestroyed()) return;

        loadInto(activity, Glide.with(activity), imageView, url, options, LoadMode.MODE_BLURRED, null);
    }

    /**
     * 显示图片；Activity 已销毁时不加载
     */
    public static void displayImage(Context context, ImageView imageView, String url) {
        displayImage(context, imageView, url, new Options());
    }

    public static void displayImage(Context context, ImageView imageView, String url, @NonNull Options options) {
        // Options are passed as they are, so toOptions and the DisplayOptions isCircle override do
        // not apply on this path.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        loadInto(context, Glide.with(context), imageView, url, options, LoadMode.MODE_PLAIN, null);
    }

    /**
     * 显示圆形图片（头像）
     */
    public static void displayCircleImage(Context context, ImageView imageView, String url, @NonNull Options options) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        // MODE_CIRCLE makes loadInto use CircleCrop, so any round radius in options is ignored.
        loadInto(context, Glide.with(context), imageView, url, options, LoadMode.MODE_CIRCLE, null);
    }

    public static void displayCircleImage(androidx.fragment.app.Fragment fragment, ImageView imageView, String url, @NonNull Options options) {
        loadInto(fragment.getActivity(), Glide.with(fragment), imageView, url, options, LoadMode.MODE_CIRCLE, null);
    }

    /**
     * Source-retained marker, so the int values are checked only by tooling. MODE_CIRCLE crops to a circle; the
     * other modes keep the shape, with rounded corners when a radius is set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadMode {
        int MODE_BLURRED = 0;
        int MODE_PLAIN = 1;
        int MODE_CIRCLE = 2;
    }

    /** DisplayOptions carry the same placeholder, error, scale and radius settings as Options. */
    private static Options toOptions(@NonNull DisplayOptions displayOptions) {
        // Resource id and drawable are both copied for placeholder and for error. The Options
        // version of loadInto applies each drawable after its id.
        Options options = new Options()
                .placeholder(displayOptions.getPlaceholderResId()).placeholder(displayOptions.getPlaceholder())
                .error(displayOptions.getErrorResId()).error(displayOptions.getErrorDrawable())
                .scaleType(displayOptions.getScaleType()).setRoundRadius(displayOptions.getRadius());
        return displayOptions.isEnabled() ? options : options.dontAnimate();
    }

    private static void loadInto(Context context, RequestManager requestManager, ImageView imageView, String url, @NonNull DisplayOptions options, @LoadMode int mode,
                                 @Nullable ImageReadyCallback callback) {
        // A DisplayOptions with isCircle set turns any mode into MODE_CIRCLE. For example,
        // displayBlurred with a circle option loads a circle-cropped image.
        loadInto(context, requestManager, imageView, url, toOptions(options), options.isCircle() ? LoadMode.MODE_CIRCLE : mode, callback);
    }

    /**
     * Builds one request from the options. With a callback, the image goes to the callback and imageView is not
     * touched.
     */
    private static void loadInto(Context context, RequestManager requestManager, ImageView imageView, String url, @NonNull Options options, @LoadMode int mode,
                                 @Nullable ImageReadyCallback callback) {
        // One request for the url; every setting below goes into requestOptions and is applied
        // once at the end.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
        RequestOptions requestOptions = new RequestOptions();
        // Mode 1 maps to AUTOMATIC, 3 to DATA and 0 to ALL. Any other value, such as 2, falls to
        // RESOURCE.
        switch (options.getDiskCacheMode()) {
            case 1:
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case 3:
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case 0:
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            default:
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
        }
        if (!options.isAnimationEnabled()) {
            requestOptions = requestOptions.dontAnimate();
        }
        if (options.isDontTransform()) {
            requestOptions = requestOptions.dontTransform();
        }
        Transformation<Bitmap> scale = null;
        // Values 0, 1 and 2 pick CenterCrop, FitCenter and CenterInside. Any other value leaves
        // scale null, so no scale transform is added here.
        switch (options.getScaleMode()) {
            case 0:
                scale = new CenterCrop();
                break;
            case 1:
                scale = new FitCenter();
                break;
            case 2:
                scale = new CenterInside();
                break;
        }
        // MODE_CIRCLE wins over the radius. Otherwise a positive radius gives rounded corners with
        // margin 0, and zero or less gives no shape.
        Transformation<Bitmap> shape = mode == LoadMode.MODE_CIRCLE ? new CircleCrop()
                : options.getRoundRadius() > 0 ? new RoundedCornersTransformation(options.getRoundRadius(), 0) : null;
        // With both set, the scale runs first and the shape second. For example, scale mode 0 with
        // radius 12 gives CenterCrop, then corners of radius 12 on the cropped bitmap.
        if (scale != null && shape != null) {
            requestOptions = requestOptions.transform(scale, shape);
        } else if (scale != null || shape != null) {
            requestOptions = requestOptions.transform(scale != null ? scale : shape);
        }
        if (options.getPlaceholderResId() != 0) {
            requestOptions = requestOptions.placeholder(options.getPlaceholderResId());
        }
        if (options.getPlaceholderDrawable() != null) {
            // Applied after the resource id, so a drawable set alongside an id is the later
            // placeholder call. The same order holds for error below.
            requestOptions = requestOptions.placeholder(options.getPlaceholderDrawable());
        }
        if (options.getErrorResId() != 0) {
            requestOptions = requestOptions.error(options.getErrorResId());
        }
        if (options.getErrorDrawable() != null) {
            requestOptions = requestOptions.error(options.getErrorDrawable());
        }

        // The callback branch leaves imageView untouched. It loads at the original size, because
        // the SimpleTarget gets no dimensions.
        if (callback != null) {
            requestBuilder
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            callback.onImageReady(resource, transition);
                        }
                    });
        } else {
            requestBuilder
                    .apply(requestOptions)
                    .into(imageView);
        }
    }
}
