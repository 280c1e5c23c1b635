/*
 * Decides whether to offer an app update and carries it through the dialog, permission, download
 * and install steps. handleUpdate stores the CheckUpdate only when force_update is not 0 and
 * apkPathValid() passes. Before storing it, handleUpdate attaches a cached APK whose MD5 matches.
 * In every other case it reports priority slot 30 as done. The stored checkUpdate field is read by
 * the dialog, install and download methods, so showUpdateDialog must follow a successful
 * handleUpdate. Pressing update installs the cached APK directly. Failing that, it requests
 * storage permission and downloads, in a fragment dialog for forced updates or in the notification
 * area otherwise.
 */
package com.galnera.component.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.PreferenceKeys;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.update.ui.ApkDownloadManager;
import com.galnera.component.update.ui.ForceUpdateDownloadApkDialogFragment;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.widget.ProCommonDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

import javax.annotation.Nullable;

public class AppUpdateManager {

    /**
     * Used for dialogs, permission requests and starting activities. Most UI steps first check
     * that it belongs to a live activity.
     */
    private Context context;
    /**
     * Assigned only in handleUpdate after apkPathValid() passes, so it stays null until then.
     */
    @Nullable
    private CheckUpdate checkUpdate;
    /**
     * Result of the AndPermission storage request. A denial opens a dialog leading to app
     * settings, and a grant starts the download.
     */
    private PermissionListener storagePermissionCallback = new PermissionListener() {

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            showPermissionSettingsDialog();
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            startUpdateDownload();
        }
    };
    /**
     * Shows the library's rationale dialog when the system asks for one. It is skipped if the
     * activity is no longer alive.
     */
    private RationaleListener rationaleCallback = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            if (!ActivityUtils.isActivityAlive(context)) {
                return;
            }
            AndPermission.rationaleDialog(context, rationale).show();
        }
    };

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Used for checks outside the settings page, which only flag the update to PriorityManager
     * instead of showing a dialog.
     */
    public void checkUpdate(@Nullable CheckUpdate checkUpdate) {
        handleUpdate(checkUpdate, false);
    }

    public void handleUpdate(@Nullable CheckUpdate checkUpdate, boolean fromSetting) {
        // A force_update of 0 counts as no pending update. The priority slot is released, and any
        // earlier downloaded APK is deleted so it cannot be reused later.
        if (checkUpdate == null || checkUpdate.force_update == 0) {
            // 标记更新任务结束
            PriorityManager.getInstance().done(30);
            deleteSavedApk();
            return;
        }
        // Recorded on the CheckUpdate object itself, so every later reader of it sees where the
        // check came from.
        checkUpdate.fromSetting = fromSetting;
        // A cached file is attached only if its MD5 matches the server's. Otherwise localApkPath
        // keeps whatever value it already had.
        File savedApk = getValidCachedApk(checkUpdate);
        if (FileUtils.isFileExists(savedApk)) {
            checkUpdate.localApkPath = savedApk;
        }
        // If this fails, the field is not overwritten, so an earlier stored CheckUpdate stays in
        // place.
        if (checkUpdate.apkPathValid()) {
            this.checkUpdate = checkUpdate;
            if (fromSetting) {
                // 从设置页检查更新，展示更新弹窗
                showUpdateDialog();
            } else {
                // 非设置页检查更新，只作标记
                PriorityManager.getInstance().show(30, null);
            }
        } else {
            // apk 路径无效，标记更新任务结束
            PriorityManager.getInstance().done(30);
        }
    }

    /**
     * Returns the saved APK only when its MD5 passes ObjectUtils.isNotEmpty and equals checkUpdate.getMd5();
     * otherwise it returns null.
     */
    private File getValidCachedApk(@Nullable CheckUpdate checkUpdate) {
        if (checkUpdate == null) {
            return null;
        }
        File savedApk = getSavedApkFile();
        File validCachedApk = null;
        if (FileUtils.isFileExists(savedApk)) {
            String md5 = FileUtils.getFileMD5ToString(savedApk);
            // Example: a saved file whose MD5 differs from getMd5(), or an empty MD5 string, gives
            // null. The file is then not attached to checkUpdate.
            if (ObjectUtils.isNotEmpty(md5) && md5.equals(checkUpdate.getMd5())) {
                validCachedApk = savedApk;
            }
        }
        return validCachedApk;
    }

    /**
     * Reads the path DownApkReceiver saved under LAST_LOCAL_APK_PATH_KEY. Returns null when the
     * path is unset or the file fails FileUtils.isFileExists.
     */
    private File getSavedApkFile() {
        // This is the same preference file and key that DownApkReceiver writes and deleteSavedApk
        // reads.
        SPUtils spUtils = SPUtils.getInstance("preferences");
        String lastLocalApkPath = spUtils.getString(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY);
        File apkFile = null;
        if (ObjectUtils.isNotEmpty(lastLocalApkPath)) {
            File savedFile = new File(lastLocalApkPath);
            if (FileUtils.isFileExists(savedFile)) {
                apkFile = savedFile;
            }
        }
        return apkFile;
    }

    private void resetUpdateState() {
        // Only records through GalneraSpCache that the update dialog has been shown. No field of
        // this class is cleared.
        GalneraSpCache.markUpdateDialogShown();
    }

    public void showUpdateDialog() {
        // Everything below reads checkUpdate without a null check, so a successful handleUpdate
        // must have stored one first.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        // Example: with an empty remark the message is desc alone. Otherwise desc and remark are
        // both formatted into pro_upgrade_text.
        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(context)
                .setStyle(ProCommonDialog.Style.NOTICE)
                .setIconRes(R.drawable.pro_ic_upgrade)
                .setCancelable(!checkUpdate.isForceUpdate())
                .setCanceledOnTouchOutside(!checkUpdate.isForceUpdate())
                .setTitleRes(R.string.new_version)
                .setMessage(
                        TextUtils.isEmpty(checkUpdate.remark)
                                ? checkUpdate.desc :
                                context.getString(R.string.pro_upgrade_text, checkUpdate.desc,
                                        checkUpdate.remark))
                .setPositiveButton(R.string.updata_string, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installUpdate();
                    }
                });

        // For a forced update the negative and close buttons are hidden and cancelling is
        // disabled. Only the update button remains, and slot 30 is never released from this
        // dialog.
        if (checkUpdate.isForceUpdate()) {
            builder
                    .setNegativeVisibility(View.GONE)
                    .setCloseVisibility(View.GONE);
        } else {
            builder
                    .setNegativeTextRes(R.string.not_updated)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // 标记更新任务结束
                            PriorityManager.getInstance().done(30);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // 标记更新任务结束
                            PriorityManager.getInstance().done(30);
                        }
                    });
        }
        builder
                .create()
                .showDialog();
        // Runs right after the dialog is shown, whatever the user later chooses.
        resetUpdateState();
    }

    private void installUpdate() {
        // With no existing local APK, the download path is taken behind storage permission.
        // Otherwise the cached file is installed and the dialog is closed.
        if (checkUpdate == null || !FileUtils.isFileExists(checkUpdate.localApkPath)) {
            requestStoragePermission();
        } else {
            new ApkInstaller(context, checkUpdate.localApkPath).install();
            ProCommonDialog.dismissCurrentDialog();
        }
    }

    private void requestStoragePermission() {
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        String[] requestPermissions = Permission.STORAGE;
        // If the storage permissions are already held, the explanation and the system request are
        // both skipped.
        if (AndPermission.hasPermission(context, requestPermissions)) {
            startUpdateDownload();
        } else {
            // The app's own explanation is shown first, and the system request starts only after
            // the user confirms it. Request code 1234 is not checked by either callback.
            PermissionExplainHelper.getInstance()
                    .showExplanation(context, requestPermissions, new PermissionExplainHelper.PermissionCallback() {
                        @Override
                        public void onConfirmed() {
                            AndPermission.with(context)
                                    .requestCode(1234)
                                    .permission(requestPermissions)
                                    .callback(storagePermissionCallback)
                                    .rationale(rationaleCallback)
                                    .start();
                        }
                    });
        }
    }

    private void startUpdateDownload() {
        // Nothing happens without a URL. A URL with no scheme, such as the relative path /app.apk,
        // only closes the dialog.
        if (checkUpdate == null || TextUtils.isEmpty(checkUpdate.url)) {
            return;
        }
        Uri uri = Uri.parse(checkUpdate.url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            ProCommonDialog.dismissDialog(context);
            return;
        }
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        if (checkUpdate.isForceUpdate()) {
            // 强制更新，弹出下载弹窗
            showForceUpdateDialog();
        } else {
            // 在通知栏显示下载进度
            ApkDownloadManager.getInstance().startUpdate(context, checkUpdate).releaseDownload();
            ToastHelper.showShortRes(R.string.new_version_download_notification_look_progress);
        }
        // Closes the update dialog once either download route has started.
        ProCommonDialog.dismissDialog(context);
    }

    private void showForceUpdateDialog() {
        // The force-update fragment needs a FragmentActivity. For any other context, such as the
        // application, nothing is shown.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity appCompatActivity = (FragmentActivity) activity;
        if (!ActivityUtils.isActivityAlive(appCompatActivity)) {
            return;
        }
        // commitAllowingStateLoss lets the fragment be added even after the activity saved its
        // state, but the fragment may then be lost on restore.
        appCompatActivity.getSupportFragmentManager().beginTransaction()
                .add(ForceUpdateDownloadApkDialogFragment.newInstance(checkUpdate),
                        ForceUpdateDownloadApkDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Shown when storage permission is denied. Its OK button opens this app's system details page,
     * where the permission can be granted by hand.
     */
    private void showPermissionSettingsDialog() {
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        new ProCommonDialog
                .Builder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.permissions_photo_title)
                .setMessageRes(R.string.permissions_photo_msg)
                .setPositiveButton(R.string.notify_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", App.getInstance().getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Deletes the APK at the saved path and leaves the preference entry as it is. A path for which
     * ObjectUtils.isEmpty holds is skipped, and delete errors are printed, not thrown.
     */
    private void deleteSavedApk() {
        // Because the entry is kept, getSavedApkFile later finds the path but no file there, and
        // treats the APK as absent.
        SPUtils spUtils = SPUtils.getInstance("preferences");
        String lastSavedApkPath = spUtils.getString(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY);
        if (ObjectUtils.isEmpty(lastSavedApkPath)) {
            return;
        }
        try {
            File file = new File(lastSavedApkPath);
            FileUtils.delete(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
