/*
 * Shows server errors from requests using this subscriber to the user, after the base
 * ResponseSubscriber has handled them, either as a two-button dialog or as a short toast.
 */
package com.galnera.component.net.observer;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.component.net.Error;
import com.galnera.component.net.exception.HXResponseException;
import com.galnera.pro.widget.ProCommonDialog;

public abstract class AddOptionalResponseSubscriber<T> extends ResponseSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        // The base handling runs first for every error. The user-facing message below is extra,
        // and only an HXResponseException whose error has a non-empty message reaches it.
        super.onError(e);
        if (!(e instanceof HXResponseException)) return;

        Error error = ((HXResponseException) e).getResponseError();
        if (error == null) return;
        if (TextUtils.isEmpty(error.message)) return;
        // Code 2020 gets the dialog; every other code shows the message as a toast.
        if (error.code == 2020) {
            showOverMaxSizeDialog(error.message);
        } else {
            Toasts.showShort(error.message);
        }
    }

    private void showOverMaxSizeDialog(String message) {
        // The dialog attaches to whichever Activity is on top when the error arrives, and no
        // button listeners are set here.
        Activity activity = ActivityUtils.getTopActivity();
        ProCommonDialog dialog = new ProCommonDialog.Builder(activity)
                .setTitleRes(R.string.pro_add_optional_quotes_fail)
                .setMessage(message)
                .setPositiveTextRes(R.string.determine)
                .setNegativeTextRes(R.string.cancel)
                .create();
        dialog.showDialog();
    }
}
