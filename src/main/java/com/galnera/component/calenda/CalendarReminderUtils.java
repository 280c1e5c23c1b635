/*
 * Writes reminder events into the system calendar through the calendar content provider and
 * deletes them by title. addCalendarEvent finds, or first creates, a calendar under a fixed
 * account name and type. It inserts a ten-minute event at the requested time, then attaches an
 * alert reminder, and passes each outcome once to the listener, when one is set, as a Status code.
 * If the reminder insert fails, the event just written is deleted. deleteCalendarEvent is static
 * and scans all events, deleting those whose title matches.
 */
package com.galnera.component.calenda;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 添加和删除系统日历事件的工具类
 */

public class CalendarReminderUtils {
    /**
     * 日历状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        // 失败
        int FAIL = -9;
        // 添加指定日历事件失败
        int ADD_EVENT_FAIL = -1;
        // 添加日历提醒失败
        int ADD_ALARM_FAIL = -2;
        // 检查日历账户失败
        int CHECK_CALENDAR_ACCOUNT_FAIL = -3;
        // 成功
        int SUCCESS = 1;
        // 添加日历提醒成功
        int ADD_CALENDAR_SUCCESS = 2;
    }


    /**
     * Receives every Status result of addCalendarEvent; null means results are dropped.
     */
    private OnAddCalendarListener mOnAddCalendarListener;

    public static CalendarReminderUtils newInstance() {
        return new CalendarReminderUtils();
    }

    /**
     * Content URIs for the calendars, events and reminders tables; the account name and type below
     * identify the calendar this class creates and looks up.
     */
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    private static String CALENDARS_NAME = "procal";
    private static String CALENDARS_ACCOUNT_NAME = "procal.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.procal";
    private static String CALENDARS_DISPLAY_NAME = "procal_account";


    /**
     * 添加日历事件
     */
    public void addCalendarEvent(Context context, CalendarController.CalendarInfo calendarInfo, OnAddCalendarListener listener) {
        // The listener is set before the work starts so every result of this call reaches it; it
        // stays set for later calls on this instance.
        this.setOnAddCalendarListener(listener);
        this.addCalendarEvent(context, calendarInfo);
    }

    /**
     * 添加日历事件
     */
    public void addCalendarEvent(Context context, CalendarController.CalendarInfo calendarInfo) {
        // Checked before the account lookup, which needs a content resolver.
        if (context == null) {
            if (mOnAddCalendarListener != null) {
                mOnAddCalendarListener.callBack(Status.FAIL);
            }
            return;
        }
        // Negative means no calendar row could be found or created.
        int calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            if (mOnAddCalendarListener != null) {
                mOnAddCalendarListener.callBack(Status.CHECK_CALENDAR_ACCOUNT_FAIL);
            }
            return;
        }

        Calendar mCalendar = Calendar.getInstance();
        // The event spans ten minutes from reminderTime: 1,000,000 ms gives start 1,000,000 and
        // end 1,600,000.
        mCalendar.setTimeInMillis(calendarInfo.reminderTime);
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(start + 10 * 60 * 1000);
        long end = mCalendar.getTime().getTime();

        ContentValues event = new ContentValues();
        event.put("title", calendarInfo.title);
        event.put("description", calendarInfo.description);
        event.put("calendar_id", calId);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The time zone is fixed rather than taken from the device; DTSTART and DTEND are already
        // UTC milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        // A null result means no row was inserted, so no reminder is attached.
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event);
        if (newEvent == null) {
            // 添加日历事件失败直接返回
            if (mOnAddCalendarListener != null) {
                mOnAddCalendarListener.callBack(Status.ADD_EVENT_FAIL);
            }
            return;
        }
        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // Links the reminder to the new event by the row id parsed from its URI.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 提前 previousDate 分钟提醒
        values.put(CalendarContract.Reminders.MINUTES, calendarInfo.previousDate);
        // METHOD_ALERT asks for an on-screen alert at that time.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
        LogUtils.i("addCalendarEvent uri:" + uri);
        // A null URI means no reminder row; the event inserted above is then deleted so it is not
        // left without its reminder.
        if (uri == null) {
            // 添加日历失败直接返回
            context.getContentResolver().delete(newEvent, null, null);
            if (mOnAddCalendarListener != null) {
                mOnAddCalendarListener.callBack(Status.ADD_ALARM_FAIL);
            }
            return;
        }
        if (mOnAddCalendarListener != null) {
            mOnAddCalendarListener.callBack(Status.SUCCESS);
        }
    }

    /**
     * 删除指定的日历事件
     *
     * @param context
     * @param title   删除事件的名称
     */
    public static void deleteCalendarEvent(Context context, String title) {
        // Static and independent of the listener; failures are silent.
        if (context == null) {
            return;
        }
        // No selection, so the cursor holds every event the provider exposes, and matching happens
        // in Java.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null,
                null, null, null);
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }
        try {
            // 遍历所有的日历事件，然后通过对比事件名称找到我们之前添加日历的事件，执行删除操作
            if (eventCursor != null && eventCursor.getCount() > 0) {
                // 遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String eventTitle = eventCursor.getString(eventCursor.getColumnIndex("title"));
                    // A null or empty title matches nothing; every event with an equal title is
                    // deleted, not only the first.
                    if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
                        // Calendars._ID is the shared _id column name, so this reads the event row
                        // id.
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));// 取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // On -1 the method stops, leaving later matches in place; the finally
                        // block still closes the cursor.
                        if (rows == -1) {
                            // 事件删除失败
                            return;
                        }
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }


    }


    /*
     检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     获取账户成功返回账户id，否则返回-1
     */

    private int checkAndAddCalendarAccount(Context context) {
        // Reuses an existing calendar for the fixed account before creating one, so repeated adds
        // do not add more calendars.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // Re-queries instead of returning addId, so the result is again the first matching
                // calendar row.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在上面创建的日历账户
     *
     * @return
     */
    private int checkCalendarAccount(Context context) {
        // Matches on both account name and type, so calendars of other accounts are ignored.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                Calendars.ACCOUNT_NAME + "=? AND " + Calendars.ACCOUNT_TYPE + "=?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        if (cursor == null) {// 查询返回空值
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();
            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                cursor.moveToFirst();
                // Takes the first calendar row of the account created here.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     *
     * @return
     */
    private long addCalendarAccount(Context context) {
        // The calendar takes the device's default time zone, unlike events, which use a fixed
        // zone.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(Calendars.NAME, CALENDARS_NAME);
        value.put(Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // Android lets only sync adapters insert calendars, so the URI marks the caller as one and
        // names the account it acts for.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The new id is the last path segment of the returned URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    public void setOnAddCalendarListener(OnAddCalendarListener listener) {
        this.mOnAddCalendarListener = listener;
    }


    public interface OnAddCalendarListener {
        /**
         * status is one of the Status constants; addCalendarEvent passes FAIL,
         * CHECK_CALENDAR_ACCOUNT_FAIL, ADD_EVENT_FAIL, ADD_ALARM_FAIL or SUCCESS, and the
         * controller also passes FAIL.
         */
        void callBack(@Status int status);
    }
}
