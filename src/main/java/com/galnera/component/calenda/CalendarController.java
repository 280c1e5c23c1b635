/*
 * Adds a calendar reminder after making sure the calendar permission is held. add stores the
 * context and event data, then either writes the event at once or shows PermissionDelegate's
 * prompt and requests the permission through AndPermission. A grant writes the event via
 * CalendarReminderUtils, while a denial reports FAIL. The listener must be set with setListener
 * before add for results to be delivered.
 */
package com.galnera.component.calenda;

import android.content.Context;

import com.galnera.base.PermissionDelegate;
import com.galnera.utils.AnyExtKt;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class CalendarController {
    private final String TAG = CalendarController.class.getSimpleName();

    /**
     * Kept from the latest add call for the permission callbacks, which run later and read these
     * fields.
     */
    private Context mContext;
    private CalendarInfo mCalendarInfo;
    private CalendarReminderUtils.OnAddCalendarListener listener;

    public static CalendarController newInstance() {
        return new CalendarController();
    }

    public static class CalendarInfo {
        public String title;
        public String description;
        public long reminderTime;
        public int previousDate;
    }

    /**
     * A grant continues with the stored context and info; requestCode is not checked.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            onGrantPermission();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (listener != null) {
                listener.callBack(CalendarReminderUtils.Status.FAIL);
            }
        }
    };
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // No dialog is shown without a stored context, that is, before add has run.
            if (mContext == null){
                return;
            }
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };

    public void add(Context context, CalendarInfo calendarInfo) {
        // Null input returns silently without calling the listener.
        if (context == null || calendarInfo == null) return;
        mContext = context;
        mCalendarInfo = calendarInfo;

        if (AndPermission.hasPermission(context, Permission.CALENDAR)) {
            AnyExtKt.log("有日历权限");
            onGrantPermission();
        } else {
            AnyExtKt.log("无日历权限");
            PermissionDelegate.newInstance().go(mContext, Permission.CALENDAR, new PermissionDelegate.Callback() {
                @Override
                public void go() {
                    // Uses the context argument captured by the anonymous callback; it is the same
                    // object stored in mContext.
                    AndPermission.with(context)
                            .requestCode(11)
                            .permission(Permission.CALENDAR)
                            .callback(permissionListener)
                            .rationale(rationaleListener)
                            .start();
                }
            });
        }
    }

    private void onGrantPermission() {
        // Any exception thrown while writing is reported as FAIL and logged instead of
        // propagating.
        try {
            CalendarReminderUtils.newInstance().addCalendarEvent(mContext, mCalendarInfo, listener);
        } catch (Exception e) {
            if (listener != null) {
                listener.callBack(CalendarReminderUtils.Status.FAIL);
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns this so it can chain with newInstance() before add.
     */
    public CalendarController setListener(CalendarReminderUtils.OnAddCalendarListener listener) {
        this.listener = listener;
        return this;
    }
}
