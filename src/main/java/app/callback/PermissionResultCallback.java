package app.callback;

import android.net.Uri;

import c.m0_2;

import java.util.List;

public interface PermissionResultCallback {
    /**
     * Receives the resulting URIs and the names of any permissions that were denied.
     */
    void onResult(@m0_2 List<Uri> formatUris, @m0_2 List<String> deniedPermissions);
}
