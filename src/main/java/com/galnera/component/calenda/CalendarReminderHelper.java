package com.galnera.component.calenda;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnera.base.PermissionExplainHelper;
import com.galnera.utils.LogUtilsKt;
import com.yanzhenjie.permission.b_2;
import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g_2;
import com.yanzhenjie.permission.j_2;
import com.yanzhenjie.permission.l_2;

import java.util.List;

/**
 * Gets calendar access for one reminder and passes the event to CalendarEventWriter. The write
 * result is reported through the callback given to setCallback.
 */
public class CalendarReminderHelper {

    private final String TAG = CalendarReminderHelper.class.getSimpleName();
    private Context                      context;
    private EventInfo                    eventInfo;
    private CalendarEventWriter.ResultCallback callback;

    public static CalendarReminderHelper create() {
        return new CalendarReminderHelper();
    }

    /**
     * A denied request reports NO_PERMISSION. A granted request writes the event stored by
     * requestAndAddReminder.
     */
    private g_2 permissionListener = new g_2() {

        @Override
        public void a(int requestCode, @NonNull List<String> deniedPermissions) {
            if (callback != null) {
                callback.onResult(CalendarEventWriter.ResultCode.NO_PERMISSION);
            }
        }

        @Override
        public void b(int requestCode, @NonNull List<String> grantedPermissions) {
            addReminderInternal();
        }
    };

    private l_2 settingListener = new l_2() {

        @Override
        public void a(int requestCode, j_2 rationale) {
            if (context == null) {
                return;
            }
            b_2.o(context, rationale).j();
        }
    };

    /**
     * Any exception from the write is reported as NO_PERMISSION, so the callback still gets a code
     * when the writer throws.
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

    /**
     * A null context or event returns without any callback. Both are stored before the request
     * because the listeners read them later, after the user answers.
     */
    public void requestAndAddReminder(Context context, EventInfo eventInfo) {
        if (context == null || eventInfo == null) {
            return;
        }
        this.context = context;
        this.eventInfo = eventInfo;
        if (b_2.n(context, f_2.a)) {
            LogUtilsKt.logObject("有日历权限");
            addReminderInternal();
        } else {
            LogUtilsKt.logObject("无日历权限");
            PermissionExplainHelper.getInstance()
                                   .showExplanation(this.context, f_2.a, new PermissionExplainHelper.PermissionCallback2() {
                                       @Override
                                       public void onConfirm() {
                                           b_2.r(context)
                                                                 .d(11)
                                                                 .a(f_2.a)
                                                                 .c(permissionListener)
                                                                 .b(settingListener)
                                                                 .start();
                                       }
                                   });
        }
    }

    /**
     * Call this before requestAndAddReminder. The write can run right away, and a callback set
     * afterwards misses that result.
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
