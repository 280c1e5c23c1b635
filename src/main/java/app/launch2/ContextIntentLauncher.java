/*
 * IntentLauncher over a plain Context. Starting for a result needs an Activity, so a context that
 * is not an activity falls back to a plain start.
 */
package app.launch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Context发起Intent跳转
 */
public class ContextIntentLauncher implements IntentLauncher {

    private Context context;

    public ContextIntentLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void start(Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // On this path no result is delivered for requestCode.
            context.startActivity(intent);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
