/*
 * IntentLauncher backed by a platform android.app.Fragment, so results return to that fragment's
 * onActivityResult. getContext returns the host activity, which is null while the fragment is not
 * attached.
 */
package app.launch2;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

/**
 * Fragment发起Intent跳转
 */

public class FragmentIntentLauncher implements IntentLauncher {

    private Fragment fragment;

    public FragmentIntentLauncher(Fragment fragment) {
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
        return fragment.getActivity();
    }
}
