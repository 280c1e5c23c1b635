/*
 * Listens for the system DownloadManager completion broadcast and compares the finished download's
 * id with the one saved under DOWNLOAD_APK_ID_KEY. A match is only logged. The spUtils field is
 * assigned during that comparison, and installDownloadedApk reads it. That helper therefore relies
 * on onReceive having run first on the same instance. installDownloadedApk builds the APK path
 * from the app's external downloads directory and LAST_APK_NAME_KEY. It saves that path under
 * LAST_LOCAL_APK_PATH_KEY for AppUpdateManager and then starts ApkInstaller. checkDownloadStatus
 * logs running or failed states.
 */
package com.galnera.component.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galnera.common.PreferenceKeys;

import java.io.File;

public class DownApkReceiver extends BroadcastReceiver {

    private static final String TAG = "DownApkReceiver";

    private SPUtils spUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // Both sides default to -1. A broadcast without an id therefore matches when no id was
            // ever saved.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (downId == (spUtils = SPUtils.getInstance("preferences"))
                    .getLong(PreferenceKeys.DOWNLOAD_APK_ID_KEY, -1L)) {
                LogUtils.dTag("下载完成 DownApkReceiver#onReceive");
            }
        }
    }


    private void checkDownloadStatus(Context context, long downloadId) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            if (downloadManager == null) {
                return;
            }
            Cursor c = downloadManager.query(query);
            if (c == null) {
                return;
            }
            // Only the first row is read. Every status other than running or failed, including
            // success, is ignored.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_RUNNING:
                        LogUtils.d(TAG, "正在下载.....");

                        break;
                    case DownloadManager.STATUS_FAILED:
                        LogUtils.d(TAG, "下载失败.....");
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void installDownloadedApk(Context context) {
        String apkName = spUtils.getString(PreferenceKeys.LAST_APK_NAME_KEY);
        if (apkName != null) {
            LogUtils.d(TAG, "apkName 为" + apkName);
            File apkFile = new File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath() + apkName);
            // Saved before installing, so AppUpdateManager can later find this file, check its MD5
            // or delete it.
            spUtils.put(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY, apkFile.getAbsolutePath());
            LogUtils.d(TAG, "新下载的 apk 地址 为" + apkFile.getAbsolutePath());
            new ApkInstaller(context, apkFile).install();
        } else {
            LogUtils.d(TAG, "apkName 为 null");
        }
    }
}
