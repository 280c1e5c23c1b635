/*
 * Shows an alert that explains comment folding, with a title, a body text and one right-hand
 * button labelled with the no_net_sure string. It keeps the context given to newInstance, and each
 * call to showWhyFoldDialog builds and shows a new dialog.
 */
package com.galnera.module.comment;

import android.content.Context;

import com.galnera.R;
import com.galnera.widget.CommonAlertDialog;

public class WhyFoldDialog {

    private Context context;

    private WhyFoldDialog(Context context) {
        this.context = context;
    }

    public static WhyFoldDialog newInstance(Context context) {
        return new WhyFoldDialog(context);
    }

    /**
     * Informational dialog explaining folding with a single right-hand button; tapping it carries
     * no callback here.
     */
    public void showWhyFoldDialog() {
        CommonAlertDialog dialog = new CommonAlertDialog(context);
        // The third argument is an empty string, and only the right button text is set.
        dialog.setContent(context.getString(R.string.why_fold)
                , context.getString(R.string.why_fold_content)
                , "")
                .setRightText(context.getString(R.string.no_net_sure));
        dialog.show();
    }
}
