// Stand-in for the unserved AndPermission 1 library (its served build needs the old support library):
// one permission request: asks the system through a headless fragment of the activity and reports
// the granted and refused permissions to its listener, after a rationale where the user refused before.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Request implements Rationale {
    private static final String TAG = "AndPermissionRequest";
    private final Context context;
    private int requestCode;
    private final List<String> permissions = new ArrayList<>();
    private PermissionListener callback;
    private RationaleListener rationaleListener;

    Request(Context context) { this.context = context; }

    public Request requestCode(int requestCode) { this.requestCode = requestCode; return this; }

    public Request permission(String... permissions) {
        if (permissions != null) Collections.addAll(this.permissions, permissions);
        return this;
    }

    public Request permission(String[]... groups) {
        if (groups != null) for (String[] group : groups) permission(group);
        return this;
    }

    public Request callback(PermissionListener callback) { this.callback = callback; return this; }

    public Request rationale(RationaleListener listener) { rationaleListener = listener; return this; }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED && !denied.contains(p)) denied.add(p);
        }
        return denied;
    }

    public void start() {
        List<String> denied = denied();
        if (denied.isEmpty()) { deliver(); return; }
        Activity activity = AndPermission.activityOf(context);
        if (rationaleListener != null && activity != null) {
            for (String p : denied) {
                if (activity.shouldShowRequestPermissionRationale(p)) { rationaleListener.showRequestPermissionRationale(requestCode, this); return; }
            }
        }
        resume();
    }

    @Override
    public void resume() {
        Activity activity = AndPermission.activityOf(context);
        List<String> denied = denied();
        if (denied.isEmpty() || !(activity instanceof FragmentActivity)) { deliver(); return; }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.isStateSaved()) { deliver(); return; }
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        fragment.asked = denied.toArray(new String[0]);
        // Added later, not now: the caller may be inside a fragment transaction (a fragment's onCreate).
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void cancel() {
        if (callback != null) callback.onFailed(requestCode, denied());
    }

    /** Tells the listener what was granted, or what is still refused. */
    private void deliver() {
        if (callback == null) return;
        List<String> denied = denied();
        if (denied.isEmpty()) callback.onSucceed(requestCode, new ArrayList<>(permissions));
        else callback.onFailed(requestCode, denied);
    }

    /** Receives the system's answer for one request, then removes itself. */
    public static class PermissionFragment extends Fragment {
        Request request;
        String[] asked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request != null && asked != null) requestPermissions(asked, request.requestCode & 0xFFFF);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            Request r = request;
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (r != null) r.deliver();
        }
    }
}
