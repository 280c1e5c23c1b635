/*
 * Base view holder for one picture page that shows a loading progress bar and saves the picture to
 * the device gallery. Image loads report through the LoadListener methods, which may run on any
 * thread and move their view work to the main thread. The bar appears only after a 500 ms delay
 * and only once progress is above zero, and its hide waits until at least 500 ms after showing
 * became allowed. Saving starts at checkPermissionAndSave, which stores the URL and gets storage
 * permission if needed; saveImage then copies the subclass's cache file or, with no cache,
 * downloadAndSave fetches the URL, and both paths end in copyToGallery.
 */
package com.galnera.module.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ToastHelper;
import com.galnera.lib.base.imageloader.LoadListener;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.FileUtils;
import com.galnera.utils.MediaFileUtils;
import com.galnera.widget.DragDismissView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import app.activity.ActivityManager2;
import app.http.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class AbstractPictureViewHolder<T extends Picture> extends BaseViewHolder implements LoadListener {

    private static final String TAG = "demoapp";

    /**
     * Shortest time the bar stays up once showing is allowed; hideProgress delays the hide by the
     * remainder.
     */
    private static final long MIN_PROGRESS_SHOW_MS = 500L;

    /**
     * Wait after a load starts before the bar may appear, so loads that end sooner never show it.
     */
    private static final long PROGRESS_SHOW_DELAY_MS = 500L;

    /**
     * Assigned by ButterKnife.bind in the constructor through the generated binder.
     */
    @Bind(R.id.pb_loading)
    ProgressBar                             mProgressBar;

    /**
     * The activity behind the item view when it can be found, else the view's own context; used
     * for permissions, dialogs, strings and toasts.
     */
    protected Context                       context;

    private String                          imageUrl;

    /**
     * Set true by showProgressRunnable once the start delay has passed; until then progress
     * updates cannot show the bar.
     */
    private volatile boolean                progressShowAllowed;

    /**
     * Set false when a load starts and true when it ends, so a delayed show or a late progress
     * update does nothing after the end.
     */
    private volatile boolean                loadFinished;

    /**
     * uptimeMillis when showing became allowed, or -1 when no show is in effect; hideProgress uses
     * it to work out how long the bar has been up.
     */
    private long                            progressShowStartTime = -1L;

    /**
     * Shows AndPermission's rationale dialog when the system asks for an explanation before
     * requesting again.
     */
    private RationaleListener               permissionDeniedCallback  = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(context, rationale).show();
        }
    };

    private PermissionListener              permissionResultCallback = new PermissionListener() {

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Only a permanent denial leads anywhere; a plain denial does nothing.
            if (context != null && AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                boolean isPictureActivityActive = ActivityManager2.getInstance()
                        .hasActivityNamed(PictureActivity.class.getName());
                Activity activity = ContextCompactUtils.getActivity(context);
                // The settings dialog needs a live activity and is shown only while a
                // PictureActivity is in ActivityManager2's list.
                if (isPictureActivityActive && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // If you choose not to prompt
                    CommonUtils.showPermissionSettingsDialog(activity, context.getString(R.string.permissions_photo_title), context.getString(R.string.permissions_photo_msg));
                }
            }
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 6666 is the request code checkPermissionAndSave uses, and imageUrl was stored there
            // before the request, so the save uses that same URL.
            if (requestCode == 6666) {
                saveImage(imageUrl);
            }
        }
    };

    private final Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread via postDelayed. The start time is recorded even if the bar
            // stays hidden because no progress has arrived yet; a later progress update can then
            // show it.
            progressShowAllowed = true;
            progressShowStartTime = SystemClock.uptimeMillis();
            if (!loadFinished) {
                if (mProgressBar.getProgress() > 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by hideProgress to end a show that was shorter than the minimum.
            mProgressBar.setVisibility(View.GONE);
            progressShowStartTime = -1L;
        }
    };

    public AbstractPictureViewHolder(View itemView) {
        super(itemView);
        // Must run before any use of mProgressBar, which it fills from the layout.
        ButterKnife.bind(this, itemView);
        try {
            // If finding the activity throws, the item view's context is used instead.
            context = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            context = itemView.getContext();
        }

        // Only direct children of a DragDismissView get the listener; a tap on any of them other
        // than the progress bar calls retry.
        if (itemView instanceof DragDismissView) {
            DragDismissView view = (DragDismissView) itemView;
            int childCount = view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = view.getChildAt(i);
                if (child.getId() != R.id.pb_loading) {
                    child.setOnClickListener(v -> onViewClicked(v));
                }
            }
        }
    }

    private void onViewClicked(View view) {
        retry();
    }

    private void showProgressIfNeeded(int progress) {
        if (mProgressBar != null
                && mProgressBar.getVisibility() != View.VISIBLE
                && progress > 0
                && progressShowAllowed
                && !loadFinished) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void setProgressValue(int progress) {
        mProgressBar.setProgress(progress);
    }

    public abstract void bind(T t);

    /**
     * Called when the user taps any child of the DragDismissView item except the progress bar.
     */
    public abstract void retry();

    // 获取缓存文件
    public abstract File getCacheFile();

    // 获取mimeType
    public abstract String getMimeType();

    private void downloadAndSave(final String url) {
        // The name comes from the current time in milliseconds. A URL containing ".gif" in any
        // case, such as one ending in Photo.GIF, is saved as <millis>.gif; anything else, null or
        // empty included, is saved as <millis>.jpg.
        final String directory = MediaFileUtils.picturesDir.getAbsolutePath();
        final String fileName;
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            fileName = System.currentTimeMillis() + ".gif";
        } else {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        // Tagging the request with this holder lets OkGo find it by tag, for example to cancel it.
        OkGo.<File>get(url).tag(this).execute(new FileCallback(directory, fileName) {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // The error toast is shown only while the context is an activity that is not
                // finishing.
                if (context instanceof Activity
                        && !((Activity)context).isFinishing()) {
                    ToastHelper.showShortText(context.getString(R.string.save_error));
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Without a context there is no way to read strings or show toasts, so the result
                // is dropped.
                if (context == null) {
                    return;
                }
                File file = response.body();
                if (file == null) {
                    ToastHelper.showShortText(context.getString(R.string.save_error));
                } else {
                    copyToGallery(file);
                }
            }
        });
    }

    // 优先从缓存文件复制，没有缓存时下载
    private void saveImage(final String imageUrl) {
        // The map runs on an IO thread and the result is delivered on the main thread. A null
        // result means there is nothing to copy, because either the download has taken over or an
        // error was already reported.
        Observable.just(imageUrl).map(new Func1<String, File>() {
            @Override
            public File call(String url) {
                try {
                    File file = getCacheFile();
                    if (file == null || !file.isFile()) {
                        // The download runs asynchronously and finishes in its own callback, so
                        // this path returns null and the subscriber does nothing.
                        downloadAndSave(imageUrl);
                        return null;
                    }
                    File dest = createImageFile(file);
                    if (dest == null || !dest.isFile()) {
                        showSaveError();
                        return null;
                    }
                    // try-with-resources closes both streams even when the copy throws; the bytes
                    // move 4096 at a time.
                    try (FileInputStream is = new FileInputStream(file);
                         FileOutputStream os = new FileOutputStream(dest)) {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.flush();
                    }
                    return dest;
                } catch (Exception e) {
                    e.printStackTrace();
                    showSaveError();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        if (file == null) {
                            return;
                        }
                        copyToGallery(file);
                    }
                });
    }

    private void copyToGallery(File file) {
        try {
            // The public Pictures path is built on every version and is the path named in the
            // success toast.
            String imagePath = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + "/" + file.getName();
            // From Android 10 (Q), the file is read back by name through MediaFileUtils and
            // written with its saveImage. Earlier versions copy into the public Pictures directory
            // and ask the media scanner to index it with getMimeType, so it shows in the gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                byte[] result = MediaFileUtils.readExternalFileBytes(context, file.getName(), null, null);
                MediaFileUtils.saveImage(context, file.getName(), result, null);
            } else {
                com.blankj.utilcode.util.FileUtils.copy(file.getAbsolutePath(), imagePath);
                MediaScannerConnection.scanFile(App.getInstance(), new String[]{imagePath}, new String[]{getMimeType()}, null);
            }
            ToastHelper.showShortText(context.getString(R.string.picture_already_save, imagePath));
        } catch (Exception e) {
            // A failure in either branch ends in the save-error toast.
            ToastHelper.showShortText(context.getString(R.string.save_error));
        }
    }

    /**
     * Does nothing by default; subclasses can override it to free resources.
     */
    public void onRelease() {

    }

    /**
     * Stores the URL first so the permission callback can save the same image once access is
     * granted.
     */
    public final void checkPermissionAndSave(String imageUrl) {
        this.imageUrl = imageUrl;
        // When write access is already held, the save starts at once; otherwise an explanation is
        // shown, and the system request starts only after the user confirms it.
        if (AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveImage(imageUrl);
        } else {
            PermissionExplainHelper.getInstance().showExplanation(context, Permission.STORAGE, new PermissionExplainHelper.PermissionCallback() {
                @Override
                public void onConfirmed() {
                    AndPermission.with(context)
                            .requestCode(6666)
                            .permission(Permission.STORAGE)
                            .callback(permissionResultCallback)
                            .rationale(permissionDeniedCallback)
                            .start();
                }
            });
        }
    }

    private File createImageFile(File file) {
        // The extension comes from the image type FileUtils detects in the cached file, not from
        // the URL.
        int imageType = FileUtils.getImageType(file);
        File dest = new File(MediaFileUtils.picturesDir, System.currentTimeMillis() + "." + FileUtils.getExtension(imageType));
        try {
            // createNewFile returns false if the name already exists; the file is returned either
            // way, and null is returned only when creation throws.
            boolean result = dest.createNewFile();
            DebugLog.logError("devlog", "result : " + result);
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onProgress(int progress) {
        // Visibility and the bar's value are changed only on the main thread; calls from other
        // threads are posted to App's main handler.
        updateProgress(progress);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setProgressValue(progress);
        } else {
            App.getMainHandler().post(() -> setProgressValue(progress));
        }
    }

    @Override
    public void onLoadStart() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showProgressDelayed();
        } else {
            App.getMainHandler().post(() -> showProgressDelayed());
        }
    }

    @Override
    public void onLoadEnd() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideProgress();
        } else {
            App.getMainHandler().post(() -> hideProgress());
        }
    }

    private void showProgressDelayed() {
        // Reset before scheduling so the delayed show can act for this new load.
        loadFinished = false;
        if (mProgressBar != null) {
            // Removing first keeps only one pending show, with the 500 ms counted from the latest
            // load start.
            mProgressBar.removeCallbacks(showProgressRunnable);
            mProgressBar.postDelayed(showProgressRunnable, PROGRESS_SHOW_DELAY_MS);
        }
    }

    private void updateProgress(int progress) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mProgressBar != null
                    && mProgressBar.getVisibility() != View.VISIBLE
                    && progress > 0
                    && progressShowAllowed
                    && !loadFinished) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            App.getMainHandler().post(() -> showProgressIfNeeded(progress));
        }
    }

    private void hideProgress() {
        // Set first so a pending show or a late progress update cannot reveal the bar again.
        loadFinished = true;
        // Example: showing allowed at 1000 ms and load ended at 1200 ms gives delta 200, so the
        // hide is posted 300 ms later and the bar stays up 500 ms in all. If showing was never
        // allowed, progressShowStartTime is -1 and the bar is hidden at once.
        long delta = SystemClock.uptimeMillis() - progressShowStartTime;
        // 进度条显示不足最短时长时延迟隐藏
        if (progressShowStartTime != -1L && delta < MIN_PROGRESS_SHOW_MS) {
            mProgressBar.removeCallbacks(hideProgressRunnable);
            mProgressBar.postDelayed(hideProgressRunnable, MIN_PROGRESS_SHOW_MS - delta);
        } else {
            // Cancelling the pending show here is what keeps a load that ends within its first 500
            // ms from ever showing the bar.
            mProgressBar.removeCallbacks(showProgressRunnable);
            mProgressBar.removeCallbacks(hideProgressRunnable);
            mProgressBar.setVisibility(View.GONE);
            progressShowStartTime = -1L;
        }
    }

    private void showSaveError() {
        // No toast once the activity is gone.
        boolean isActive = com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context);
        if (!isActive) {
            return;
        }
        ToastHelper.showShortText(context.getString(R.string.save_error));
    }
}
