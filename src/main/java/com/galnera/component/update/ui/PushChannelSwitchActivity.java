/*
 * Opens the system notification settings page for one channel of this app and reports to the
 * callbacks queued by startChannelSettings when the user comes back. Returning from the page
 * always reports true, whatever the user changed there; failing to open it reports false. finish
 * empties the shared static list, so callbacks queued by several starts are all notified by
 * whichever instance reports first.
 */
package com.galnera.component.update.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.galnera.base.App;
import com.galnera.component.update.InstallPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel notification settings and EXTRA_CHANNEL_ID exist only from Android 8.0 (API 26).
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class PushChannelSwitchActivity extends AppCompatActivity{
    private final int requestCode = 111;

    private static List<InstallPermissionCallback> pendingCallbacks;

    /**
     * Queues the callback before launching; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
     * such as the application, start this screen.
     */
    public static synchronized void startChannelSettings(Context context, InstallPermissionCallback callback, String channelId){
        if(pendingCallbacks == null){
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
        Intent intent = new Intent(context, PushChannelSwitchActivity.class);
        intent.putExtra("com.galnera.arg_id", channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish(){
        if(null != pendingCallbacks && pendingCallbacks.size() > 0){
            pendingCallbacks.clear();
            pendingCallbacks = null;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, App.getInstance().getPackageName());
            // The channel id read here is the one startChannelSettings stored under the same key.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getIntent().getStringExtra("com.galnera.arg_id"));
            startActivityForResult(intent, requestCode);
        }catch (Exception e){
            e.printStackTrace();
            notifyCallbacks(false);
            finish();
        }
    }

    private void notifyCallbacks(boolean result){
        try {
            if(null != pendingCallbacks){
                for(InstallPermissionCallback callback : pendingCallbacks){
                    // An exception from one callback is printed and stops the remaining callbacks.
                    callback.onResult(result);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // resultCode is not checked: coming back from the page counts as success.
            if(requestCode == this.requestCode){
                notifyCallbacks(true);
            }
        } finally {
            finish();
        }
    }
}
