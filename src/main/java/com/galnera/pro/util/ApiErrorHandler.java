/*
 * Turns Rx errors into user messages. The throwable is unwrapped to its response Error. Code 2020
 * opens a confirm dialog; every other code falls back to a short toast of the same message.
 */
package com.galnera.pro.util;

import android.text.TextUtils;

import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.pro.widget.ProCommonDialog;

import com.galnera.component.net.exception.HXResponseException;

import rx.functions.Action1;

/**
 * Rx error action. Only an HXResponseException whose error has a non-empty message shows anything;
 * every other throwable is dropped silently.
 */
public class ApiErrorHandler implements Action1<Throwable> {
    @Override
    public void call(Throwable throwable) {
        if (!(throwable instanceof HXResponseException)) {
            return;
        }
        com.galnera.component.net.Error error = ((HXResponseException) throwable).getResponseError();
        if (error != null && !TextUtils.isEmpty(error.message)) {

            switch (error.code) {
                case 2020: {
                    showErrorDialog(error.message);
                    break;
                }
                default: {
                    ToastHelper.showShortText(error.message);
                    break;
                }
            }
        }
    }

    private void showErrorDialog(String message) {
        // The dialog is built on whatever activity ActivityUtils reports as topmost when the error
        // arrives. It uses a fixed title resource and the server message as the body.
        new ProCommonDialog.Builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .setTitleRes(R.string.pro_add_optional_quotes_fail)
                .setMessage(message)
                .setPositiveTextRes(R.string.determine)
                .setNegativeTextRes(R.string.cancel)
                .create().showDialog();
    }
}
