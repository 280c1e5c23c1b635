/*
 * Downloads an update APK with OkDownload into the app's external Downloads folder, shows its
 * progress in a notification and hands the finished file to ApkInstaller. startUpdate is the entry
 * point: a CheckUpdate equal to the stored one resumes through checkAndResume, and any other one
 * resets the context, title and file name and builds a fresh task. The singleton's fields are
 * shared with the inner listener. Its onStart builds the notification, onProgress posts it and
 * onFinish cancels it. A finished file's path is kept in the "preferences" store so that a later
 * resume can check its MD5 before installing.
 */
package com.galnera.component.update.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galnera.R;
import com.galnera.common.PreferenceKeys;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.update.ApkInstaller;
import com.galnera.component.update.NotificationBroadcastReceiver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class ApkDownloadManager {

    /**
     * Set only when startUpdate receives a new CheckUpdate. It is used for strings, the
     * notification and the installer.
     */
    private Context context;

    private static ApkDownloadManager instance;

    private ApkDownloadManager() {

    }

    /**
     * Creates the manager on the first call and returns that same object afterwards. The null
     * check is repeated inside the lock so that two threads racing the first call do not each
     * build one.
     */
    public static ApkDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager();
                }
            }
        }
        return instance;
    }

    private File downloadDirectory;
    private String apkFileName;
    private String versionText;
    /**
     * The last update passed to startUpdate. startDownload and handleTaskState do nothing while it
     * is null.
     */
    private CheckUpdate checkUpdate;

    // 通知栏相关
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private static final String CHANNEL_ID = "ralletia_update_server";
    private final int PROGRESS_MAX = 100;
    private final int PROGRESS_MIN = 0;
    private final int NOTIFICATION_ID = 1835;
    /**
     * Null until startDownload runs. restartDownload and the status-5 branch of checkAndResume
     * replace it with a new task.
     */
    private DownloadTask downloadTask;
    private final String DOWNLOAD_TAG = "DownloadApk";

    /**
     * Returns this so that calls can be chained. The directory is resolved before restartDownload
     * because startDownload gives it to OkDownload as the save folder.
     */
    public ApkDownloadManager startUpdate(Context context, CheckUpdate checkUpdate) {
        if (checkUpdate.equals(this.checkUpdate)) {
            checkAndResume();
        } else {
            this.context = context;
            this.checkUpdate = checkUpdate;

            versionText = context.getString(R.string.apk_version_release, this.checkUpdate.last_version);
            apkFileName = this.checkUpdate.getLatestApkName();

            this.downloadDirectory = this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            restartDownload();
        }

        return this;
    }

    /**
     * 重新开始下载，如果已经在下载中那么重新创建任务加入下载
     */
    private void restartDownload() {
        // Drops the previous task before a new one is built for the same url.
        if (downloadTask != null) {
            downloadTask.remove(true);
        }
        // startDownload only builds the task, and stopDownload is what calls start on it, so this
        // pair must run in this order.
        startDownload();
        stopDownload();
    }


    /**
     * 通知尚未创建时启动下载任务
     */
    public void releaseDownload() {
        // The notification is built in the listener's onStart, so this starts the task only when
        // that callback has not yet run on this instance.
        if (notification == null) {
            stopDownload();
        }
    }

    /**
     * 创建下载任务
     */
    private void startDownload() {
        if (checkUpdate == null) {
            return;
        }

        // The update url serves both as the GET request and as the task tag, and apkFileName names
        // the saved file.
        com.lzy.okgo.request.GetRequest<File> file = OkGo.get(checkUpdate.url);
        // The folder is set on the shared OkDownload instance before the request so that the new
        // task saves into downloadDirectory.
        OkDownload.getInstance().setFolder(downloadDirectory.getAbsolutePath());
        downloadTask = OkDownload.request(this.checkUpdate.url, file)
                .fileName(apkFileName)
                .priority(Integer.MAX_VALUE)
                .save()
                .register(new ApkDownloadListener(DOWNLOAD_TAG));
    }

    /**
     * 启动下载任务
     */
    private void stopDownload() {
        // Starts the existing task, if there is one. Callers run this right after startDownload.
        if (downloadTask != null) {
            downloadTask.start();
        }
    }

    /**
     * 检测是否已经下载完成apk以及是否需要安装。
     */
    public void checkAndResume() {
        // When there is no task yet, one is built and started.
        if (downloadTask == null) {
            startDownload();
            stopDownload();
        } else {
            Progress progress = downloadTask.progress;
            // Status 4 is the state that updateNotification reports as a download error. On API 22
            // and lower the old notification is cancelled and rebuilt, and then handleTaskState
            // starts the task again.
            if (progress != null && progress.status == 4) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (notificationManager != null) {
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                    showNotification();
                }
                handleTaskState();
            } else if (progress != null && progress.status == 5) {
                if (notificationManager == null) {
                    return;
                }
                notificationManager.cancel(NOTIFICATION_ID);
                String path = SPUtils.getInstance("preferences").getString(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY);
                File file = new File(path);
                if (FileUtils.isFileExists(file)) {
                    if (FileUtils.getFileMD5ToString(file).equals(checkUpdate.getMd5())) {
                        onDownloadComplete(file);
                    } else {
                        downloadTask.remove(true);
                        startDownload();
                        stopDownload();
                    }
                } else {
                    downloadTask.remove();
                    startDownload();
                    stopDownload();
                }
            } else if (progress != null && (progress.status == 0 || progress.status == 3)) {
                downloadTask.start();
            }
        }
    }

    /**
     * 初始化下载通知
     */
    private void showNotification() {
        // The builder must exist before bindClickIntent runs, because that method skips a null
        // builder. The notification is only built here and updateNotification posts it. Once it is
        // non-null, releaseDownload no longer starts the task.
        notificationBuilder = new NotificationCompat.Builder(context,
                CHANNEL_ID);
        bindClickIntent();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // for higher version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.pro_update_channel_name),
                    NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationBuilder.setContentTitle(versionText)
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setDefaults(32)
                .setPriority(1)
                .setAutoCancel(false)
                .setContentText(context.getString(R.string.download_progress_init))
                .setProgress(PROGRESS_MAX, PROGRESS_MIN, false)
        ;

        notification = notificationBuilder.build();
    }

    /**
     * 通知栏绑定跳转点击事件
     */
    private void bindClickIntent() {
        if (notificationBuilder != null) {
            Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
            intent.setAction("notification_clicked");
            intent.putExtra("type", "notification_click_all");
            // Request code 0 with FLAG_ONE_SHOT makes a broadcast that can be sent once. Tapping
            // the notification delivers the action and the type extra to
            // NotificationBroadcastReceiver.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(pendingIntent);
        }
    }

    /**
     * 更新通知栏
     */
    private void updateNotification() {
        // Runs on every onProgress callback and relies on showNotification having set the builder
        // and the manager in onStart. Every post reuses NOTIFICATION_ID, so each one replaces the
        // last.
        if (downloadTask != null && downloadTask.progress != null) {
            Progress progress = downloadTask.progress;
            switch (progress.status) {
                // Status 0 during progress rebuilds and restarts the task.
                case 0:
                    restartDownload();
                    break;
                case 2:
                    LogUtils.dTag("NotificationDownload", "downloadProgress" + "=" +
                            "progress" + "=" + getProgress());
                    // For example, a fraction of 0.426 gives 42.6 from getProgress, which is cast
                    // to 42 for both the bar and the text.
                    notificationBuilder.setProgress(PROGRESS_MAX, (int) getProgress(), false);
                    notificationBuilder.setContentText(context.getString(R.string.download_apk_progress, (int) getProgress()));
                    notification = notificationBuilder.build();
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case 4:
                    notificationBuilder.setContentText(context.getString(R.string.download_error));
                    notification = notificationBuilder.build();
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case 5:
                    notificationBuilder.setContentTitle(context.getString(R.string.download_over));
                    notificationBuilder.setProgress(PROGRESS_MAX, PROGRESS_MAX, false);
                    notification = notificationBuilder.build();
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                default:
                    break;

            }
        }

    }

    /**
     * 获取当前下载进度
     */
    private float getProgress() {
        // Scales the task's fraction to the range 0 to PROGRESS_MAX, so 0.5 becomes 50.0. Returns
        // 0 when there is no task or no progress.
        if (downloadTask != null && downloadTask.progress != null) {
            final String LOG_TAG = "NotificationDownload";
            LogUtils.dTag(LOG_TAG, "mTask.progress.fraction" + "=" + downloadTask.progress.fraction);
            return downloadTask.progress.fraction * PROGRESS_MAX;
        } else {
            return 0;
        }

    }

    /**
     * 处理当前任务的状态
     */
    private void handleTaskState() {
        // Reached only from the status-4 branch of checkAndResume. A missing task is built here
        // but not started. Status 5 installs from checkUpdate.loadApkUrl and records its path,
        // while statuses 0, 3 and 4 start the task.
        if (checkUpdate == null) {
            return;
        }
        if (downloadTask == null) {
            startDownload();
        }
        Progress progress = downloadTask.progress;
        if (progress != null) {
            switch (progress.status) {
                case 5:
                    LogUtils.dTag("下载完成 download");
                    SPUtils.getInstance("preferences").put(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY, checkUpdate.loadApkUrl.getPath());
                    ApkInstaller apkInstaller = new ApkInstaller(context, checkUpdate.loadApkUrl);
                    apkInstaller.install();
                    break;
                case 0:
                case 3:
                case 4:
                    downloadTask.start();
                    break;
            }
        }
    }

    /**
     * 下载到新的版本，安装
     */
    private void onDownloadComplete(File file) {
        if (file == null) {
            return;
        }
        // The absolute path is stored under LAST_LOCAL_APK_PATH_KEY, which checkAndResume reads
        // back to verify the file before a later install.
        SPUtils.getInstance("preferences").put(PreferenceKeys.LAST_LOCAL_APK_PATH_KEY, file.getAbsolutePath());
        ApkInstaller apkInstaller = new ApkInstaller(context, file);
        apkInstaller.install();
    }


    /**
     * Receives OkDownload's callbacks and drives the notification through the manager's shared
     * fields.
     */
    private class ApkDownloadListener extends com.lzy.okserver.download.DownloadListener {

        ApkDownloadListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            showNotification();
        }

        @Override
        public void onProgress(Progress progress) {
            updateNotification();
        }

        @Override
        public void onError(Progress progress) {
            // Failures are only printed here. Starting the task again is left to checkAndResume.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            LogUtils.dTag("下载完成 DownloadFileListener#onFinish");
            // Installs first, then removes the progress notification if one was built.
            onDownloadComplete(file);
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFICATION_ID);
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }

    }
}
