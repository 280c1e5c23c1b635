/*
 * Callback that receives whether the user granted permission to install APKs.
 */
package com.galnera.component.update;

public interface InstallPermissionCallback {
    void onResult(boolean isGranted);
}
