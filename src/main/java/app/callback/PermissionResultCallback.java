/*
 * Callback that hands over two non-null lists in one call: URIs and denied permission names.
 */
package app.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(@NonNull List<Uri> formatUris, @NonNull List<String> deniedPermissions);
}
