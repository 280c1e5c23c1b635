/*
 * Holds a message, an optional title and a display type, and turns them into user feedback.
 * handleCause shows a toast, an IncapableDialog or nothing, depending on that type. The CauseType
 * annotation is kept only in source.
 */
package com.galnera.component.matisse;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IncapableCause {

    public static final int TYPE_TOAST = 0;
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_NONE = 2;
    private int type;
    private String message;
    private String title;

    /**
     * Constructors without a type argument default to TYPE_TOAST. Constructors without a title
     * leave it null.
     */
    public IncapableCause(String message) {
        this.type = TYPE_TOAST;
        this.message = message;
    }

    public IncapableCause(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public IncapableCause(String title, String message) {
        this.type = TYPE_TOAST;
        this.title = title;
        this.message = message;
    }

    public IncapableCause(int type, String title, String message) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    /**
     * A null cause is ignored, so callers can pass the result of a check straight through.
     */
    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) {
            return;
        }
        switch (cause.type) {
            // For the dialog type the context must be a FragmentActivity, because the cast
            // supplies the fragment manager that shows the dialog.
            case TYPE_DIALOG: {
                IncapableDialog dialog = IncapableDialog.newInstance(cause.title, cause.message);
                dialog.show(
                        ((FragmentActivity) context).getSupportFragmentManager(),
                        IncapableDialog.class.getName());
                break;
            }
            case TYPE_NONE:
                break;
            // Any type value other than 1 or 2 also falls through to a short toast.
            case TYPE_TOAST:
            default:
                Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CauseType {
    }
}
