/*
 * Shows two prompts that can only be closed by pressing one of their two buttons, and sends each
 * button to a private handler. Dialog B opens the in-app PushConfigActivity. Dialog C opens the
 * system notification settings through NotificationSettingsUtils, and when isPost is true it first
 * posts a switch state to the server. Every handler records a tracking event. When the host
 * activity is a SubmitCommentActivity, every handler also finishes it, so that screen closes
 * whichever button is pressed.
 */
package com.galnera.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.galnera.R;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.ui.activity.PushConfigActivity;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.widget.TwoButtonDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import app.tracking2.EventTracker;
import netparams.RequestParams;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

public class PushPromptDialogHelper {

    /**
     * Host used to build the dialogs and start activities; when it is null, both show methods
     * return without showing anything.
     */
    private Activity activity;

    public PushPromptDialogHelper( Activity activity ) {
        this.activity = activity;
    }

    public void showPushDialogB() {
        if (activity == null) {
            return;
        }
        TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.push_dialog_b_content))
                .setMessage(activity.getString(R.string.push_dialog_b_message))
                .setSureButton(activity.getString(R.string.push_dialog_btn_commit), (dialog, which) -> {
                    openPushSettings(dialog, which);
                })
                .setQuitButton(activity.getResources().getString(R.string.push_dialog_btn_cancel), (dialog1, position1) -> {
                    skipPushDialog(dialog1, position1);
                });
        Dialog dialog = builder.build();
        // Outside touches and the back key are both disabled, so the dialog only closes through
        // one of its two buttons, and each button runs a handler below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openPushSettings( DialogInterface dialog, int which ) {
        if (activity != null) {
            // The settings screen is started first, and then the host is finished only if it is
            // the comment screen; any other host stays open behind the settings screen.
            activity.startActivity(new Intent(activity, PushConfigActivity.class));
            if (activity instanceof SubmitCommentActivity) {
                SubmitCommentActivity submitCommentActivity = (SubmitCommentActivity) activity;
                submitCommentActivity.finish();
            }
        }
        // This event is recorded even when activity is null and nothing was opened.
        EventTracker.trackEvent("me_setting", "在评论-“提示打开回复通知弹窗”上点击去设置的次数");
    }

    private void skipPushDialog( DialogInterface dialog1, int position ) {
        // No null check is needed here, because instanceof is false for null, so a null host just
        // skips the finish.
        if (activity instanceof SubmitCommentActivity) {
            SubmitCommentActivity submitCommentActivity = (SubmitCommentActivity) activity;
            submitCommentActivity.finish();
        }
        EventTracker.trackEvent("me_setting", "在评论-“提示打开回复通知弹窗”上点击暂时不开的次数");
    }

    /**
     * isPost only affects the confirm button, which also sends the switch state to the server; the
     * cancel button never sends it.
     */
    public void showPushDialogC( boolean isPost ) {
        if (activity == null) {
            return;
        }
        TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.push_dialog_c_content))
                .setMessage(activity.getString(R.string.push_dialog_c_message))
                .setSureButton(activity.getString(R.string.push_dialog_btn_commit), (dialog, which) -> {
                    openSystemPermissionSettings(isPost, dialog, which);
                })
                .setQuitButton(activity.getResources().getString(R.string.push_dialog_btn_cancel), (dialog1, position1) -> {
                    skipSystemPermissionDialog(dialog1, position1);
                });
        Dialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The post is only issued, not awaited, so the notification settings open and the host finishes whether
     * or not the request succeeds.
     */
    private void openSystemPermissionSettings( boolean isPost, DialogInterface dialog, int which ) {
        // 发送到服务端
        if (isPost) {
            postPushStatus();
        }
        if (activity != null) {
            // When the host is null, both jmp and the finish are skipped, but the post above has
            // already been sent.
            new NotificationSettingsUtils().jmp(activity);
            if (activity instanceof SubmitCommentActivity) {
                SubmitCommentActivity submitCommentActivity = (SubmitCommentActivity) activity;
                submitCommentActivity.finish();
            }
        }
        EventTracker.trackEvent("me_setting", "在评论-“提示打开系统通知权限弹窗”上点击去设置的次数");
    }

    private void skipSystemPermissionDialog( DialogInterface dialog1, int position ) {
        if (activity instanceof SubmitCommentActivity) {
            SubmitCommentActivity submitCommentActivity = (SubmitCommentActivity) activity;
            submitCommentActivity.finish();
        }
        EventTracker.trackEvent("me_setting", "在评论-“提示打开系统通知权限弹窗”上点击暂时不开的次数");
    }

    /**
     * Builds the common request parameters, adds type "10" and status "1", and posts them to the
     * message-switch endpoint from UrlBuilder; the call runs on the io scheduler and its callbacks
     * run on the main thread.
     */
    private void postPushStatus() {
        HttpParams params = new HttpParams();
        // The common parameters go in first, and type and status are added on top of them.
        params.put(RequestParams.buildCommonParams());
        params.put("type", "10");
        params.put("status", "1");
        // The empty braces after JsonResponseConverter create an anonymous subclass, so the
        // HttpResponse<Object> type argument is recorded in its generic superclass and can be read
        // at runtime.
        OkGo.<HttpResponse<Object>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetMessageSwitch()))
                .params(params).converter(new JsonResponseConverter<HttpResponse<Object>>() {
                }).adapt(new com.lzy.okrx.adapter.ObservableResponse<HttpResponse<Object>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onError( Throwable throwable ) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onSuccess( Response<HttpResponse<Object>> httpResponseResponse ) {

                    }
                });
    }
}
