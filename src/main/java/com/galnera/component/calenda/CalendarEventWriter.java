/*
 * Writes reminder events into the system calendar through the Calendar content provider. addEvent
 * first looks up this class's own calendar and creates it through insertCalendar when the query
 * finds none. It then inserts the event row and a reminder row tied to that event's id, and
 * deletes the event again if the reminder insert fails. Each outcome goes to the callback field as
 * a ResultCode value; addEventWithCallback sets that field before it starts. deleteEventsByTitle
 * is a separate static cleanup that needs no instance.
 */
package com.galnera.component.calenda;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.TimeZone;

public class CalendarEventWriter {

    /**
     * The account values below are both written by insertCalendar and used as the filter in
     * queryCalendarId, so changing one changes which calendar is found, and a calendar already
     * created with the old values no longer matches.
     */
    private static String calendarsUri      = "content://com.android.calendar/calendars";
    private static String eventsUri         = "content://com.android.calendar/events";
    private static String remindersUri      = "content://com.android.calendar/reminders";
    private static String accountName       = "sampleapp";
    private static String accountDomain     = "sampleapp.example";
    private static String accountType       = "com.android.sampleapp";
    private static String accountDisplayName = "sampleapp_account";
    private        ResultCallback   callback;

    /**
     * Integer codes passed to ResultCallback.onResult, where negative values are failures; with
     * SOURCE retention the annotation has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
        int SUCCESS            = 1;
        int PENDING            = 2;
        int INSERT_FAILED      = -1;
        int UNUSED             = -2;
        int CALENDAR_NOT_FOUND = -3;
        int NO_PERMISSION      = -9;
    }

    /**
     * Creates the private calendar and returns its row id, or -1 when the provider returns no Uri.
     * The Calendar provider accepts new calendars only from sync-adapter callers, which is why the
     * Uri carries CALLER_IS_SYNCADAPTER together with the account name and type.
     */
    private long insertCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountDomain);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, Integer.valueOf(1));
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Integer.valueOf(0xFF0000FF));
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, Integer.valueOf(CalendarContract.Calendars.CAL_ACCESS_OWNER));
        value.put(CalendarContract.Calendars.SYNC_EVENTS, Integer.valueOf(1));
        // The calendar's own time zone is the device default at the moment of creation.
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountDomain);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, Integer.valueOf(0));

        Uri calendarUri = Uri.parse(calendarsUri);
        calendarUri = calendarUri.buildUpon()
                                 .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                                 .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountDomain)
                                 .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                                 .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? ResultCode.INSERT_FAILED : ContentUris.parseId(result);
    }

    /**
     * Returns the id of the calendar this class creates, or creates it and looks again. Any
     * negative result means there is no usable calendar.
     */
    private int ensureCalendarId(Context context) {
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        }
        long id = insertCalendar(context);
        if (id < 0L) {
            return ResultCode.INSERT_FAILED;
        }
        // Queries again rather than returning the inserted id, so the result is whichever row the
        // account filter finds first.
        return queryCalendarId(context);
    }

    /**
     * Takes the first calendar row of the account this class creates. A null cursor or zero rows
     * gives -1.
     */
    private int queryCalendarId(Context context) {
        // The selection compares ACCOUNT_NAME with accountDomain, the same value insertCalendar
        // stores in that column, and ACCOUNT_TYPE with accountType.
        Cursor cursor = context.getContentResolver()
                               .query(Uri.parse(calendarsUri), null,
                                      CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                                      new String[]{accountDomain, accountType}, null);
        if (cursor == null) {
            return ResultCode.INSERT_FAILED;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return ResultCode.INSERT_FAILED;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Scans every event row the provider returns, across all calendars, and deletes by id each one
     * whose title equals title exactly. A null context or cursor does nothing, and a null or empty
     * title matches no row although the scan still runs to the end. A delete result of -1 stops
     * the scan early.
     */
    public static void deleteEventsByTitle(Context context, String title) {
        if (context == null) {
            return;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String event_title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(title) && title.equals(event_title)) {
                        int index = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri eventsUriWithId = ContentUris.withAppendedId(Uri.parse(eventsUri), index);

                        int result = context.getContentResolver().delete(eventsUriWithId, null, null);
                        if (result == -1) {
                            break;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
    }

    public static CalendarEventWriter create() {
        return new CalendarEventWriter();
    }

    /**
     * When it returns normally, each call reports exactly one code to a set callback:
     * NO_PERMISSION for a null context, CALENDAR_NOT_FOUND when no calendar id is available,
     * INSERT_FAILED when the event or reminder insert returns null, otherwise SUCCESS. All
     * provider calls run on the calling thread.
     */
    public void addEvent(Context context, CalendarReminderHelper.EventInfo eventInfo) {
        if (context == null) {
            if (callback != null) {
                callback.onResult(ResultCode.NO_PERMISSION);
            }
            return;
        }
        int calenderId = ensureCalendarId(context);
        if (calenderId < 0) {
            if (callback != null) {
                callback.onResult(ResultCode.CALENDAR_NOT_FOUND);
            }
            return;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(eventInfo.beginTimeMillis);
        long start = mCalendar.getTime().getTime();
        // The event always lasts ten minutes, so a begin of 1,000,000 ms gives an end of 1,000,000
        // + 600,000 = 1,600,000 ms.
        mCalendar.setTimeInMillis(start + 10 * 60 * 1000);
        long end = mCalendar.getTime().getTime();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, eventInfo.title);
        values.put(CalendarContract.Events.DESCRIPTION, eventInfo.description);
        values.put(CalendarContract.Events.CALENDAR_ID, calenderId);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.HAS_ALARM, Integer.valueOf(1));
        // The event time zone is fixed, independent of both the device zone and the calendar zone
        // set in insertCalendar; DTSTART and DTEND remain absolute UTC millis either way.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri uri = context.getContentResolver().insert(Uri.parse(eventsUri), values);
        if (uri == null) {
            if (callback != null) {
                callback.onResult(ResultCode.INSERT_FAILED);
            }
            return;
        }
        // The new event's id links the reminder row and also identifies the event to delete if
        // that reminder insert fails.
        long eventID = ContentUris.parseId(uri);
        //事件提醒的设定
        ContentValues values_reminder = new ContentValues();
        values_reminder.put(CalendarContract.Reminders.EVENT_ID, eventID);
        values_reminder.put(CalendarContract.Reminders.MINUTES, eventInfo.reminderMinutes);
        values_reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        uri = context.getContentResolver().insert(Uri.parse(remindersUri), values_reminder);
        LogUtils.dTag("addCalendarEvent uri:" + uri);

        if (uri != null) {
            if (callback != null) {
                callback.onResult(ResultCode.SUCCESS);
            }
        } else {
            // Deletes the event inserted above so that it does not remain without its reminder.
            context.getContentResolver().delete(ContentUris.withAppendedId(Uri.parse(eventsUri), eventID), null, null);
            if (callback != null) {
                callback.onResult(ResultCode.INSERT_FAILED);
            }
        }
    }

    /**
     * The callback stays stored on this instance, so later addEvent calls on it report to the same
     * callback.
     */
    public void addEventWithCallback(Context context, CalendarReminderHelper.EventInfo info, ResultCallback callback) {
        setCallback(callback);
        addEvent(context, info);
    }

    // region helper

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public interface ResultCallback {
        void onResult(int code);
    }
    // endregion

}
