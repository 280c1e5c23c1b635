// Stand-in for the unserved AndPermission 1 library (its served build needs the old support library):
// a dialog that explains a permission request and resumes or cancels it.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;

public class RationaleDialog {
    private final AlertDialog.Builder builder;

    RationaleDialog(Context context, Rationale rationale) {
        builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("Permission needed")
                .setMessage("You refused this permission before, but this feature needs it. Ask for it again?")
                .setPositiveButton("Continue", (d, w) -> rationale.resume())
                .setNegativeButton("Cancel", (d, w) -> rationale.cancel());
    }

    public void show() { builder.show(); }
}
