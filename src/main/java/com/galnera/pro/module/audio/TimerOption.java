/*
 * Row model for a timer choice: a TimerType, a duration, a label and a selected flag, which the
 * three-argument constructor leaves false.
 */
package com.galnera.pro.module.audio;

public class TimerOption {
    //默认都不选择
    public boolean selected;

    public @TimerType int type;

    public String label;

    public long duration;

    /**
     * The defined type values are 0, 1 and 3; 2 has no constant.
     */
    public @interface TimerType {

        /**关闭定时*/
        int MODE_OFF = 0;
        /**一集后*/
        int MODE_ONE = 1;

        /**三集后*/
        int MODE_THREE = 3;
    }

    public TimerOption(int type, long duration, String label) {
        this.type = type;
        this.duration = duration;
        this.label = label;
    }

    public TimerOption(boolean selected, @TimerType int type, long duration,String label) {
        this.selected = selected;
        this.type = type;
        this.duration = duration;
        this.label = label;
    }
}
