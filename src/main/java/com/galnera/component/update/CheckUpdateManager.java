/*
 * Decides whether to offer an app update and takes the user from the prompt to an installed APK or
 * a running download. check() releases or claims popup priority slot 3 through PriorityManager,
 * reuses a previously downloaded APK when its MD5 matches the server's, and keeps the CheckUpdate
 * in mUpdate for the later steps. From showUpdateDialog(), tryInstall() either installs the local
 * file or goes through reqPermission() for storage access. update() then starts either a blocking
 * forced-download fragment or a background notification download. Most UI steps first check that
 * mContext still resolves to a live activity and quietly return otherwise.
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
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.PermissionDelegate;
import com.galnera.common.HxConstants;
import com.galnera.common.Toasts;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.update.ui.ApkUpdateNotificationDownload;
import com.galnera.component.update.ui.ForceUpdateDownloadApkDialogFragment;
import com.galnera.db.sp.PersistenceUtils;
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

public class CheckUpdateManager {

    /**
     * This context is used for dialogs, permission requests and starting activities. Those steps
     * are skipped whenever it does not resolve to a live activity.
     */
    private Context             mContext;
    /**
     * Only check() sets this, and only when apkPathValid() passes. showUpdateDialog() reads it
     * without a null test, so check() must have stored a valid update first.
     */
    private CheckUpdate         mUpdate;
    /**
     * Receives the result of the storage request made in reqPermission(). A grant starts the
     * download, and a denial offers a shortcut to the app's settings page.
     */
    private PermissionListener  mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            update();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            showOpenPermissionDialog();
        }
    };

    /**
     * The rationale dialog is skipped when the activity is gone, so no dialog is built on a
     * finished activity.
     */
    private RationaleListener   mRationaleListener  = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            if (!ActivityUtils.isActivityAlive(mContext)) {
                return;
            }
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };

    public CheckUpdateManager(Context context) {
        mContext = context;
    }

    /**
     * Behaves as check(update, false): the prompt goes through PriorityManager instead of showing
     * at once.
     */
    public void check(@Nullable CheckUpdate checkUpdate) {
        check(checkUpdate, false);
    }

    public void check(@Nullable CheckUpdate checkUpdate, boolean fromSetting) {
        // 3 为更新弹窗的优先级
        if (checkUpdate == null || checkUpdate.force_update == 0) {
            // A force_update value of 0 means there is nothing to offer, so slot 3 is freed
            // immediately rather than left held.
            PriorityManager.getInstance().done(3);
            // 无需更新时，将本地已下载的安装包删除
            tryClearLocalApkFiles();
            return;
        }
        // The flag is stored on the model itself, which later becomes mUpdate and is handed to the
        // download fragment or the notification download.
        checkUpdate.fromSetting = fromSetting;
        // 判断本地是否有新版本APK
        File    localApk = checkLocalApkValid(checkUpdate);
        // This is true only when checkLocalApkValid found a stored APK whose MD5 equals the
        // server's. A missing or mismatched file gives null, and localApkPath stays unset.
        boolean isToast  = FileUtils.isFileExists(localApk);
        if (isToast) {
            checkUpdate.localApkPath = localApk;
        }
        // apkPathValid() decides whether the update is offered at all. When it fails, slot 3 is
        // released as in the no-update case, but the stored APK is not deleted.
        if (checkUpdate.apkPathValid()) {
            mUpdate = checkUpdate;
            // A check started from settings shows the dialog immediately, without passing through
            // PriorityManager.
            if (fromSetting) {
                showUpdateDialog();
            } else {
                // Otherwise slot 3 is only requested, with a null second argument, and no dialog
                // is shown from here.
                PriorityManager.getInstance().show(3, null);
            }
        } else {
            PriorityManager.getInstance().done(3);
        }
    }

    /**
     * 判断本地最新安装包是否可用
     */
    private File checkLocalApkValid(CheckUpdate checkUpdate) {
        if (checkUpdate == null) {
            return null;
        }
        File localLatestApk = getLocalLatestApk();
        if (FileUtils.isFileExists(localLatestApk)) {
            // 获取到本地安装包，对比 MD5 值
            String localApkFileMd5 = FileUtils.getFileMD5ToString(localLatestApk);
            // String.equals is case-sensitive, so the server MD5 must use the same hex letter case
            // as FileUtils.getFileMD5ToString. Any mismatch discards the local file and forces a
            // fresh download.
            if (ObjectUtils.isNotEmpty(localApkFileMd5) && localApkFileMd5.equals(checkUpdate.getMd5())) {
                // 安装包可用
                return localLatestApk;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * 获取本地最新APK
     */
    private File getLocalLatestApk() {
        // 获取上次下载的最新安装包
        String path = SPUtils.getInstance("preferences")
                .getString(HxConstants.DOWNLOAD_LOCAL_APK_PATH);
        // 判断安装包是否存在
        if (ObjectUtils.isNotEmpty(path)) {
            // The path comes from the "preferences" store under DOWNLOAD_LOCAL_APK_PATH. If that
            // file has since been deleted, this returns null rather than a File that does not
            // exist.
            File localFile = new File(path);
            boolean isExt = FileUtils.isFileExists(localFile);
            if (isExt) {
                // APK 存在
                return localFile;
            }
        }
        return null;
    }

    /**
     * 尝试删除本地安装包
     */
    private void tryClearLocalApkFiles() {
        // Only the file is deleted and the stored path is kept. That is harmless, because
        // getLocalLatestApk checks that the file exists before returning it.
        String path = SPUtils.getInstance("preferences")
                .getString(HxConstants.DOWNLOAD_LOCAL_APK_PATH);
        if (ObjectUtils.isEmpty(path)) {
            // 数据为空，不需要操作数据
            return;
        }
        // A failed delete is printed and ignored, so a no-update check still completes.
        try {
            FileUtils.delete(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        ProCommonDialog.Builder builder = new ProCommonDialog.Builder(mContext);
        // The message is desc alone when remark is empty; otherwise desc and remark are both
        // placed into the pro_upgrade_text format string.
        builder.setStyle(ProCommonDialog.Style.NOTICE)
                .setIconRes(R.drawable.pro_ic_upgrade)
                .setCancelable(!mUpdate.isForceUpdate())
                .setCanceledOnTouchOutside(!mUpdate.isForceUpdate())
                .setTitleRes(R.string.new_version)
                .setMessage(TextUtils.isEmpty(mUpdate.remark) ? mUpdate.desc : mContext.getString(R.string.pro_upgrade_text, mUpdate.desc, mUpdate.remark))
                .setPositiveButton(R.string.updata_string, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tryInstall();
                    }
                });
        // A forced update gets no negative or close button and is not cancelable. No cancel or
        // dismiss listener is attached, so nothing in this dialog releases slot 3.
        if (mUpdate.isForceUpdate()) {
            builder.setNegativeVisibility(View.GONE).setCloseVisibility(View.GONE);
        } else {
            // An optional update can be declined, and both cancel and dismiss release slot 3 so
            // the priority slot does not stay held.
            builder.setNegativeTextRes(R.string.not_updated)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            PriorityManager.getInstance().done(3);
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PriorityManager.getInstance().done(3);
                }
            });

        }
        builder.create().showDialog();
        // This runs right after showDialog(), so the recorded popup time marks when the prompt
        // appeared.
        recordFirstGearPopupWindowDone();
    }

    private void recordFirstGearPopupWindowDone() {
        PersistenceUtils.recordPopupWindowDoneTime();
    }

    private void tryInstall() {
        // A localApkPath set by check() must still exist at click time. If the file has
        // disappeared, the flow falls back to downloading.
        if (mUpdate != null && FileUtils.isFileExists(mUpdate.localApkPath)) {
            // 已下载安装
            new ApkInstaller(mContext, mUpdate.localApkPath).install();
            // Installing closes the prompt here, whereas on the download path update() closes it.
            ProCommonDialog.dismissCurrentDialog();
        } else {
            reqPermission();
        }
    }

    private void reqPermission() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        // With storage already granted, the download starts straight away. Otherwise
        // PermissionDelegate is called first, and the system request is made only from its go()
        // callback.
        if (!AndPermission.hasPermission(mContext, Permission.STORAGE)) {
            PermissionDelegate.newInstance().go(mContext, Permission.STORAGE, new PermissionDelegate.Callback() {
                @Override
                public void go() {
                    // Request code 1234 reaches the listener methods, which do not read it. The
                    // rationale listener handles the case where the request needs an explanation.
                    AndPermission.with(mContext)
                            .requestCode(1234)
                            .permission(Permission.STORAGE)
                            .callback(mPermissionListener)
                            .rationale(mRationaleListener)
                            .start();
                }
            });
        } else {
            update();
        }
    }


    private void showOpenPermissionDialog() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        new ProCommonDialog.Builder(mContext).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.permissions_photo_title)
                .setMessageRes(R.string.permissions_photo_msg)
                .setPositiveButton(R.string.notify_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        // Opens this app's details page in system settings so storage can be
                        // granted by hand. The package name comes from App rather than from
                        // mContext.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
                        mContext.startActivity(intent);
                    }
                }).setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    private void update() {
        // Without a model or a url, nothing happens and the prompt stays open.
        if (mUpdate == null || TextUtils.isEmpty(mUpdate.url)) {
            return;
        }
        Uri uri = Uri.parse(mUpdate.url);
        String scheme = uri.getScheme();
        // Uri.parse takes the scheme from the text before the first colon. A url written with no
        // such prefix therefore has an empty scheme, is treated as invalid, and the prompt is
        // simply closed.
        if (TextUtils.isEmpty(scheme)) {
            // 无效下载地址
            ProCommonDialog.dismissDialog(mContext);
            return;
        }
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        // A forced update downloads in a blocking dialog fragment. Any other update downloads with
        // a notification, plus a toast telling the user where to see progress.
        if (mUpdate.isForceUpdate()) {
            // 强制更新
            forceUpdate();
        } else {
            // 后台下载，不阻塞用户
            ApkUpdateNotificationDownload.getInstance()
                    .init(mContext, mUpdate)
                    .start();
            Toasts.showShort(R.string.new_version_download_notification_look_progress);
        }
        // This runs in both branches, including when forceUpdate returned early because no
        // FragmentActivity was found.
        ProCommonDialog.dismissDialog(mContext);
    }

    /**
     * 强制更新
     */
    private void forceUpdate() {
        Activity realActivity = ActivityUtils.getActivityByContext(mContext);
        // Dialog fragments need a FragmentActivity's support manager. Any other context skips the
        // forced download without any message.
        if (!(realActivity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) realActivity;
        if (!ActivityUtils.isActivityAlive(fragmentActivity)) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        String          tag             = "ForceUpdateDownloadApkDialogFragment";
        ForceUpdateDownloadApkDialogFragment
                dialogFragment =
                ForceUpdateDownloadApkDialogFragment.newInstance(mUpdate);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit() would throw. The fixed tag names the fragment in the manager.
        fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
    }

}
