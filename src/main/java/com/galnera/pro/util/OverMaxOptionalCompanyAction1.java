/*
 * RxJava error callback that shows server response errors to the user: code 2020 opens a confirm
 * dialog on the top activity, and any other code shows a short toast.
 */
package com.galnera.pro.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.net.exception.HXResponseException;
import com.galnera.pro.widget.ProCommonDialog;

import rx.functions.Action1;

public class OverMaxOptionalCompanyAction1 implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        // Any other Throwable is ignored, so nothing is shown.
        if (!(throwable instanceof HXResponseException)) {
            return;
        }

        com.galnera.component.net.Error error = ((HXResponseException) throwable).getResponseError();
        // Without a message there is nothing to display, so both the dialog and the toast are
        // skipped.
        if (error == null || TextUtils.isEmpty(error.message)) {
            return;
        }

        if (error.code == 2020) {
            // 超过最大监控公司个数
            showOverMaxSizeDialog(error.message);
        } else {
            Toasts.showShort(error.message);
        }
    }

    private void showOverMaxSizeDialog(String errorMsg) {
        // Uses whatever activity is on top when the error arrives as the dialog's context.
        new ProCommonDialog.Builder(ActivityUtils.getTopActivity())
                .setTitleRes(R.string.pro_add_optional_quotes_fail)
                .setMessage(errorMsg)
                .setPositiveTextRes(R.string.determine)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }
}
