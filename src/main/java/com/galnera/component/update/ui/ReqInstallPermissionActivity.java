/*
 * Checks that the app may install packages before an update is installed and tells the callbacks
 * queued by start whether it can. If the permission already holds it reports true at once;
 * otherwise it shows a toast, opens this app's unknown-sources settings page, and on return
 * re-checks the permission and reports the result. Each report calls finish, which empties the
 * shared static list.
 */
package com.galnera.component.update.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.component.update.InstallPermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class ReqInstallPermissionActivity extends AppCompatActivity {
    private final int requestCode = 118;

    private static List<InstallPermissionCallback> pendingCallbacks;

    private boolean canInstallApps(){
        // Before Android 8.0 there is no per-app install permission to query, so installing counts
        // as allowed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getPackageManager().canRequestPackageInstalls() : true;
    }

    /**
     * Finishing here is why onCreate can simply return after reporting true.
     */
    private void notifyCallbacks(boolean response){
        if(pendingCallbacks!=null){
            for(InstallPermissionCallback  callback : pendingCallbacks){
                callback.onResult(response);
            }
        }
        finish();
    }

    /**
     * Queues the callback, then starts the screen; FLAG_ACTIVITY_NEW_TASK allows a non-Activity
     * context.
     */
    public static synchronized void start(Context context, InstallPermissionCallback callback){
        if(null==pendingCallbacks){
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
        Intent intent = new Intent(context, ReqInstallPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish(){
        if(null!=pendingCallbacks && pendingCallbacks.size()>0){
            pendingCallbacks.clear();
            pendingCallbacks = null;
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if(requestCode == this.requestCode){
                try {
                    // The answer comes from re-reading the permission, not from resultCode, so it
                    // reflects what the user actually set.
                    if (canInstallApps()) {
                        notifyCallbacks(true);
                    } else {
                        notifyCallbacks(false);
                    }
                } catch (Exception e) {
                    // A callback exception is printed; the finally block still closes the screen.
                    e.printStackTrace();
                }
            }
        } finally {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(canInstallApps()){
            notifyCallbacks(true);
            return;
        }
        // 没有安装App的权限，跳转设置页开启
        ToastHelper.showShortText(getString(R.string.open_app_install_permission));
        try {
            Uri packageUri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            startActivityForResult(intent, requestCode);
        }catch (Exception e){
            e.printStackTrace();
            // If the settings page cannot be opened, the callbacks get false and the screen
            // closes.
            notifyCallbacks(false);
        }
    }
}
