/*
 * Pairs a page index with the day cells shown on that page; the one-argument constructor leaves
 * calendarDataList null until it is set.
 */
package com.galnera.pro.module.youshu;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class CalendarMonthEntity extends BaseModel {
    
    public int page;
    public List<CalendarData> calendarDataList;
    
    public CalendarMonthEntity(int page) {
        this.page = page;
    }
    
    public CalendarMonthEntity(int page, List<CalendarData> calendarDataList) {
        this.page = page;
        this.calendarDataList = calendarDataList;
    }
    
}
