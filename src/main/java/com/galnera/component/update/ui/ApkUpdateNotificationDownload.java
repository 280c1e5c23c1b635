/*
 * Downloads a newer APK in the background with OkDownload, shows its progress in one ongoing
 * notification and hands finished files to ApkInstaller, checking them against the MD5 from
 * CheckUpdate on the listener and resume paths. One shared instance is set up through init, which
 * either resumes the current task when given an equal CheckUpdate or removes the old task and
 * starts a new one. continueDownload then uses the task's status to choose between retrying,
 * resuming, reinstalling and downloading again. The inner listener drives the notification:
 * onStart builds it, onProgress redraws it through refresh, and onFinish verifies and installs the
 * file. The path of the last installed APK is kept in the "preferences" SPUtils store so a later
 * call can find it again.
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
import com.galnera.common.HxConstants;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.component.update.ApkInstaller;
import com.galnera.component.update.NotificationBroadcastReceiver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class ApkUpdateNotificationDownload {
    /**
     * Sole instance, created lazily by getInstance; it keeps the task, notification and
     * CheckUpdate between calls, which is how init recognizes a repeated request for the same
     * release.
     */
    private static ApkUpdateNotificationDownload mInstance;
    /**
     * 进度条最大值
     */
    private final int mMaxProgress = 100;
    /**
     * 进度条默认
     */
    private final int mDefaultProgress = 0;
    /**
     * NotificationManager 标识
     */
    private final int mNotificationId = 1835;
    /**
     * 创建DownloadTask的标记
     */
    private final String mTaskTag = "DownloadApk";
    private final String TAG = "NotificationDownload";
    private Context mContext;
    private CheckUpdate mCheckUpdate;
    /**
     * Current download task; null until createTask runs with a CheckUpdate, and set back to null
     * in onFinish when the MD5 check fails so the next continueDownload builds a fresh one.
     */
    private DownloadTask mTask;
    /**
     * Last built notification; start only kicks off the download while this is still null, that is
     * before onStart has called initViews.
     */
    private Notification mNotification;
    private NotificationCompat.Builder mBuilder;
    private String mContentTitle;
    private String mApkName;
    private File mDestDir;
    private NotificationManager mNotificationManager;
    /**
     * Channel id used by the builder and, on Android O and later, registered in initViews with
     * minimum importance.
     */
    private static final String CHANNEL_ID = "ralletia_update_server";

    private ApkUpdateNotificationDownload() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, the inner
     * one stops two threads that both saw null from each creating an instance.
     */
    public static ApkUpdateNotificationDownload getInstance() {
        if (null == mInstance) {
            synchronized (ApkUpdateNotificationDownload.class) {
                if (null == mInstance) {
                    mInstance = new ApkUpdateNotificationDownload();
                }
            }
        }
        return mInstance;
    }

    public ApkUpdateNotificationDownload init(final Context context, final CheckUpdate checkUpdate) {
        // An equal CheckUpdate resumes the existing task instead of replacing it; any other one
        // resets title, file name and target folder (the app's external Downloads directory) and
        // restarts from scratch. checkUpdate must not be null, since equals is called on it.
        if (checkUpdate.equals(mCheckUpdate)) {
            continueDownload();
        } else {
            this.mContext = context;
            this.mCheckUpdate = checkUpdate;
            mContentTitle = mContext.getString(R.string.apk_version_release, mCheckUpdate.last_version);
            mApkName = mCheckUpdate.getLatestApkName();
            mDestDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            initOkDownload();
        }
        return this;
    }

    /**
     * Chooses an action from the task status: no task means create and start one, ERROR retries
     * through download, FINISH reinstalls or downloads again, NONE or PAUSE resume, and LOADING or
     * WAITING need nothing.
     */
    public void continueDownload() {
        if (null == mTask) {
            createTask();
            startDownloadTask();
            return;
        }

        if (null != mTask.progress && mTask.progress.status == Progress.ERROR) {
            // 低版本系统需要重新初始化通知
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (null != mNotificationManager) {
                    mNotificationManager.cancel(mNotificationId);
                }
                initViews();
            }
            // download sees status ERROR and calls start on the same task.
            download();
            return;
        }

        if (null != mTask.progress && mTask.progress.status == Progress.FINISH) {
            // mNotificationManager is only set by initViews, so without it the finished state is
            // left alone and nothing is installed.
            if (null == mNotificationManager) {
                return;
            } else {
                mNotificationManager.cancel(mNotificationId);
            }

            // Path stored by installApk or download after an earlier finished download.
            final String localApkPath = SPUtils.getInstance("preferences")
                    .getString(HxConstants.DOWNLOAD_LOCAL_APK_PATH);
            File localApk = new File(localApkPath);
            if (FileUtils.isFileExists(localApk)) {
                if (isApkMd5Matched(localApk)) {
                    installApk(localApk);
                } else {
                    // 文件校验不一致，删除任务后重新下载
                    mTask.remove(true);
                    createTask();
                    startDownloadTask();
                }
            } else {
                // 文件不存在，删除任务后重新下载
                mTask.remove();
                createTask();
                startDownloadTask();
            }
            return;
        }

        if (null != mTask.progress && (mTask.progress.status == Progress.NONE || mTask.progress.status == Progress.PAUSE)) {
            mTask.start();
        }
    }

    public void start() {
        if (null == mNotification) {
            startDownloadTask();
        }
    }

    private void startDownloadTask() {
        if (mTask != null) {
            mTask.start();
        }
    }

    /**
     * Used when a different CheckUpdate arrives or refresh sees status NONE; the old task is
     * removed with the delete-file flag before one for the current URL is made.
     */
    private void initOkDownload() {
        // 取消任务
        if (null != mTask) {
            mTask.remove(true);
        }
        // 创建任务
        createTask();
        // 开始任务
        startDownloadTask();
    }

    /**
     * Returns without a task when no CheckUpdate is set. The folder is set on the shared
     * OkDownload instance before the request is built, so the file lands in mDestDir under
     * mApkName; the task is keyed by the URL, saved, given top priority and wired to the listener,
     * but not started here.
     */
    private void createTask() {
        if (null == mCheckUpdate) {
            return;
        }
        GetRequest<File> request = OkGo.get(mCheckUpdate.url);
        OkDownload.getInstance().setFolder(mDestDir.getAbsolutePath());
        mTask = OkDownload.request(mCheckUpdate.url, request)
                .fileName(mApkName)
                .priority(Integer.MAX_VALUE)
                .save()
                .register(new DownloadFileListener(mTaskTag));
    }

    /**
     * Called from onProgress to map the task status onto the notification: NONE recreates and
     * restarts the task, LOADING redraws the bar, ERROR swaps the text, FINISH shows a full bar
     * with the done title, PAUSE and WAITING leave it as is. Relies on initViews having set
     * mBuilder and mNotificationManager.
     */
    private void refresh() {
        if (null == mTask || null == mTask.progress) {
            return;
        }
        switch (mTask.progress.status) {
            case Progress.NONE:
                // 重新创建并开始任务
                initOkDownload();
                break;
            case Progress.LOADING:
                // 下载中
                LogUtils.i(TAG, "downloadProgress=" + "progress=" + countPercent());
                // countPercent returns a float and the cast truncates it, e.g. fraction 0.427
                // gives 42.7 and the bar shows 42 of 100.
                mBuilder.setProgress(100, (int) countPercent(), false);
                mBuilder.setContentText(mContext.getString(R.string.download_apk_progress, (int) countPercent()));
                mNotification = mBuilder.build();
                mNotificationManager.notify(mNotificationId, mNotification);
                break;
            case Progress.PAUSE:
                // 暂停
                break;
            case Progress.ERROR:
                mBuilder.setContentText(mContext.getString(R.string.download_error));
                mNotification = mBuilder.build();
                mNotificationManager.notify(mNotificationId, mNotification);
                break;
            case Progress.FINISH:
                mBuilder.setContentTitle(mContext.getString(R.string.download_over));
                mBuilder.setProgress(100, 100, false);
                mNotification = mBuilder.build();
                mNotificationManager.notify(mNotificationId, mNotification);
                break;
            case Progress.WAITING:
                // 等待中
                break;
        }
    }

    /**
     * Turns the 0..1 fraction into 0..100, or 0 when there is no task or progress yet.
     */
    private float countPercent() {
        if (null == mTask || null == mTask.progress) {
            return 0.00f;
        }
        LogUtils.i(TAG, "mTask.progress.fraction=" + mTask.progress.fraction);
        return mTask.progress.fraction * 100;
    }

    /**
     * Tapping the notification fires a broadcast to NotificationBroadcastReceiver with action
     * notification_clicked and type notification_click_all; FLAG_ONE_SHOT lets the PendingIntent
     * be sent once. Does nothing before mBuilder exists, so initViews calls it right after
     * creating the builder.
     */
    private void addNotificationBroadcast() {
        if (null != mBuilder) {
            Intent mNotificationIntent = new Intent(mContext, NotificationBroadcastReceiver.class);
            mNotificationIntent.setAction("notification_clicked");
            mNotificationIntent.putExtra("type", "notification_click_all");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, mNotificationIntent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentIntent(pendingIntent);
        }
    }

    /**
     * Runs each time a download starts: makes a new builder, manager and (API 26 and later)
     * channel, then builds the initial notification at 0 of 100 without posting it; refresh posts
     * the first update.
     */
    private void initViews() {
        mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        addNotificationBroadcast();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.pro_update_channel_name),
                    NotificationManager.IMPORTANCE_MIN);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mBuilder.setContentTitle(mContentTitle)
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setDefaults(Notification.FLAG_NO_CLEAR)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setContentText(mContext.getString(R.string.download_progress_init))
                .setProgress(mMaxProgress, mDefaultProgress, false);
        mNotification = mBuilder.build();
    }

    /**
     * Retry path from continueDownload: PAUSE, ERROR and NONE restart the task, FINISH records the
     * path of loadApkUrl and installs it without an MD5 check, LOADING and WAITING are left
     * running. A task with no progress object is left untouched.
     */
    private void download() {
        if (null == mCheckUpdate) {
            return;
        }
        // 当任务是首次下载时
        if (null == mTask) {
            createTask();
        }
        if (null == mTask.progress) {
            return;
        }
        switch (mTask.progress.status) {
            case Progress.PAUSE:
            case Progress.ERROR:
            case Progress.NONE:
                mTask.start();
                break;
            case Progress.FINISH:
                LogUtils.i("下载完成 download");
                SPUtils.getInstance("preferences")
                        .put(HxConstants.DOWNLOAD_LOCAL_APK_PATH, mCheckUpdate.loadApkUrl.getPath());
                new ApkInstaller(mContext, mCheckUpdate.loadApkUrl).install();
                break;
            case Progress.LOADING:
                break;
            case Progress.WAITING:
                break;
        }
    }

    /**
     * False for a null or missing file, a missing CheckUpdate or a null hash; otherwise the file's
     * MD5 is compared with CheckUpdate's ignoring case, so hex digits in either case match.
     */
    private boolean isApkMd5Matched(final File file) {
        if (null == file || null == mCheckUpdate || !FileUtils.isFileExists(file)) {
            return false;
        }
        final String fileMd5 = FileUtils.getFileMD5ToString(file);
        return null != fileMd5 && fileMd5.equalsIgnoreCase(mCheckUpdate.getMd5());
    }

    /**
     * Records the absolute path before installing so continueDownload can find and recheck the
     * file when the task later reports FINISH.
     */
    private void installApk(final File file) {
        if (null == file) {
            return;
        }
        SPUtils.getInstance("preferences")
                .put(HxConstants.DOWNLOAD_LOCAL_APK_PATH, file.getAbsolutePath());
        new ApkInstaller(mContext, file).install();
    }

    /**
     * Registered under mTaskTag on each created task; OkDownload calls it back, and it works
     * directly on the outer instance's fields.
     */
    private class DownloadFileListener extends DownloadListener {

        DownloadFileListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            initViews();
        }


        @Override
        public void onProgress(Progress progress) {
            refresh();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            LogUtils.i("下载完成 DownloadFileListener#onFinish");
            // Only a file whose MD5 matches is installed; otherwise task and file are dropped and
            // mTask set to null so continueDownload starts over. Either way the progress
            // notification is cancelled.
            if (isApkMd5Matched(file)) {
                installApk(file);
            } else if (null != mTask) {
                // 文件校验不一致，删除任务，下次重新下载
                mTask.remove(true);
                mTask = null;
            }

            if (null != mNotificationManager) {
                mNotificationManager.cancel(mNotificationId);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Only logs the exception; the ERROR text on the notification comes from refresh.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
