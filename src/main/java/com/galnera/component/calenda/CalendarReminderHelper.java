/*
 * Adds a calendar reminder only after the calendar permission is granted. requestAndAddReminder
 * stores the context and event, then either writes at once or shows an explanation and, once that
 * is confirmed, requests the permission. The listeners below continue the flow from those stored
 * fields, so the fields must be set before any listener fires. Every write goes through a new
 * CalendarEventWriter that carries the callback given to setCallback, so setCallback should be
 * called before the request.
 */
package com.galnera.component.calenda;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnera.base.PermissionExplainHelper;
import com.galnera.utils.LogUtilsKt;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class CalendarReminderHelper {

    private final String TAG = CalendarReminderHelper.class.getSimpleName();
    private Context                      context;
    private EventInfo                    eventInfo;
    private CalendarEventWriter.ResultCallback callback;

    public static CalendarReminderHelper create() {
        return new CalendarReminderHelper();
    }

    /**
     * A denied request reports NO_PERMISSION, and a granted one runs the write with the stored
     * context and event.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (callback != null) {
                callback.onResult(CalendarEventWriter.ResultCode.NO_PERMISSION);
            }
        }

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            addReminderInternal();
        }
    };

    private RationaleListener settingListener = new RationaleListener() {

        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Without a stored context there is nothing to show the rationale dialog on.
            if (context == null) {
                return;
            }
            AndPermission.rationaleDialog(context, rationale).show();
        }
    };

    /**
     * Any exception from the write, such as one thrown by the provider when calendar access is
     * refused, is reported as NO_PERMISSION instead of propagating.
     */
    private void addReminderInternal() {
        try {
            CalendarEventWriter.create().addEventWithCallback(context, eventInfo, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(CalendarEventWriter.ResultCode.NO_PERMISSION);
            }
            e.printStackTrace();
        }
    }

    public void requestAndAddReminder(Context context, EventInfo eventInfo) {
        // Null input returns without calling the callback.
        if (context == null || eventInfo == null) {
            return;
        }
        this.context = context;
        this.eventInfo = eventInfo;
        if (AndPermission.hasPermission(context, Permission.CALENDAR)) {
            LogUtilsKt.logObject("有日历权限");
            addReminderInternal();
        } else {
            LogUtilsKt.logObject("无日历权限");
            PermissionExplainHelper.getInstance()
                                   .showExplanation(this.context, Permission.CALENDAR, new PermissionExplainHelper.PermissionCallback() {
                                       @Override
                                       public void onConfirmed() {
                                           // Request code 11 is the value that reaches
                                           // permissionListener as requestCode; only a confirmed
                                           // explanation leads to this request.
                                           AndPermission.with(context)
                                                                 .requestCode(11)
                                                                 .permission(Permission.CALENDAR)
                                                                 .callback(permissionListener)
                                                                 .rationale(settingListener)
                                                                 .start();
                                       }
                                   });
        }
    }

    /**
     * Returns this so callers can chain it before requestAndAddReminder.
     */
    public CalendarReminderHelper setCallback(CalendarEventWriter.ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public static class EventInfo {
        public String title;
        public String description;
        public long   beginTimeMillis; // ms
        public int    reminderMinutes; // 提前 N 分钟提醒
    }

}
