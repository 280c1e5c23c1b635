/*
 * IntentLauncher that passes every launch to the Activity it holds, which also serves as its
 * Context. Results from startForResult come back to that activity's onActivityResult.
 */
package app.launch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity发起Intent跳转
 */
public class ActivityIntentLauncher implements IntentLauncher {

    private Activity activity;

    public ActivityIntentLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return activity;
    }
}
