// Stand-in for the unserved AndPermission 1 library (its served build needs the old support library):
// the runtime permission groups the app asks for.
package com.yanzhenjie.permission;

import android.Manifest;

public final class Permission {
    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permission() { }
}
