/*
 * IntentLauncher for an AndroidX Fragment. Launches and results go through the fragment, and
 * getContext returns null until the fragment is attached to a host.
 */
package app.launch2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * SupportFragment发起Intent跳转
 */

public class SupportFragmentIntentLauncher implements IntentLauncher {

    private Fragment fragment;

    public SupportFragmentIntentLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void start(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }
}
