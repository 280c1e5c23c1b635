/*
 * Launches the system package installer for one APK file, but only after the user grants install
 * permission. install() returns silently when the file is absent. Otherwise it opens
 * ReqInstallPermissionActivity with a callback, and only a true result leads to an ACTION_VIEW
 * intent carrying the APK. On Android N and later the file is exposed through a FileProvider
 * content URI with read permission granted. Older versions use a plain file URI.
 */
package com.galnera.component.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.galnera.component.update.ui.ReqInstallPermissionActivity;
import com.galnera.utils.DebugLog;

import java.io.File;

public class ApkInstaller {

    private Context context;
    private File apkFile;

    public ApkInstaller(Context context, File apkFile) {
        this.context = context;
        this.apkFile = apkFile;
    }

    public void install() {
        if (!apkFile.exists()) {
            return;
        }
        requestInstallPermission();
    }

    private void requestInstallPermission() {
        ReqInstallPermissionActivity.start(context, (isGranted) -> installIfGranted(isGranted));
    }

    private void installIfGranted(boolean isGranted) {
        if (isGranted) {
            startInstallActivity();
        }
    }

    private void startInstallActivity() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a context that is not an Activity requires NEW_TASK, and
            // the context here may be of any kind.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri downloadFileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                downloadFileUri = FileProvider.getUriForFile(context, "com.ralletia.fileprovider",
                        apkFile);
                // Without this grant the installer app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            } else {
                downloadFileUri = Uri.fromFile(apkFile);
                intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure to start the installer is only logged, so the user gets no feedback.
            DebugLog.logInfo("install:", "安装apk跳转失败：" + e.getMessage());
        }
    }
}
