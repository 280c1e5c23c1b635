/*
 * Shows a permission prompt dialog and routes its outcome. Confirming closes it and either starts
 * the live window (source 8310) or resumes the audio float. Cancelling, or closing it any other
 * way, sets UserCache.isShowingAd to true and, unless the source is 8310, posts a failure event on
 * EventBus. The handled flag is reset by each show call and keeps the cancel and dismiss paths
 * from both reporting the same close. A toggle button in the dialog saves a preference on each
 * click.
 */
package com.galnera.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.galnera.R;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.live.liveroom.miniwindow.LiveWindow;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.UserCache;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;

/**
 * 悬浮窗权限请求弹窗
 */
public class FloatPermissionRequester {

    /**
     * Origin of the request chosen by the caller; it stays 0 unless setSource is called, and only
     * 8310 changes behavior.
     */
    private int source;

    /**
     * Set once the confirm or cancel handler has run for the current dialog.
     */
    private boolean handled;

    /**
     * Builds a fresh requester so each prompt has its own source and handled flag; chain
     * setSource, then show.
     */
    public static FloatPermissionRequester create() {
        return new FloatPermissionRequester();
    }

    public FloatPermissionRequester setSource(int source) {
        this.source = source;
        return this;
    }

    public void show(Context context) {
        // Reset for each dialog so that a flag left true by an earlier dialog does not suppress
        // this one's dismiss handling.
        handled = false;
        new ProCommonDialog.Builder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.req_permission_hint)
                .setIgnoreButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips the button's selected state and saves the new value, so
                        // a second click stores false again.
                        v.setSelected(!v.isSelected());
                        GalneraSpCache.setNoLongerRemindForFloatWindow(v.isSelected());
                    }
                })
                .setMessageVisibility(View.GONE)
                .setPositiveButton(R.string.push_dialog_btn_commit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the dismissal call so that, if that call closes this dialog,
                        // the dismiss handler returns early instead of reporting a failure.
                        handled = true;
                        ProCommonDialog.dismissCurrentDialog();
                        // Clears the ad flag. The cancel and dismiss handlers below set it to true
                        // only when the dialog closes without this confirm.
                        UserCache.isShowingAd = false;
                        // 8310: 直播间来源
                        if (source == 8310) {
                            LiveWindow.getInstance().start();
                        } else {
                            AudioFloatHelper.getInstance().resumeFloat();
                        }
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The dismiss handler skips its body once this handler has run.
                        handled = true;
                        UserCache.isShowingAd = true;
                        // 直播间中打开时不发送失败事件
                        if (source != 8310) {
                            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (handled) {
                            return;
                        }
                        UserCache.isShowingAd = true;
                        // 直播间中打开时不发送失败事件
                        if (source != 8310) {
                            EventBus.getDefault().post(new EventMessage("com.galnera.action.actions_req_float_permission_fail"));
                        }
                    }
                })
                .create()
                .showDialog();
    }
}
