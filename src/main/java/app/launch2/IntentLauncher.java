/*
 * Common launch interface, so activities, fragments and contexts can start intents and supply a
 * Context in the same way.
 */
package app.launch2;

import android.content.Context;
import android.content.Intent;

/**
 * 统一不同Component发起Intent跳转时的方法
 */
public interface IntentLauncher {
    void start(Intent intent);

    void startForResult(Intent intent, int requestCode);

    Context getContext();
}
