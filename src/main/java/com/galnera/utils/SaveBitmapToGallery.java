/*
 * Saves a bitmap or copies an image file into the app's storage directory as a timestamped PNG,
 * then publishes it to the public Pictures collection. A save call stores the payload and activity
 * in static weak references. It then saves at once if write permission is held, or requests the
 * storage permission and finishes in the permission callback, where the request code selects
 * bitmap or file. After a save, scanFile exposes the image to the gallery and shows a toast, and
 * destroy clears the references. Because state is static, a later call replaces the activity
 * reference of any request still pending.
 */
package com.galnera.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.List;

public class SaveBitmapToGallery {
    private static final String TAG = "SaveBitmapToGallery";

    /**
     * Request codes passed to AndPermission; the success callback switches on them to know whether
     * to save mBitmap or mFile.
     */
    private static final int SAVE_BITMAP = 111;
    private static final int SAVE_FILE = 222;

    /**
     * Weak references do not keep the payload alive during the permission prompt. If it is
     * collected before permission is granted, the success callback finds null and saves nothing.
     */
    private static WeakReference<Bitmap> mBitmap;
    private static WeakReference<File> mFile;
    private static WeakReference<BaseActivity> mActivity;

    private static RationaleListener rationaleListener = (requestCode, rationale) -> {
        BaseActivity activity = mActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            AndPermission.rationaleDialog(activity, rationale).show();
        }
    };

    private static PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case SAVE_BITMAP: {
                    if (mBitmap != null) {
                        Bitmap bitmap = mBitmap.get();
                        if (bitmap != null) {
                            saveBitmap(bitmap);
                        }
                    }
                }
                break;
                case SAVE_FILE: {
                    if (mFile != null) {
                        File file = mFile.get();
                        if (file != null) {
                            saveFile(file);
                        }
                    }
                }
                break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // A dialog pointing to the system settings appears only when the denial is permanent.
            // An ordinary denial ends silently.
            BaseActivity activity = mActivity.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                    Utils.showDialogToSetting(activity
                            , activity.getString(R.string.permissions_photo_title)
                            , activity.getString(R.string.permissions_photo_msg));
                }
            }
        }
    };

    /**
     * The bitmap reference is set before the activity check, so a finishing or destroyed activity
     * leaves the request stored but neither saves nor asks for permission.
     */
    public static void save(BaseActivity activity, Bitmap bitmap) {
        mBitmap = new WeakReference<>(bitmap);
        mActivity = new WeakReference<>(activity);

        BaseActivity baseActivity = mActivity.get();
        if (baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
            // Only WRITE_EXTERNAL_STORAGE is checked here, while requestPermission asks for the
            // whole STORAGE group.
            if (AndPermission.hasPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveBitmap(bitmap);
            } else {
                requestPermission(baseActivity, SAVE_BITMAP);
            }
        }
    }

    public static void save(BaseActivity activity, File file) {
        mFile = new WeakReference<>(file);
        mActivity = new WeakReference<>(activity);

        BaseActivity baseActivity = mActivity.get();
        if (baseActivity != null && !baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
            if (AndPermission.hasPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveFile(file);
            } else {
                requestPermission(baseActivity, SAVE_FILE);
            }
        }
    }

    private static void requestPermission(Activity activity, int requestCode) {
        AndPermission.with(activity)
                .requestCode(requestCode)
                .permission(Permission.STORAGE)
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }


    /**
     * Clears the referents but keeps the reference objects, so later code sees get() returning
     * null rather than a null field.
     */
    private static void destroy() {
        if (mFile != null) {
            mFile.clear();
        }
        if (mBitmap != null) {
            mBitmap.clear();
        }
        if (mActivity != null) {
            mActivity.clear();
        }
    }

    private static void saveBitmap(Bitmap bitmap) {
        try {
            // The file name is the current time in milliseconds, so two saves in the same
            // millisecond would use the same name.
            File dir = StorageDirs.getStorageDir(5);
            if (dir != null && dir.isDirectory()) {
                String fileName = System.currentTimeMillis() + ".png";

                File file = new File(dir, fileName);

                boolean isSuccess = com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);

                if (isSuccess) {
                    scanFile(file);
                } else {
                    LogUtil.e(TAG, "保存文件失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "保存文件失败 ：" + e.getMessage());
        } finally {
            // The finally block runs after scanFile has returned, so scanFile can still read
            // mActivity before the references are cleared.
            destroy();
        }
    }

    private static void saveFile(File source) {
        File dir = StorageDirs.getStorageDir(5);

        if (dir != null && dir.isDirectory()) {
            String fileName = System.currentTimeMillis() + ".png";
            try {
                File file = new File(dir, fileName);
                FileInputStream is = new FileInputStream(source);
                // The stream copy is the only step here that reads the source file; a source that
                // cannot be opened is logged and nothing is written.
                boolean isSuccess = FileIOUtils.writeFileFromIS(file, is);

                if (isSuccess) {
                    scanFile(file);
                } else {
                    LogUtil.e(TAG, "保存文件失败");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogUtil.e(TAG, "保存文件失败 ：" + e.getMessage());
            } finally {
                destroy();
            }
        }
    }

    /**
     * 检测保存的图片
     */
    private static void scanFile(File file) {
        try {
            String newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + file.getName();

            // On Android Q and later, the saved file is read back by name through MediaFileUtils
            // and saved into media storage. Earlier versions copy it to the public Pictures path
            // and ask the media scanner to index it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                byte[] bytes = MediaFileUtils.readExternalFileBytes(mActivity.get(), file.getName(), null, null);
                MediaFileUtils.saveImage(mActivity.get(), file.getName(), bytes, null);
            } else {
                com.blankj.utilcode.util.FileUtils.copy(file.getAbsolutePath(), newPath);
                MediaScannerConnection.scanFile(App.getInstance(), new String[]{newPath}, new String[]{mimeType(file)}, null);
            }

            // The toast shows the public Pictures path on every version. Any exception in this
            // block, including one from the toast, is caught and printed.
            Toasts.showShort(mActivity.get().getString(R.string.picture_already_save, newPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroy();
    }

    private static String mimeType(File file) {
        if (file == null) {
            return null;
        }
        // Image types 4 and 6 map to GIF; every other value, including ones for PNG output, is
        // reported as JPEG.
        int fileType = FileUtils.getImageType(file);
        switch (fileType) {
            case 4:
            case 6: {
                return "image/gif";
            }
            default: {
                return "image/jpeg";
            }
        }
    }

}
