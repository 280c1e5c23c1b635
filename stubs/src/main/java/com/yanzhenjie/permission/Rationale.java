// Stand-in for the unserved AndPermission 1 library (its served build needs the old support library):
// a paused request, waiting for the user to read why the permission is needed.
package com.yanzhenjie.permission;

public interface Rationale {
    /** Gives up: the listener hears that the permissions were refused. */
    void cancel();

    /** Goes on to ask the system for the permissions. */
    void resume();
}
