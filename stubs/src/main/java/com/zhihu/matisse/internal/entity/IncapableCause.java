// Replacement for the unserved Matisse library: why an item cannot be selected, and showing it.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

public class IncapableCause {
    public static final int TOAST = 0, DIALOG = 1, NONE = 2;

    private final int form;
    private final String title, message;

    public IncapableCause(int form, String message) { this(form, "", message); }

    public IncapableCause(int form, String title, String message) {
        this.form = form;
        this.title = title;
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) return;
        // A DIALOG request from a context that is not a FragmentActivity shows a toast; the
        // library casts and throws ClassCastException.
        if (cause.form == DIALOG && context instanceof FragmentActivity) {
            IncapableDialog.newInstance(cause.title, cause.message)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), IncapableDialog.class.getName());
        } else if (cause.form != NONE) {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
