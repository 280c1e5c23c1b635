/*
 * Asks the user to confirm a file download, then gets storage permission before starting it. show
 * keeps the task and opens a dialog; choosing position 1 starts a permission request whose
 * callbacks later read the kept task. If permission is granted, the task goes to the download
 * manager. If it is denied, the file URL opens in a browser instead, and the user is first sent
 * toward settings when the denial is permanent.
 */
package com.galnera.component.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.Utils;
import com.galnera.widget.CommonAlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class DownloadDialogController {

    /**
     * Task from the most recent show call; the permission callbacks run later and use this field,
     * so a second show before they fire replaces what they act on.
     */
    private DownloadTask mTask;

    public static DownloadDialogController newInstance() {
        return new DownloadDialogController();
    }

    public void show(Context context, DownloadTask task) {

        this.mTask = task;
        final DownloadInfo data = task.downloadInfo;
        CommonAlertDialog dialog = new CommonAlertDialog(context);
        dialog.setButtonString(App.getInstance().getString(R.string.download));
        dialog.setData(App.getInstance().getString(R.string.will_be_download)
                , data.getFileName(), "");
        dialog.setCancelable(true);
        dialog.setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
            @Override
            public void itemClick(AlertDialog alertDialog, int postion) {
                // Position 1 starts the storage permission request, which is tied to the main
                // activity and is skipped if that activity is not alive; the dialog is dismissed
                // for every position.
                if (postion == 1) {//外部存储权限
                    ProMainActivity activity = ActivityManager.getInstance().getProMainActivityInstance();
                    if (ActivityUtils.isActivityAlive(activity)) {
                        AndPermission.with(activity).requestCode(10086).permission(Permission.STORAGE)
                                .callback(permissionListener)
                                .rationale(rationaleListener).start();
                    }
                }
                alertDialog.dismiss();
            }
        });
        dialog.show();
    }

    private final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            planA();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            BaseActivity activity = ActivityManager.getInstance().getStackTopActivity();
            // The settings dialog appears only when the user has chosen not to be asked again; the
            // toast and browser fallback follow either way.
            if (ActivityUtils.isActivityAlive(activity) && AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                Utils.showDialogToSetting(activity, activity.getString(R.string.permissions_photo_title), activity.getString(R.string.no_sd_permissions_guide_system_browser_open));
            }
            Toasts.showShort(R.string.try_system_browser_open);
            planB(mTask);
        }
    };


    private final RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            BaseActivity activity = ActivityManager.getInstance().getStackTopActivity();
            if (ActivityUtils.isActivityAlive(activity)) {
                // Lets the user decide, through the library's rationale dialog, whether to go on
                // with the permission request.
                AndPermission.rationaleDialog(activity, rationale).show();
            }
        }
    };

    /**
     * 启动下载任务
     */
    private void planA() {
        // Hands the kept task to the download manager and starts it.
        HXDownloadManger.get().addTask(mTask).exec();
        Toasts.showShort(R.string.download_p_subscribe_notification_status);
    }

    /**
     * 使用系统浏览器打开
     *
     * @param task
     */
    private void planB(DownloadTask task) {
        // Any failure while parsing the URL or starting the view activity, such as having no app
        // that handles it, is caught and only logged, so it never crashes the permission callback.
        try {
            BaseActivity activity = ActivityManager.getInstance().getStackTopActivity();
            if (ActivityUtils.isActivityAlive(activity) && task != null &&
                    task.downloadInfo != null && !ObjectUtils.isEmpty(task.downloadInfo.url)) {
                Uri uri = Uri.parse(task.downloadInfo.url);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
