package com.galnera.module.comment;

import android.content.Context;

import com.galnera.R;
import com.galnera.widget.CommonAlertDialog;

public class FoldReasonDialogHelper {

    private Context context;

    private FoldReasonDialogHelper(Context context) {
        this.context = context;
    }

    public static FoldReasonDialogHelper create(Context context) {
        return new FoldReasonDialogHelper(context);
    }

    /**
     * Informational dialog explaining folding with a single right-hand button; tapping it carries
     * no callback here.
     */
    public void show() {
        CommonAlertDialog dialog = new CommonAlertDialog(context);
        dialog.setContent(context.getString(R.string.why_fold)
                , context.getString(R.string.why_fold_content)
                , "")
                .setRightText(context.getString(R.string.no_net_sure));
        dialog.show();
    }
}
