/*
 * Callback through which the month adapter reports a tapped calendar day to its owner.
 */
package com.galnera.pro.module.youshu;

public interface CalendarDateListener {
    void onDateSelected(CalendarData calendarData, boolean selectMonth);
}
