/*
 * Holds one calendar cell. The day adapter identifies the cell by its year, month and day strings,
 * and reads its hot, enabled and selected flags when it draws the cell or handles a click on it.
 */
package com.galnera.pro.module.youshu;

import com.galnera.component.net.model.BaseModel;

public class CalendarData extends BaseModel {

    public static final int DAY_NONE = 0;
    public static final String DAY_ONE = "01";
    public static final int DAY_SEVEN = 7;

    public String day;
    public String month;
    public String year;
    public boolean isHot;
    public boolean enable;
    
    public int whichDay;
    public String timestamp; // 时间戳
    public String routerDay;
    public boolean select;// 日历上的天选中状态
    
    public CalendarData() {
    }
    
    /**
     * Sets only the day, so year and month stay null.
     */
    public CalendarData(String day) {
        this.day = day;
    }
    
}
