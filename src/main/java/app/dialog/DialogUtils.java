/*
 * Builds and shows confirm dialogs. createConfirmBuilder adds each button only when its label is
 * non-empty and its listener is non-null. showAlertDialog adds a title and message to that
 * builder, makes the dialog ignore outside touches and the back key, then shows it. A failure to
 * show is logged, and the dialog is returned either way.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import log.Logger;

public class DialogUtils {
    public static AlertDialog.Builder createConfirmBuilder(Context context, String title, String negativeText, DialogInterface.OnClickListener cancel, String positiveText, DialogInterface.OnClickListener ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A missing label or listener drops that button entirely, so passing null for ok gives a
        // dialog with no positive button.
        if(!TextUtils.isEmpty(positiveText) && ok != null)
            builder.setPositiveButton(positiveText, ok);
        if(!TextUtils.isEmpty(negativeText) && cancel != null)
            builder.setNegativeButton(negativeText, cancel);
        return builder;
    }

    public static Dialog showAlertDialog(Context context, String title, String message, String negativeText, DialogInterface.OnClickListener cancel, String positiveText, DialogInterface.OnClickListener ok) {
        AlertDialog.Builder builder = createConfirmBuilder(context, title, negativeText, cancel, positiveText, ok);

        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes that key, so back never closes the dialog.
        // Other keys return false and keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                    KeyEvent event) {
                // 拦截back键，使dialog不能被back键关闭
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // show() can throw, for example when the owning activity's window is no longer valid. The
        // Throwable is logged under the tag "mspl", and the dialog that was never shown is still
        // returned.
        try {
            dialog.show();
        } catch (Throwable throwable) {
            Logger.d("mspl", "showDialog ", throwable);
        }
        return dialog;
    }
}
