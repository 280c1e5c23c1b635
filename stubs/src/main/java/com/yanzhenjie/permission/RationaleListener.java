// Stand-in for the unserved AndPermission 1 library (its served build needs the old support library):
// asked to explain a permission the user refused before, then resume or cancel the request.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
