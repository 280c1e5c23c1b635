/*
 * Holds one month's raw data: a month string and its list of days, each with a day string and a
 * string is_hot flag.
 */
package com.galnera.pro.module.youshu;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class CalendarModel extends BaseModel {
    
    public String month;
    public List<CalendarDayData> daylist;
    
    public static class CalendarDayData extends BaseModel {
        public String day;
        public String is_hot;
    }
    
}
