/*
 * Saves a bitmap, or copies an existing file, into the gallery storage directory and then
 * publishes it to the shared Pictures area, asking for storage permission first when it is
 * missing. saveBitmap and saveFile store the item and the activity in static weak references. If
 * permission is already held they write at once; otherwise the AndPermission result reaches
 * permissionCallback, which picks the stored item by request code. Both write paths pass the new
 * file to insertIntoGallery, which shows a toast naming the public path. Every path that reaches a
 * write or copy clears the shared references. Because there is one static slot per kind, a second
 * call made before a permission result replaces the first item.
 */
package com.galnera.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description:保存图片到相册或文件到外部存储中，<br/>
 * 首先检查是否有存储权限，{@link Manifest.permission#WRITE_EXTERNAL_STORAGE}<br/>
 * 如果有权限，直接写入并复制到{@link Environment#DIRECTORY_PICTURES}目录，<br/>
 * 并调用{@link MediaScannerConnection#scanFile} 接口刷新文件 <br/>
 * 否则申请权限，成功后再保存到相册
 */
public class GallerySaver {

    /**
     * The request code travels through AndPermission and tells onSucceed which pending slot to
     * read: the bitmap or the file.
     */
    private static final int REQUEST_SAVE_BITMAP = 111;
    private static final int REQUEST_SAVE_FILE = 222;

    private static final String LOG_TAG = "SaveBitmapToGallery";

    /**
     * Weak references keep a pending item from holding the bitmap or activity in memory while
     * permission is pending. If the item is collected before the result arrives, the save is
     * silently dropped.
     */
    private static WeakReference<File> pendingFile;
    private static WeakReference<Bitmap> pendingBitmap;
    private static WeakReference<BaseActivity> activityRef;

    /**
     * 显示解释权限用途
     */
    private static RationaleListener rationaleListener = (requestCode, rationale) -> {
        showRationale(requestCode, rationale);
    };

    /**
     * 权限结果回调
     */
    private static PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // activityRef is set by saveBitmap or saveFile before any permission request, so it is
            // non-null here. Only its referent may be gone.
            BaseActivity activity = activityRef.get();
            // The settings dialog appears only when the denial is permanent. An ordinary denial
            // does nothing and leaves the pending references set.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() &&
                    AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                CommonUtils.showPermissionSettingsDialog(activity,
                        activity.getString(R.string.permissions_photo_title),
                        activity.getString(R.string.permissions_photo_msg)
                );
            }
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_SAVE_BITMAP: {
                    if (pendingBitmap != null) {
                        Bitmap bitmap = pendingBitmap.get();
                        if (bitmap != null) {
                            writeBitmapToFile(bitmap);
                        }
                    }
                }
                break;
                case REQUEST_SAVE_FILE: {
                    if (pendingFile != null) {
                        File file = pendingFile.get();
                        if (file != null) {
                            copyFileToGallery(file);
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Only the referents are cleared, not the reference objects, so later get() calls return null.
     * This is why onSucceed checks the result of get() and not just the field.
     */
    private static void clearRefs() {
        if (pendingFile != null) {
            pendingFile.clear();
        }

        if (pendingBitmap != null) {
            pendingBitmap.clear();
        }

        if (activityRef != null) {
            activityRef.clear();
        }
    }

    private static void showRationale(int requestCode, Rationale rationale) {
        BaseActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            AndPermission.rationaleDialog(activity, rationale).show();
        }
    }

    /**
     * Image types 4 and 6 from FileUtils.getImageType are scanned as GIF. Every other type,
     * including unrecognised ones, is scanned as JPEG, and a null file gives null.
     */
    private static String getMimeType(File file) {
        if (file == null) {
            return null;
        }

        int type = FileUtils.getImageType(file);
        if (type == 4 || type == 6) {
            return "image/gif";
        }

        return "image/jpeg";
    }

    /**
     * The request is asynchronous. The result arrives later through permissionCallback, and the
     * rationale dialog is shown through rationaleListener.
     */
    private static void requestPermission(Activity activity, int requestCode) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(Permission.STORAGE)
                .callback(permissionCallback)
                .rationale(rationaleListener)
                .start();
    }

    public static void saveBitmap(@NonNull BaseActivity activity, @NonNull Bitmap bitmap) {
        pendingBitmap = new WeakReference<>(bitmap);
        activityRef = new WeakReference<>(activity);
        BaseActivity storedActivity = activityRef.get();
        // An early return here leaves the references just stored in place, to be overwritten by
        // the next call.
        if (storedActivity == null || storedActivity.isFinishing() || storedActivity.isDestroyed()) {
            return;
        }
        if (AndPermission.hasPermission(storedActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            writeBitmapToFile(bitmap);
        } else {
            requestPermission(storedActivity, REQUEST_SAVE_BITMAP);
        }
    }

    public static void saveFile(@NonNull BaseActivity activity, @NonNull File file) {
        pendingFile = new WeakReference<>(file);
        activityRef = new WeakReference<>(activity);
        BaseActivity storedActivity = activityRef.get();
        if (storedActivity == null || storedActivity.isFinishing() || storedActivity.isDestroyed()) {
            return;
        }
        if (AndPermission.hasPermission(storedActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            copyFileToGallery(file);
        } else {
            requestPermission(storedActivity, REQUEST_SAVE_FILE);
        }
    }

    private static void writeBitmapToFile(Bitmap bitmap) {
        try {
            // getStorageDir returns null when storage is unmounted or the directory cannot be
            // created. Because this return is inside the try, the finally block still clears the
            // references.
            File dir = StorageDirs.getStorageDir(StorageDirs.DirType.TYPE_GALLERY);
            if (dir == null || !dir.isDirectory()) {
                return;
            }
            // The name is the current millisecond count plus ".png", so two saves in the same
            // millisecond target the same file name.
            String fileName = System.currentTimeMillis() + ".png";
            File desFile = new File(dir, fileName);

            boolean result = com.blankj.utilcode.util.ImageUtils.save(bitmap, desFile, Bitmap.CompressFormat.PNG);
            if (result) {
                insertIntoGallery(desFile);
            } else {
                Logger.logError(LOG_TAG, "保存文件失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(LOG_TAG, "保存文件失败 ：" + e.getMessage());
        } finally {
            clearRefs();
        }
    }

    private static void copyFileToGallery(File file) {
        // This check sits before the try, so returning here skips the finally block and leaves the
        // pending references set.
        File dir = StorageDirs.getStorageDir(StorageDirs.DirType.TYPE_GALLERY);
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // The copy is named ".png" whatever the source format; the MIME type used for scanning is
        // later read from the file contents.
        String fileName = System.currentTimeMillis() + ".png";
        try {
            File desFile = new File(dir, fileName);
            // Opening the source throws FileNotFoundException when the file is missing, and only
            // that exception is caught below. Other exceptions propagate after the finally block
            // runs.
            boolean result = com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(desFile, new FileInputStream(file));
            if (result) {
                insertIntoGallery(desFile);
            } else {
                Logger.logError(LOG_TAG, "保存文件失败");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.logError(LOG_TAG, "保存文件失败 ：" + e.getMessage());
        } finally {
            clearRefs();
        }
    }

    private static void insertIntoGallery(File file) {
        try {
            // This public Pictures path is the copy target before Android Q and is shown in the
            // toast on both branches.
            String name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath() + "/" + file.getName();
            // From Android Q on, the bytes are read back through MediaFileUtils by file name and
            // saved with saveImage instead of a direct file copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                byte[] bytes = MediaFileUtils.readExternalFileBytes(activityRef.get(),
                        file.getName(), null, null);
                MediaFileUtils.saveImage(activityRef.get(), file.getName(), bytes, null);
            } else {
                com.blankj.utilcode.util.FileUtils.copy(file.getAbsolutePath(), name);
                // Scanning registers the copied file with the media store, using the MIME type
                // derived from its contents.
                MediaScannerConnection.scanFile(App.getInstance(), new String[]{name}, new String[]{getMimeType(file)}, null);
            }
            ToastHelper.showShortText(activityRef.get().getString(R.string.picture_already_save, name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch, this runs whether or not the publish step threw.
        clearRefs();

    }
}
